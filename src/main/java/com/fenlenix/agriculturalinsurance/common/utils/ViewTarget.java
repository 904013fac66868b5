package com.fenlenix.agriculturalinsurance.common.utils;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

class ViewTarget {

    private static final String TAG = "ViewAware";

    protected Reference<View> viewRef;

    /**
     * Constructor
     *
     * @throws IllegalArgumentException if view is null
     */
    public ViewTarget(View view) {
        if (view == null)
            throw new IllegalArgumentException("view must not be null");

        // Held weakly so the wrapper never keeps the view alive; getView() may return null once it
        // is collected.
        this.viewRef = new WeakReference<View>(view);
    }

    public int getViewHashCode() {
        View view = viewRef.get();
        // After the view is collected this falls back to the wrapper's own hash, so the value
        // changes at that point.
        return view == null ? super.hashCode() : view.hashCode();
    }

    /**
     * Returns wrapped view
     */
    public View getView() {
        return viewRef.get();
    }

    /**
     * @return <b>true</b> if wrapped view is collected by GC
     */
    public boolean isCollected() {
        return viewRef.get() == null;
    }
}
