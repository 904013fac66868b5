/*
 * Connects four fields of ShowCangLogFragment to views looked up by id in the inflated layout, and
 * sets them back to null on unbind. The constructor does all lookups at once; unbind may be called
 * only once per binding.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;

public class ShowCangLogFragment_ViewBinding implements Unbinder {
  private ShowCangLogFragment target;

  @UiThread
  public ShowCangLogFragment_ViewBinding(ShowCangLogFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the field name is
    // used in the error message.
    target.mylogLv = Utils.findRequiredViewAsType(source, R.id.mylog_lv, "field 'mylogLv'", PullToRefreshListView.class);
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
    target.nu = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCangLogFragment target = this.target;
    // A second unbind call fails here, which is why the fragment nulls its Unbinder after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails.
    this.target = null;

    target.mylogLv = null;
    target.refreshFragmentCoursePrimary = null;
    target.nu = null;
    target.nodata = null;
  }
}
