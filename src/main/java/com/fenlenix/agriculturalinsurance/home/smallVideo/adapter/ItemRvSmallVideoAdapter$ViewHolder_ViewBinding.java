/*
 * Looks up each of the eleven row views in an inflated item layout by resource id and stores them
 * in the matching fields of an ItemRvSmallVideoAdapter.ViewHolder, then sets those fields back to
 * null on unbind. The constructor fills the fields. unbind can succeed only once, because a second
 * call finds the target already cleared and throws.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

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

public class ItemRvSmallVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ItemRvSmallVideoAdapter.ViewHolder target;

  @UiThread
  public ItemRvSmallVideoAdapter$ViewHolder_ViewBinding(ItemRvSmallVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that failure message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_short_video, "field 'mImg'", ImageView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_short_video, "field 'mImgHead'", QMUIRadiusImageView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.img_share_item_rv_short_video, "field 'mImgShare'", ImageView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_item_rv_short_video, "field 'mTvCommentCount'", TextView.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment_item_rv_short_video, "field 'mImgComment'", ImageView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count_item_rv_short_video, "field 'mTvLikeCount'", TextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like_item_rv_short_video, "field 'mCbLike'", CheckBox.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_short_video, "field 'mTvAddress'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_short_video, "field 'mTvContent'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username_item_rv_short_video, "field 'mTvUsername'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_looknum_item_rv_short_video, "field 'mTvLookNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvSmallVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call reaches the throw above instead
    // of clearing the views a second time.
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the inflated layout
    // reachable.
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
