/*
 * Binds the image, title, time and view-count views of one courseware row into an
 * ItemRvLcCoursewareAdapter.ViewHolder, and nulls them again on unbind.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvLcCoursewareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvLcCoursewareAdapter.ViewHolder target;

  @UiThread
  public ItemRvLcCoursewareAdapter$ViewHolder_ViewBinding(ItemRvLcCoursewareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run under the row view passed in; a missing id or a wrong view type throws with the
    // quoted field description.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_lc_courseware, "field 'mImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_lc_courseware, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_lc_courseware, "field 'mTvTime'", TextView.class);
    target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_item_rv_lc_courseware, "field 'mTvPageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvLcCoursewareAdapter.ViewHolder target = this.target;
    // A cleared binding throws here instead of nulling its fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvPageView = null;
  }
}
