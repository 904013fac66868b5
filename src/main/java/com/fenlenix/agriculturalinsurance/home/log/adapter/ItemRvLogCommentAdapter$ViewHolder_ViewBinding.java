/*
 * Binds an ItemRvLogCommentAdapter.ViewHolder: the constructor finds the row's avatar image and
 * its name, time and content TextViews and assigns them to the holder, and unbind nulls all four
 * and drops the holder reference.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

public class ItemRvLogCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvLogCommentAdapter.ViewHolder target;

  @UiThread
  public ItemRvLogCommentAdapter$ViewHolder_ViewBinding(ItemRvLogCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a CustomRoundAngleImageView; a missing id or a view of another type makes
    // the lookup throw.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_log_comment, "field 'mImgHead'", CustomRoundAngleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_log_comment, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_log_comment, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_log_comment, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvLogCommentAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
  }
}
