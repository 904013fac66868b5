/*
 * Connects a short-video grid cell's cover image and title text to the
 * ItemRvGvShortVideoAdapter.ViewHolder fields. unbind() releases them, and it may run only once
 * per binding.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvGvShortVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvGvShortVideoAdapter.ViewHolder target;

  @UiThread
  public ItemRvGvShortVideoAdapter$ViewHolder_ViewBinding(ItemRvGvShortVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_gv_short_video, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_gv_short_video, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvGvShortVideoAdapter.ViewHolder target = this.target;
    // Calling unbind() again after the target is cleared throws instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
  }
}
