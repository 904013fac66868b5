/*
 * Sets the single avatar field of an ItemRvLogLikePeopleAdapter.ViewHolder from its row view, and
 * clears it on unbind.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

public class ItemRvLogLikePeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvLogLikePeopleAdapter.ViewHolder target;

  @UiThread
  public ItemRvLogLikePeopleAdapter$ViewHolder_ViewBinding(ItemRvLogLikePeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not a CustomRoundAngleImageView.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head_item_rv_log_like_people, "field 'mImgHead'", CustomRoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvLogLikePeopleAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
  }
}
