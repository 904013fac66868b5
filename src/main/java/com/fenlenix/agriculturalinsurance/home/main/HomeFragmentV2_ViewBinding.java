/*
 * Binds the views of a HomeFragmentV2 layout to that fragment's fields and routes clicks on nine
 * of them to its single onViewClicked handler. The constructor looks up each view by resource id
 * under the given root and casts it to the field's type. Where a handler is wanted, it attaches a
 * debouncing click listener and keeps the view in one of this object's own fields. unbind reverses
 * all of this: it nulls the fragment's view fields, detaches every listener and drops the stored
 * views, and it may succeed only once per binding.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.youth.banner.Banner;

public class HomeFragmentV2_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private HomeFragmentV2 target;

    /**
     * Clickable views kept only so unbind can detach their listeners; seven of them are also
     * fragment fields, while viewQALib and viewAsk exist only here.
     */
    private View viewSearch;
    private View viewNews;
    private View viewCdtLog;
    private View viewSci;
    private View viewPlatform;
    private View viewPrice;
    private View viewInfo;
    private View viewQALib;
    private View viewAsk;

    /**
     * Runs on the UI thread once the layout exists, searching under source by id. If an id is
     * missing, Utils throws with the quoted string naming the field or method, and castView throws
     * if the view is not of the expected class, so a mismatched layout fails here instead of
     * leaving a null field for later.
     */
    @UiThread
    public HomeFragmentV2_ViewBinding(final HomeFragmentV2 target, View source) {
        this.target = target;

        View view;
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_fragment_home_v2, "field 'mTl'", SlidingTabLayout.class);
        // One lookup serves both uses: the view is cast into mTvSearch and also given the click
        // listener, so the field and the click source are the same view.
        view = Utils.findRequiredView(source, R.id.tv_search_fragment_home_v2, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search_fragment_home_v2, "field 'mTvSearch'", TextView.class);
        viewSearch = view;
        // Every listener passes the clicked view itself, so onViewClicked must tell the nine
        // sources apart by v's id. DebouncingOnClickListener drops any click, on this or another
        // debounced view, that arrives before the previous one has been re-enabled by a post to
        // the main thread, so a quick double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_home_v2, "field 'mVp'", ViewPager.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_home_v2, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.ll_news_fragment_home_v2, "field 'mLlNews' and method 'onViewClicked'");
        target.mLlNews = Utils.castView(view, R.id.ll_news_fragment_home_v2, "field 'mLlNews'", LinearLayout.class);
        viewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cdt_log_fragment_home_v2, "field 'mLlCdtLog' and method 'onViewClicked'");
        target.mLlCdtLog = Utils.castView(view, R.id.ll_cdt_log_fragment_home_v2, "field 'mLlCdtLog'", LinearLayout.class);
        viewCdtLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sci_fragment_home_v2, "field 'mLlSci' and method 'onViewClicked'");
        target.mLlSci = Utils.castView(view, R.id.ll_sci_fragment_home_v2, "field 'mLlSci'", LinearLayout.class);
        viewSci = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_platform_fragment_home_v2, "field 'mLlPlatform' and method 'onViewClicked'");
        target.mLlPlatform = Utils.castView(view, R.id.ll_platform_fragment_home_v2, "field 'mLlPlatform'", LinearLayout.class);
        viewPlatform = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_price_fragment_home_v2, "field 'mClPrice' and method 'onViewClicked'");
        target.mClPrice = Utils.castView(view, R.id.cl_price_fragment_home_v2, "field 'mClPrice'", ConstraintLayout.class);
        viewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_info_fragment_home_v2, "field 'mClInfo' and method 'onViewClicked'");
        target.mClInfo = Utils.castView(view, R.id.cl_info_fragment_home_v2, "field 'mClInfo'", ConstraintLayout.class);
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No fragment field is bound for this view; only the click listener is attached, and the
        // reference is stored solely so unbind can remove it.
        view = Utils.findRequiredView(source, R.id.tv_q_a_lib_fragment_home_v2, "method 'onViewClicked'");
        viewQALib = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ask_fragment_home_v2, "method 'onViewClicked'");
        viewAsk = view;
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
        // target is read and cleared before anything else, so a repeated call hits the null check
        // and throws IllegalStateException rather than clearing fields twice.
        HomeFragmentV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor filled, so the fragment no longer holds views from a
        // layout that may be torn down.
        target.mTl = null;
        target.mTvSearch = null;
        target.mVp = null;
        target.mBanner = null;
        target.mLlNews = null;
        target.mLlCdtLog = null;
        target.mLlSci = null;
        target.mLlPlatform = null;
        target.mClPrice = null;
        target.mClInfo = null;

        // Listeners are removed because each anonymous listener captures target and would keep the
        // fragment reachable from the views. These calls expect the constructor to have finished,
        // so that every stored view is non-null.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
        viewCdtLog.setOnClickListener(null);
        viewCdtLog = null;
        viewSci.setOnClickListener(null);
        viewSci = null;
        viewPlatform.setOnClickListener(null);
        viewPlatform = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewQALib.setOnClickListener(null);
        viewQALib = null;
        viewAsk.setOnClickListener(null);
        viewAsk = null;
    }
}
