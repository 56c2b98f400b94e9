/*
 * Base activity that sets up the AdMob, Unity and b_2 SDKs and a backend client when it is
 * created, preloads AdMob interstitial and rewarded ads, and shows an ad of a requested type by
 * trying networks in the order given by the stored ad numbering. onCreate reads ids and the
 * testing flag from resources first, then builds the settings and API client that both loading and
 * showing depend on. Rewards from AdMob and Unity both end up in onAdsRewarded, which subclasses
 * can override. AdMob ads reload themselves after each close, and each lifecycle callback is also
 * passed on to b_2.
 */
package com.teltario.customframework.custom;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.b.a.c_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.advertise.AdMobAds;
import com.teltario.customframework.custom.advertise.AdNetwork;
import com.teltario.customframework.custom.advertise.AdNetworkSelector;
import com.teltario.customframework.custom.api.AdApiClient;
import com.teltario.customframework.custom.api.dto.AdRequest;
import com.teltario.customframework.custom.settings.AppSettings;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.List;

public abstract class BaseAdActivity extends AppCompatActivity
        implements RewardedVideoAdListener, IUnityAdsListener {

    private final String logTag = BaseAdActivity.class.getSimpleName();

    /**
     * Static, so one client is shared by every instance, and each onCreate replaces it with a new
     * client built for the newest activity.
     */
    public static AdApiClient apiClient;

    public AppSettings adSettings;

    public InterstitialAd interstitialAd;

    public RewardedVideoAd rewardedVideoAd;

    /*Admob*/
    String rewardedAdId, interstitialAdId;
    /*Unity*/
    String unityAdId;
    /*ChartBoost*/
    String chartBoostId, chartBoostAppSignature;

    /**
     * Set in loadAdIds; when true, AdMob loads use fixed test unit ids and Unity is initialized in
     * test mode.
     */
    boolean isTesting;
    /**
     * Built at the end of onCreate, and showAd reads it, so showAd must not run before onCreate
     * returns.
     */
    private AdNetworkSelector adNetworkRotator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the Unity init, the b_2 setup and loadAds below all read the
        // ids and isTesting set here.
        loadAdIds(getResources());
        adSettings = AppSettings.getInstance(this);
        // apiClient and adSettings have to exist before loadAds, because loadInterstitial calls
        // fetchFeedAds with the location from adSettings.
        apiClient = new AdApiClient(this);
        apiClient.fetchLocation();

        MobileAds.initialize(this, getString(AppResources.StringIds.app_admob_id));
        interstitialAd = new InterstitialAd(this);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before loadAds, so load and reward callbacks from the first load
        // already reach this activity.
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // Unity is initialized only if it is not already, but setListener runs on every create so
        // Unity callbacks go to the newest activity.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(this, unityAdId, this, isTesting);
        }
        UnityAds.setListener(this);

        com.b.a.b_2.a(this, chartBoostId, chartBoostAppSignature);
        com.b.a.b_2.a(com.b.a.b.a_2.a_3.ALL);
        com.b.a.b_2.a(this);

        loadAds();
        registerDeviceIfNeeded();
        registerApp();
        // Wraps the same InterstitialAd and RewardedVideoAd instances that loadAds has just
        // started loading.
        adNetworkRotator = new AdNetworkSelector(this, new AdMobAds(interstitialAd, rewardedVideoAd));

        // Reloading on close keeps an interstitial ready for the next showAd call, and the unit id
        // set in loadInterstitial carries over to these reloads.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        });
    }

    /*UnityAdsListener*/
    @Override
    public void onUnityAdsReady(final String zoneId) {
    }

    @Override
    public void onUnityAdsStart(String zoneId) {
    }

    @Override
    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
        // Only a completed video in these three zone ids, compared case-insensitively, counts as
        // rewarded.
        if (result == UnityAds.FinishState.COMPLETED && (zoneId.equalsIgnoreCase("rewardedVideo") || zoneId.equalsIgnoreCase("incentivizedZone") || zoneId.equalsIgnoreCase("rewardedVideoZone"))) {
            onAdsRewarded();
        }
    }

    /**
     * Shared hook for rewards from both sources, Unity through onUnityAdsFinish and AdMob through
     * onRewarded. Subclasses override it to grant the reward, and the base only logs.
     */
    public void onAdsRewarded() {
        Log.d(logTag, "onAdsRewarded Unity: ");
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    }
    /*RewardedVideoAdListener*/

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts the next rewarded load as soon as one closes, so a later showRewarded has an ad
        // ready.
        loadRewardedVideo();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        onAdsRewarded();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Reads every network id and the testing flag from app resources; the values stay fixed for
     * the life of the activity.
     */
    public void loadAdIds(Resources resources) {
        isTesting = resources.getBoolean(AppResources.BoolIds.isTesting);
        rewardedAdId = resources.getString(AppResources.StringIds.GoogleRewardedAdId);
        interstitialAdId = resources.getString(AppResources.StringIds.GoogleInterstitialAdId);
        unityAdId = resources.getString(AppResources.StringIds.UnityAdId);
        chartBoostId = resources.getString(AppResources.StringIds.ChartBoostId);
        chartBoostAppSignature = resources.getString(AppResources.StringIds.ChartBoostAppSignatureId);
    }

    /**
     * Tries the networks in the order given by the first four entries of the ad numbering. The
     * first network whose show call returns true ends the search, and the fourth is called last
     * without its result being checked. The numbering must hold at least four entries, or get
     * throws IndexOutOfBoundsException. Example: with numbering [3, 1, 2, 4], the network for 3 is
     * asked first, then 1, then 2, and finally 4.
     */
    public void showAd(AdType adType) {
        List<Integer> adNumbering = adSettings.getAdInfo().getAdNumbering();
        AdNetwork network1 = adNetworkRotator.getNetwork(adNumbering.get(0));
        AdNetwork network2 = adNetworkRotator.getNetwork(adNumbering.get(1));
        AdNetwork network3 = adNetworkRotator.getNetwork(adNumbering.get(2));
        AdNetwork network4 = adNetworkRotator.getNetwork(adNumbering.get(3));

        if (adType.equals(AdType.INTERSTITIAL)) {
            if (network1.showInterstitial()) {
                Log.d(logTag, "switching ads");
            } else if (network2.showInterstitial()) {
                Log.d(logTag, "switching ads");
            } else if (network3.showInterstitial()) {
                Log.d(logTag, "switching ads");
            } else {
                network4.showInterstitial();
            }
        } else if (adType.equals(AdType.REWARDED_VIDEO)) {
            if (network1.showRewarded()) {
                Log.d(logTag, "switching ads");
            } else if (network2.showRewarded()) {
                Log.d(logTag, "switching ads");
            } else if (network3.showRewarded()) {
                Log.d(logTag, "switching ads");
            } else {
                network4.showRewarded();
            }
        } else if (adType.equals(AdType.BANNER)) {
            if (network1.showBanner()) {
                Log.d(logTag, "switching ads");
            } else if (network2.showBanner()) {
                Log.d(logTag, "switching ads");
            } else if (network3.showBanner()) {
                Log.d(logTag, "switching ads");
            } else {
                network4.showBanner();
            }
        }
    }

    public void loadAds() {
        Log.d(logTag, "Ad load started.");
        loadInterstitial();
        loadRewardedVideo();
    }

    /*ADMOB*/
    public void loadRewardedVideo() {
        // In testing, a fixed test unit id replaces rewardedAdId and the b_2 call is skipped.
        if (isTesting) {
            rewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917", new com.google.android.gms.ads.AdRequest.Builder()
                    .build());
        } else {
            rewardedVideoAd.loadAd(rewardedAdId, new com.google.android.gms.ads.AdRequest.Builder().build());
            com.b.a.b_2.b("Game Over");
        }
    }

    /**
     * Both branches also ask the backend for feed ads with the stored location, and only the order
     * relative to the AdMob load differs. The unit id is set here before loadAd, and later reloads
     * from the close listener reuse it.
     */
    public void loadInterstitial() {
        if (isTesting) {
            //test interstitial
            interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            //api Call
            apiClient.fetchFeedAds(new AdRequest(this, adSettings.getLocation()));
        } else {
            apiClient.fetchFeedAds(new AdRequest(this, adSettings.getLocation()));
            interstitialAd.setAdUnitId(interstitialAdId);
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            com.b.a.b_2.e("Default");
        }
    }

    private void registerDeviceIfNeeded() {
        // Posts the device only when adSettings reports no app count.
        if (!adSettings.hasAppCount()) {
            registerDeviceWithId();
        }
    }

    /*Server*/
    private void registerDeviceWithId() {
        apiClient.postAppCount(getAppPackage(this), getAppName(), getAndroidId());
    }

    private void registerApp() {
        // Runs on every create, unlike the device registration, and sends the package and app name
        // without the Android id.
        apiClient.fetchAdInfo(getAppPackage(this), getAppName());
    }

    /**
     * Empty here so subclasses can override it; nothing in this class calls it.
     */
    public void refreshAds() {

    }

    private String getAndroidId() {
        return Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppPackage(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    public static String getNetworkCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }

    public static String getAccountId(Context context) {
        return context.getResources().getString(AppResources.StringIds.account_id);
    }

    private String getAppName() {
        return getResources().getString(AppResources.StringIds.app_name);
    }

    @Override
    public void onStart() {
        // Each lifecycle callback calls super first, then hands the activity to the matching b_2
        // method.
        super.onStart();
        com.b.a.b_2.b(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.c(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.d(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        com.b.a.b_2.e(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.b.a.b_2.f(this);
    }


    @Override
    public void onBackPressed() {
        if (com.b.a.b_2.a()) {
            // back press consumed by the ad SDK
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Overrides a but only delegates to super.
     */
    public com.b.a.c_2 adSdkDelegate = new c_2() {
        @Override
        public void a(String location, int error) {
            super.a(location, error);
        }
    };
}
