/*
 * Shows Unity Ads placements from the activity most recently passed to getInstance, kept in a
 * process-wide singleton. Both show methods first commit player metadata with a fixed server id.
 * They then try three placement ids in order and show the first one UnityAds reports ready,
 * returning true; if none is ready they log and return false. showBanner always returns false.
 */
package com.teltario.customframework.custom.advertise;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.PlayerMetaData;

public class UnityAdNetwork implements AdNetwork {

    public static final String TAG = UnityAdNetwork.class.getSimpleName();
    private Activity activity;
    private static UnityAdNetwork instance = null;

    private UnityAdNetwork(){
    }

    /**
     * The latest activity is kept and used for the show calls.
     */
    public static UnityAdNetwork getInstance(Activity context){

        if(null == instance){
            instance = new UnityAdNetwork();
            instance.activity = context;
            return instance;
        }
        instance.activity = context;
        return instance;

    }

    @Override
    public boolean showInterstitial() {
        PlayerMetaData metaData = new PlayerMetaData(activity);
        metaData.setServerId("example");
        metaData.commit();

        // The order sets the priority: when both video and defaultZone are ready, only video is
        // shown.
        if(UnityAds.isReady("video")){
            UnityAds.show(activity,"video");
        }

        else if(UnityAds.isReady("defaultZone")){
            UnityAds.show(activity,"defaultZone");
        }

        else if(UnityAds.isReady("defaultVideoAndPictureZone")){
            UnityAds.show(activity,"defaultVideoAndPictureZone");
        }

        else{
            Log.d(TAG, "showInterstitial: Unity Ad not ready");
            return false;
        }

        return true;
    }

    @Override
    public boolean showRewarded() {
        PlayerMetaData metaData = new PlayerMetaData(activity);
        metaData.setServerId("example");
        metaData.commit();

        // The same fallback chain for rewarded placements, where rewardedVideo wins over the other
        // two whenever it is ready.
        if(UnityAds.isReady("rewardedVideo")){
            UnityAds.show(activity,"rewardedVideo");
        }

        else if(UnityAds.isReady("incentivizedZone")){
            UnityAds.show(activity,"incentivizedZone");
        }

        else if(UnityAds.isReady("rewardedVideoZone")){
            UnityAds.show(activity,"rewardedVideoZone");
        }

        else{
            Log.d(TAG, "showRewarded: Unity Ad not ready");
            return false;
        }

        return true;
    }

    @Override
    public boolean showBanner() {
        return false;
    }


}
