/*
 * Feeds a RecyclerView with FeedAd items, each showing a square icon loaded through Glide and the
 * app id as a title, and reports row taps to an AdClickListener by adapter position. The list
 * starts empty and is replaced as a whole through setAds, which rebinds everything. createHolder
 * works out the icon size from the screen width for each new holder, and bind applies that size
 * before each image load. The parent's context must be an Activity, because it is cast to one to
 * read the display metrics.
 */
package com.teltario.customframework.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltario.customframework.AppResources;
import com.teltario.customframework.custom.AdClickListener;
import com.teltario.customframework.custom.dao.FeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdRecyclerAdapter extends RecyclerView.Adapter<FeedAdRecyclerAdapter.FeedAdViewHolder> {

    /**
     * Starts as an empty list and is later replaced by the caller's list itself through setAds.
     */
    private List<FeedAd> ads;
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private LayoutInflater inflater;
    private AdClickListener listener;

    public FeedAdRecyclerAdapter(AdClickListener listener){
        this.listener = listener;
        this.ads = new ArrayList<>();
    }

    /**
     * notifyDataSetChanged rebinds every visible item, because no per-item change events are sent.
     */
    public void setAds(List<FeedAd> ads){
        this.ads = ads;
        notifyDataSetChanged();
    }

    @Override
    public FeedAdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(FeedAdViewHolder feedAdViewHolder, int i) {
        bindHolder(feedAdViewHolder, i);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public FeedAdViewHolder createHolder(ViewGroup parent, int viewType) {
        if(null == inflater){
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view = inflater.inflate(AppResources.LayoutIds.item_ads_feed,parent,false);

        // icon size is a fifth of the screen width

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // With widthPixels of 1080 the icon is 216 pixels square; integer division drops the
        // remainder, so 1082 also gives 216.
        int iconSize = metrics.widthPixels/5;

        return new FeedAdViewHolder(view, listener, parent.getContext(), iconSize);
    }

    public void bindHolder(FeedAdViewHolder holder, int position) {

        FeedAd data = ads.get(position);

        holder.bind(data);

    }

    /**
     * Finds the title and icon views once per item view, and acts as the click listener for the
     * whole row.
     */
    public static class FeedAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titleView;
        AppCompatImageView iconView;
        private Context context;
        private int iconSize;
        private AdClickListener listener;

        FeedAdViewHolder(View itemView, AdClickListener listener, Context context,int iconSize) {
            super(itemView);

            titleView = itemView.findViewById(AppResources.ViewIds.ads_app_title);
            iconView = itemView.findViewById(AppResources.ViewIds.ads_app_icon);

            this.listener = listener;
            this.context = context;
            this.iconSize = iconSize;

            itemView.setOnClickListener(this);
        }

        void bind(FeedAd item){
            // Width and height are set on the existing layout params at every bind, so every icon
            // gets the same square size.
            iconView.getLayoutParams().width = iconSize;
            iconView.getLayoutParams().height = iconSize;

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Glide uses the stored context here, with the same center-crop and cache-all options
            // as the grid adapter.
            Glide.with(context).load(item.getImageURL()).apply(options).into(iconView);
            titleView.setText(item.getAppId());
        }

        @Override
        public void onClick(View view) {
            // The listener is only called when getAdapterPosition() is not NO_POSITION, and that
            // same value is passed on.
            if(RecyclerView.NO_POSITION != getAdapterPosition()){
                listener.onAdClicked(getAdapterPosition());
            }
        }
    }
}
