package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which is not served here. It has no ads to give: no placement
 * is ever ready, show shows nothing, and no listener is called.
 */
public class UnityAds {
    private static boolean initialized;

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    /**
     * Empty here, whereas the SDK's UnityAdsError lists failure kinds such as NOT_INITIALIZED.
     */
    public enum UnityAdsError {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        initialized = true;
    }

    public static void setListener(IUnityAdsListener listener) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
