/*
 * Robolectric tests that drive the app's three screens as a user would: the storage-gated image
 * grid in MainActivity, the ViewPagerActivity it opens at the tapped position, and
 * SetAsWallpaperActivity opened from the pager's set-wallpaper button. Each screen is built with
 * setup(), and the next screen is built from the intent the previous one recorded as started, so
 * extras travel as they do in the app. Results are read back through shadows: requested
 * permissions, started intents, the wallpaper bitmap, toasts, and the main-looper clock that
 * decides when each screen's interstitial appears.
 */
package com.teltario.fenix1.viratanushka;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.kinghtsapp.rohitritikawallpaper.R;
import com.teltario.customframework.custom.FeedServerTestBase;
import com.teltario.customframework.custom.advertise.CustomInterstitial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives bitmaps real pixels, which the getPixel colour checks and the written JPEG
 * depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperAppTest extends FeedServerTestBase {
    /**
     * Order matters: request arrays are compared element by element, and the grant results in the
     * permission test line up with this array by index, so index 1 is the write permission.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** image4.png's colour */
    private static final int FOURTH_IMAGE = 0xFF5E35B1;

    /**
     * Grants storage before the activity is created, because setup() runs its creation and resume
     * and the permission check happens then; without the grant the grid stays hidden.
     */
    private static MainActivity grantedMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * setup() can return before the grid has bound its items, so this waits until position 3, the
     * item tapped in the pager test, has a view holder.
     */
    private MainActivity grantedGrid() throws InterruptedException {
        MainActivity main = grantedMain();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(3) != null);
        return main;
    }

    private ViewPagerActivity pagerAt(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class).putExtra("image_pos", position);
        return Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
    }

    /**
     * Building from the started intent, not a fresh one, passes on whatever extras the pager put
     * in it; fetching that intent also removes it from the pager's queue.
     */
    private SetAsWallpaperActivity setAsWallpaperFrom(ViewPagerActivity pager) {
        pager.findViewById(R.id.setwallbtn).performClick();
        Intent started = shadowOf(pager).getNextStartedActivity();
        assertEquals(SetAsWallpaperActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SetAsWallpaperActivity.class, started).setup().get();
    }

    @Test
    public void gridShowsTwelveImagesInTwoColumnsWhenStorageIsGranted() throws Exception {
        RecyclerView grid = grantedGrid().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void withoutStorageTheGridAsksAndTheSnackbarAsksAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());

        // Write is denied while read is granted, and one denial is enough to bring up the snackbar
        // whose action asks again.
        main.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        waitUntil(() -> main.findViewById(android.support.design.R.id.snackbar_action) != null);
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // assertNotSame shows that the snackbar action made a new request, rather than the first
        // request still being the last one.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        assertArrayEquals(STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        main.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, main.findViewById(R.id.recyclerView).getVisibility());

        // Once the system says a rationale should be shown, a fresh MainActivity shows the
        // snackbar text and makes no request at all.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MainActivity rationale = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(rationale).getLastRequestedPermission());
        waitUntil(() -> rationale.findViewById(android.support.design.R.id.snackbar_text) != null);
    }

    @Test
    public void tappedImageOpensThePagerThereAndNextAndPrevMoveOnePage() throws Exception {
        MainActivity main = grantedGrid();
        ((RecyclerView) main.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("image_pos", -1));

        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, started).setup().get();
        ViewPager pages = pager.findViewById(R.id.viewpager);
        // The pager opens at the tapped position: one next moves it from 3 to 4, and two prevs
        // move it from 4 to 2.
        assertEquals(3, pages.getCurrentItem());
        pager.findViewById(R.id.nextbtn).performClick();
        assertEquals(4, pages.getCurrentItem());
        pager.findViewById(R.id.prevbtn).performClick();
        pager.findViewById(R.id.prevbtn).performClick();
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void setWallpaperShowsTheImageAndMakesItTheWallpaper() throws Exception {
        SetAsWallpaperActivity wall = setAsWallpaperFrom(pagerAt(3));
        Bitmap shown = ((BitmapDrawable) wall.cropImageView.getDrawable()).getBitmap();
        // Position 3 is the fourth image, image4.png, so its top-left pixel has that colour.
        assertEquals(FOURTH_IMAGE, shown.getPixel(0, 0));

        shadowOf(wall).clickMenuItem(R.id.setaswallpaper);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(wall)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The same width as the shown bitmap and the same colour in the opposite corner show that
        // the whole image became the system wallpaper.
        assertEquals(shown.getWidth(), wallpaper.getWidth());
        assertEquals(FOURTH_IMAGE, wallpaper.getPixel(wallpaper.getWidth() - 1, wallpaper.getHeight() - 1));
        Intent back = shadowOf(wall).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // assertEquals on getFlags means CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertEquals("Wallpaper Set Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesTheImageAsJpegAndSharesThatFile() throws Exception {
        ViewPagerActivity pager = pagerAt(3);
        shadowOf(pager).clickMenuItem(R.id.sharewallpaper);
        Intent share = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(stream.getPath());
        assertTrue(file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        try (FileInputStream in = new FileInputStream(file)) {
            // The bytes 0xFF 0xD8 are the start-of-image marker that every JPEG file begins with,
            // so this checks the format and not just that a file exists.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void upGoesBackOnEachScreen() throws Exception {
        ViewPagerActivity pager = pagerAt(0);
        SetAsWallpaperActivity wall = setAsWallpaperFrom(pager);
        // The grid is built last, after the pager and wallpaper screens, and each screen must
        // finish itself when its up arrow is pressed.
        for (Activity screen : new Activity[]{grantedGrid(), pager, wall}) {
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    /**
     * No interstitial until the given time on the main looper's clock, then the app's own one.
     */
    private static void assertInterstitialAt(Activity screen, long time) {
        // Idles to one millisecond before the deadline, measured from the clock's current value
        // because setup has already moved it. For example, clock 500 and time 4600 give 4099 ms of
        // idling, which ends at 4599. The deadline must still lie ahead when this is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - 1 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // getNextStartedActivity removes what it returns, so a later check on the same screen sees
        // only starts that come after this one.
        assertEquals(CustomInterstitial.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachScreenShowsTheInterstitialAfterItsDelay() throws Exception {
        // Each start is read before its screen is built, so each delay counts from before setup:
        // 4500 ms for the grid, and 1500 ms for the pager and for the wallpaper screen.
        long start = SystemClock.uptimeMillis();
        assertInterstitialAt(grantedMain(), start + 4500);
        start = SystemClock.uptimeMillis();
        ViewPagerActivity pager = pagerAt(0);
        assertInterstitialAt(pager, start + 1500);
        start = SystemClock.uptimeMillis();
        // The pager's interstitial was already taken from its queue above, so the set-wallpaper
        // button's start is the next one that setAsWallpaperFrom finds.
        assertInterstitialAt(setAsWallpaperFrom(pager), start + 1500);
    }
}
