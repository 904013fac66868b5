/*
 * Pull-to-refresh layout that stops intercepting touches once a gesture turns out to be sideways,
 * so children that scroll horizontally keep receiving the events. The down position is stored on
 * ACTION_DOWN, each move compares horizontal and vertical travel, and the sideways decision lasts
 * until the gesture ends; every other case falls through to SwipeRefreshLayout.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新，横向滑动时不拦截，留给其中的ViewPager
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean draggingSideways;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's minimum travel, scaled to the screen, before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                draggingSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sideways, the rest of the gesture is never intercepted, even if it later
                // moves vertically.
                if (draggingSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Sideways needs more than the slop and more than the vertical travel: with slop
                // 16, dx 20 and dy 10 is sideways, while dx 20 and dy 25 goes to the superclass.
                if (dx > touchSlop && dx > dy) {
                    draggingSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingSideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
