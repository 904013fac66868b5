/*
 * Finds the six view fields of a farm-product row holder by resource id in an inflated row view
 * and assigns them, then clears them again on unbind. The constructor must run on the row view
 * after inflation. Unbind works only once per binding because the held target is dropped on the
 * first call.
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

public class ItemRvMyFarmProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvMyFarmProductAdapter.ViewHolder target;

  @UiThread
  public ItemRvMyFarmProductAdapter$ViewHolder_ViewBinding(ItemRvMyFarmProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so the row layout must contain all six ids.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_my_farm_product, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_my_farm_product, "field 'mTvName'", TextView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief_item_rv_my_farm_product, "field 'mTvBrief'", TextView.class);
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock_item_rv_my_farm_product, "field 'mTvStock'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_rv_my_farm_product, "field 'mTvPrice'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item_rv_my_farm_product, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvMyFarmProductAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
    target.mTvBrief = null;
    target.mTvStock = null;
    target.mTvPrice = null;
    target.mIvDelete = null;
  }
}
