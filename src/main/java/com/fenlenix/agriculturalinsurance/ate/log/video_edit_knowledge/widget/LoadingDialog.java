/*
 * Shows a loading dialog with an optional title and a message line, filled from the constructor
 * arguments once onCreate inflates the layout. onCreate binds the views and then calls
 * updateContent. When a title was given and the layout has a title view, updateContent starts a
 * Handler that runs tickRunnable every second to redraw the message with a cycling run of dots.
 * setMessage changes the text later ticks use, and dismiss cancels pending ticks before closing.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;

public class LoadingDialog extends Dialog {

    private TextView tipsView;
    private TextView titleView;

    private int messageResId = 0;
    private String message = null;
    private String title = null;
    private boolean cancelable = false;
    private Handler handler = null;

    public interface ClickCallback {
        void onClick(View view);
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.dialog_style);
        this.cancelable = cancelable;
        this.message = message;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    public LoadingDialog(Context context, int messageResId) {
        super(context, R.style.dialog_style);
        this.messageResId = messageResId;
    }

    public LoadingDialog(Context context, String title, String message) {
        super(context, R.style.dialog_style);
        this.title = title;
        this.message = message;
    }

    @Override
    public void dismiss() {
        if (this.handler != null) {
            // Stops the once-a-second loop; without this the runnable keeps reposting itself after
            // the dialog is gone.
            this.handler.removeCallbacks(this.tickRunnable);
        }

        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_loading);
        this.setCancelable(cancelable);
        initViews();
        this.updateContent();
    }

    private void updateContent() {
        // A resource id wins over the string message when both are set; tipsView is bound by
        // initViews, which onCreate runs just before this.
        if (this.messageResId != 0) {
            this.tipsView.setText(this.messageResId);
        } else if (this.message != null) {
            this.tipsView.setText(this.message);
        }

        // The tips line stays visible only when a resource id or a non-empty message exists,
        // otherwise it is hidden.
        if (this.messageResId != 0 || !TextUtils.isEmpty(this.message)) {
            this.tipsView.setVisibility(View.VISIBLE);
        } else {
            this.tipsView.setVisibility(View.GONE);
        }

        if (this.title != null && this.titleView != null) {
            this.titleView.setText(this.title);
            // Restarting the count at 0 makes the first tick show the bare message; the Handler
            // runs on the looper of the thread calling onCreate.
            this.tickCount = 0;
            this.handler = new Handler();
            this.handler.post(this.tickRunnable);
        }

    }

    private void initViews() {
        tipsView = findViewById(R.id.tipsLoding);
        titleView = findViewById(R.id.title);
    }

    public boolean hasTitle() {
        return this.title != null;
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate tipsView is null, so the text is only stored and shown later by
        // updateContent; a running tick loop also picks up the new text on its next tick.
        if (this.tipsView != null && this.message != null) {
            this.tipsView.setText(this.message);
        }
    }

    int tickCount = 0;
    // 每秒在提示文字后循环追加 0~3 个点
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting first keeps the loop alive even if the text update below throws, until
                // dismiss removes it.
                handler.postDelayed(tickRunnable, 1000L);
                String tickText = null;
                // tickCount modulo 4 picks the suffix: tick 5 gives 5 % 4 = 1, one dot, and tick 7
                // gives three dots.
                switch (tickCount % 4) {
                    case 0:
                        tickText = "";
                        break;
                    case 1:
                        tickText = ".";
                        break;
                    case 2:
                        tickText = "..";
                        break;
                    case 3:
                        tickText = "...";
                        break;
                }

                tipsView.setText(message + tickText);
                tickCount++;
            } catch (Exception e) {
                Log.e("倒计时timer", e.toString());
            }

        }
    };
}
