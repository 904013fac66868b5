/*
 * Finds the fragment's list view, refresh layout and empty-state layout by id in its root view and
 * stores them on its fields. unbind sets all three back to null.
 */
package com.fenlenix.agriculturalinsurance.mine.qa.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAnswerFragment_ViewBinding implements Unbinder {
  private MyAnswerFragment target;

  @UiThread
  public MyAnswerFragment_ViewBinding(MyAnswerFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.nlv_fragment_course_primary, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.nodata = null;
  }
}
