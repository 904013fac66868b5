/*
 * Links MyUpdateLogActivity's four view fields to views in its layout and clears them again. The
 * constructor looks up each id under a source view and requires the view to exist with the stated
 * type; unbind sets the fields to null and can run only once.
 */
package com.fenlenix.agriculturalinsurance.mine.log;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;

public class MyUpdateLogActivity_ViewBinding implements Unbinder {
    private MyUpdateLogActivity target;

    @UiThread
    public MyUpdateLogActivity_ViewBinding(MyUpdateLogActivity target) {
        // Uses the window's decor view as the root, so all four ids must be found in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUpdateLogActivity_ViewBinding(MyUpdateLogActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, naming the
        // field in the error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
        target.mylogLv = Utils.findRequiredViewAsType(source, R.id.mylog_lv, "field 'mylogLv'", PullToRefreshListView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
        target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyUpdateLogActivity target = this.target;
        // A second unbind throws, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mylogLv = null;
        target.nodata = null;
        target.refreshFragmentCoursePrimary = null;
    }
}
