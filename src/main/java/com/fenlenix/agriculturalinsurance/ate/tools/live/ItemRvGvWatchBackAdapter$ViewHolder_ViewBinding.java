/*
 * Looks up the four child views of one grid row by layout ID and stores them in the holder, and
 * unbind clears them. A second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvGvWatchBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvGvWatchBackAdapter.ViewHolder target;

  @UiThread
  public ItemRvGvWatchBackAdapter$ViewHolder_ViewBinding(
      ItemRvGvWatchBackAdapter.ViewHolder target, View source) {
    this.target = target;

    // The image must be a QMUIRadiusImageView. A missing ID or a view of another type raises an
    // exception naming the field.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_gv_watch_back, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_gv_watch_back, "field 'mTvTime'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_gv_watch_back, "field 'mTvPageView'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_gv_watch_back, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvGvWatchBackAdapter.ViewHolder target = this.target;
    // Nulling target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTime = null;
    target.mTvPageView = null;
    target.mTvTitle = null;
  }
}
