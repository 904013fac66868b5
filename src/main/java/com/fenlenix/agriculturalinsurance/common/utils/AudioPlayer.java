/*
 * Plays one audio path at a time through a single static MediaPlayer that every caller shares.
 * play() creates that player on first use, with an error handler that shows a toast and resets it,
 * or else resets the existing one. It then sets the source, prepares asynchronously and starts
 * playback in the prepared callback. pause() sets the paused flag that resume() needs, and
 * release() frees the player so the next play() builds a new one.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.fenlenix.agriculturalinsurance.common.MyApplication;

import java.io.IOException;

public class AudioPlayer {
    /**
     * Null before the first play() and after release(); each method checks it before use.
     */
    private static MediaPlayer player = null;
    /**
     * Set true only by pause() and cleared by play(); resume() restarts playback only while this is true.
     */
    private static boolean paused=false; // 是否为暂停状态

    public interface PlaybackCallback {

        public void onComplete();

    }
    public static boolean isPlaying(){
        if(null != player){
            return player.isPlaying();
        }
        return false;
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused=true;
        }
    }

    public static void release() {
        if (player!=null){
            player.release();
            player = null;
        }
    }

    public static void resume() {
        if (player != null && paused) {
            player.start();
            paused=false;
        }
    }

    public static void play(String audioPath, MediaPlayer.OnCompletionListener completionListener) {
        paused=false;
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("ErrVoice", "111111111111111111111");
                    Toast.makeText(MyApplication.getInstance(), "播放语音错误", Toast.LENGTH_SHORT).show();
                    player.reset();
                    return false;
                }
            });

        } else {
            // Reset returns the player to its idle state, which setDataSource requires when a
            // source is already set.
            player.reset();
        }
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(completionListener);
            player.setDataSource(audioPath);
            // Returns at once; audio starts later in onPrepared, so play() returns before playback
            // begins.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e("ErrVoice", "" + e);
        } catch (SecurityException e) {
            e.printStackTrace();
            Log.e("ErrVoice", "" + e);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e("ErrVoice", "" + e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ErrVoice", "" + e);
        }
    }
}
