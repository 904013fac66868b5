/*
 * Holds the caption TextView of a text-only banner page, found by the bannerTitle id once at
 * construction, so each bind only has to call setText.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TitleViewHolder(@NonNull View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.bannerTitle);
    }
}
