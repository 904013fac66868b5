/*
 * Finds the five views of a points mall row and stores them in
 * ItemRvLvIntegralMallAdapter.ViewHolder, then clears them on unbind. The image view must be a
 * CustomRoundAngleImageView. A missing or mistyped view makes the constructor throw. unbind
 * empties the fields once and throws if called again.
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

public class ItemRvLvIntegralMallAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the second-call check relies on.
     */
    private ItemRvLvIntegralMallAdapter.ViewHolder target;

    @UiThread
    public ItemRvLvIntegralMallAdapter$ViewHolder_ViewBinding(ItemRvLvIntegralMallAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent from the
        // inflated row.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img_item_rv_lv_integral_mall, "field 'mImg'", CustomRoundAngleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_lv_integral_mall, "field 'mTvName'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_item_rv_lv_integral_mall, "field 'mTvIntegral'", TextView.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price_item_rv_lv_integral_mall, "field 'mTvMarketPrice'", TextView.class);
        target.mTvRemainingQuantity = Utils.findRequiredViewAsType(source, R.id.tv_remaining_quantity_item_rv_lv_integral_mall, "field 'mTvRemainingQuantity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRvLvIntegralMallAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mTvName = null;
        target.mTvIntegral = null;
        target.mTvMarketPrice = null;
        // After this, the holder no longer references any row view through these fields.
        target.mTvRemainingQuantity = null;
    }
}
