/*
 * Show calls shared by the ad networks; each returns whether an ad was shown.
 */
package com.teltario.customframework.custom.advertise;

public interface AdNetwork {
    boolean showInterstitial();
    boolean showRewarded();
    boolean showBanner();
}
