/*
 * Adds no behaviour of its own; the constructor only forwards the Jzvd it serves to JZMediaSystem.
 */
package com.fenlenix.agriculturalinsurance.common.view.videoPlayer;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 播放内核：交给 Jzvd.setUp(..., CustomVideoPlayer.class)，用系统 MediaPlayer 播放日志、讲堂等视频
 */
public class CustomVideoPlayer extends JZMediaSystem {

    public CustomVideoPlayer(Jzvd jzvd) {
        super(jzvd);
    }
}
