// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; a SurfaceView that plays a video file with android.media.MediaPlayer and reports play/pause to an OnPlayStateListener.
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    private MediaPlayer player;
    private String path;
    private boolean surfaceReady;
    private boolean released;
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnInfoListener onInfo;
    private MediaPlayer.OnCompletionListener onCompletion;
    private OnPlayStateListener onPlayState;

    public SurfaceVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public static float getSystemVolumn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return 1f;
        }
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 1f : (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    /** Volume keys change the system music volume; the player follows it, so nothing is consumed here. */
    public boolean dispatchKeyEvent(Context context, KeyEvent event) {
        return false;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfo = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnPlayStateListener(OnPlayStateListener l) {
        onPlayState = l;
    }

    public void setVideoPath(String path) {
        this.path = path;
        open();
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isRelease() {
        return player == null || released;
    }

    public void start() {
        if (player == null) {
            return;
        }
        try {
            player.start();
            stateChanged(true);
        } catch (IllegalStateException e) {
            // Not prepared yet: onPrepared will start it.
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            stateChanged(false);
        }
    }

    public void reOpen() {
        open();
    }

    public void release() {
        released = true;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void open() {
        if (path == null || !surfaceReady) {
            return;
        }
        release();
        released = false;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(onPrepared);
        mp.setOnErrorListener(onError);
        mp.setOnInfoListener(onInfo);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                stateChanged(false);
                if (onCompletion != null) {
                    onCompletion.onCompletion(m);
                }
            }
        });
        try {
            mp.setDisplay(getHolder());
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (onError != null) {
                onError.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void stateChanged(boolean playing) {
        if (onPlayState != null) {
            onPlayState.onStateChanged(playing);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player == null || released) {
            open();
        } else {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null) {
            try {
                player.setDisplay(null);
            } catch (RuntimeException e) {
                // Already released.
            }
        }
    }
}
