package com.fenlenix.agriculturalinsurance.common.view.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * Like LogVideoPlayer, but l is kept hidden, q is disabled and n sets zero volume.
 */
public class LoginVideoPlayer extends JzvdStd {

    public LoginVideoPlayer(Context context) {
        super(context);
    }

    public LoginVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void O() {
        super.O();
        s.setVisibility(GONE);
        r.setVisibility(View.GONE);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        s.setVisibility(GONE);
        r.setVisibility(View.GONE);
        r1.setVisibility(GONE);
        l.setVisibility(GONE);
        u1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // c receives the application context, not the view's own.
        c(getApplicationContext());
        // Runs after super.a so the disabled state is not reset by it.
        q.setEnabled(false);
    }

    @Override
    public void a0() {
        if (a != 0
                && a != 7
                && a != 8) {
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
        l.performClick();
        s.setVisibility(View.GONE);
        r.setVisibility(View.GONE);
    }

    @Override
    public void g0() {
        // z1 is set GONE in every branch; the else branch leaves l as it is.
        if (a == 5) {
            l.setVisibility(GONE);
            z1.setVisibility(View.GONE);

        } else if (a == 8) {
            l.setVisibility(GONE);
            z1.setVisibility(View.GONE);

        } else if (a == 7) {
            l.setVisibility(GONE);
            z1.setVisibility(View.GONE);
        } else {
            z1.setVisibility(View.GONE);
        }

    }

    @Override
    public void n() {
        // super.n runs first so the zero volume set below is applied last.
        super.n();
        // 静音播放
        g_3.setVolume(0.0F, 0.0F);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        r.setVisibility(View.INVISIBLE);
        s.setVisibility(View.INVISIBLE);
        l.setVisibility(View.INVISIBLE);

        s1.setVisibility(INVISIBLE);
        u1.setVisibility(INVISIBLE);

        r1.setVisibility(View.GONE);
        D1.setVisibility(INVISIBLE);
    }
}
