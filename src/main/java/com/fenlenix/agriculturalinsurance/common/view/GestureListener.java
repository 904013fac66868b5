/*
 * Gesture listener that calls onBackPressed on the given activity for a long, fast and mainly
 * horizontal left-to-right fling.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势：从左向右快速横滑时返回上一页
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int MIN_DISTANCE = 200;
    private static final int MIN_VELOCITY = 300;
    private final Activity activity;

    public GestureListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The detector can pass a null first event, and such flings are ignored.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // A 250 px rightward move with 100 px of vertical drift qualifies (250 > 200 and 250 > 2 ×
        // 100) if the speed exceeds 300 px per second.
        if (dx > MIN_DISTANCE && Math.abs(dx) > Math.abs(dy) * 2 && velocityX > MIN_VELOCITY) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
