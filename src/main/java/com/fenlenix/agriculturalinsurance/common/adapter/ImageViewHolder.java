/*
 * Holds a banner page whose root view is the ImageView itself. The constructor casts the root, so
 * any other view type throws ClassCastException.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageViewHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
