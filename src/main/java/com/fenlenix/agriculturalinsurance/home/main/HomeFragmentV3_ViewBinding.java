/*
 * Binds the views of a HomeFragmentV3 layout to the fragment's fields and sends clicks on thirteen
 * of them to one onViewClicked method. The constructor finds each view by id under the root, casts
 * it to the field's declared type, and for clickable views attaches a debouncing listener, keeping
 * the view in a private field. Thirty-one fragment fields are filled, twelve of which are also
 * click sources; the local-ecological view is clickable but has no fragment field. unbind must be
 * called at most once: it nulls every fragment field, detaches all thirteen listeners and forgets
 * the stored views.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragmentV3_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; non-null from construction until unbind, which clears it first and
     * uses the null to reject a second call.
     */
    private HomeFragmentV3 target;

    /**
     * Click sources stored only for unbind to reach them; every one except viewLocalEcological is
     * also assigned to a fragment field.
     */
    private View viewAddress;
    private View viewSannong;
    private View viewZhengce;
    private View viewCompany;
    private View viewExpert;
    private View viewNews;
    private View viewScenery1;
    private View viewScenery2;
    private View viewScenery3;
    private View viewScenery4;
    private View viewScenery5;
    private View viewWeather;
    private View viewLocalEcological;

    /**
     * Must run on the UI thread with source as the inflated root. Any id absent under source makes
     * Utils throw IllegalStateException, with the quoted text naming the field or method. A view
     * of the wrong class makes castView throw, so layout and fragment fields must stay in step.
     */
    @UiThread
    public HomeFragmentV3_ViewBinding(final HomeFragmentV3 target, View source) {
        this.target = target;

        View view;
        // Kept as a plain View with no cast, so any view class under this id is accepted.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar_fragment_home_v3, "field 'mViewStatusBar'");
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_fragment_home_v3, "field 'mTab'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_home_v3, "field 'mVp'", ViewPager.class);
        // Looked up once, then both cast into mTvAddress and used as the click source, so the
        // field and the listener share the same view.
        view = Utils.findRequiredView(source, R.id.tv_address_fragment_home_v3, "field 'mTvAddress' and method 'onViewClicked'");
        target.mTvAddress = Utils.castView(view, R.id.tv_address_fragment_home_v3, "field 'mTvAddress'", TextView.class);
        viewAddress = view;
        // Each listener forwards the clicked view, so onViewClicked has to branch on v's id to
        // separate the thirteen sources. DebouncingOnClickListener ignores a click arriving before
        // the previous debounced click has been re-enabled by a main-thread post, which keeps a
        // fast double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType are display-only here: they get a field but no
        // listener, so unbind only nulls them.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_home_v3, "field 'mBanner'", Banner.class);
        target.mIvIconDynamic = Utils.findRequiredViewAsType(source, R.id.iv_icon_dynamic_fragment_home_v3, "field 'mIvIconDynamic'", ImageView.class);
        target.mTs = Utils.findRequiredViewAsType(source, R.id.ts_fragment_home_v3, "field 'mTs'", TextSwitcher.class);
        target.mTvTimeDynamic = Utils.findRequiredViewAsType(source, R.id.tv_time_dynamic_fragment_home_v3, "field 'mTvTimeDynamic'", TextView.class);
        target.mLlDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_fragment_home_v3, "field 'mLlDynamic'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_sannong_fragment_home_v3, "field 'mLlSannong' and method 'onViewClicked'");
        target.mLlSannong = Utils.castView(view, R.id.ll_sannong_fragment_home_v3, "field 'mLlSannong'", LinearLayout.class);
        viewSannong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhengce_fragment_home_v3, "field 'mLlZhengce' and method 'onViewClicked'");
        target.mLlZhengce = Utils.castView(view, R.id.ll_zhengce_fragment_home_v3, "field 'mLlZhengce'", LinearLayout.class);
        viewZhengce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_company_fragment_home_v3, "field 'mLlCompany' and method 'onViewClicked'");
        target.mLlCompany = Utils.castView(view, R.id.ll_company_fragment_home_v3, "field 'mLlCompany'", LinearLayout.class);
        viewCompany = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_expert_fragment_home_v3, "field 'mLlExpert' and method 'onViewClicked'");
        target.mLlExpert = Utils.castView(view, R.id.ll_expert_fragment_home_v3, "field 'mLlExpert'", LinearLayout.class);
        viewExpert = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_news_fragment_home_v3, "field 'mTvNews' and method 'onViewClicked'");
        target.mTvNews = Utils.castView(view, R.id.tv_news_fragment_home_v3, "field 'mTvNews'", TextView.class);
        viewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The five scenery image views are all clickable and typed as QMUIRadiusImageView. Only
        // scenery 1 and 2 also get icon and type text views, while tags exist for all five, so
        // code filling these slots cannot treat them uniformly.
        view = Utils.findRequiredView(source, R.id.iv_scenery1_fragment_home_v3, "field 'mIvScenery1' and method 'onViewClicked'");
        target.mIvScenery1 = Utils.castView(view, R.id.iv_scenery1_fragment_home_v3, "field 'mIvScenery1'", QMUIRadiusImageView.class);
        viewScenery1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvIconScenery1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_scenery1_fragment_home_v3, "field 'mIvIconScenery1'", ImageView.class);
        target.mTvTypeScenery1 = Utils.findRequiredViewAsType(source, R.id.tv_type_scenery1_fragment_home_v3, "field 'mTvTypeScenery1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_scenery2_fragment_home_v3, "field 'mIvScenery2' and method 'onViewClicked'");
        target.mIvScenery2 = Utils.castView(view, R.id.iv_scenery2_fragment_home_v3, "field 'mIvScenery2'", QMUIRadiusImageView.class);
        viewScenery2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvIconScenery2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_scenery2_fragment_home_v3, "field 'mIvIconScenery2'", ImageView.class);
        target.mTvTypeScenery2 = Utils.findRequiredViewAsType(source, R.id.tv_type_scenery2_fragment_home_v3, "field 'mTvTypeScenery2'", TextView.class);
        // Tag views for scenery 1 and 2 are bound after the scenery-2 image; this order is only
        // lookup order and does not change any field's value.
        target.mTvTagScenery1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_scenery1_fragment_home_v3, "field 'mTvTagScenery1'", TextView.class);
        target.mTvTagScenery2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_scenery2_fragment_home_v3, "field 'mTvTagScenery2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_scenery3_fragment_home_v3, "field 'mIvScenery3' and method 'onViewClicked'");
        target.mIvScenery3 = Utils.castView(view, R.id.iv_scenery3_fragment_home_v3, "field 'mIvScenery3'", QMUIRadiusImageView.class);
        viewScenery3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scenery4_fragment_home_v3, "field 'mIvScenery4' and method 'onViewClicked'");
        target.mIvScenery4 = Utils.castView(view, R.id.iv_scenery4_fragment_home_v3, "field 'mIvScenery4'", QMUIRadiusImageView.class);
        viewScenery4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scenery5_fragment_home_v3, "field 'mIvScenery5' and method 'onViewClicked'");
        target.mIvScenery5 = Utils.castView(view, R.id.iv_scenery5_fragment_home_v3, "field 'mIvScenery5'", QMUIRadiusImageView.class);
        viewScenery5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTagScenery3 = Utils.findRequiredViewAsType(source, R.id.tv_tag_scenery3_fragment_home_v3, "field 'mTvTagScenery3'", TextView.class);
        target.mTvTagScenery4 = Utils.findRequiredViewAsType(source, R.id.tv_tag_scenery4_fragment_home_v3, "field 'mTvTagScenery4'", TextView.class);
        target.mTvTagScenery5 = Utils.findRequiredViewAsType(source, R.id.tv_tag_scenery5_fragment_home_v3, "field 'mTvTagScenery5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_weather_fragment_home_v3, "field 'mTvWeather' and method 'onViewClicked'");
        target.mTvWeather = Utils.castView(view, R.id.tv_weather_fragment_home_v3, "field 'mTvWeather'", TextView.class);
        viewWeather = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRefresh and mClNews are plain lookups with no click handling, bound after the weather
        // view.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_home_v3, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mClNews = Utils.findRequiredViewAsType(source, R.id.cl_news_fragment_home_v3, "field 'mClNews'", ConstraintLayout.class);
        // Only a listener is attached to this view; because the fragment has no field for it, the
        // stored reference is its sole handle for removal.
        view = Utils.findRequiredView(source, R.id.tv_local_ecological_fragment_home_v3, "method 'onViewClicked'");
        viewLocalEcological = view;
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
        // Copy target and clear the field before any other work, so a second unbind throws at the
        // null check instead of nulling fields again.
        HomeFragmentV3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every one of the 31 fields set in the constructor is nulled, so the fragment does not
        // keep views from a layout that may already be gone.
        target.mViewStatusBar = null;
        target.mTab = null;
        target.mVp = null;
        target.mTvAddress = null;
        target.mBanner = null;
        target.mIvIconDynamic = null;
        target.mTs = null;
        target.mTvTimeDynamic = null;
        target.mLlDynamic = null;
        target.mLlSannong = null;
        target.mLlZhengce = null;
        target.mLlCompany = null;
        target.mLlExpert = null;
        target.mTvNews = null;
        target.mIvScenery1 = null;
        target.mIvIconScenery1 = null;
        target.mTvTypeScenery1 = null;
        target.mIvScenery2 = null;
        target.mIvIconScenery2 = null;
        target.mTvTypeScenery2 = null;
        target.mTvTagScenery1 = null;
        target.mTvTagScenery2 = null;
        target.mIvScenery3 = null;
        target.mIvScenery4 = null;
        target.mIvScenery5 = null;
        target.mTvTagScenery3 = null;
        target.mTvTagScenery4 = null;
        target.mTvTagScenery5 = null;
        target.mTvWeather = null;
        target.mRefresh = null;
        target.mClNews = null;

        // Listeners are cleared because each anonymous listener captures target, and a view that
        // outlives the fragment would otherwise keep it reachable. These calls expect a completed
        // constructor, since every stored view must be non-null for them to run.
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewSannong.setOnClickListener(null);
        viewSannong = null;
        viewZhengce.setOnClickListener(null);
        viewZhengce = null;
        viewCompany.setOnClickListener(null);
        viewCompany = null;
        viewExpert.setOnClickListener(null);
        viewExpert = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
        viewScenery1.setOnClickListener(null);
        viewScenery1 = null;
        viewScenery2.setOnClickListener(null);
        viewScenery2 = null;
        viewScenery3.setOnClickListener(null);
        viewScenery3 = null;
        viewScenery4.setOnClickListener(null);
        viewScenery4 = null;
        viewScenery5.setOnClickListener(null);
        viewScenery5 = null;
        viewWeather.setOnClickListener(null);
        viewWeather = null;
        // The last listener has no matching fragment field, so this private reference is the only
        // place it can be detached from.
        viewLocalEcological.setOnClickListener(null);
        viewLocalEcological = null;
    }
}
