/*
 * Wires the five text views of one wholesale-price row into the matching fields of its view
 * holder, and later clears them. The constructor finds each view by id inside the row's root view
 * and casts it to TextView. unbind first drops its own reference to the holder and then nulls all
 * five fields, so a second unbind throws instead of running twice.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvWholesalePriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvWholesalePriceAdapter.ViewHolder target;

  @UiThread
  public ItemRvWholesalePriceAdapter$ViewHolder_ViewBinding(ItemRvWholesalePriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing from the row layout or is not a
    // TextView, and the quoted field name appears in that error.
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name_item_rv_wholesale_price, "field 'mTvProductName'", TextView.class);
    target.mTvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market_item_rv_wholesale_price, "field 'mTvMarket'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_rv_wholesale_price, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_item_rv_wholesale_price, "field 'mTvUnit'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date_item_rv_wholesale_price, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvWholesalePriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductName = null;
    target.mTvMarket = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvDate = null;
  }
}
