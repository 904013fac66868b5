/*
 * Adds no behaviour to JZMediaSystem; it only passes the Jzvd instance to the parent constructor,
 * giving callers a class to name as the engine.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 播放内核：交给 Jzvd.setUp(..., FullscreenVideoPlayer.class)，用系统 MediaPlayer 播放整屏的短视频
 * 和登录页背景视频
 */
public class FullscreenVideoPlayer extends JZMediaSystem {

    public FullscreenVideoPlayer(Jzvd jzvd) {
        super(jzvd);
    }
}
