/*
 * Wrapper holding only the listener that VideoPreviewView calls with the new type each time
 * setCurFilter accepts a position.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.filter;

import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.gpufilter.helper.MagicFilterType;

/**
 * 视频滤镜切换的回调
 */
public class VideoFilterCallbacks {

    public interface VideoFilterListener {
        void onFilterChanged(MagicFilterType type);
    }
}
