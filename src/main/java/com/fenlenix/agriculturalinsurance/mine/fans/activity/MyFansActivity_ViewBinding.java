/*
 * Finds each view the activity binds by id in a source view and assigns it to the matching
 * activity field; unbind later sets all six fields back to null. findRequiredViewAsType fails when
 * an id is absent or the view has another type, so the layout must contain every bound id.
 */
package com.fenlenix.agriculturalinsurance.mine.fans.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    // Uses the window's decor view as the source, so it only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    target.etFansSearch = Utils.findRequiredViewAsType(source, R.id.et_fans_search, "field 'etFansSearch'", EditText.class);
    target.mListViewFans = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListViewFans'", PullToRefreshListView.class);
    target.fanssearch = Utils.findRequiredViewAsType(source, R.id.fanssearch, "field 'fanssearch'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansActivity target = this.target;
    // Unbinding works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etFansSearch = null;
    target.mListViewFans = null;
    target.fanssearch = null;
    target.nodata = null;
    target.refreshFragmentCoursePrimary = null;
  }
}
