/*
 * Image view for the previewer that fits the whole picture inside its bounds and reports edge
 * state to a ReachBorderListener.
 */
package com.fenlenix.agriculturalinsurance.common.utils.ImageGallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 大图预览中的图片，按原比例完整显示；图片没有放大，始终处在左右边缘，滑动交给翻页
 */
public class ImagePreviewView extends AppCompatImageView {
    private ReachBorderListener reachBorderListener;

    public ImagePreviewView(Context context) {
        this(context, null);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnReachBorderListener(ReachBorderListener listener) {
        reachBorderListener = listener;
        if (listener != null) {
            // The listener is told once, at registration, that the left edge is reached, so a
            // pager such as PreviewerViewPager can keep paging.
            listener.onReachBorder(true);
        }
    }

    public interface ReachBorderListener {
        /**
         * @param left 到达的是左边缘还是右边缘
         */
        void onReachBorder(boolean left);
    }
}
