/*
 * Wires CalculateAreaActivity's fields to the views of its layout and sends the clicks of nine of
 * them to the activity's single onViewClicked method, using Butter Knife's helper calls. The
 * constructor looks up each view by id and casts it to the field's type. For each clickable view
 * it also installs a debouncing listener and keeps the view in a private field. unbind reverses
 * this: it drops its own reference, clears the activity's view fields and removes each stored
 * listener, and it may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CalculateAreaActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private CalculateAreaActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them to detach their listeners after it has nulled those fields.
     */
    private View viewBack;
    private View viewLocation;
    private View viewMyPlot;
    private View viewCancel;
    private View viewClearEdtContent;
    private View viewStart;
    private View viewSave;
    private View viewClear;
    private View viewRevote;

    @UiThread
    public CalculateAreaActivity_ViewBinding(CalculateAreaActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's current window hierarchy; call this only after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalculateAreaActivity_ViewBinding(final CalculateAreaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // absent, so a layout missing any of these views fails here rather than later with a null
        // field.
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top_activity_calculate_area, "field 'mViewTop'");
        view = Utils.findRequiredView(source, R.id.iv_title_back_activity_calculate_area, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back_activity_calculate_area, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread runs, so two fast taps give one doClick. Every listener here
        // forwards the clicked view to onViewClicked, which must tell the buttons apart by the
        // view itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in one call and are not kept here,
        // since unbind has no listener of theirs to remove.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_calculate_area, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_my_plot_activity_calculate_area, "field 'mTvMyPlot' and method 'onViewClicked'");
        target.mTvMyPlot = Utils.castView(view, R.id.tv_my_plot_activity_calculate_area, "field 'mTvMyPlot'", TextView.class);
        viewMyPlot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_activity_calculate_area, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel_activity_calculate_area, "field 'mTvCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_activity_calculate_area, "field 'mEdtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_clear_edt_content_activity_calculate_area, "field 'mImgClearEdtContent' and method 'onViewClicked'");
        target.mImgClearEdtContent = Utils.castView(view, R.id.img_clear_edt_content_activity_calculate_area, "field 'mImgClearEdtContent'", ImageView.class);
        viewClearEdtContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound like the other plain views; nothing in this binding calls the map's lifecycle
        // methods.
        target.mMap = Utils.findRequiredViewAsType(source, R.id.map_activity_calculate_area, "field 'mMap'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_activity_calculate_area, "field 'mTvStart' and method 'onViewClicked'");
        target.mTvStart = Utils.castView(view, R.id.tv_start_activity_calculate_area, "field 'mTvStart'", TextView.class);
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_activity_calculate_area, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save_activity_calculate_area, "field 'mTvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_activity_calculate_area, "field 'mTvClear' and method 'onViewClicked'");
        target.mTvClear = Utils.castView(view, R.id.tv_clear_activity_calculate_area, "field 'mTvClear'", TextView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info_activity_calculate_area, "field 'mTvInfo'", TextView.class);
        // The location view is looked up late even though its field is declared second; lookup
        // order does not matter here, only that each id exists in the layout.
        view = Utils.findRequiredView(source, R.id.iv_location_activity_calculate_area, "field 'mIvLocation' and method 'onViewClicked'");
        target.mIvLocation = Utils.castView(view, R.id.iv_location_activity_calculate_area, "field 'mIvLocation'", ImageView.class);
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_revote_activity_calculate_area, "field 'mIvRevote' and method 'onViewClicked'");
        target.mIvRevote = Utils.castView(view, R.id.iv_revote_activity_calculate_area, "field 'mIvRevote'", ImageView.class);
        viewRevote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result_activity_calculate_area, "field 'mRvSearchResult'", RecyclerView.class);
        target.mRefreshSearch = Utils.findRequiredViewAsType(source, R.id.refresh_search_activity_calculate_area, "field 'mRefreshSearch'", SmartRefreshLayout.class);
    }

    /**
     * Must run at most once per binding; the CallSuper annotation requires any override to call
     * this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        CalculateAreaActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even if a later step
        // throws.
        this.target = null;

        // Nulls every view field the constructor set, so the activity no longer holds these views
        // after unbind.
        target.mViewTop = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMyPlot = null;
        target.mTvCancel = null;
        target.mEdtSearch = null;
        target.mImgClearEdtContent = null;
        target.mMap = null;
        target.mTvStart = null;
        target.mTvSave = null;
        target.mTvClear = null;
        target.mTvInfo = null;
        target.mIvLocation = null;
        target.mIvRevote = null;
        target.mRvSearchResult = null;
        target.mRefreshSearch = null;

        // Removing each listener detaches the anonymous DebouncingOnClickListener, which holds the
        // activity, from its view; the stored view reference is then cleared as well.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMyPlot.setOnClickListener(null);
        viewMyPlot = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewClearEdtContent.setOnClickListener(null);
        viewClearEdtContent = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewRevote.setOnClickListener(null);
        viewRevote = null;
    }
}
