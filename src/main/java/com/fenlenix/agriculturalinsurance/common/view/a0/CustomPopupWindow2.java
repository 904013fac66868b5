/*
 * Builds a PopupWindow from a set of options and reports its size from the content view. The
 * Builder collects options into a PopupController.PopupParams, and the private constructor leaves
 * build() as the only way to get an instance. build() pushes the params through the window's
 * controller, which sets content, size, touch, dimming and animation. It then hands an inflated
 * layout to the optional show listener and measures the content without limits. That measurement
 * is what getWidth and getHeight report, and dismiss() puts the host window back to full opacity.
 */
package com.fenlenix.agriculturalinsurance.common.view.a0;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow2 extends PopupWindow {
    /**
     * Created together with the window so the Builder can configure it; it owns the content view
     * and the dimming of the host Activity window.
     */
    final PopupController controller;

    private CustomPopupWindow2(Context context) {
        controller = new PopupController(context, this);
    }

    @Override
    public int getWidth() {
        // Reports the content view's last measured width, not the width set on the window; build()
        // already measures it with no limits, so a caller can use it to compute offsets before
        // showing.
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Puts the host window back to full opacity whether or not dimming was applied; the
        // controller casts its context to Activity, so the window must be built with an Activity
        // context.
        controller.setWindowAlpha(1.0f);
    }

    public static class Builder {
        private final PopupController.PopupParams params;
        private OnPopupShowListener onShowListener;//弹窗显示回调接口
        public Builder(Context context) {
            params = new PopupController.PopupParams(context);
        }

        /**
         * 设置PopupWindow子布局
         *
         * @param contentView 子布局
         * @return Builder
         */
        public Builder setContentView(View contentView) {
            params.contentView = contentView;
            // Resetting the layout id also keeps build() from calling the show listener, which
            // fires only for layouts given by id.
            params.layoutId = 0;
            return this;
        }

        /**
         * 设置PopupWindow子布局的layout resid
         *
         * @param layoutId layout resid
         * @return Builder
         */
        public Builder setContentLayoutId(int layoutId) {
            // Clearing the view is what lets apply() fall through to the layout id, since a
            // non-null view always wins there.
            params.contentView = null;
            params.layoutId = layoutId;
            return this;
        }

        public Builder setOnPopupShowListener(OnPopupShowListener listener){
            onShowListener = listener;
            return this;
        }
        /**
         * 设置PopupWindow的大小
         *
         * @param width  宽
         * @param height 高
         * @return Builder
         */
        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        /**
         * 设置窗口透明度，范围为 0(透明) - 1(不透明)。
         * 提供的值大于等于 1 时，背景变暗消失
         *
         * @param alpha alpha
         * @return Builder
         */
        public Builder setWindowAlpha(float alpha) {
            // Values of 1 or more turn dimming off, so apply() never touches the host alpha; for
            // example, 0.5f sets dimBackground and later dims the Activity window to half.
            if (alpha >= 1.0) {
                params.dimBackground = false;
                params.alpha = alpha;
            } else {
                params.dimBackground = true;
                params.alpha = alpha;
            }
            return this;
        }

        /**
         * 设置点击弹窗外，其他地方是否可点击
         *
         * @param touchable 是否可点击
         * @return Builder
         */
        public Builder setOutsideTouchable(boolean touchable) {
            params.outsideTouchable = touchable;
            return this;
        }

        /**
         * 设置动画风格
         *
         * @param animationStyle 风格
         * @return Builder
         */
        public Builder setAnimationStyle(int animationStyle) {
            params.hasAnimation = true;
            params.animationStyle = animationStyle;
            return this;
        }

        /**
         * 创建PopupWindow
         *
         * @return PopupWindow
         */
        public CustomPopupWindow2 build() {
            CustomPopupWindow2 window = new CustomPopupWindow2(params.context);
            params.apply(window.controller);
            // Runs only for a layout given by id, after it has been inflated, so the caller can
            // fill in the new views before the window is shown.
            if (onShowListener!=null && params.layoutId!=0) {
                onShowListener.onShow(window.controller.contentView,params.layoutId);
            }
            // UNSPECIFIED in both directions lets the content take its natural size, which
            // getWidth and getHeight then return.
            int minw = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            int minh = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            window.controller.contentView.measure(minw, minh);
            return window;
        }

    }
    public interface OnPopupShowListener {
        void onShow(View contentView,int layoutId);
    }
}
