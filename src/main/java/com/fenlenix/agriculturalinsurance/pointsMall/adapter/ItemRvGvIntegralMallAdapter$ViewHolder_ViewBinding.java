/*
 * Connects the product grid row's five views, an image and four text labels, to the holder's
 * fields by looking each one up by id in the inflated row. It sets all five back to null on
 * unbind. Unbinding needs a prior construction and works only once.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.AequilateImageView;

public class ItemRvGvIntegralMallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvGvIntegralMallAdapter.ViewHolder target;

  @UiThread
  public ItemRvGvIntegralMallAdapter$ViewHolder_ViewBinding(ItemRvGvIntegralMallAdapter.ViewHolder target, View source) {
    this.target = target;

    // The image is fetched as the app's own AequilateImageView type, so the row layout must
    // declare that class at this id or the type check fails.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_gv_integral_mall, "field 'mImg'", AequilateImageView.class);
    target.mTvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name_item_rv_gv_integral_mall, "field 'mTvTradeName'", TextView.class);
    target.mTvRemainingQuantity = Utils.findRequiredViewAsType(source, R.id.tv_remaining_quantity_item_rv_gv_integral_mall, "field 'mTvRemainingQuantity'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_item_rv_gv_integral_mall, "field 'mTvIntegral'", TextView.class);
    target.mTvPlaceProduction = Utils.findRequiredViewAsType(source, R.id.tv_place_production_item_rv_gv_integral_mall, "field 'mTvPlaceProduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvGvIntegralMallAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat unbind throw above.
    this.target = null;

    target.mImg = null;
    target.mTvTradeName = null;
    target.mTvRemainingQuantity = null;
    target.mTvIntegral = null;
    target.mTvPlaceProduction = null;
  }
}
