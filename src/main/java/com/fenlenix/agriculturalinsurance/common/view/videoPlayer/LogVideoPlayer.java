/*
 * Adapts the JzvdStd player so its top and bottom bars and its bottom progress bar stay hidden.
 * The start button, loading indicator, thumbnail and retry layout remain the visible controls. The
 * library calls init, state callbacks, dissmissControlView, updateStartImage and
 * setAllControlsVisiblity. Each override calls super where it does and then hides the bars again,
 * so the library's own visibility settings do not stick. A tap on the video surface is turned into
 * a start-button click.
 */
package com.fenlenix.agriculturalinsurance.common.view.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.fenlenix.agriculturalinsurance.R;

public class LogVideoPlayer extends JzvdStd {

    public LogVideoPlayer(Context context) {
        super(context);
    }

    public LogVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // GONE removes the bottom bar from layout, while the top bar is INVISIBLE and keeps its
        // space.
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.GONE);
        // FIT_CENTER scales the whole thumbnail into the view without cropping it.
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void dissmissControlView() {
        // In these states nothing is done.
        if (state != STATE_NORMAL
                && state != STATE_AUTO_COMPLETE
                && state != STATE_ERROR) {
            // Posting defers the hiding to the view's message queue, so it runs on the UI thread
            // after the current work finishes.
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    // In tiny-screen mode the bottom progress bar is left as it is.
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
        // After super.onClickUiToggle, a tap here is forwarded as a click on startButton.
        startButton.performClick();
        // These lines run after super.onClickUiToggle, so any bars it showed are hidden again.
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    @Override
    public void updateStartImage() {
        // Every branch sets the same drawable on startButton except STATE_ERROR, which only hides it.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(View.GONE);

        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);

        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            // The replay label is shown only in the auto-complete state.
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            // This branch leaves startButton's visibility as it was.
            replayTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Only startBtn, loadingPro, thumbImg and retryLayout are used; topContainer, bottomContainer
     * and bottomProgressBar are hidden whatever the caller asks.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        startButton.setVisibility(startBtn);

        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);

        bottomProgressBar.setVisibility(View.GONE);
        mRetryLayout.setVisibility(retryLayout);
    }
}
