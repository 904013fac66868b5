/*
 * Dialog that shows a message, a progress bar with a maximum of 100 and a percentage label;
 * updateProgress updates the bar and the label together.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 下载新版本时的进度对话框：提示文字、进度条和百分比
 */
public class DownloadProgressDialog extends Dialog {
    private TextView mTvMessage;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;

    /**
     * The theme comes from the caller; the content and child views are bound here so the setters
     * work before show().
     */
    public DownloadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_download_apk_progress);
        mTvMessage = findViewById(R.id.tv_message_dialog_download_apk_progress);
        mTvProgress = findViewById(R.id.tv_progress_dialog_download_apk_progress);
        mProgressBar = findViewById(R.id.pb_dialog_download_apk_progress);
        // With a maximum of 100, the progress value is itself the percentage.
        mProgressBar.setMax(100);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    /**
     * @param progress 百分比，0到100
     */
    public void updateProgress(int progress) {
        mProgressBar.setProgress(progress);
        // The label shows the raw value, so 42 gives "42%".
        mTvProgress.setText(progress + "%");
    }
}
