/*
 * Binds the image, view-count, industry and title views of one local-channel video row into an
 * ItemRvLcVideoAdapter.ViewHolder, and nulls them on unbind.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvLcVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvLcVideoAdapter.ViewHolder target;

  @UiThread
  public ItemRvLcVideoAdapter$ViewHolder_ViewBinding(ItemRvLcVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches under the row view; an absent id or a view of another type throws with
    // the quoted field description.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_lc_video, "field 'mImg'", QMUIRadiusImageView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_lc_video, "field 'mTvPageView'", TextView.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry_item_rv_lc_video, "field 'mTvIndustry'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_lc_video, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvLcVideoAdapter.ViewHolder target = this.target;
    // Rejects a second unbind for the same holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTvPageView = null;
    target.mTvIndustry = null;
    target.mTvTitle = null;
  }
}
