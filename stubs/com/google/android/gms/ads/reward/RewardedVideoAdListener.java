package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAdListener, which is not served here.
 */
public interface RewardedVideoAdListener {
    void l_();

    void m_();

    void n_();

    void d();

    void onRewarded(RewardItem rewardItem);

    void o_();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
