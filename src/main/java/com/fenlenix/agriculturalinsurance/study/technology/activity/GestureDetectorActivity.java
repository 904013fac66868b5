/*
 * Base activity that can pass touch events to a GestureDetector backed by GestureListener before
 * normal dispatch. onCreate creates the detector once. Gesture handling is off until a subclass
 * calls setGestureEnabled(true), so by default touches go through unchanged.
 */
package com.fenlenix.agriculturalinsurance.study.technology.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenlenix.agriculturalinsurance.common.view.GestureListener;

public class GestureDetectorActivity extends Activity {
    GestureDetector gestureDetector;
    private boolean gestureEnabled = false;

    // 手势识别.
    private void initGestureDetector() {
        if (gestureDetector == null) {
            // Built with the application context and this activity as the listener's argument; the
            // null check keeps a single detector per activity.
            gestureDetector = new GestureDetector(getApplicationContext(),
                    new GestureListener(this));
        }
    }

    // 拦截手势事件.代理给gestureDetector.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(gestureEnabled){
            // The detector sees the event first; if it consumes it, || skips the normal dispatch,
            // so views below get nothing.
            return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }


    // 默认的返回方法.
    public void doBack(View view) {
        // Same effect as pressing back.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGestureDetector();

    }

    public void setGestureEnabled(boolean b) {
        this.gestureEnabled = b;
    }

}
