/*
 * Pairs an interstitial with a rewarded video ad so both travel as one value. The references are
 * fixed at construction and the getters hand back those same objects, so loading or showing
 * through them acts on the shared ads.
 */
package com.teltario.customframework.custom.advertise;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * The AdMob interstitial and rewarded video that AdMobAdNetwork shows.
 */
public class AdMobAds {
    private final InterstitialAd interstitialAd;
    private final RewardedVideoAd rewardedVideoAd;

    public AdMobAds(InterstitialAd interstitialAd, RewardedVideoAd rewardedVideoAd) {
        this.interstitialAd = interstitialAd;
        this.rewardedVideoAd = rewardedVideoAd;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }
}
