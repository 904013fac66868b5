/*
 * ButterKnife binding for the farm-message fragment. The constructor finds the list, the swipe
 * layout, the empty text and the empty view by id and casts them into the fragment's fields, and
 * unbind clears those fields. A missing or wrongly typed view makes the constructor throw, and a
 * second unbind throws because target is already null.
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

public class ShoucangNongQingFragment_ViewBinding implements Unbinder {
  private ShoucangNongQingFragment target;

  @UiThread
  public ShoucangNongQingFragment_ViewBinding(ShoucangNongQingFragment target, View source) {
    this.target = target;

    // The description string appears only in the error raised when the view is missing or has the
    // wrong type.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.my_message_lv, "field 'lv'", PullToRefreshListView.class);
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoucangNongQingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call fails at the check above instead of reaching the
    // fragment.
    this.target = null;

    target.messageList = null;
    target.refreshFragmentCoursePrimary = null;
    target.emptyText = null;
    target.nodata = null;
  }
}
