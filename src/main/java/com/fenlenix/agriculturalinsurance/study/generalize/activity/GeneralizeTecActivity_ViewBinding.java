/*
 * Binds the activity's title bar, list and refresh layout to its fields by id, and clears them on
 * unbind, which fails if called a second time.
 */
package com.fenlenix.agriculturalinsurance.study.generalize.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GeneralizeTecActivity_ViewBinding implements Unbinder {
  private GeneralizeTecActivity target;

  @UiThread
  public GeneralizeTecActivity_ViewBinding(GeneralizeTecActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs or
    // the lookups will not find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralizeTecActivity_ViewBinding(GeneralizeTecActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_generalize_tec, "field 'mTitleView'", CustomTitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_generalize_tec, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_generalize_tec, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralizeTecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the already-cleared check.
    this.target = null;

    target.mTitleView = null;
    target.mRv = null;
    target.mRefresh = null;
  }
}
