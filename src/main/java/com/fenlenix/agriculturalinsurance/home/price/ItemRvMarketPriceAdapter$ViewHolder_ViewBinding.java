/*
 * Finds the seven views of a market price row in the inflated layout and stores them in the
 * holder's fields, then sets all seven back to null on unbind. Unbind is allowed only once: after
 * it the target is null, and a second call throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvMarketPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvMarketPriceAdapter.ViewHolder target;

  @UiThread
  public ItemRvMarketPriceAdapter$ViewHolder_ViewBinding(ItemRvMarketPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks that id, so every
    // id used here must exist in the row layout.
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name_item_rv_market_price, "field 'mTvProductName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_market_price, "field 'mTvAddress'", TextView.class);
    target.mTvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery_item_rv_market_price, "field 'mTvDelivery'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_rv_market_price, "field 'mTvPrice'", TextView.class);
    target.mTvTrend = Utils.findRequiredViewAsType(source, R.id.tv_trend_item_rv_market_price, "field 'mTvTrend'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_rv_market_price, "field 'mTvTime'", TextView.class);
    // mIvDelete is the delete icon that the adapter shows in mode 1 and uses as its click target.
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_rv_market_price, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvMarketPriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductName = null;
    target.mTvAddress = null;
    target.mTvDelivery = null;
    target.mTvPrice = null;
    target.mTvTrend = null;
    target.mTvTime = null;
    target.mIvDelete = null;
  }
}
