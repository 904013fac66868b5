/*
 * Looks up the three views of LcVideoFragment in the inflated layout and stores them in its
 * fields, then clears those fields on unbind. Each lookup is "required", so a missing id or a view
 * of another type fails when the binding is created.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LcVideoFragment_ViewBinding implements Unbinder {
  private LcVideoFragment target;

  @UiThread
  public LcVideoFragment_ViewBinding(LcVideoFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_lc_video, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_lc_video, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LcVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call reaches the check above and throws instead
    // of running again.
    this.target = null;

    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
  }
}
