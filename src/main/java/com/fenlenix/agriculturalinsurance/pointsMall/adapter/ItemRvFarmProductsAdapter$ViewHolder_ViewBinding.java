/*
 * Connects the six view fields of a farm-product row holder to views found by id in the row
 * layout. Each lookup is required and typed. unbind sets those same fields to null and refuses a
 * second call.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

public class ItemRvFarmProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvFarmProductsAdapter.ViewHolder target;

  @UiThread
  public ItemRvFarmProductsAdapter$ViewHolder_ViewBinding(ItemRvFarmProductsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has the wrong type. The quoted field
    // name appears in that error message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_farm_products, "field 'mImg'", CustomRoundAngleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_farm_products, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_rv_farm_products, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_item_rv_farm_products, "field 'mTvUnit'", TextView.class);
    target.mTvPlaceProduction = Utils.findRequiredViewAsType(source, R.id.tv_place_production_item_rv_farm_products, "field 'mTvPlaceProduction'", TextView.class);
    target.mTvCallUp = Utils.findRequiredViewAsType(source, R.id.tv_call_up_item_rv_farm_products, "field 'mTvCallUp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvFarmProductsAdapter.ViewHolder target = this.target;
    // The holder reference is set to null before the fields are cleared, so a repeated unbind
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvPlaceProduction = null;
    target.mTvCallUp = null;
  }
}
