/*
 * Binds the two views of a calling-card row into a ViewHolder's fields, and clears them again. The
 * constructor looks up each view by id in the row view and fails at once if it is missing or of
 * another type. unbind nulls the fields and may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.qingyuan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class ItemRvGvCallingCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvGvCallingCardAdapter.ViewHolder target;

  @UiThread
  public ItemRvGvCallingCardAdapter$ViewHolder_ViewBinding(
      ItemRvGvCallingCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_calling_card, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_rv_calling_card, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvGvCallingCardAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvTitle = null;
  }
}
