/*
 * Adds nothing to JzvdStd; the two constructors let it be created in code or inflated from a
 * layout with attributes.
 */
package com.fenlenix.agriculturalinsurance.common.view.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 列表中的视频播放器
 */
public class VideoPlayerIJK extends JzvdStd {

    public VideoPlayerIJK(Context context) {
        super(context);
    }

    public VideoPlayerIJK(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
