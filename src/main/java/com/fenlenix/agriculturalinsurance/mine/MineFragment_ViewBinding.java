/*
 * Wires a MineFragment to its inflated layout using ButterKnife. The constructor looks up each
 * view by id, stores five of them in fragment fields, and attaches a debouncing click listener to
 * nineteen views that all forward to fragment.onViewClicked. The clickable views are also kept in
 * this object's own fields, so unbind can later detach every listener and clear the fragment's
 * fields. Construction must happen on the UI thread after the layout exists, and unbind may run
 * only once per instance.
 */
package com.fenlenix.agriculturalinsurance.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind. A null value means the bindings
     * were already released.
     */
    private MineFragment fragment;

    /**
     * Each of these fields keeps a view that received a click listener, because unbind needs them
     * to remove the listener. They are not read for anything else.
     */
    private View imgHeadView;
    private View nicknameView;
    private View roleView;
    private View modifyHostView;
    private View priceLabelView;
    private View questionView;
    private View supplyDemandView;
    private View shortVideoView;
    private View logView;
    private View conditionView;
    private View checkVersionView;
    private View feedbackView;
    private View aboutUsView;
    private View clearCacheView;
    private View priceLayoutView;
    private View modifyPwdCacheView;
    private View personalInfoView;
    private View logoutButtonView;
    private View farmProductView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredView fails with an exception naming the description string if the id is
        // absent from source. A layout missing any of these ids therefore aborts binding instead
        // of leaving a null field.
        fragment.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar_fragment_mine, "field 'mViewStatusBar'");
        // Reused for each lookup, so each value is copied into its own field before the next
        // lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.img_head_fragment_mine, "field 'mImgHead' and method 'onViewClicked'");
        // castView checks that the found view is a QMUIRadiusImageView and fails with the field
        // name otherwise. Changing the view type in the layout requires changing the field type
        // too.
        fragment.mImgHead = Utils.castView(view, R.id.img_head_fragment_mine, "field 'mImgHead'", QMUIRadiusImageView.class);
        imgHeadView = view;
        // The anonymous listener captures the final fragment parameter, not this.fragment. It
        // keeps calling the fragment even after unbind nulls that field, until the listener itself
        // is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every bound view calls this same handler, so onViewClicked has to tell the views
                // apart from the clicked argument.
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickname_fragment_mine, "field 'mTvNickname' and method 'onViewClicked'");
        fragment.mTvNickname = Utils.castView(view, R.id.tv_nickname_fragment_mine, "field 'mTvNickname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_role_fragment_mine, "field 'mTvRole' and method 'onViewClicked'");
        fragment.mTvRole = Utils.castView(view, R.id.tv_role_fragment_mine, "field 'mTvRole'", TextView.class);
        roleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        // Bound like the three views above: stored in a fragment field and also made clickable.
        view = Utils.findRequiredView(source, R.id.tv_modify_http_host_fragment_mine, "field 'mTvModify' and method 'onViewClicked'");
        fragment.mTvModify = Utils.castView(view, R.id.tv_modify_http_host_fragment_mine, "field 'mTvModify'", TextView.class);
        modifyHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        // From here on, views are only made clickable and are not assigned to any fragment field,
        // so the fragment has no direct reference to them.
        view = Utils.findRequiredView(source, R.id.tv_price_fragment_mine, "method 'onViewClicked'");
        priceLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_question_fragment_mine, "method 'onViewClicked'");
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_supply_demand_fragment_mine, "method 'onViewClicked'");
        supplyDemandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_short_video_fragment_mine, "method 'onViewClicked'");
        shortVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_log_fragment_mine, "method 'onViewClicked'");
        logView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_condition_fragment_mine, "method 'onViewClicked'");
        conditionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_version_fragment_mine, "method 'onViewClicked'");
        checkVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback_fragment_mine, "method 'onViewClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us_fragment_mine, "method 'onViewClicked'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache_fragment_mine, "method 'onViewClicked'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        // This layout and the price label bound earlier each forward their own view to
        // onViewClicked. The handler therefore sees two different ids for price-related taps.
        view = Utils.findRequiredView(source, R.id.ll_price_fragment_mine, "method 'onViewClicked'");
        priceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_modify_pwd_cache_fragment_mine, "method 'onViewClicked'");
        modifyPwdCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_personal_info_fragment_mine, "method 'onViewClicked'");
        personalInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_logout_fragment_mine, "method 'onViewClicked'");
        logoutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
        // Last binding. Adding a new clickable view means adding a field, a block here, and
        // matching clean-up lines in unbind.
        view = Utils.findRequiredView(source, R.id.ll_farm_product_fragment_mine, "method 'onViewClicked'");
        farmProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment fragment = this.fragment;
        // A second call finds fragment already null and throws, so callers must call unbind at
        // most once per binding.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so a repeated call fails at the check above.
        this.fragment = null;

        // Nulls the five fragment fields set by the constructor, so the fragment no longer holds
        // these views after unbinding.
        fragment.mViewStatusBar = null;
        fragment.mImgHead = null;
        fragment.mTvNickname = null;
        fragment.mTvRole = null;
        fragment.mTvModify = null;
        // Removing each listener drops the anonymous class that captured the fragment, so the view
        // no longer references it. The field is then nulled so this binding releases the view too.
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        roleView.setOnClickListener(null);
        roleView = null;
        modifyHostView.setOnClickListener(null);
        modifyHostView = null;
        priceLabelView.setOnClickListener(null);
        priceLabelView = null;
        questionView.setOnClickListener(null);
        questionView = null;
        supplyDemandView.setOnClickListener(null);
        supplyDemandView = null;
        shortVideoView.setOnClickListener(null);
        shortVideoView = null;
        logView.setOnClickListener(null);
        logView = null;
        conditionView.setOnClickListener(null);
        conditionView = null;
        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        priceLayoutView.setOnClickListener(null);
        priceLayoutView = null;
        modifyPwdCacheView.setOnClickListener(null);
        modifyPwdCacheView = null;
        personalInfoView.setOnClickListener(null);
        personalInfoView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
        // Last of the nineteen listener removals. Any view left out of this list would keep the
        // fragment reachable through its listener.
        farmProductView.setOnClickListener(null);
        farmProductView = null;
    }
}
