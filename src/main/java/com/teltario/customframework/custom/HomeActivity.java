/*
 * Home screen built on BaseAdActivity that shows a feed ads grid and five buttons: open the main
 * app, hot apps, write a review, share and exit. onClick dispatches each button by its view id.
 * refreshAds reloads the feed ads from the local database into the grid and shows the label only
 * when there are ads. The exit button and the back key both open DialogActivity under request code
 * 99, and a RESULT_OK for that code records the exit in the database and finishes this activity.
 */
package com.teltario.customframework.custom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.advertise.DialogActivity;
import com.teltario.customframework.custom.adapter.FeedAdRecyclerAdapter;
import com.teltario.customframework.custom.dao.FeedAd;
import com.teltario.customframework.custom.dao.FeedAdDaoImpl;

import java.util.List;

public class HomeActivity extends BaseAdActivity implements View.OnClickListener {

    RecyclerView adRecyclerView;

    TextView adsByTeltaRioLabel;

    View startAppButton;

    View hotAppsButton;

    View writeReviewButton;

    View shareAppsButton;

    View exitAppButton;

    private FeedAdDaoImpl adDatabase;
    private FeedAdRecyclerAdapter adapter;

    private List<FeedAd> feedAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_home);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        adRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
        adsByTeltaRioLabel = findViewById(AppResources.ViewIds.ads_by_ny_apps);
        startAppButton = findViewById(AppResources.ViewIds.start_app_btn);
        hotAppsButton = findViewById(AppResources.ViewIds.hot_apps_btn);
        writeReviewButton = findViewById(AppResources.ViewIds.write_review_btn);
        shareAppsButton = findViewById(AppResources.ViewIds.share_apps_btn);
        exitAppButton = findViewById(AppResources.ViewIds.exit_app_btn);

        startAppButton.setOnClickListener(this);
        hotAppsButton.setOnClickListener(this);
        writeReviewButton.setOnClickListener(this);
        shareAppsButton.setOnClickListener(this);
        exitAppButton.setOnClickListener(this);

        adDatabase = new FeedAdDaoImpl(this);
        // Five columns here, against four in the hot apps screen.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        adRecyclerView.setLayoutManager(gridLayoutManager);
        // Clicks index into feedAds, which is set only in refreshAds; the adapter receives that
        // same list there, so positions line up.
        adapter = new FeedAdRecyclerAdapter(new AdClickListener() {
            @Override
            public void onAdClicked(int position) {
                openAppPage(feedAds.get(position).getPackageId());
            }
        });
        adRecyclerView.setAdapter(adapter);
    }

    private void openAppPage(String packageId) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
        }
    }


    /**
     * Opens the "com.teltario.MainScreen" action inside the package named by application_id, and
     * shows a toast if nothing in that package handles it.
     */
    public void startApp() {
        try {
            Intent intent = new Intent();
            intent.setPackage(getString(AppResources.StringIds.application_id));
            intent.setAction("com.teltario.MainScreen");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(AppResources.StringIds.no_activity_found), Toast.LENGTH_SHORT).show();
        }
    }

    public void showHotApps() {
        // Shares request code 99 with the exit dialog. Only a RESULT_OK result finishes this
        // screen, and the hot apps screen always returns RESULT_CANCELED.
        startActivityForResult(new Intent(this, CustomAdViewDialog.class), 99);
    }

    public void writeReview() {
        // Opens the store page for the application_id string, not for this activity's own package.
        String appPackageName = getResources().getString(AppResources.StringIds.application_id);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(AppResources.StringIds.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(AppResources.StringIds.share_text));

        startActivity(Intent.createChooser(sendIntent, getResources().getString(AppResources.StringIds.share_using)));
    }

    public void exitApp() {
        // Only a RESULT_OK from the dialog makes onActivityResult close this screen.
        startActivityForResult(new Intent(this, DialogActivity.class), 99);
    }

    @Override
    public void refreshAds() {
        super.refreshAds();
        // The grid is always made visible, even with no ads; only the label is hidden when the
        // list is empty.
        adRecyclerView.setVisibility(View.VISIBLE);
        feedAds = adDatabase.getFeedAds();
        adapter.setAds(feedAds);
        if (feedAds.size() > 0) {
            adsByTeltaRioLabel.setVisibility(View.VISIBLE);
        } else {
            adsByTeltaRioLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Never calls super, so back always opens the exit dialog and the back handling in
        // BaseAdActivity does not run here.
        startActivityForResult(new Intent(this, DialogActivity.class), 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including the RESULT_CANCELED from the hot apps screen, leaves
        // this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 99) {
                adDatabase.onAppExit();
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Ids that match no branch are ignored.
        int id = view.getId();
        if (id == AppResources.ViewIds.start_app_btn) {
            startApp();
        } else if (id == AppResources.ViewIds.hot_apps_btn) {
            showHotApps();
        } else if (id == AppResources.ViewIds.write_review_btn) {
            writeReview();
        } else if (id == AppResources.ViewIds.share_apps_btn) {
            shareApp();
        } else if (id == AppResources.ViewIds.exit_app_btn) {
            exitApp();
        }
    }
}
