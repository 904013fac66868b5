/*
 * Listener driven by VideoPreviewView: ready then start once preparation ends, start and pause
 * from play and pause, completion at the end, and an event on error.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.media;

import android.media.MediaPlayer;

/**
 * 视频预览播放的回调
 */
public class VideoPlayerCallbacks {

    public interface VideoPlayerListener {
        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoEvent(VideoEvent event);

        void onCompletion(MediaPlayer mp);
    }
}
