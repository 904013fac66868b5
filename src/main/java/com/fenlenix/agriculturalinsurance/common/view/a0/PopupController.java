/*
 * Applies popup settings to one PopupWindow and dims the Activity window behind it.
 * PopupParams.apply() drives the controller in a fixed order. Content comes first and fails if
 * neither a view nor a layout id is given. Then come size, outside touch and focus, the optional
 * dim and the optional animation. contentView is public so the owning window can read and measure
 * it.
 */
package com.fenlenix.agriculturalinsurance.common.view.a0;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

public class PopupController {
    private Context context;
    private PopupWindow popupWindow;
    private Window window;
    /**
     * 弹窗内容布局View
     */
    public View contentView;
    /**
     * 弹窗内容布局resId
     */
    private int layoutId;
    /**
     * 弹窗内容布局view
     */
    private View customView;

    public PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * 设置弹出/消失过程动画
     *
     * @param animationStyle style resource
     */
    private void setAnimationStyle(@StyleRes int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    /**
     * 设置弹窗内容布局resId
     */
    public void setContentLayoutId(@LayoutRes int resId) {
        this.customView = null;
        this.layoutId = resId;
        applyContentView();
    }

    /**
     * 设置弹窗内容布局view
     */
    public void setContentView(View view) {
        this.customView = view;
        this.layoutId = 0;
        applyContentView();
    }

    /**
     * A non-zero layout id wins and is inflated fresh with no parent, so the root layout
     * parameters in the layout file are not applied; with id 0 and no custom view, contentView
     * keeps its previous value.
     */
    private void applyContentView() {
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else {
            if (customView != null) {
                contentView = customView;
            }
        }
        popupWindow.setContentView(contentView);
    }

    /**
     * 设置弹窗的宽高（单位：像素）
     *
     * @param width  宽
     * @param height 高
     */
    private void applySize(int width, int height) {
        // Both sizes must be non-zero to be used; a zero in either, for example setSize(300, 0),
        // falls back to WRAP_CONTENT for both.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置窗口透明度，范围为 0(透明) - 1(不透明)。
     *
     * @param alpha alpha
     */
    public void setWindowAlpha(float alpha) {
        // The cast means a non-Activity context throws ClassCastException here; dimming changes
        // the whole Activity window, not the popup.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * 设置点击弹窗外部，弹窗是否消失
     *
     * @param touchable 是否消失
     */
    private void applyTouchable(boolean touchable) {
        // A fully transparent background is set along with the touch flags, and focusable follows
        // the same flag as outside touch.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    /**
     * Option holder filled by the Builder; outsideTouchable starts true, while size, alpha and the
     * dim flag start at 0 or false, meaning wrap content and no dimming.
     */
    public static class PopupParams {
        public Context context;
        public int width;
        public int height;
        public View contentView;
        public int layoutId;
        public boolean outsideTouchable = true;
        public boolean hasAnimation;
        public int animationStyle;
        public boolean dimBackground;
        public float alpha;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupController mController) {
            // A view takes precedence over a layout id; with neither, building fails with
            // IllegalArgumentException.
            if (contentView != null) {
                mController.setContentView(contentView);
            } else {
                if (layoutId != 0)
                    mController.setContentLayoutId(layoutId);
                else
                    throw new IllegalArgumentException("PopupView's contentView is null");
            }
            mController.applySize(width, height);
            mController.applyTouchable(outsideTouchable);
            if (dimBackground) mController.setWindowAlpha(alpha);
            if (hasAnimation) {
                mController.setAnimationStyle(animationStyle);
            }
        }
    }
}
