package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, which is not served here. No ad ever loads:
 * a() (is loaded) answers false, b() (show) shows nothing, and no listener is called.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void a(AdRequest request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
