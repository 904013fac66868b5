/*
 * Connects one short-video list row's child views to the fields of
 * ItemRvLogShortVideoAdapter.ViewHolder, and can later clear them. The constructor looks up each
 * view in the row by resource id and stores it on the holder. unbind() then nulls every one of
 * those fields, and it may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.ate.log;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvLogShortVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private ItemRvLogShortVideoAdapter.ViewHolder target;

  @UiThread
  public ItemRvLogShortVideoAdapter$ViewHolder_ViewBinding(ItemRvLogShortVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class; if
    // the id is absent or the type differs it throws, naming the field from the quoted
    // description.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_log_short_video, "field 'mImg'", ImageView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_log_short_video, "field 'mImgHead'", QMUIRadiusImageView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share_item_rv_log_short_video, "field 'mImgShare'", ImageView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_item_rv_log_short_video, "field 'mTvCommentCount'", TextView.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment_item_rv_log_short_video, "field 'mImgComment'", ImageView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count_item_rv_log_short_video, "field 'mTvLikeCount'", TextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like_item_rv_log_short_video, "field 'mCbLike'", CheckBox.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_log_short_video, "field 'mTvAddress'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_log_short_video, "field 'mTvContent'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username_item_rv_log_short_video, "field 'mTvUsername'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_looknum_item_rv_log_short_video, "field 'mTvLookNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled, so a
    // repeated call fails at the check below instead of nulling again.
    ItemRvLogShortVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mImgHead = null;
    target.mImgShare = null;
    target.mTvCommentCount = null;
    target.mImgComment = null;
    target.mTvLikeCount = null;
    target.mCbLike = null;
    target.mTvAddress = null;
    target.mTvContent = null;
    target.mTvUsername = null;
    target.mTvLookNum = null;
  }
}
