/*
 * Connects NewestFragment's three view fields to views found by id under the given root, and sets
 * them back to null on unbind. The constructor must run before the fragment uses those fields, and
 * each binding can be unbound only once.
 */
package com.fenlenix.agriculturalinsurance.home.policy.fargment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewestFragment_ViewBinding implements Unbinder {
  private NewestFragment target;

  @UiThread
  public NewestFragment_ViewBinding(NewestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing or has
    // a different type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_newest, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_newest, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestFragment target = this.target;
    // Because target is cleared just below, a second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
  }
}
