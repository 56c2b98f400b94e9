/*
 * Regroups the framework's generated resource ids into nested classes by kind: strings, one
 * boolean, layouts and views. Each field takes the matching R field's value when its nested class
 * is first loaded and is never changed after that. An id from here can therefore be passed
 * wherever the R id is accepted, such as getString, setContentView or findViewById. Nothing here
 * reads a resource; the class only holds the int handles.
 */
package com.teltario.customframework;

/**
 * The ad framework's resource ids, by kind. Each field is the id of the same name in R.
 */
public final class AppResources {
    /**
     * Ids for getString; the text lives in the string resources, so changing a value there needs
     * no change here.
     */
    public static final class StringIds {
        public static final int ChartBoostAppSignatureId = R.string.ChartBoostAppSignatureId;
        public static final int ChartBoostId = R.string.ChartBoostId;
        public static final int GoogleInterstitialAdId = R.string.GoogleInterstitialAdId;
        public static final int GoogleRewardedAdId = R.string.GoogleRewardedAdId;
        public static final int UnityAdId = R.string.UnityAdId;
        public static final int account_id = R.string.account_id;
        public static final int app_admob_id = R.string.app_admob_id;
        public static final int app_name = R.string.app_name;
        public static final int application_id = R.string.application_id;
        public static final int no_activity_found = R.string.no_activity_found;
        public static final int share_text = R.string.share_text;
        public static final int share_using = R.string.share_using;
    }

    /**
     * Id for reading a boolean resource; the flag's value is set in the bool resources, not in
     * this class.
     */
    public static final class BoolIds {
        public static final int isTesting = R.bool.isTesting;
    }

    /**
     * Ids to inflate or to pass to setContentView; each one names the layout file of the same
     * name.
     */
    public static final class LayoutIds {
        public static final int activity_custom_interstitial = R.layout.activity_custom_interstitial;
        public static final int activity_dialog = R.layout.activity_dialog;
        public static final int activity_home = R.layout.activity_home;
        public static final int dialog_custom_ad_view = R.layout.dialog_custom_ad_view;
        public static final int item_ads_feed = R.layout.item_ads_feed;
        public static final int row_single_ad = R.layout.row_single_ad;
    }

    /**
     * Ids for findViewById; each must exist in the layout inflated before the lookup, or
     * findViewById returns null.
     */
    public static final class ViewIds {
        public static final int ads_app_icon = R.id.ads_app_icon;
        public static final int ads_app_title = R.id.ads_app_title;
        public static final int ads_by_ny_apps = R.id.ads_by_ny_apps;
        public static final int ads_rv = R.id.ads_rv;
        public static final int buttonNo = R.id.buttonNo;
        public static final int buttonYes = R.id.buttonYes;
        public static final int close_interstitial = R.id.close_interstitial;
        public static final int custom_ad_recycler = R.id.custom_ad_recycler;
        public static final int exit_app_btn = R.id.exit_app_btn;
        public static final int gridView = R.id.gridView;
        public static final int hot_apps_btn = R.id.hot_apps_btn;
        public static final int negative_button = R.id.negative_button;
        public static final int recycler_view = R.id.recycler_view;
        public static final int share_apps_btn = R.id.share_apps_btn;
        public static final int single_ad_image = R.id.single_ad_image;
        public static final int single_ad_name = R.id.single_ad_name;
        public static final int start_app_btn = R.id.start_app_btn;
        public static final int write_review_btn = R.id.write_review_btn;
    }
}
