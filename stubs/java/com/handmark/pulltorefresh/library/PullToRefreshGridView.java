// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): not served by Maven Central; a pull-to-refresh GridView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's attributes (numColumns, spacing...) are the grid's own.
        GridView gridView = new GridView(context, attrs);
        // The grid gets no id here, while the library's grid takes the library's own gridview id.
        gridView.setId(View.NO_ID);
        return gridView;
    }
}
