/*
 * Binds CommodityDetailsActivity's annotated fields to views in its layout and connects the
 * exchange and seller buttons to its onViewClicked method. Each lookup is required, so a missing
 * or wrongly typed view stops binding with an error, and clicks pass through a debouncing
 * listener. unbind clears every field and both listeners and can run only once.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

/**
 * 商品详情
 */
public class CommodityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; it is set to null on unbind to mark the
     * bindings as cleared.
     */
    private CommodityDetailsActivity target;

    /**
     * The two clickable views are held apart from the activity fields so their listeners can be
     * removed in unbind.
     */
    private View tvExchangeView;
    private View tvMoreDetailsView;

    @UiThread
    public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
        // The one-argument form searches the window's whole decor view, so any view in the
        // activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType fails with an error naming the field when the id is missing
        // or the view has another type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_commodity_details, "field 'mTitleView'", CustomTitleBar.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_activity_commodity_details, "field 'mBanner'", Banner.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_activity_commodity_details, "field 'mTvName'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_activity_commodity_details, "field 'mTvIntegral'", TextView.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price_activity_commodity_details, "field 'mTvMarketPrice'", TextView.class);
        target.mWv = Utils.findRequiredViewAsType(source, R.id.wv_activity_commodity_details, "field 'mWv'", WebView.class);
        // The view is looked up once and then used twice: cast into the field and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_exchange_activity_commodity_details, "field 'mTvExchange' and method 'onViewClicked'");
        target.mTvExchange = Utils.castView(view, R.id.tv_exchange_activity_commodity_details, "field 'mTvExchange'", TextView.class);
        tvExchangeView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // opens the dialog or dialer only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_details_activity_commodity_details, "field 'mTvMoreDetails' and method 'onViewClicked'");
        target.mTvMoreDetails = Utils.castView(view, R.id.tv_more_details_activity_commodity_details, "field 'mTvMoreDetails'", TextView.class);
        tvMoreDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRemainingQuantity = Utils.findRequiredViewAsType(source, R.id.tv_remaining_quantity_activity_commodity_details, "field 'mTvRemainingQuantity'", TextView.class);
        target.mTvPlaceProduction = Utils.findRequiredViewAsType(source, R.id.tv_place_production_activity_commodity_details, "field 'mTvPlaceProduction'", TextView.class);
        target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_activity_commodity_details, "field 'mTvPageView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityDetailsActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.mTitleView = null;
        target.mBanner = null;
        target.mTvName = null;
        target.mTvIntegral = null;
        target.mTvMarketPrice = null;
        target.mWv = null;
        target.mTvExchange = null;
        target.mTvMoreDetails = null;
        target.mTvRemainingQuantity = null;
        target.mTvPlaceProduction = null;
        target.mTvPageView = null;

        // Removing the listeners drops their references to the activity, which the anonymous click
        // handlers hold.
        tvExchangeView.setOnClickListener(null);
        tvExchangeView = null;
        tvMoreDetailsView.setOnClickListener(null);
        tvMoreDetailsView = null;
    }
}
