/*
 * Enables a SwipeRefreshLayout only while the list is scrolled to its very top and disables it
 * otherwise, so a pull does not start a refresh while the user scrolls back up. A second listener,
 * if given, still receives every scroll callback after this check.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshScrollListener implements AbsListView.OnScrollListener {
    private SwipeRefreshLayout refreshLayout;
    private AbsListView.OnScrollListener scrollListener;

    public SwipeRefreshScrollListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }


    public SwipeRefreshScrollListener(SwipeRefreshLayout refreshLayout, AbsListView.OnScrollListener scrollListener) {
        this.refreshLayout = refreshLayout;
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollListener != null){
            scrollListener.onScrollStateChanged(absListView, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible position. When it is 0, child 0 is that first row, and a top of 0
        // means no part of it is hidden. A null child, as in an empty list, also counts as being
        // at the top.
        View childView = absListView.getChildAt( i);
        if(i == 0  && (childView ==null || childView.getTop()==0)){
            //第一个child是否滑到顶部，是，开启下拉刷新功能，否，关闭下拉刷新功能
            refreshLayout.setEnabled(true);
        }else{
            refreshLayout.setEnabled(false);
        }
        // Forwarding happens after the toggle, so the wrapped listener runs with the refresh state
        // already updated.
        if (scrollListener != null){
            scrollListener.onScroll(absListView,i,i1,i2);
        }
    }
}
