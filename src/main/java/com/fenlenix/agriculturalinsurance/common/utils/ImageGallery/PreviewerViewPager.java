/*
 * ViewPager that stops intercepting touches while its current image reports scrolling, so the
 * image can pan; paging resumes after an edge report.
 */
package com.fenlenix.agriculturalinsurance.common.utils.ImageGallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 大图预览的 ViewPager：当前图片放大后未滑到边缘时不翻页，图片告知已到边缘后才接管滑动
 */
public class PreviewerViewPager extends ViewPager {
    private boolean childAtBorder = true;

    public PreviewerViewPager(Context context) {
        super(context);
    }

    public PreviewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onChildReachBorder(boolean left) {
        // Either edge re-enables paging; left is not consulted.
        childAtBorder = true;
    }

    /**
     * 图片自己在滑动（未到边缘）时调用
     */
    public void onChildScroll() {
        childAtBorder = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When this is false, super is not asked and the touch stays with the child.
        return childAtBorder && super.onInterceptTouchEvent(ev);
    }
}
