/*
 * Started service that plays a looping track given by the path extra. Each start with a non-empty
 * path replaces the current player, prepares the new one asynchronously and starts it once it is
 * ready. Stopping the service releases the player, and nothing can bind to it.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * 视频编辑时循环播放选中的背景音乐（intent 的 path）。停止服务即停止播放
 */
public class BgmMusicPlayService extends Service {
    private static final String TAG = "BgmMusicPlayService";
    private MediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts a service, so it is checked before
        // reading the extra.
        String path = intent != null ? intent.getStringExtra("path") : null;
        // A start without a path leaves whatever is already playing untouched.
        if (!TextUtils.isEmpty(path)) {
            // The old player is released first so only one track ever plays.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "onStartCommand: " + e);
                releasePlayer();
            }
        }
        return START_NOT_STICKY;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
