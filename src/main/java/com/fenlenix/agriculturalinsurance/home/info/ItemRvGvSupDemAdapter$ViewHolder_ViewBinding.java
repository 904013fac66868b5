/*
 * Fills a row holder's image, title and rotated type label from the given item view, and nulls
 * those fields on unbind. ButterKnife.bind in the holder's constructor runs this.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.RotateTextView;

public class ItemRvGvSupDemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvGvSupDemAdapter.ViewHolder target;

  @UiThread
  public ItemRvGvSupDemAdapter$ViewHolder_ViewBinding(ItemRvGvSupDemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or its view is not of the
    // expected type, and the error names the field.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_gv_home_sup_dem, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_gv_home_sup_dem, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_status_iv_item_rv_gv_home_sup_dem, "field 'mTvType'", RotateTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvGvSupDemAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
    target.mTvType = null;
  }
}
