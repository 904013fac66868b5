/*
 * Finds the four views of a comment row by id and stores them in an
 * ItemRvCommentAdapter.ViewHolder. unbind() clears them again so the holder drops its view
 * references.
 */
package com.fenlenix.agriculturalinsurance.common.view.bottomComment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvCommentAdapter.ViewHolder target;

  @UiThread
  public ItemRvCommentAdapter$ViewHolder_ViewBinding(ItemRvCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks the id or the
    // view has another type.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_dialog_botom_comment, "field 'mImgHead'", QMUIRadiusImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_dialog_botom_comment, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_dialog_botom_comment, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_dialog_botom_comment, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvCommentAdapter.ViewHolder target = this.target;
    // A second unbind throws; the target reference is dropped first, then all four view fields of
    // the holder are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mTvTime = null;
  }
}
