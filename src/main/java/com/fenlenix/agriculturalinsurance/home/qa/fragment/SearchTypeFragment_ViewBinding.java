/*
 * Binds SearchTypeFragment's list and grid fields to the views with ids type and type2 in source,
 * and clears both fields on unbind. A missing or mistyped view fails at bind time.
 */
package com.fenlenix.agriculturalinsurance.home.qa.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class SearchTypeFragment_ViewBinding implements Unbinder {
  private SearchTypeFragment target;

  @UiThread
  public SearchTypeFragment_ViewBinding(SearchTypeFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.type, "field 'list'", ListView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.type2, "field 'grid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.grid = null;
  }
}
