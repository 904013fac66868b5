// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): not served by Maven Central; the pull-to-refresh wrapper of a list or grid, passing adapter and listeners on to it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView().setOnItemClickListener(listener);
    }

    /**
     * The library forwards to this listener from its own scroll listener, but this stub sets it
     * straight on the list.
     */
    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        refreshableView().setOnScrollListener(listener);
    }
}
