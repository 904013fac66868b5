/*
 * Connects the ToolsFragment's view fields to views found in an inflated layout and routes taps on
 * seven of them to the fragment's onViewClicked. The constructor looks up each view by id and
 * stores it on the fragment. For clickable views it also keeps its own reference and sets a
 * debouncing click listener. unbind later reverses both steps: it nulls the fragment's fields,
 * then detaches and forgets the listeners, and it may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToolsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it stays set until unbind, which treats a null value here
     * as a sign of a second call.
     */
    private ToolsFragment target;

    /**
     * These seven views are held only so that unbind can remove the click listeners set in the
     * constructor, since the fragment's own fields are nulled before that happens.
     */
    private View llClassView;
    private View llTecView;
    private View llCltAreaView;
    private View llPicRczView;
    private View llWordPadView;
    private View tvMoreLiveView;
    private View clContainerInLiveView;

    @UiThread
    public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used for views that also get a listener, so the
        // same View object is stored typed on the fragment and kept untyped here.
        view = Utils.findRequiredView(source, R.id.ll_class_fragment_tools, "field 'mLlClass' and method 'onViewClicked'");
        target.mLlClass = Utils.castView(view, R.id.ll_class_fragment_tools, "field 'mLlClass'", LinearLayout.class);
        llClassView = view;
        // The debouncing listener drops a tap that arrives before the previous tap's handling has
        // been released, so a quick double tap does not call onViewClicked twice. The anonymous
        // class captures target, so the view holds the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tec_fragment_tools, "field 'mLlTec' and method 'onViewClicked'");
        target.mLlTec = Utils.castView(view, R.id.ll_tec_fragment_tools, "field 'mLlTec'", LinearLayout.class);
        llTecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clt_area_fragment_tools, "field 'mLlCltArea' and method 'onViewClicked'");
        target.mLlCltArea = Utils.castView(view, R.id.ll_clt_area_fragment_tools, "field 'mLlCltArea'", LinearLayout.class);
        llCltAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pic_rcz_fragment_tools, "field 'mLlPicRcz' and method 'onViewClicked'");
        target.mLlPicRcz = Utils.castView(view, R.id.ll_pic_rcz_fragment_tools, "field 'mLlPicRcz'", LinearLayout.class);
        llPicRczView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_word_pad_fragment_tools, "field 'mLlWordPad' and method 'onViewClicked'");
        target.mLlWordPad = Utils.castView(view, R.id.ll_word_pad_fragment_tools, "field 'mLlWordPad'", LinearLayout.class);
        llWordPadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_live_fragment_tools, "field 'mTvMoreShortVideo' and method 'onViewClicked'");
        target.mTvMoreShortVideo = Utils.castView(view, R.id.tv_more_live_fragment_tools, "field 'mTvMoreShortVideo'", TextView.class);
        tvMoreLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views looked up with findRequiredViewAsType get no listener and no saved reference, so
        // for them unbind only clears the fragment's field.
        target.mIvInLive = Utils.findRequiredViewAsType(source, R.id.iv_in_live_fragment_tools, "field 'mIvInLive'", QMUIRadiusImageView.class);
        target.mTvPageView = Utils.findRequiredViewAsType(source, R.id.tv_page_view_fragment_tools, "field 'mTvPageView'", TextView.class);
        view = Utils.findRequiredView(source,R.id.cl_container_in_live_fragment_tools, "field 'mClContainerInLive' and method 'onViewClicked'");
        target.mClContainerInLive = Utils.castView(view, R.id.cl_container_in_live_fragment_tools, "field 'mClContainerInLive'", ConstraintLayout.class);
        clContainerInLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvWatchBack = Utils.findRequiredViewAsType(source, R.id.rv_watch_back_fragment_tools, "field 'mRvWatchBack'", RecyclerView.class);
        target.mRvShortVideo = Utils.findRequiredViewAsType(source, R.id.rv_short_video_fragment_tools, "field 'mRvShortVideo'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_tools, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source,R.id.ll_no_data_fragment_tools, "field 'mLlNoData'", LinearLayout.class);
        target.mTvTitleLive = Utils.findRequiredViewAsType(source,R.id.tv_title_live_fragment_tools, "field 'mTvTitleLive'", TextView.class);
        target.mClContainerLive = Utils.findRequiredViewAsType(source, R.id.cl_container_live_fragment_tools,"field 'mClContainerLive'", ConstraintLayout.class);
    }

    /**
     * Clears this binding once; a second call throws IllegalStateException because target was set
     * to null on the first.
     */
    @CallSuper
    @Override
    public void unbind() {
        ToolsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are nulled, fragment code that checks these fields for null can tell that the
        // views are gone.
        target.mLlClass = null;
        target.mLlTec = null;
        target.mLlCltArea = null;
        target.mLlPicRcz = null;
        target.mLlWordPad = null;
        target.mTvMoreShortVideo = null;
        target.mIvInLive = null;
        target.mTvPageView = null;
        target.mClContainerInLive = null;
        target.mRvWatchBack = null;
        target.mRvShortVideo = null;
        target.mRefresh = null;
        target.mLlNoData = null;
        target.mTvTitleLive = null;
        target.mClContainerLive = null;

        // Each listener is detached before the reference is dropped, which breaks the link from
        // the view back to the fragment held by the captured target.
        llClassView.setOnClickListener(null);
        llClassView = null;
        llTecView.setOnClickListener(null);
        llTecView = null;
        llCltAreaView.setOnClickListener(null);
        llCltAreaView = null;
        llPicRczView.setOnClickListener(null);
        llPicRczView = null;
        llWordPadView.setOnClickListener(null);
        llWordPadView = null;
        tvMoreLiveView.setOnClickListener(null);
        tvMoreLiveView = null;
        clContainerInLiveView.setOnClickListener(null);
        clContainerInLiveView = null;
    }
}
