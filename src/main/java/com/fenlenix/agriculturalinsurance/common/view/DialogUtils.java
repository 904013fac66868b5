/*
 * Alert dialog built through a fluent Builder that gathers a title, a message and up to two
 * buttons, then applies them all in create(). The constructor is private, so Builder is the only
 * way to get one.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 提示对话框：标题、内容、确定和取消按钮，由Builder创建
 */
public class DialogUtils extends AlertDialog {

    private DialogUtils(Context context) {
        // 与DialogUtils2的对话框同一主题
        super(context, R.style.App_Theme_Dialog_Alert);
    }

    /**
     * Each setter stores one value and returns the builder for chaining; nothing appears until the
     * caller shows the dialog that create() returns.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Every call makes a new dialog from the current values, so one builder can produce
         * several.
         */
        public DialogUtils create() {
            DialogUtils dialog = new DialogUtils(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            // 只添加设置了文字的按钮
            if (positiveText != null) {
                // A button with text but a null listener is still added.
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
