/*
 * Plays one video full screen from the path extra and loops it until the user taps the screen or
 * an error occurs. onCreate sizes the SurfaceVideoView to the screen width and registers the
 * activity as its prepared, state, error, info, completion and click listener, then sets the path.
 * onPrepared starts playback and hides the loading view. onPause and onResume share
 * pausedByActivity, so only playback the activity itself paused is resumed, and onDestroy releases
 * the player.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.MediaRecorderBase;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.fenlenix.agriculturalinsurance.R;

public class VideoPlayerActivity extends AppCompatActivity implements SurfaceVideoView.OnPlayStateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {

    private SurfaceVideoView videoView;
    private View playStatusView;
    private View loadingView;
    private String videoPath;
    /**
     * True only between an onPause that stopped active playback and the next onResume.
     */
    private boolean pausedByActivity;

    public int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // get volume
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume keys go to the video view and are still passed on to the default handling.
            videoView.dispatchKeyEvent(this, event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Tapping the root layout or the video closes the player.
        switch (v.getId()) {
            case R.id.root:
            case R.id.videoview:
                finish();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarts the video after it ends, which makes it loop, unless the activity is already
        // finishing, for instance after onError.
        if (!VideoPlayerActivity.this.isFinishing()) {
            videoView.reOpen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPath = getIntent().getStringExtra("path");
        // 如果path为空直接finish
        if (StringUtils.isEmpty(videoPath)) {
            // An empty path finishes before setContentView and leaves videoView null, which
            // onDestroy checks for.
            VideoPlayerActivity.this.finish();
            return;
        }
        setContentView(R.layout.activity_video_player);
        videoView = (SurfaceVideoView) findViewById(R.id.videoview);
        // 动态计算播放器高度
        int videoHeight = (int) (getScreenWidth(VideoPlayerActivity.this) / ((float) MediaRecorderBase.SMALL_VIDEO_HEIGHT / (float) MediaRecorderBase.SMALL_VIDEO_WIDTH * 1.f));
        videoView.getLayoutParams().height = videoHeight;
        videoView.requestLayout();
        playStatusView = findViewById(R.id.play_status);
        loadingView = findViewById(R.id.loading);

        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        videoView.setVideoPath(videoPath);
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // 如果播放错误finish
        VideoPlayerActivity.this.isFinishing();
        // Because finish runs here, onCompletion sees isFinishing and does not reopen the video.
        VideoPlayerActivity.this.finish();
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // 播放器渲染第一帧
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // Either branch clears the background once the first frame renders;
                // DeviceUtils.hasJellyBean() decides which call is used.
                if (DeviceUtils.hasJellyBean()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
            // 暂停播放器准备缓存数据
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Buffering start pauses playback and buffering end resumes it; both steps are
                // skipped while the activity is finishing.
                if (!VideoPlayerActivity.this.isFinishing()) {
                    videoView.pause();
                }
                break;
            // 播放器已经开始播放
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (!VideoPlayerActivity.this.isFinishing()) {
                    videoView.start();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set only when the video was playing, so a video already stopped stays
        // stopped after resume.
        if (videoView != null && videoView.isPlaying()) {
            pausedByActivity = true;
            videoView.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Volume follows the current system volume at prepare time.
        videoView.setVolume(SurfaceVideoView.getSystemVolumn(this));
        videoView.start();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && pausedByActivity) {
            pausedByActivity = false;
            // A released player must be reopened from the path; otherwise start continues from
            // where playback paused.
            if (videoView.isRelease()) {
                videoView.reOpen();
            } else {
                videoView.start();
            }
        }
    }

    /**
     * Play state changed.
     *
     * @param isPlaying whether is playing
     */
    @Override
    public void onStateChanged(boolean isPlaying) {
        // The play status view shows only while playback is stopped.
        playStatusView.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }
}
