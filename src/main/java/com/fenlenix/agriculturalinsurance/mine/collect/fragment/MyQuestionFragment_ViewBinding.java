/*
 * ButterKnife binding that finds the fragment's four annotated views in the inflated layout,
 * stores them in its fields, and clears them again on unbind. The constructor throws if a required
 * view id is missing or has the wrong type. unbind works only once, because it clears target and
 * throws on a second call.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.fragment;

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

public class MyQuestionFragment_ViewBinding implements Unbinder {
  private MyQuestionFragment target;

  @UiThread
  public MyQuestionFragment_ViewBinding(MyQuestionFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing.
    target.listView = Utils.findRequiredViewAsType(source, R.id.nlv_fragment_course_primary, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so any later unbind call throws instead of touching the
    // fragment again.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.nodata = null;
    target.emptyText = null;
  }
}
