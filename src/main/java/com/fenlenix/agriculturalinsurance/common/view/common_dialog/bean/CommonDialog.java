/*
 * Builds a Dialog from settings gathered by a Builder. Each setter writes one field of a single
 * DialogConfig, and build(context) passes it to the private constructor. The constructor inflates
 * the layout, applies touch-outside cancelling, window size, gravity and animation, then hands the
 * inflated root to the listener. It reads the config once and keeps no reference to it, so setters
 * called after build affect only dialogs built later, and one Builder can build several dialogs.
 */
package com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;

/**
 * 通用弹窗，由Builder设置布局、宽高、位置等，build时加载布局并回调ViewInflatedListener
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context, DialogConfig config) {
        super(context, R.style.common_dialog);
        // Inflated with no parent, so the root's own layout parameters are not applied; the
        // dialog's size comes only from the window attributes set below.
        View contentView = LayoutInflater.from(context).inflate(config.layoutId, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = config.width;
            lp.height = config.height;
            lp.gravity = config.gravity;
            window.setAttributes(lp);
            // An animation of 0 leaves the window's current animation setting unchanged.
            if (config.animation != 0) {
                window.setWindowAnimations(config.animation);
            }
        }
        // 控件在build时就已存在，调用方可在show之前修改
        if (config.viewInflatedListener != null) {
            config.viewInflatedListener.onViewInflated(contentView);
        }
    }

    public static class Builder {
        private final DialogConfig config = new DialogConfig();

        public Builder setContentView(int layoutId) {
            config.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            config.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            config.height = height;
            return this;
        }

        public Builder setGravity(int gravity) {
            config.gravity = gravity;
            return this;
        }

        public Builder setAnimation(int animation) {
            config.animation = animation;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            config.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setChildView(DialogConfig.ViewInflatedListener listener) {
            config.viewInflatedListener = listener;
            return this;
        }

        /**
         * The context is supplied here rather than to the Builder, so one configured Builder can
         * serve different screens.
         */
        public CommonDialog build(Context context) {
            return new CommonDialog(context, config);
        }
    }
}
