/*
 * Connects the eight view fields of an exchange-record row holder to the views in that row's
 * layout, and later clears them again. The constructor finds each view by id inside the given
 * source view. Each lookup is required and typed. unbind sets those same fields to null and drops
 * the holder reference, so the bindings can be cleared only once.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

public class ItemRvExchangeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvExchangeRecordAdapter.ViewHolder target;

  @UiThread
  public ItemRvExchangeRecordAdapter$ViewHolder_ViewBinding(ItemRvExchangeRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type. The quoted field name is used in that error message.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num_item_rv_exchange_record, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state_item_rv_exchange_record, "field 'mTvOrderState'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_exchange_record, "field 'mImg'", CustomRoundAngleImageView.class);
    target.mTvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name_item_rv_exchange_record, "field 'mTvTradeName'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_item_rv_exchange_record, "field 'mTvIntegral'", TextView.class);
    target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time_item_rv_exchange_record, "field 'mTvExchangeTime'", TextView.class);
    target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address_item_rv_exchange_record, "field 'mTvReceiveAddress'", TextView.class);
    target.mTvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info_item_rv_exchange_record, "field 'mTvLogisticsInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvExchangeRecordAdapter.ViewHolder target = this.target;
    // The stored holder is set to null before the fields are cleared. This makes unbind one-shot:
    // a second call finds no holder and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNum = null;
    target.mTvOrderState = null;
    target.mImg = null;
    target.mTvTradeName = null;
    target.mTvIntegral = null;
    target.mTvExchangeTime = null;
    target.mTvReceiveAddress = null;
    target.mTvLogisticsInfo = null;
  }
}
