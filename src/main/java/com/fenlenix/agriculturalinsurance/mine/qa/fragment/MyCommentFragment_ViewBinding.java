/*
 * Finds the comment fragment's list, refresh layout, empty-state text and empty-state layout by id
 * and assigns them to its fields. unbind sets all four back to null, and each lookup fails if its
 * view is missing or of another type.
 */
package com.fenlenix.agriculturalinsurance.mine.qa.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentFragment_ViewBinding implements Unbinder {
  private MyCommentFragment target;

  @UiThread
  public MyCommentFragment_ViewBinding(MyCommentFragment target, View source) {
    this.target = target;

    target.nlvFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.nlv_fragment_course_primary, "field 'nlvFragmentCoursePrimary'", ListView.class);
    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", SmartRefreshLayout.class);
    target.nu = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
    target.llEmptyFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'llEmptyFragmentCoursePrimary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentFragment target = this.target;
    // A repeat call throws here, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nlvFragmentCoursePrimary = null;
    target.refreshFragmentCoursePrimary = null;
    target.nu = null;
    target.llEmptyFragmentCoursePrimary = null;
  }
}
