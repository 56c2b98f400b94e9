/*
 * Builds the fixed list of twelve mipmap images once, when the process starts; both the grid and
 * the pager screens read it through getImages. Because the activities share this one list, its
 * order defines the positions passed between them as image_pos.
 */
package com.teltario.fenix1.viratanushka;

import android.app.Application;

import com.kinghtsapp.rohitritikawallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class AppController extends Application {
    private List<ImageItem> images;
    @Override
    public void onCreate() {
        super.onCreate();
        initImages();
    }
    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * Each call replaces the list. Adding or reordering entries shifts the positions that
     * MainActivity and ViewPagerActivity exchange.
     */
    public void initImages(){
        images = new ArrayList<ImageItem>();
        images.add(new ImageItem(R.mipmap.image1));
        images.add(new ImageItem(R.mipmap.image2));
        images.add(new ImageItem(R.mipmap.image3));
        images.add(new ImageItem(R.mipmap.image4));
        images.add(new ImageItem(R.mipmap.image5));
        images.add(new ImageItem(R.mipmap.image6));
        images.add(new ImageItem(R.mipmap.image7));
        images.add(new ImageItem(R.mipmap.image8));
        images.add(new ImageItem(R.mipmap.image9));
        images.add(new ImageItem(R.mipmap.image10));
        images.add(new ImageItem(R.mipmap.image11));
        images.add(new ImageItem(R.mipmap.image12));
    }
}
