/*
 * Binds the activity's title bar, refresh layout and list view by id, and clears them again in
 * unbind.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HisFansActivity_ViewBinding implements Unbinder {
  private HisFansActivity target;

  @UiThread
  public HisFansActivity_ViewBinding(HisFansActivity target) {
    // The window's decor view becomes the root searched, so this must run after the content view
    // is set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisFansActivity_ViewBinding(HisFansActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class differs.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_hisfans, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_activity_hisfans, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisFansActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRefresh = null;
    target.mLv = null;
  }
}
