/*
 * Drives HomeActivity and the screens it opens against the local feed server. The tests cover
 * fetching and storing ads, the ad label, the five buttons, the exit dialog, taps on ads, the ad
 * network order, and which Unity finishes count as rewards. Each test launches the home screen and
 * waits on the main looper for the server's answers. It then acts on views and checks the started
 * intents, the results and the stored rows.
 */
package com.teltario.customframework.custom;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.kinghtsapp.rohitritikawallpaper.R;
import com.teltario.customframework.custom.advertise.CustomInterstitial;
import com.teltario.customframework.custom.advertise.DialogActivity;
import com.teltario.customframework.custom.api.dto.AdInfoDto;
import com.teltario.customframework.custom.dao.FeedAdDaoImpl;
import com.teltario.customframework.custom.settings.AppSettings;
import com.teltario.fenix1.viratanushka.MainActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends FeedServerTestBase {

    /**
     * Starts the home screen and waits until the grid holds both ads of ADS and the second one is
     * laid out, so tests can tap either at once.
     */
    private HomeActivity launchWithAds() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        return home;
    }

    /**
     * Counts recorded requests to exactly this path; the trailing space keeps /feedads from
     * matching a longer path.
     */
    private long asked(String path) {
        return asked.stream().filter(request -> request.startsWith(path + " ")).count();
    }

    @Test
    public void homeScreenFetchesStoresAndShowsFeedAds() throws Exception {
        HomeActivity home = launchWithAds();
        // The count post, the country IN and the order [3,0,1,2] all come from the default answers
        // and are stored by the time the wait ends.
        AppSettings settings = AppSettings.getInstance(home);
        waitUntil(() -> settings.hasAppCount() && "IN".equals(settings.getLocation().getCountryCode())
                && settings.getAdInfo().getAdNumbering().equals(Arrays.asList(3, 0, 1, 2)));
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The home grid lays ads out five to a row.
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView title = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ads_app_title);
        // Position 1 holds the second feed ad, whose appId Two is shown as its title.
        assertEquals("Two", title.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ads_by_ny_apps).getVisibility());
        // A fresh DAO reads the database, which shows the ads were saved and not only displayed.
        assertEquals("com.example.two", new FeedAdDaoImpl(home).getFeedAds().get(1).getPackageId());
        // The posted body carries the app's own package under the appPackage key that AdRequest's
        // field gives it.
        assertTrue(asked.stream().anyMatch(request -> request.startsWith("/feedads ")
                && request.contains("\"appPackage\":\"com.kinghtsapp.rohitritikawallpaper\"")));

        // A later start replaces the stored ads, and once counted does not post the app count again.
        launchWithAds();
        // Waiting for the second adinfo request makes sure the second start has finished asking
        // before the app count is checked.
        waitUntil(() -> asked("/adinfo") == 2);
        assertEquals(1, asked("/appcount"));

        // A feed answer with no body keeps the stored ads.
        answers.put("/feedads", new MockResponse().setResponseCode(500));
        // The wait inside launchWithAds is the check here: it passes only if both stored ads are
        // still shown.
        launchWithAds();
    }

    @Test
    public void emptyFeedHidesAdsLabel() throws Exception {
        // With an empty feed list, the label is hidden while the grid itself stays visible.
        answers.put("/feedads", json("[]"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> asked("/feedads") == 1 && home.findViewById(R.id.ads_by_ny_apps).getVisibility() == View.GONE
                && home.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void startOpensMainScreenOrToastsWhenNothingHandlesIt() throws Exception {
        HomeActivity home = launchWithAds();
        // With activity checking on, starting an intent that no activity handles throws, and the
        // home screen must show a toast instead.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.start_app_btn).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The start button uses an implicit action, which the manifest resolves to MainActivity.
        assertEquals("com.teltario.MainScreen", started.getAction());
        assertEquals(MainActivity.class.getName(), started.resolveActivity(home.getPackageManager()).getClassName());

        // Once MainActivity is removed nothing handles the action, so the click ends in a toast
        // rather than a started activity.
        shadowOf(home.getPackageManager()).removeActivity(new ComponentName(home, MainActivity.class));
        home.findViewById(R.id.start_app_btn).performClick();
        assertEquals("No app found to open", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotAppsListsStoredAdsOpensStorePageAndCloses() throws Exception {
        HomeActivity home = launchWithAds();
        home.findViewById(R.id.hot_apps_btn).performClick();
        ShadowActivity.IntentForResult hot = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CustomAdViewDialog.class.getName(), hot.intent.getComponent().getClassName());
        assertEquals(99, hot.requestCode);

        // The dialog is built from the captured intent, as the system would start it, and reads
        // the stored ads.
        CustomAdViewDialog dialog = Robolectric.buildActivity(CustomAdViewDialog.class, hot.intent).setup().get();
        RecyclerView grid = dialog.findViewById(R.id.custom_ad_recycler);
        // The dialog grid shows four ads to a row, against five on the home screen.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping position 1 opens the store page of com.example.two, through a market URI built
        // from its packageId.
        assertEquals("market://details?id=com.example.two", shadowOf(dialog).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.negative_button).performClick();
        assertTrue(dialog.isFinishing());
        // A second copy of the dialog checks the back key on its own, since the first copy has
        // already finished.
        CustomAdViewDialog backed = Robolectric.buildActivity(CustomAdViewDialog.class, hot.intent).setup().get();
        backed.onBackPressed();
        assertTrue(backed.isFinishing());
        // Result code 0 is RESULT_CANCELED, and home keeps running when it receives that result.
        assertEquals(0, shadowOf(backed).getResultCode());
        shadowOf(home).receiveResult(hot.intent, 0, null);
        assertFalse(home.isFinishing());
    }

    @Test
    public void writeReviewOpensOwnStorePageAndShareOffersChooser() throws Exception {
        HomeActivity home = launchWithAds();
        home.findViewById(R.id.write_review_btn).performClick();
        assertEquals("market://details?id=com.kinghtsapp.rohitritikawallpaper", shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.share_apps_btn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Wallpapers", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(home.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitDialogYesRecordsExitAndFinishesHomeNoAndBackKeepIt() throws Exception {
        HomeActivity home = launchWithAds();
        // Back on the home screen starts DialogActivity without asking for a result, while the
        // exit button asks for one with code 99.
        home.onBackPressed();
        assertEquals(DialogActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.exit_app_btn).performClick();
        ShadowActivity.IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DialogActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(99, exit.requestCode);

        DialogActivity no = Robolectric.buildActivity(DialogActivity.class, exit.intent).setup().get();
        // The dialog's grid holds the two stored ads.
        assertEquals(2, ((RecyclerView) no.findViewById(R.id.ads_rv)).getAdapter().getItemCount());
        no.findViewById(R.id.buttonNo).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
        DialogActivity back = Robolectric.buildActivity(DialogActivity.class, exit.intent).setup().get();
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        // A canceled result leaves home running; only RESULT_OK, below, finishes it.
        shadowOf(home).receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(home.isFinishing());

        DialogActivity yes = Robolectric.buildActivity(DialogActivity.class, exit.intent).setup().get();
        yes.findViewById(R.id.buttonYes).performClick();
        assertTrue(yes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());
        shadowOf(home).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
        // Yes also writes exactly one row into app_exits, read straight from a fresh DAO's
        // database.
        assertEquals(1, DatabaseUtils.queryNumEntries(new FeedAdDaoImpl(home).getReadableDatabase(), "app_exits"));
    }

    @Test
    public void feedAdTapOpensItsStorePage() throws Exception {
        HomeActivity home = launchWithAds();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=com.example.one", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void showAdTriesNetworksInStoredOrderAndReachesOwnInterstitial() throws Exception {
        // This order puts the app's own interstitial last, so reaching it shows the other three
        // networks were tried first and gave nothing.
        answers.put("/adinfo", json("{\"adNumbering\":[0,1,2,3]}"));
        HomeActivity home = launchWithAds();
        // The default /adinfo answer ends in 2, so a last entry of 3 shows this test's order has
        // been stored.
        waitUntil(() -> AppSettings.getInstance(home).getAdInfo().getAdNumbering().get(3) == 3);
        // No network has a rewarded video or a banner, and neither falls back to an interstitial.
        home.showAd(AdType.REWARDED_VIDEO);
        home.showAd(AdType.BANNER);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Only the interstitial type reaches network 3, which starts CustomInterstitial.
        home.showAd(AdType.INTERSTITIAL);
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomInterstitial.class.getName(), shown.getComponent().getClassName());

        CustomInterstitial interstitial = Robolectric.buildActivity(CustomInterstitial.class, shown).setup().get();
        GridView grid = interstitial.findViewById(R.id.gridView);
        // The interstitial's grid lists the two stored ads.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        assertEquals("market://details?id=com.example.two", shadowOf(interstitial).getNextStartedActivity().getDataString());
        assertTrue(interstitial.isFinishing());
        // A fresh interstitial checks the close button, since the first one has already finished.
        CustomInterstitial closed = Robolectric.buildActivity(CustomInterstitial.class, shown).setup().get();
        closed.findViewById(R.id.close_interstitial).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void adOrderFallsBackToResourceWithoutServerOrder() throws Exception {
        // Before any home start the settings already give [1,2,3,0], so the later waits can tell
        // when a new order is stored.
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList(1, 2, 3, 0), settings.getAdInfo().getAdNumbering());
        List<Integer> resourceOrder = Arrays.asList(0, 1, 2, 3);

        // With no /adinfo answer the server returns 404, and the stored order becomes [0,1,2,3],
        // the resource order.
        answers.remove("/adinfo");
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> settings.getAdInfo().getAdNumbering().equals(resourceOrder));

        // A different order stored beforehand is still replaced when the server is shut down and
        // cannot be reached at all.
        settings.setAdInfo(new AdInfoDto(Arrays.asList(3, 2, 1, 0)));
        server.shutdown();
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> settings.getAdInfo().getAdNumbering().equals(resourceOrder));
    }

    @Test
    public void onlyCompletedRewardedZonesAndRewardedVideosReachOnAdsRewarded() throws Exception {
        HomeActivity home = launchWithAds();
        // The test expects four rewards: three completed finishes whose zone names read rewarded
        // video or incentivized, in any letter case, plus the onRewarded callback. Completed
        // finishes of other zones, and rewarded zones that were skipped or ended in error, log
        // nothing, so the total is 3 + 1 = 4.
        home.onUnityAdsFinish("REWARDEDVIDEO", UnityAds.FinishState.COMPLETED);
        home.onUnityAdsFinish("incentivizedZone", UnityAds.FinishState.COMPLETED);
        home.onUnityAdsFinish("RewardedVideoZone", UnityAds.FinishState.COMPLETED);
        home.onRewarded(null);
        home.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        home.onUnityAdsFinish("defaultZone", UnityAds.FinishState.COMPLETED);
        home.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        home.onUnityAdsFinish("incentivizedZone", UnityAds.FinishState.ERROR);
        home.onUnityAdsFinish("rewardedVideoZone", UnityAds.FinishState.SKIPPED);
        // Each reward is counted through a BaseAdActivity log line that starts with onAdsRewarded.
        assertEquals(4, ShadowLog.getLogsForTag("BaseAdActivity").stream()
                .filter(log -> log.msg.startsWith("onAdsRewarded")).count());
    }
}
