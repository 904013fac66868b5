/*
 * Holds a titled banner page's picture (id image, a QMUIRadiusImageView) and its caption TextView
 * (id bannerTitle), both looked up once at construction. A view of another type under either id
 * makes the cast throw.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class TitleBannerViewHolder extends RecyclerView.ViewHolder {
    public QMUIRadiusImageView image;
    public TextView title;

    public TitleBannerViewHolder(@NonNull View view) {
        super(view);
        image = (QMUIRadiusImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.bannerTitle);
    }
}
