/*
 * A dialog-like activity with yes and no buttons and a four-column grid of dialog ads from
 * FeedAdDaoImpl. It sets RESULT_OK only for the yes button, and RESULT_CANCELED for no, back, or
 * any pause. Tapping an ad opens its store page by package id, using the same ads list the adapter
 * shows. Because onPause cancels and finishes, leaving for the store also closes the dialog with a
 * canceled result.
 */
package com.teltario.customframework.custom.advertise;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.AdClickListener;
import com.teltario.customframework.custom.MyCustomRecyclerView;
import com.teltario.customframework.custom.adapter.FeedAdRecyclerAdapter;
import com.teltario.customframework.custom.dao.FeedAd;
import com.teltario.customframework.custom.dao.FeedAdDao;
import com.teltario.customframework.custom.dao.FeedAdDaoImpl;

import java.util.ArrayList;
import java.util.List;

public class DialogActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatButton yesButton, noButton;
    private List<FeedAd> ads;
    private FeedAdDao repository;
    MyCustomRecyclerView adsView;
    private FeedAdRecyclerAdapter adapter;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_dialog);

        adsView = findViewById(AppResources.ViewIds.ads_rv);
        yesButton = findViewById(AppResources.ViewIds.buttonYes);
        noButton = findViewById(AppResources.ViewIds.buttonNo);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        repository = new FeedAdDaoImpl(this);
        ads = new ArrayList<>();

        // With no dialog ads the list stays empty rather than null, so the adapter shows no items.
        if(repository.getDialogAds().size()>0) {
            ads.addAll(repository.getDialogAds());
        }

        setupRecycler();
    }

    private void setupRecycler() {
        GridLayoutManager mgr = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);

        adsView.setLayoutManager(mgr);

        // The position comes from the holder's getAdapterPosition, which indexes the same ads list
        // that is passed to setAds just below.
        adapter = new FeedAdRecyclerAdapter(new AdClickListener() {
            @Override
            public void onAdClicked(int position) {
                openStore(ads.get(position).getPackageId());
            }
        });

        adsView.setAdapter(adapter);
        adapter.setAds(ads);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on any loss of the foreground, such as another activity starting or the screen
        // turning off, and finishing here means the dialog never resumes.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void openStore(String packageId) {

        // A market: URI with no app to handle it throws ActivityNotFoundException, which falls
        // back to the web store page for the same package id.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        }
        catch(ActivityNotFoundException ex){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageId)));
        }

    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id; a click from any other view does nothing.
        int id = view.getId();

        if(id==AppResources.ViewIds.buttonYes){

            setResult(RESULT_OK);
            finish();

        }else if(id==AppResources.ViewIds.buttonNo){

            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
