/*
 * Supplies a GridView with one cell per FeedAd in the list given at construction, each showing the
 * ad's image loaded through Glide and its app id as text. The list is held as passed in, so the
 * count and the cells follow its contents at each call.
 */
package com.teltario.customframework.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.dao.FeedAd;

import java.util.List;

public class FeedAdGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<FeedAd> ads;

    public FeedAdGridAdapter(Context context,List<FeedAd> ads){
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeedAd ad = ads.get(position);

        // A fresh row layout is inflated on every call instead of reusing convertView, so each
        // cell's views are found and bound from scratch.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.row_single_ad,null);

        ImageView iv = view.findViewById(AppResources.ViewIds.single_ad_image);
        TextView tv = view.findViewById(AppResources.ViewIds.single_ad_name);

        // Center-crop fills the image view, and DiskCacheStrategy.ALL keeps both the source and
        // the transformed image on disk, so a repeated URL can be served from cache.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(view).load(ad.getImageURL()).apply(options).into(iv);

        // The label is the ad's app id.
        tv.setText(ad.getAppId());


        return view;
    }
}
