/*
 * Binds the activity's title text, back button, list, empty layout and refresh layout into its
 * fields, and clears them again. The one-argument constructor searches the activity's whole
 * window, and the two-argument one searches a given root view. Each lookup fails at once if the
 * view is missing or has another type, and unbind may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.qingyuan;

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

public class MoreQingYuanActivity_ViewBinding implements Unbinder {
  private MoreQingYuanActivity target;

  @UiThread
  public MoreQingYuanActivity_ViewBinding(MoreQingYuanActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreQingYuanActivity_ViewBinding(MoreQingYuanActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_more_qing_yuan, "field 'mTvTitle'", TextView.class);
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_activity_more_qing_yuan, "field 'mIvTitleBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_more_qing_yuan, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_more_qing_yuan, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreQingYuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw; afterwards the activity's view fields
    // are null.
    this.target = null;

    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
  }
}
