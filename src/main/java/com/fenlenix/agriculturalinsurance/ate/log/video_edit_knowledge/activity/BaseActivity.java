/*
 * Keeps at most one loading dialog per activity. Every show first hides the current dialog, every
 * hide drops the reference, and destroying the activity hides the dialog so it does not outlive
 * its window.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.widget.LoadingDialog;

/**
 * 视频编辑页面的基类：加载中的对话框
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    /**
     * true 显示不带文字的加载框，false 关闭加载框
     */
    protected void showLoading(boolean show) {
        if (show) {
            showLoading(null, false);
        } else {
            hideLoading();
        }
    }

    /**
     * 显示带文字的加载框，cancelable 为能否按返回键取消
     */
    protected void showLoading(String message, boolean cancelable) {
        // Any dialog already on screen is replaced, so a second call never stacks dialogs.
        hideLoading();
        loadingDialog = new LoadingDialog(this, message, cancelable);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so isLoading returns
        // false afterwards.
        loadingDialog = null;
    }

    protected boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity is torn down avoids leaking the dialog's window.
        hideLoading();
        super.onDestroy();
    }
}
