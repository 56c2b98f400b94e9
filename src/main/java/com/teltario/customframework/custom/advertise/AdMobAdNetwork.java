/*
 * Shows AdMob interstitial and rewarded ads held by an AdMobAds object, through a process-wide
 * singleton. Each show method shows the ad and returns true when it reports loaded; otherwise it
 * starts a load and returns false, so the caller can try again later. isTesting and the rewarded
 * ad id are static and are read from resources only on the first getInstance call. showBanner
 * always returns false.
 */
package com.teltario.customframework.custom.advertise;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.teltario.customframework.AppResources;

public class AdMobAdNetwork implements AdNetwork {

    private AdMobAds ads;
    /**
     * Built once on the first getInstance call and reused for every rewarded load outside test
     * mode.
     */
    private AdRequest adRequest;
    private static AdMobAdNetwork instance = null;
    private static boolean isTesting;
    private static String rewardedAdId;

    private AdMobAdNetwork(){
    }

    /**
     * Resources are read only on the first call. Later calls return the same instance with the
     * caller's ads object.
     */
    public static AdMobAdNetwork getInstance(Context context, AdMobAds ads){
        if(null == instance){
            instance = new AdMobAdNetwork();
            instance.ads = ads;
            isTesting = context.getResources().getBoolean(AppResources.BoolIds.isTesting);
            rewardedAdId = context.getResources().getString(AppResources.StringIds.GoogleRewardedAdId);
            instance.adRequest = new AdRequest.Builder().build();

            return instance;
        }
        instance.ads = ads;
        return instance;
    }

    @Override
    public boolean showInterstitial() {

        if(ads.getInterstitialAd().isLoaded()){
            ads.getInterstitialAd().show();
            return true;
        }

        loadInterstitial();

        return false;
    }

    @Override
    public boolean showRewarded() {
        if(ads.getRewardedVideoAd().isLoaded()){
            ads.getRewardedVideoAd().show();
            return true;
        }

        loadRewarded();
        return false;
    }

    @Override
    public boolean showBanner() {
        // Banners are not offered through this network.
        return false;
    }

    public void loadRewarded() {

        // In test mode a fixed ad unit id and a new request are used instead of the resource id
        // and the cached request.
        if(isTesting) {
            ads.getRewardedVideoAd().loadAd("ca-app-pub-3940256099942544/5224354917", new AdRequest.Builder().build());

        }else{
            ads.getRewardedVideoAd().loadAd(rewardedAdId, adRequest);
            com.b.a.b_2.b("Game Over");
        }
    }

    public void loadInterstitial(){

        // Loads only when isLoaded() is false, the same check showInterstitial makes before
        // showing.
        if(!ads.getInterstitialAd().isLoaded()){
            ads.getInterstitialAd().loadAd(new AdRequest.Builder().build());
        }
    }
}
