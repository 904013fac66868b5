/*
 * Wraps the JzvdStd player so that an outside listener hears each change of play state. Every
 * overridden state callback first lets JzvdStd do its own work, then passes a fixed code to
 * notifyState. notifyState forwards that code, together with this player view, to the listener if
 * one is set.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * 讲堂、商品等处的视频播放器：在JzvdStd之上把播放状态告诉监听者。
 * 告诉监听者的状态：0 未播放或播放完成，1 准备中，5 播放中，6 暂停
 */
public class ChoicenessVideoPlayer extends JzvdStd {
    public static final int PLAY_STATE_NORMAL = 0;
    public static final int PLAY_STATE_PREPARING = 1;
    public static final int PLAY_STATE_PLAYING = 5;
    public static final int PLAY_STATE_PAUSE = 6;

    private OnPlayStateChangeListener onPlayStateChangeListener;

    public ChoicenessVideoPlayer(Context context) {
        super(context);
    }

    public ChoicenessVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        this.onPlayStateChangeListener = listener;
    }

    /**
     * With no listener set, this does nothing, so states reached before
     * setOnPlayStateChangeListener is called are never reported.
     */
    private void notifyState(int state) {
        if (onPlayStateChangeListener != null) {
            onPlayStateChangeListener.onStateChange(state, this);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        notifyState(PLAY_STATE_NORMAL);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        notifyState(PLAY_STATE_PREPARING);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        notifyState(PLAY_STATE_PLAYING);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        notifyState(PLAY_STATE_PAUSE);
    }

    /**
     * Auto-complete reports the same code as the normal state (0), so a listener cannot tell a
     * finished video from one that has not started.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        notifyState(PLAY_STATE_NORMAL);
    }

    public interface OnPlayStateChangeListener {
        /**
         * The view passed here is always this ChoicenessVideoPlayer, so one listener can serve
         * several players and tell them apart.
         */
        void onStateChange(int currentState, View view);
    }
}
