/*
 * Binds a topic row's image, title text and date text into a ViewHolder's fields, and clears them
 * on unbind. Each lookup by id fails at once if the view is missing or of the wrong type.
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

public class ItemRvQingYuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvQingYuanAdapter.ViewHolder target;

  @UiThread
  public ItemRvQingYuanAdapter$ViewHolder_ViewBinding(ItemRvQingYuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_qing_yuan, "field 'mIv'", QMUIRadiusImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content_item_rv_qing_yuan, "field 'mTvContent'", TextView.class);
    target.mTvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tv_update_date_item_rv_qing_yuan, "field 'mTvUpdateDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvQingYuanAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because the first call drops the target; all three fields are nulled
    // so the holder no longer points at the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvContent = null;
    target.mTvUpdateDate = null;
  }
}
