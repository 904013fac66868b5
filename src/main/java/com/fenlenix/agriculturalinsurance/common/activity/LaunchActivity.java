/*
 * Shows a full-screen splash layout, then opens MainActivity after 1.5 seconds and finishes
 * itself. The delay is a Handler message with what 0, and onDestroy drops it if it is still
 * pending, so leaving early does not start MainActivity.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MainActivity;

public class LaunchActivity extends Activity {

    /**
     * Returning false lets the Handler's own handleMessage run as well, and that method has no
     * override here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                finish();
            }

            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars; sticky immersive mode hides them again after a
        // swipe reveals them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_launch);

        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A null token removes every pending message and callback, including the delayed message
        // 0.
        handler.removeCallbacksAndMessages(null);
    }
}
