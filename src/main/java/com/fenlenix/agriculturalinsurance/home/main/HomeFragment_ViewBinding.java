/*
 * Connects HomeFragment to the views of its inflated layout and sends taps on eight of them to the
 * fragment's single onViewClicked method. The constructor looks up each id in the given root and
 * writes the result into a fragment field. For each clickable view it also keeps the view in a
 * field of its own and attaches a debouncing listener. unbind reverses all of this: it nulls the
 * fragment fields, then uses the kept views to detach the listeners. The binding lasts from
 * construction until unbind, which may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * These eight fields keep every view that got a listener. unbind clears the fragment's own
   * fields before it detaches the listeners, and without these fields it would have lost the
   * views.
   */
  private View viewTvMoreSupDem;
  private View viewTvWeather;
  private View viewTvMoreCallingCard;
  private View viewLlZhengce;
  private View viewLlSannong;
  private View viewTvMoreShortVideo;
  private View viewLlExpert;
  private View viewLlCompany;

  /**
   * source must be the root of the inflated home layout. Every lookup below is required, so a
   * missing id or a view of the wrong class throws IllegalStateException here and leaves the
   * fragment partly bound.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: the view is found once, cast into the fragment
    // field, saved in the matching field of this class, then given a listener.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_home, "field 'mBanner'", Banner.class);
    target.mRvShortVideo = Utils.findRequiredViewAsType(source, R.id.rv_short_video_fragment_home, "field 'mRvShortVideo'", RecyclerView.class);
    target.mRvSupDem = Utils.findRequiredViewAsType(source, R.id.rv_sup_dem_fragment_home, "field 'mRvSupDem'", RecyclerView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar_fragment_home, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_fragment_home, "field 'mTvTitle'", TextView.class);
    // Found as a plain View first and cast afterwards, so the same reference serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_weather_fragment_home, "field 'mTvWeather' and method 'onViewClicked'");
    target.mTvWeather = Utils.castView(view, R.id.tv_weather_fragment_home, "field 'mTvWeather'", TextView.class);
    viewTvWeather = view;
    // Every listener forwards to the same onViewClicked, so that method must tell the eight
    // sources apart by view id. The debouncing base drops any further debounced click until its
    // re-enable, posted to the view, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_home, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRvQA = Utils.findRequiredViewAsType(source, R.id.rv_q_a_fragment_home, "field 'mRvQA'", RecyclerView.class);
    target.mTvLocalEcological = Utils.findRequiredViewAsType(source, R.id.tv_local_ecological_fragment_home, "field 'mTvLocalEcological'", TextView.class);
    target.mRvCallingCard = Utils.findRequiredViewAsType(source, R.id.rv_calling_card_fragment_home, "field 'mRvCallingCard'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_sup_dem_fragment_home, "field 'mTvMoreSupDem' and method 'onViewClicked'");
    target.mTvMoreSupDem = Utils.castView(view, R.id.tv_more_sup_dem_fragment_home, "field 'mTvMoreSupDem'", TextView.class);
    viewTvMoreSupDem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_calling_card_fragment_home, "field 'mTvMoreCallingCard' and method 'onViewClicked'");
    target.mTvMoreCallingCard = Utils.castView(view, R.id.tv_more_calling_card_fragment_home, "field 'mTvMoreCallingCard'", TextView.class);
    viewTvMoreCallingCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_fragment_home, "field 'mLlNoData'", LinearLayout.class);
    // The whole LinearLayout takes the tap here, so a tap anywhere inside it that no child
    // consumes reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_zhengce_fragment_home, "field 'mLlZhengce' and method 'onViewClicked'");
    target.mLlZhengce = Utils.castView(view, R.id.ll_zhengce_fragment_home, "field 'mLlZhengce'", LinearLayout.class);
    viewLlZhengce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sannong_fragment_home, "field 'mLlSannong' and method 'onViewClicked'");
    target.mLlSannong = Utils.castView(view, R.id.ll_sannong_fragment_home, "field 'mLlSannong'", LinearLayout.class);
    viewLlSannong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClContainerShortVideo = Utils.findRequiredViewAsType(source, R.id.cl_container_short_video_fragment_home, "field 'mClContainerShortVideo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_short_video_fragment_home, "field 'mTvMoreShortVideo' and method 'onViewClicked'");
    target.mTvMoreShortVideo = Utils.castView(view, R.id.tv_more_short_video_fragment_home, "field 'mTvMoreShortVideo'", TextView.class);
    viewTvMoreShortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expert_fragment_home, "field 'mLlExpert' and method 'onViewClicked'");
    target.mLlExpert = Utils.castView(view, R.id.ll_expert_fragment_home, "field 'mLlExpert'", LinearLayout.class);
    viewLlExpert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_fragment_home, "field 'mLlCompany' and method 'onViewClicked'");
    target.mLlCompany = Utils.castView(view, R.id.ll_company_fragment_home, "field 'mLlCompany'", LinearLayout.class);
    viewLlCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only; nothing here gives the switcher a view factory or any text.
    target.mTs = Utils.findRequiredViewAsType(source, R.id.ts_fragment_home, "field 'mTs'", TextSwitcher.class);
    target.mTvTimeDynamic = Utils.findRequiredViewAsType(source, R.id.tv_time_dynamic_fragment_home, "field 'mTvTimeDynamic'", TextView.class);
    target.mTvTypeDynamic = Utils.findRequiredViewAsType(source, R.id.tv_type_dynamic_fragment_home, "field 'mTvTypeDynamic'", TextView.class);
    target.mLlDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_fragment_home, "field 'mLlDynamic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds null here and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the fragment reads null, so fragment code that runs
    // after unbind must check them before use.
    target.mBanner = null;
    target.mRvShortVideo = null;
    target.mRvSupDem = null;
    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mTvWeather = null;
    target.mRefresh = null;
    target.mRvQA = null;
    target.mTvLocalEcological = null;
    target.mRvCallingCard = null;
    target.mTvMoreSupDem = null;
    target.mTvMoreCallingCard = null;
    target.mLlNoData = null;
    target.mLlZhengce = null;
    target.mLlSannong = null;
    target.mClContainerShortVideo = null;
    target.mTvMoreShortVideo = null;
    target.mLlExpert = null;
    target.mLlCompany = null;
    target.mTs = null;
    target.mTvTimeDynamic = null;
    target.mTvTypeDynamic = null;
    target.mLlDynamic = null;

    // Each anonymous listener captured target, so leaving it on a view would keep the fragment
    // reachable through that view. Removing it breaks that link before the saved view is dropped.
    viewTvMoreSupDem.setOnClickListener(null);
    viewTvMoreSupDem = null;
    viewTvWeather.setOnClickListener(null);
    viewTvWeather = null;
    viewTvMoreCallingCard.setOnClickListener(null);
    viewTvMoreCallingCard = null;
    viewLlZhengce.setOnClickListener(null);
    viewLlZhengce = null;
    viewLlSannong.setOnClickListener(null);
    viewLlSannong = null;
    viewTvMoreShortVideo.setOnClickListener(null);
    viewTvMoreShortVideo = null;
    viewLlExpert.setOnClickListener(null);
    viewLlExpert = null;
    viewLlCompany.setOnClickListener(null);
    viewLlCompany = null;
  }
}
