/*
 * Connects a flow-list row's views to the ItemRvFlowSmallVideoAdapter.ViewHolder fields, and
 * clears them again. The constructor looks up each field's view by id under the row view and
 * stores it on the holder. unbind() then drops the holder and nulls every field so the holder
 * stops referring to the row's views; a binding can be cleared only once.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvFlowSmallVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvFlowSmallVideoAdapter.ViewHolder target;

  @UiThread
  public ItemRvFlowSmallVideoAdapter$ViewHolder_ViewBinding(
      ItemRvFlowSmallVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts the view to the field's type; the quoted field name is the description
    // ButterKnife puts in its error if the id is absent.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_flow_small_video, "field 'mImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_flow_small_video, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_flow_small_video, "field 'mTvName'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_flow_small_video, "field 'mTvPageView'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head_item_rv_flow_small_video, "field 'mIvHead'", QMUIRadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvFlowSmallVideoAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvPageView = null;
    target.mIvHead = null;
  }
}
