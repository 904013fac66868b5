/*
 * Immutable value passed to the player listener. VideoPreviewView only creates EVENT_ERROR, always
 * with position 0.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.media;

/**
 * 播放中发生的事件：类型与当时的播放位置（毫秒）
 */
public class VideoEvent {
    public static final int EVENT_SEEK_COMPLETE = 1;
    public static final int EVENT_ERROR = 2;

    private final int type;
    private final int position;

    public VideoEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
