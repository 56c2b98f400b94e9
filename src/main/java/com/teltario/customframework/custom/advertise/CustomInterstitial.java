/*
 * A full-screen portrait activity that shows the interstitial ads from FeedAdDaoImpl in a grid and
 * sends a tapped ad to its store page. The ads list is read once in onCreate and shared by the
 * grid adapter and the click handler, so a grid index maps to the same FeedAd in both. Both the
 * close button and a tap end the activity through the superclass back handling.
 */
package com.teltario.customframework.custom.advertise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.adapter.FeedAdGridAdapter;
import com.teltario.customframework.custom.dao.FeedAd;
import com.teltario.customframework.custom.dao.FeedAdDao;
import com.teltario.customframework.custom.dao.FeedAdDaoImpl;

import java.util.List;

public class CustomInterstitial extends AppCompatActivity {
    FeedAdDao repository;
    List<FeedAd> ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = new FeedAdDaoImpl(this);
        ads = repository.getInterstitialAds();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(AppResources.LayoutIds.activity_custom_interstitial);

        ImageView close = findViewById(AppResources.ViewIds.close_interstitial);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes straight to the superclass back handling, which by default finishes the
                // activity.
                CustomInterstitial.super.onBackPressed();
            }
        });

        GridView grid = findViewById(AppResources.ViewIds.gridView);
        grid.setAdapter(new FeedAdGridAdapter(this,ads));

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                String packageId = ads.get(i).getPackageId();

                // The market: scheme needs an installed app that handles it; when none does,
                // ActivityNotFoundException leads to the web store page for the same package id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
                }
                catch(ActivityNotFoundException ex){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
                }

                // The activity closes once either intent has started, so returning from the store
                // does not come back to the grid.
                CustomInterstitial.super.onBackPressed();
            }
        });
    }
}
