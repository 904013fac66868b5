/*
 * Finds the release manage fragment's list, empty layout and refresh layout by id in the inflated
 * view and stores them in its fields, throwing with the field's name if one is missing or of
 * another type. unbind nulls them, so the fragment's null checks treat the views as gone.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReleaseManageFragment_ViewBinding implements Unbinder {
  private ReleaseManageFragment target;

  @UiThread
  public ReleaseManageFragment_ViewBinding(ReleaseManageFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_release_manage, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_release_manage, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it makes unbind work only once: a second call throws
    // IllegalStateException.
    ReleaseManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
  }
}
