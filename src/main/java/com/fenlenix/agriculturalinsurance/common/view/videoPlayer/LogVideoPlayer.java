package com.fenlenix.agriculturalinsurance.common.view.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.fenlenix.agriculturalinsurance.R;

/**
 * JzvdStd subclass whose overrides reset visibility of several controls after the base class has
 * set them.
 */
public class LogVideoPlayer extends JzvdStd {

    public LogVideoPlayer(Context context) {
        super(context);
    }

    public LogVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void O() {
        // super runs first so the visibility set here is what stays.
        super.O();
        s.setVisibility(View.GONE);
        r.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        s.setVisibility(View.GONE);
        r.setVisibility(View.INVISIBLE);
        r1.setVisibility(View.GONE);
        u1.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void a0() {
        // For these values of a nothing is done.
        if (a != 0
                && a != 7
                && a != 8) {
            // Posted so the changes run later on the UI thread, after the current message
            // finishes.
            post(new Runnable() {
                @Override
                public void run() {
                    s.setVisibility(View.INVISIBLE);
                    r.setVisibility(View.INVISIBLE);
                    l.setVisibility(View.INVISIBLE);
                    if (B1 != null) {
                        B1.dismiss();
                    }
                    if (b != 2) {
                        r1.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    @Override
    public void e0() {
        super.e0();
        Log.i("JZVD", "click blank");
        // After super.e0, a tap here is forwarded as a click on l.
        l.performClick();
        s.setVisibility(View.GONE);
        r.setVisibility(View.GONE);
    }

    @Override
    public void g0() {
        // Every branch sets the same drawable on l except a == 8, which only makes l invisible.
        if (a == 5) {
            l.setVisibility(View.VISIBLE);
            l.setImageResource(R.drawable.tiktok_play_tiktok);
            z1.setVisibility(View.GONE);

        } else if (a == 8) {
            l.setVisibility(View.INVISIBLE);
            z1.setVisibility(View.GONE);

        } else if (a == 7) {
            l.setVisibility(View.VISIBLE);
            l.setImageResource(R.drawable.tiktok_play_tiktok);
            z1.setVisibility(View.VISIBLE);
        } else {
            l.setImageResource(R.drawable.tiktok_play_tiktok);
            z1.setVisibility(View.GONE);
        }

    }

    /**
     * Only startBtn, loadingPro, thumbImg and retryLayout are used; r, s and r1 are hidden
     * whatever the caller asks.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        r.setVisibility(View.INVISIBLE);
        s.setVisibility(View.INVISIBLE);
        l.setVisibility(startBtn);

        s1.setVisibility(loadingPro);
        u1.setVisibility(thumbImg);

        r1.setVisibility(View.GONE);
        D1.setVisibility(retryLayout);
    }
}
