/*
 * Binds each ImageItem's drawable resource to one grid cell and passes taps on to the listener
 * given at construction. The adapter keeps the list it was given, so later changes to that list
 * show only after a notify call.
 */
package com.teltario.fenix1.viratanushka;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kinghtsapp.rohitritikawallpaper.R;

import java.util.List;

/**
 * The wallpaper grid: a cell per image, and a tap tells the listener its position.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    private List<ImageItem> images;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    ImageGridAdapter(List<ImageItem> images, Context context, OnItemClickListener listener) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(images.get(position).getImageRes());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            // The inflated item_image root is itself the ImageView, so that layout needs an
            // ImageView as its root or this cast fails.
            imageView = (ImageView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is the item's current position, or NO_POSITION (-1) while that
            // position is pending; either value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
