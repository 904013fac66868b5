/*
 * Lays out pages with a LinearLayoutManager and turns RecyclerView events into OnViewPagerListener
 * callbacks. Attaching to a window wires a PagerSnapHelper and a child-attach listener, and
 * detaching removes both. Every scroll step records its delta in drift and reports the first
 * page's offset, and a settled scroll reports the page the snap helper finds. A child leaving the
 * window is reported as released in the direction of the last drift. All callbacks are skipped
 * while no listener is set.
 */
package com.fenlenix.agriculturalinsurance.common.view.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页翻动的列表布局（如短视频上下滑动），翻页时回调 OnViewPagerListener
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /** Scroll distance of the current drag: positive towards the next page. */
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Held only while attached, so the detach callback below stops reporting once the manager
        // has left its RecyclerView.
        recyclerView = view;
        // The screens attach their own PagerSnapHelper; this one then only finds the page in view.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // With 5 pages settled on position 4, isBottom is true.
            listener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before scrolling so a page detached during this step is reported with the
        // direction of the step that pushed it out.
        drift = dy;
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        reportScrolled();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        reportScrolled();
        return scrolled;
    }

    private void reportScrolled() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (listener == null || first == null) {
            return;
        }
        int size = getOrientation() == VERTICAL ? first.getHeight() : first.getWidth();
        // The first child's top or left edge is zero or negative once scrolled past, so negating
        // it gives the distance moved: a 1920 px page with top at -480 gives offset 480 and
        // fraction 0.25. A zero-sized child reports fraction 0 instead of dividing by zero.
        int offset = getOrientation() == VERTICAL ? -getDecoratedTop(first) : -getDecoratedLeft(first);
        listener.onPageScrolled(getPosition(first), size == 0 ? 0 : offset / (float) size, offset);
    }

    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    // The first page reports once, when it is the only page laid out.
                    if (listener != null && getChildCount() == 1) {
                        listener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (listener != null && recyclerView != null) {
                        // A delta of 0, as before any scroll, also counts as moving to the next
                        // page.
                        listener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };
}
