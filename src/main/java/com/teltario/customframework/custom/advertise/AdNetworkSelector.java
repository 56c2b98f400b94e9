package com.teltario.customframework.custom.advertise;

import android.app.Activity;

public class AdNetworkSelector {
    Activity activity;
    AdMobAds ads;

    public AdNetworkSelector(Activity context,AdMobAds ads) {
        this.activity = context;
        this.ads = ads;
    }

    // 0: AdMob, 1: Unity, 2: Chartboost, anything else: the built-in interstitial
    public AdNetwork getNetwork(int index){
        // Each network is a process-wide singleton that takes this activity and ads on every call;
        // Chartboost is set up only on the first.
        return index==0?AdMobAdNetwork.getInstance(activity,ads):index==1?UnityAdNetwork.getInstance(activity):index==2? ChartBoostAdNetwork.getInstance(activity): InterstitialActivityAdNetwork.getInstance(activity);
    }
}
