/*
 * Holds the ChoicenessVideoPlayer found under the player id, so that MixedBannerAdapter can set
 * its thumbnail image and video URL when it binds a video page.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.ChoicenessVideoPlayer;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public ChoicenessVideoPlayer videoPlayer;

    public VideoViewHolder(@NonNull View view) {
        super(view);
        videoPlayer = (ChoicenessVideoPlayer) view.findViewById(R.id.player);
    }
}
