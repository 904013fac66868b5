/*
 * Connects a video-study grid cell's cover, date, view count and title to the
 * ItemRvGvVideoStudyAdapter.ViewHolder fields. It looks each one up by id under the cell view, and
 * unbind() clears them all once.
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

public class ItemRvGvVideoStudyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvGvVideoStudyAdapter.ViewHolder target;

  @UiThread
  public ItemRvGvVideoStudyAdapter$ViewHolder_ViewBinding(ItemRvGvVideoStudyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Casts to the custom rounded image view; a missing id or a different view type fails here.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_gv_video_study, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_gv_video_study, "field 'mTvTime'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_gv_video_study, "field 'mTvPageView'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_gv_video_study, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvGvVideoStudyAdapter.ViewHolder target = this.target;
    // Guards against a second unbind(), which throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTime = null;
    target.mTvPageView = null;
    target.mTvTitle = null;
  }
}
