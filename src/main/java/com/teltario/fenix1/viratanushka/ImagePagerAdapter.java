/*
 * Shows one inflated view_pager_item page per entry in the shared image list, loading each entry's
 * resource into its viewimage view. The inflated layout itself serves as the page key. Because of
 * that, isViewFromObject is an identity check and destroyItem removes that same view.
 */
package com.teltario.fenix1.viratanushka;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kinghtsapp.rohitritikawallpaper.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<ImageItem> images;
    private LayoutInflater inflater;

    ImagePagerAdapter(Context context, List<ImageItem> images) {
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below;
        // attaching it twice would throw.
        View myImageLayout = inflater.inflate(R.layout.view_pager_item, container, false);
        ImageView imageView = myImageLayout.findViewById(R.id.viewimage);
        imageView.setImageResource(images.get(position).getImageRes());
        container.addView(myImageLayout);
        return myImageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of view_pager_item to be a RelativeLayout; any other root
        // type throws ClassCastException here.
        container.removeView((RelativeLayout) object);

    }
}
