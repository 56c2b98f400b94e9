/*
 * Crop screen for setting a wallpaper. It loads the PNG that ViewPagerActivity cached in private
 * app storage under the name passed as image_name and shows it in a CropImageView. From the menu
 * it sets the cropped area as the device wallpaper, then returns to MainActivity. An interstitial
 * ad is shown 1.5 seconds after creation.
 */
package com.teltario.fenix1.viratanushka;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kinghtsapp.rohitritikawallpaper.R;
import com.teltario.customframework.custom.AdType;
import com.teltario.customframework.custom.BaseAdActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileInputStream;
import java.io.IOException;

public class SetAsWallpaperActivity extends BaseAdActivity {


    @BindView(R.id.setaswallpaper)
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_as_wallpaper);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setContentView so that cropImageView resolves in the inflated layout.
        ButterKnife.bind(this);

        Bitmap bitmap = null;
        try {
            // openFileInput reads the app's private files directory, where ViewPagerActivity's
            // cacheBitmap writes. A missing file throws FileNotFoundException, an IOException,
            // which leaves bitmap null.
            FileInputStream imageStream = openFileInput(getIntent().getStringExtra("image_name"));
            bitmap = BitmapFactory.decodeStream(imageStream);
            imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageView.setImageBitmap(bitmap);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd(AdType.INTERSTITIAL);
            }
        }, 1500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_set_wallpaper, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item shares the id setaswallpaper with the crop view; only the selected item's
        // id is compared here.
        if (item.getItemId() == R.id.setaswallpaper) {
            try {
                Bitmap image = cropImageView.getCroppedImage();
                // Scaling to the crop's own width and height yields a copy of the same size.
                Bitmap scaledImage = Bitmap.createScaledBitmap(image, image.getWidth(), image.getHeight(), false);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                wallpaperManager.setBitmap(scaledImage);
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes the pager and crop screens stacked above an existing
                // MainActivity, so back from home does not return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                Toast.makeText(this, "Wallpaper Set Successfully!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs back first and then the default up handling.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();

        return super.onSupportNavigateUp();
    }
}
