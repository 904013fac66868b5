/*
 * Binds the fragment's empty-data layout, refresh layout and list view from the inflated layout by
 * id, failing at once if one is missing or has the wrong type, and nulls all three on unbind. A
 * second unbind throws because the fragment reference is cleared first. The fragment's null checks
 * on these fields rely on this clearing.
 */
package com.fenlenix.agriculturalinsurance.exchange.achievement.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamChengguoFragment_ViewBinding implements Unbinder {
  private TeamChengguoFragment fragment;

  @UiThread
  public TeamChengguoFragment_ViewBinding(TeamChengguoFragment fragment, View source) {
    this.fragment = fragment;
    fragment.nulldata = Utils.findRequiredViewAsType(source, R.id.nulldata, "field 'nulldata'", LinearLayout.class);
    fragment.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_team_chengguo, "field 'mRefresh'", SmartRefreshLayout.class);
    fragment.mLv = Utils.findRequiredViewAsType(source, R.id.lv_fragment_team_chengguo, "field 'mLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamChengguoFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.nulldata = null;
    fragment.mRefresh = null;
    fragment.mLv = null;
  }
}
