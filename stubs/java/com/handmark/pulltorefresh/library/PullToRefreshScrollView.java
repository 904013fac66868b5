// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): not served by Maven Central; a pull-to-refresh ScrollView holding the layout's child.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout attributes are dropped here, while the library passes them to its scroll view
        // and gives it an id.
        return new ScrollView(context);
    }
}
