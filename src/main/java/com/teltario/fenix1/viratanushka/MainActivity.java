/*
 * Home screen that shows the shared image list in a two-column grid; tapping a cell opens
 * ViewPagerActivity at that position. On creation it checks for external storage read and write
 * permission. It shows the grid once both are granted and prompts again with a snackbar when
 * either is refused. An interstitial ad is shown 4.5 seconds after creation.
 */
package com.teltario.fenix1.viratanushka;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kinghtsapp.rohitritikawallpaper.R;
import com.teltario.customframework.custom.AdType;
import com.teltario.customframework.custom.BaseAdActivity;

public class MainActivity extends BaseAdActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so that recyclerView is found in the inflated layout.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar back arrow appears only when the is_custom_used resource is true;
        // onSupportNavigateUp then acts as back.
        if (getResources().getBoolean(R.bool.is_custom_used)) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Makes recyclerView visible here only when both permissions are already held; otherwise
        // onRequestPermissionsResult does it after they are granted.
        checkStoragePermissions();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The tapped position is sent as image_pos and indexes the same application-wide list that
        // the pager uses.
        ImageGridAdapter gridAdapter = new ImageGridAdapter(((AppController) getApplication()).getImages(), MainActivity.this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MainActivity.this, ViewPagerActivity.class);
                intent.putExtra("image_pos", position);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(gridAdapter);
        // The Handler is bound to the main looper, so showAd runs on the UI thread 4500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd(AdType.INTERSTITIAL);
            }
        }, 4500);
    }

    private void checkStoragePermissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is non-zero whenever
        // either permission is missing. For example, granted read plus denied write gives 0 + -1 =
        // -1.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) + android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            // A rationale flag is true after an earlier refusal, so the snackbar explains the need
            // before asking again.
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showGrantPermissionsSnackbar();
            } else {
                requestStoragePermissions();
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showGrantPermissionsSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its ENABLE action
        // re-requests both permissions with code 100.
        Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions!", Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Request the permission again.
                android.support.v4.app.ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }).show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void requestStoragePermissions() {
        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both request paths use code 100. grantResults follow the order of the requested array,
        // read first and write second. An empty result, from an interrupted request, leaves the
        // screen unchanged.
        switch (requestCode) {
            case 100: {
                if (grantResults.length > 0) {
                    boolean hasReadExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean hasWriteExternalStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!(hasReadExternalStoragePermission && hasWriteExternalStoragePermission)) {
                        showGrantPermissionsSnackbar();
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }

        }
    }

    /**
     * Up navigation behaves like back, and returning true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
