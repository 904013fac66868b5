// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): not served by Maven Central; a pull-to-refresh ListView whose row 0 is its own header, so item positions start at 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // The list carries a header row, as the library's does; callers subtract it from positions.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
