/*
 * Mutable settings for a common dialog: layout resource, size, gravity, animation, closing on an
 * outside tap, and a callback that receives the inflated view.
 */
package com.fenlenix.agriculturalinsurance.common.view.common_dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用弹窗的配置：布局、宽高、位置、动画、点击外部是否关闭，以及布局加载后的回调
 */
public class DialogConfig {
    public int layoutId;
    /**
     * Width and height default to WRAP_CONTENT and gravity to CENTER; layoutId and animation
     * default to 0, and the listener to null.
     */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int gravity = Gravity.CENTER;
    public int animation;
    public boolean canceledOnTouchOutside = true;
    public ViewInflatedListener viewInflatedListener;

    /**
     * 布局加载完成后回调，用于查找控件、设置点击事件
     */
    public interface ViewInflatedListener {
        void onViewInflated(View view);
    }
}
