/*
 * Shows each entry of photoPaths as a square, centre-cropped image loaded through Glide.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;

import java.util.ArrayList;

/**
 * 已选图片，每格一张
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private final Context context;
    /**
     * The caller's list, not a copy; changes to it appear only after the caller notifies the
     * adapter.
     */
    private final ArrayList<String> photoPaths;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Four cells per screen width: on a 1080 px wide screen each cell is 270 by 270.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The placeholder shows until the load finishes.
        Glide.with(context).load(photoPaths.get(position)).placeholder(R.drawable.zhanweitu_nongyezixun).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
