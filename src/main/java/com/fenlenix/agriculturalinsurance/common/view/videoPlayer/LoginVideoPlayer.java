/*
 * Plays video in a JzvdStd with no controls shown and the sound off. init and onStateNormal remove
 * the top and bottom bars from layout. updateStartImage and setAllControlsVisiblity keep the start
 * button, loading indicator, thumbnail and retry layout hidden whatever state the library reports.
 * onPrepared zeroes the volume once playback is prepared, and onClickUiToggle still routes taps
 * through the hidden start button.
 */
package com.fenlenix.agriculturalinsurance.common.view.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Like LogVideoPlayer, but the start button is kept hidden, the seek bar is disabled and
 * onPrepared sets zero volume.
 */
public class LoginVideoPlayer extends JzvdStd {

    public LoginVideoPlayer(Context context) {
        super(context);
    }

    public LoginVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // Unlike LogVideoPlayer, both bars are GONE here, so neither keeps any layout space.
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(View.GONE);
        bottomProgressBar.setVisibility(GONE);
        startButton.setVisibility(GONE);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Runs after super.init so the disabled state is not reset by it.
        progressBar.setEnabled(false);
    }

    @Override
    public void dissmissControlView() {
        if (state != STATE_NORMAL
                && state != STATE_AUTO_COMPLETE
                && state != STATE_ERROR) {
            // This hiding is deferred to the UI thread as in LogVideoPlayer. The already hidden
            // start button is set INVISIBLE, and the bottom progress bar is left alone in
            // tiny-screen mode.
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    if (screen != SCREEN_TINY) {
                        bottomProgressBar.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
        // performClick runs the button's click handling even though the button is hidden, so a tap
        // on the video keeps its click behaviour with no button shown.
        startButton.performClick();
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateStartImage() {
        // replayTextView is set GONE in every branch; the else branch leaves startButton as it is.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(GONE);
            replayTextView.setVisibility(View.GONE);

        } else if (state == STATE_ERROR) {
            startButton.setVisibility(GONE);
            replayTextView.setVisibility(View.GONE);

        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(GONE);
            replayTextView.setVisibility(View.GONE);
        } else {
            replayTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPrepared() {
        // super.onPrepared runs first so the zero volume set below is applied last.
        super.onPrepared();
        // 静音播放
        mediaInterface.setVolume(0.0F, 0.0F);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        // Every argument is ignored, and all seven controls are hidden in every state, so the
        // loading indicator and thumbnail never appear through this path.
        topContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);

        loadingProgressBar.setVisibility(INVISIBLE);
        thumbImageView.setVisibility(INVISIBLE);

        bottomProgressBar.setVisibility(View.GONE);
        mRetryLayout.setVisibility(INVISIBLE);
    }
}
