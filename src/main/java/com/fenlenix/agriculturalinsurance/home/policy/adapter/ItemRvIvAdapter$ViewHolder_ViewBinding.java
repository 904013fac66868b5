/*
 * Wires ItemRvIvAdapter.ViewHolder to its row layout. The constructor looks up the required
 * rounded image view and stores it in mIv, and unbind clears both the holder reference and mIv.
 */
package com.fenlenix.agriculturalinsurance.home.policy.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvIvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvIvAdapter.ViewHolder holder;

  @UiThread
  public ItemRvIvAdapter$ViewHolder_ViewBinding(ItemRvIvAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_img_3_2, "field 'mIv'", QMUIRadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvIvAdapter.ViewHolder holder = this.holder;
    // A second unbind call finds the holder already null and throws instead of passing silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIv = null;
  }
}
