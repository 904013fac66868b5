/*
 * Binds the home list row's image and three text views (product, price and unit) to the holder by
 * id within the inflated row, and nulls those fields on unbind. The constructor has to run before
 * unbind, and a view missing from the row makes its lookup throw.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvIntegralMallHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvIntegralMallHomeAdapter.ViewHolder target;

  @UiThread
  public ItemRvIntegralMallHomeAdapter$ViewHolder_ViewBinding(ItemRvIntegralMallHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_integral_mall_home, "field 'mImg'", ImageView.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product_item_rv_integral_mall_home, "field 'mTvProduct'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_rv_integral_mall_home, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_item_rv_integral_mall_home, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvIntegralMallHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, any further unbind hits the check above and throws.
    this.target = null;

    target.mImg = null;
    target.mTvProduct = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
  }
}
