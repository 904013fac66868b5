/*
 * Assigns the views of PointMallFragment's layout to its bound fields and later clears them again.
 * The constructor looks up each view by id under the given root and assigns it with a type check.
 * unbind sets the same fields to null and drops its reference to the fragment, so it can run only
 * once per binding.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PointMallFragment_ViewBinding implements Unbinder {
  private PointMallFragment target;

  @UiThread
  public PointMallFragment_ViewBinding(PointMallFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the error message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_point_mall, "field 'mBanner'", Banner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_point_mall, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_point_mall, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit_fragment_point_mall, "field 'mTvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointMallFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null is what makes the fragment's null checks skip view work in callbacks
    // that arrive late.
    target.mBanner = null;
    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
    target.mTvCommit = null;
  }
}
