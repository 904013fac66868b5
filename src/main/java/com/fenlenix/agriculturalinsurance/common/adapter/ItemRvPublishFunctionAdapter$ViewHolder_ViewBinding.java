/*
 * Binds ItemRvPublishFunctionAdapter.ViewHolder. The constructor fetches the row's function icon
 * and name views and assigns them to the holder, and unbind nulls both so the holder stops holding
 * them.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvPublishFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvPublishFunctionAdapter.ViewHolder target;

  @UiThread
  public ItemRvPublishFunctionAdapter$ViewHolder_ViewBinding(ItemRvPublishFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different type than
    // the one asked for.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_publish_function, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_publish_function, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvPublishFunctionAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
    target.mTvName = null;
  }
}
