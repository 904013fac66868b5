/*
 * Connects MoreFarmProductsActivity's four view fields to views found by id under a root view, and
 * clears them again. The one-argument constructor uses the window's decor view as that root. Each
 * lookup is required, so a layout missing one of the ids throws during construction. unbind may
 * run once: it forgets the activity and nulls the fields.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreFarmProductsActivity_ViewBinding implements Unbinder {
  private MoreFarmProductsActivity activity;

  @UiThread
  public MoreFarmProductsActivity_ViewBinding(MoreFarmProductsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MoreFarmProductsActivity_ViewBinding(MoreFarmProductsActivity activity, View source) {
    this.activity = activity;
    activity.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_more_farm_products, "field 'mTitleView'", CustomTitleBar.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_more_farm_products, "field 'mRv'", RecyclerView.class);
    activity.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    activity.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_more_farm_products, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFarmProductsActivity activity = this.activity;
    // The activity reference doubles as the bound flag; it is nulled first so that a second unbind
    // call throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mTitleView = null;
    activity.mRv = null;
    activity.mLayoutLayoutEmpty = null;
    activity.mRefresh = null;
  }
}
