package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' RewardedVideoAd, which is not served here. No video ever
 * loads: a() (is loaded) answers false, b() (show) shows nothing, and no listener is called.
 */
public class RewardedVideoAd {
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void a(String adUnitId, AdRequest request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
