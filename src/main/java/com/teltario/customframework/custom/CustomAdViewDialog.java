/*
 * Full-screen list of feed ads read from the local FeedAdDao and shown in a four-column grid,
 * where tapping an ad opens its app page in the store. The ads are copied into a list once in
 * onCreate, and the same list backs both the adapter and the click handler, so a clicked position
 * indexes straight into it. The screen closes with RESULT_CANCELED when the close button is
 * tapped, when back is pressed or when it is paused.
 */
package com.teltario.customframework.custom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.adapter.FeedAdRecyclerAdapter;
import com.teltario.customframework.custom.dao.FeedAd;
import com.teltario.customframework.custom.dao.FeedAdDao;
import com.teltario.customframework.custom.dao.FeedAdDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class CustomAdViewDialog extends AppCompatActivity  {

    private RecyclerView recyclerView;

    private List<FeedAd> ads;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutIds.dialog_custom_ad_view);
        Button negativeButton = findViewById(AppResources.ViewIds.negative_button);
        recyclerView = findViewById(AppResources.ViewIds.custom_ad_recycler);
        FeedAdDao adDatabase = new FeedAdDaoImpl(this);
        ads = new ArrayList<>();
        // When the DAO returns no ads, the list stays empty and the grid shows no items.
        if (adDatabase.getAds().size() > 0) {
            ads.addAll(adDatabase.getAds());
        }
        initRecycler();
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        FeedAdRecyclerAdapter adapter = new FeedAdRecyclerAdapter(new AdClickListener() {
            @Override
            public void onAdClicked(int position) {
                // position comes from the adapter over this same ads list, so it is a valid index
                // into it.
                openAppPage(ads.get(position).getPackageId());
            }
        });
        adapter.setAds(ads);
        recyclerView.setAdapter(adapter);
    }

    private void openAppPage(String packageId) {
        // Tries the store app's market URI first, and if no activity handles it, falls back to the
        // web page for the same package.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // RESULT_CANCELED, so the caller's request 99 handler does not treat this as an exit.
        setResult(RESULT_CANCELED);
        // Because the screen finishes on pause, it also closes when an ad's store page opens over
        // it.
        finish();
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
