/*
 * Binds the eight views of a goods row into the fields of ItemRvLvGoodsAdapter.ViewHolder, and
 * unbind later clears them. The constructor finds each view by id in the inflated row and casts it
 * to the field's type. It throws if any view is missing. unbind nulls the same fields and may
 * succeed only once per binding.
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

public class ItemRvLvGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind sets this to null, which is how a second unbind call
     * is detected.
     */
    private ItemRvLvGoodsAdapter.ViewHolder target;

    @UiThread
    public ItemRvLvGoodsAdapter$ViewHolder_ViewBinding(ItemRvLvGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view has another type. The
        // quoted text names the field in that error message.
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_item_rv_lv_goods, "field 'mIv'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_lv_goods, "field 'mTvName'", TextView.class);
        target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief_item_rv_lv_goods, "field 'mTvBrief'", TextView.class);
        target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock_item_rv_lv_goods, "field 'mTvStock'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_item_rv_lv_goods, "field 'mTvPrice'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_item_rv_lv_goods, "field 'mTvUnit'", TextView.class);
        target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy_item_rv_lv_goods, "field 'mTvBuy'", TextView.class);
        target.mTvCallUp = Utils.findRequiredViewAsType(source, R.id.tv_call_up_item_rv_lv_goods, "field 'mTvCallUp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRvLvGoodsAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv = null;
        target.mTvName = null;
        target.mTvBrief = null;
        target.mTvStock = null;
        target.mTvPrice = null;
        target.mTvUnit = null;
        target.mTvBuy = null;
        target.mTvCallUp = null;
    }
}
