/*
 * Finds the eight view fields of a release-management row holder by resource id in an inflated row
 * view and assigns them, then clears them again on unbind. The image field must be a
 * CustomRoundAngleImageView and the putaway control a Switch, matching the holder's declared
 * types. The constructor runs on the row view after inflation. Unbind works only once per binding,
 * because the held target is dropped on the first call.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

public class ItemRvReleaseManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvReleaseManageAdapter.ViewHolder target;

  @UiThread
  public ItemRvReleaseManageAdapter$ViewHolder_ViewBinding(ItemRvReleaseManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the row layout must contain all eight ids with matching view classes.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num_item_rv_release_manage, "field 'mTvOrderNum'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_release_manage, "field 'mImg'", CustomRoundAngleImageView.class);
    target.mTvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name_item_rv_release_manage, "field 'mTvTradeName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_rv_release_manage, "field 'mTvPrice'", TextView.class);
    target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time_item_rv_release_manage, "field 'mTvExchangeTime'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state_item_rv_release_manage, "field 'mTvState'", TextView.class);
    target.mSwitchPutaway = Utils.findRequiredViewAsType(source, R.id.switch_putaway_item_rv_release_manage, "field 'mSwitchPutaway'", Switch.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit_item_rv_release_manage, "field 'mTvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvReleaseManageAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNum = null;
    target.mImg = null;
    target.mTvTradeName = null;
    target.mTvPrice = null;
    target.mTvExchangeTime = null;
    target.mTvState = null;
    target.mSwitchPutaway = null;
    target.mTvEdit = null;
  }
}
