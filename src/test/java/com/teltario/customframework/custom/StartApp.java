/*
 * Boots the app as the launcher would and lets the main looper run until every shown feed ad has
 * its icon, or about six seconds pass. It then prints the button labels, the ad label or (hidden),
 * and each shown ad's title. Last, it draws the whole window into a bitmap and saves it as a PNG.
 * Running as a JUnit test is what lets Robolectric start it; it asserts nothing.
 */
package com.teltario.customframework.custom;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kinghtsapp.rohitritikawallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (start.sh): starts the app as Android does, through its manifest's launcher
 * activity, against the feed server that feedhost.url names; prints what the home screen shows
 * and writes a picture of it to target/home.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher activity, so the class below is
        // found by name rather than written into the code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView ads = home.findViewById(R.id.recycler_view);
        // At most 300 rounds of 20 ms; if the icons never load, the output shows whatever is on
        // screen at that point.
        for (int i = 0; i < 300 && !iconsShown(ads); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Started " + launcher.getSimpleName() + ". The home screen shows:");
        for (int id : new int[]{R.id.start_app_btn, R.id.hot_apps_btn, R.id.write_review_btn, R.id.share_apps_btn, R.id.exit_app_btn}) {
            System.out.println("  button: " + ((TextView) home.findViewById(id)).getText());
        }
        TextView label = home.findViewById(R.id.ads_by_ny_apps);
        System.out.println("  label: " + (label.getVisibility() == View.VISIBLE ? label.getText() : "(hidden)"));
        // Only laid-out children are listed, so ads scrolled off the screen are not printed.
        for (int i = 0; i < ads.getChildCount(); i++) {
            System.out.println("  feed ad: " + ((TextView) ads.getChildAt(i).findViewById(R.id.ads_app_title)).getText());
        }

        View screen = home.getWindow().getDecorView();
        // Native graphics mode makes draw paint real pixels, so the PNG shows the screen rather
        // than a blank image.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/home.png");
    }

    private static boolean iconsShown(RecyclerView ads) {
        for (int i = 0; i < ads.getChildCount(); i++) {
            if (((ImageView) ads.getChildAt(i).findViewById(R.id.ads_app_icon)).getDrawable() == null) {
                return false;
            }
        }
        // No children counts as not shown, so the wait above keeps going until ads arrive.
        return ads.getChildCount() > 0;
    }
}
