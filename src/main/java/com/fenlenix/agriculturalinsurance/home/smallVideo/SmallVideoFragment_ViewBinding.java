/*
 * Finds the three views SmallVideoFragment needs in its inflated layout and clears them again on
 * unbind. The constructor must run after inflation, and unbind may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  @UiThread
  public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // layout change surfaces here rather than as a null later.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_small_video, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_small_video, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks on mRv, mLayoutLayoutEmpty and mRefresh
    // skip work once the views are gone.
    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
  }
}
