// Stand-in for Android-SVProgressHUD (com.bigkoo:svprogresshud): not served by Maven Central; a small dialog with a spinner and a status line.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {
    private static final long INFO_SHOW_TIME = 1000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Dialog mDialog;
    private ProgressBar mProgress;
    private TextView mMark;
    private TextView mStatus;

    public SVProgressHUD(Context context) {
        mContext = context;
    }

    private void ensureDialog() {
        if (mDialog != null) {
            return;
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        mProgress = new ProgressBar(mContext);
        box.addView(mProgress);
        mMark = new TextView(mContext);
        mMark.setText("!");
        mMark.setTextColor(Color.WHITE);
        mMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mMark.setGravity(Gravity.CENTER);
        box.addView(mMark);
        mStatus = new TextView(mContext);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setPadding(0, padding / 2, 0, 0);
        box.addView(mStatus);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    private void showDialog(boolean info) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        ensureDialog();
        mHandler.removeCallbacks(mDismiss);
        mProgress.setVisibility(info ? View.GONE : View.VISIBLE);
        mMark.setVisibility(info ? View.VISIBLE : View.GONE);
        mStatus.setVisibility(TextUtils.isEmpty(mStatus.getText()) ? View.GONE : View.VISIBLE);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        if (info) {
            mHandler.postDelayed(mDismiss, INFO_SHOW_TIME);
        }
    }

    /** Shows the spinner with the current status line. */
    public void show() {
        showDialog(false);
    }

    public void showWithStatus(String string) {
        setText(string);
        showDialog(false);
    }

    /** Shows a notice mark with the status line, then goes by itself after a second. */
    public void showInfoWithStatus(String string) {
        setText(string);
        showDialog(true);
    }

    public void setText(String string) {
        ensureDialog();
        mStatus.setText(string);
        mStatus.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window went with its activity.
            }
        }
    }
}
