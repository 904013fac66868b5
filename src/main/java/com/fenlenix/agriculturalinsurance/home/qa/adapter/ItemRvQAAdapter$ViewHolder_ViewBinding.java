/*
 * Fills the eleven view fields of ItemRvQAAdapter.ViewHolder from an inflated row view, and clears
 * them again in unbind. The constructor looks up each id in source with
 * Utils.findRequiredViewAsType. The matching unbind nulls the same fields. The binding can be
 * released only once.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvQAAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; whether it is null is the only record of whether the bindings are still
   * live.
   */
  private ItemRvQAAdapter.ViewHolder target;

  @UiThread
  public ItemRvQAAdapter$ViewHolder_ViewBinding(ItemRvQAAdapter.ViewHolder target, View source) {
    this.target = target;

    // The id must exist in the row layout and hold a TextView, otherwise the lookup throws; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_q_a, "field 'mTvTitle'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic_item_rv_q_a, "field 'mRvPic'", RecyclerView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_q_a, "field 'mTvAddress'", TextView.class);
    // This view must be a QMUIRadiusImageView to match the declared field type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head_item_rv_q_a, "field 'mIvHead'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_q_a, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_q_a, "field 'mTvTime'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_q_a, "field 'mTvPageView'", TextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count_item_rv_q_a, "field 'mTvLikeCount'", TextView.class);
    target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count_item_rv_q_a, "field 'mTvPicCount'", TextView.class);
    target.mTvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count_item_rv_q_a, "field 'mTvReplyCount'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_rv_q_a, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvQAAdapter.ViewHolder target = this.target;
    // A second unbind call fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mRvPic = null;
    target.mTvAddress = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvPageView = null;
    target.mTvLikeCount = null;
    target.mTvPicCount = null;
    target.mTvReplyCount = null;
    target.mIvDelete = null;
  }
}
