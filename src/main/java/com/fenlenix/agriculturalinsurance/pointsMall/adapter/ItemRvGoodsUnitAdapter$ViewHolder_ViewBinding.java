/*
 * Finds the row's text view by id in the inflated row, assigns it to the holder, and releases it
 * on unbind. The constructor has to run first, and a row lacking that id makes the lookup throw.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvGoodsUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvGoodsUnitAdapter.ViewHolder target;

  @UiThread
  public ItemRvGoodsUnitAdapter$ViewHolder_ViewBinding(ItemRvGoodsUnitAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_item_rv_type_dialog, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvGoodsUnitAdapter.ViewHolder target = this.target;
    // A cleared binding has no target left, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
  }
}
