/*
 * Finds the five views MySmallVideoActivity uses and sets them back to null on unbind, which may
 * run only once.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmallVideoActivity_ViewBinding implements Unbinder {
  private MySmallVideoActivity target;

  @UiThread
  public MySmallVideoActivity_ViewBinding(MySmallVideoActivity target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySmallVideoActivity_ViewBinding(MySmallVideoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type, so the
    // activity never runs with these fields left null after binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_my_small_video, "field 'mTvTitle'", TextView.class);
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_activity_my_small_video, "field 'mIvTitleBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_my_small_video, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_my_small_video, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmallVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's null checks on mRefresh, mRv and mLayoutLayoutEmpty
    // skip work in network callbacks that arrive after unbinding.
    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
  }
}
