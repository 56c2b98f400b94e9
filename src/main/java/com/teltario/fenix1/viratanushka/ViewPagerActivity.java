/*
 * Full-screen pager over the shared image list. It opens at the image_pos extra, or at the first
 * image when the extra is absent. The next and previous buttons move one page. The floating button
 * caches the current image as a private PNG and opens SetAsWallpaperActivity with the file name.
 * The share menu writes a JPEG copy to external storage and starts an ACTION_SEND intent with its
 * file URI. An interstitial ad is shown 1.5 seconds after creation.
 */
package com.teltario.fenix1.viratanushka;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kinghtsapp.rohitritikawallpaper.R;
import com.teltario.customframework.custom.AdType;
import com.teltario.customframework.custom.BaseAdActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.List;

public class ViewPagerActivity extends BaseAdActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.nextbtn)
    Button nextButton;

    @BindView(R.id.prevbtn)
    Button prevButton;

    @BindView(R.id.setwallbtn)
    FloatingActionButton fabButton;

    /**
     * The same list instance that AppController holds; pager positions index into it.
     */
    private List<ImageItem> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        images = ((AppController) getApplication()).getImages();
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, images);
        viewPager.setAdapter(imagePagerAdapter);
        // ViewPager clamps the requested item to the adapter's range, so an out-of-range position
        // opens the first or last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("image_pos", 0));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd(AdType.INTERSTITIAL);
            }
        }, 1500);
    }


    /**
     * Dispatches the three buttons by view id. Clamping in setCurrentItem keeps prev on page 0 and
     * next on the last page from going further.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextbtn:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.prevbtn:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.setwallbtn:
                openSetAsWallpaper();
                break;
            default:
        }
    }

    private void openSetAsWallpaper() {
        // Decodes the full-size resource of the page currently shown, not of the page that was
        // tapped in the grid.
        Bitmap image = BitmapFactory.decodeResource(getResources(), images.get(viewPager.getCurrentItem()).getImageRes());
        String fileName = cacheBitmap(image);
        Intent intent = new Intent(this, SetAsWallpaperActivity.class);
        intent.putExtra("image_name", fileName);
        startActivity(intent);
    }

    /**
     * Always writes to the same file name, so each call overwrites the previous image. It returns
     * null if any step throws, and that null is then passed on as image_name.
     */
    private String cacheBitmap(Bitmap bitmap) {
        String fileName = "alpha_image";
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            Bitmap temp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            temp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            // MODE_PRIVATE replaces any earlier contents and keeps the file readable only by this
            // app.
            FileOutputStream fileOutputStream = openFileOutput(fileName, MODE_PRIVATE);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.close();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            fileName = null;
        }
        return fileName;
    }

    /**
     * Writes the current image as a JPEG at quality 100 into a dot-prefixed folder at the external
     * storage root, then hands the file to an ACTION_SEND intent. Nothing is shared if the file
     * cannot be created or written.
     */
    public void shareCurrentImage() {
        RelativeLayout relativeLayout = findViewById(R.id.root_layout);
        relativeLayout.setDrawingCacheEnabled(true);


        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), images.get(viewPager.getCurrentItem()).getImageRes());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // Timestamp.toString includes the date and time of day to fractional seconds, so names
        // differ between calls made at different instants.
        String fileName = "pic" + new Timestamp(System.currentTimeMillis()).toString() + ".jpg";
        File filePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.WeddingAlbum/");
        // The mkdirs result is not checked; if the folder is missing, createNewFile below throws
        // an IOException and the method returns.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        File imagePath = new File(filePath, fileName);
        FileOutputStream fileOutputStream;
        try {
            // createNewFile returns false when the file already exists, and that case is treated
            // as a failure.
            if (!imagePath.createNewFile()) {
                throw new IOException();
            }
            fileOutputStream = new FileOutputStream(imagePath);
            fileOutputStream.write(bytes.toByteArray());
            fileOutputStream.close();
        } catch (IOException e) {
            // The drawing cache is released on both the failure path and the success path.
            e.printStackTrace();
            relativeLayout.destroyDrawingCache();
            return;
        }
        relativeLayout.destroyDrawingCache();
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // CLEAR_WHEN_TASK_RESET drops the receiving activity when the task is later reset from the
        // launcher.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
        startActivity(shareIntent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; super handles every other item.
        if (item.getItemId() == R.id.sharewallpaper) {
            shareCurrentImage();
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
