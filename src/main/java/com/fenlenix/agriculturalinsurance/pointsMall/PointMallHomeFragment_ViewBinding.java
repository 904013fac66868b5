/*
 * Binds PointMallHomeFragment's nine view fields to views under a root and routes taps on five
 * views to the fragment's single onViewClicked, which must tell them apart by the passed view.
 * Each listener is a DebouncingOnClickListener, so a tap arriving right after another one on any
 * of these views is ignored rather than handled twice. The five clickable views are also kept in
 * this object's own fields, because three of them (search, deal and price) have no field on the
 * fragment and unbind needs all five to detach their listeners.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PointMallHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the non-null check at the start of unbind relies on this.
     */
    private PointMallHomeFragment target;

    private View viewIvFeature;
    private View viewTvSearch;
    private View viewTvPublish;
    private View viewClDeal;
    private View viewClPrice;

    /**
     * Must run on the main thread, as it touches views and sets listeners.
     */
    @UiThread
    public PointMallHomeFragment_ViewBinding(final PointMallHomeFragment target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar_fragment_point_mall_home, "field 'mViewStatusBar'");
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_point_mall_home, "field 'mBanner'", Banner.class);
        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type_fragment_point_mall_home, "field 'mRvType'", RecyclerView.class);
        // The description names both the field and the method so a missing view's error says which
        // binding needed it; castView then checks the type separately.
        View view = Utils.findRequiredView(source, R.id.iv_feature_fragment_point_mall_home, "field 'mIvFeature' and method 'onViewClicked'");
        target.mIvFeature = Utils.castView(view, R.id.iv_feature_fragment_point_mall_home, "field 'mIvFeature'", QMUIRadiusImageView.class);
        viewIvFeature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_point_mall_home, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_publish_fragment_point_mall_home, "field 'mTvPublish' and method 'onViewClicked'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish_fragment_point_mall_home, "field 'mTvPublish'", TextView.class);
        viewTvPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_point_mall_home, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mTsPrice = Utils.findRequiredViewAsType(source, R.id.ts_price_fragment_point_mall_home, "field 'mTsPrice'", TextSwitcher.class);
        target.mTsDeal = Utils.findRequiredViewAsType(source, R.id.ts_deal_fragment_point_mall_home, "field 'mTsDeal'", TextSwitcher.class);
        // Only a listener is attached here; viewTvSearch is the only reference this object keeps,
        // and unbind uses it to detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_search_fragment_point_mall_home, "method 'onViewClicked'");
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_deal_fragment_point_mall_home, "method 'onViewClicked'");
        viewClDeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_price_fragment_point_mall_home, "method 'onViewClicked'");
        viewClPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointMallHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from holding on to views of a destroyed
        // hierarchy.
        target.mViewStatusBar = null;
        target.mBanner = null;
        target.mRvType = null;
        target.mIvFeature = null;
        target.mRv = null;
        target.mTvPublish = null;
        target.mRefresh = null;
        target.mTsPrice = null;
        target.mTsDeal = null;

        // Removing each listener breaks the link from the views to the anonymous listeners, which
        // would otherwise keep the fragment reachable through target.
        viewIvFeature.setOnClickListener(null);
        viewIvFeature = null;
        viewTvPublish.setOnClickListener(null);
        viewTvPublish = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewClDeal.setOnClickListener(null);
        viewClDeal = null;
        viewClPrice.setOnClickListener(null);
        viewClPrice = null;
    }
}
