/*
 * Connects the fragment to its layout. The constructor looks up each annotated view in source,
 * stores it in the fragment's field and, for the five clickable views, installs a listener that
 * forwards taps to onViewClicked. unbind reverses this by nulling every field and detaching each
 * listener. It can run only once, because it clears target first and a second call throws. The
 * fragment checks mRefresh, mRv and mLlEmpty for null because its callbacks can still run after
 * unbind.
 */
package com.fenlenix.agriculturalinsurance.home.ac.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgriculturalConditionFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here marks the bindings as already cleared.
   */
  private AgriculturalConditionFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View searchView;

  private View locationView;

  private View typeView;

  private View expertScreenView;

  private View updateView;

  @UiThread
  public AgriculturalConditionFragment_ViewBinding(final AgriculturalConditionFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, since each one is needed both as a field and as a click
    // source.
    View view;
    // The description names the field and method, for the error raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ll_search_fragment_agricultural_condition, "field 'mLlSearch' and method 'onViewClicked'");
    // castView checks the found view's type against the field's type before the view is assigned.
    target.mLlSearch = Utils.castView(view, R.id.ll_search_fragment_agricultural_condition, "field 'mLlSearch'", LinearLayout.class);
    searchView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so one tap opens one popup or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and need no stored reference.
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_fragment_agricultural_condition, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location_fragment_agricultural_condition, "field 'mLlLocation' and method 'onViewClicked'");
    target.mLlLocation = Utils.castView(view, R.id.ll_location_fragment_agricultural_condition, "field 'mLlLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type_fragment_agricultural_condition, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_fragment_agricultural_condition, "field 'mLlType' and method 'onViewClicked'");
    target.mLlType = Utils.castView(view, R.id.ll_type_fragment_agricultural_condition, "field 'mLlType'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvExpertZhinengpaixu = Utils.findRequiredViewAsType(source, R.id.tv_expert_zhinengpaixu_fragment_agricultural_condition, "field 'mTvExpertZhinengpaixu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_expert_screen_fragment_agricultural_condition, "field 'mLlExpertScreen' and method 'onViewClicked'");
    target.mLlExpertScreen = Utils.castView(view, R.id.ll_expert_screen_fragment_agricultural_condition, "field 'mLlExpertScreen'", LinearLayout.class);
    expertScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_agricultural_condition, "field 'mLlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update_fragment_agricultural_condition, "field 'mTvUpdate' and method 'onViewClicked'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_update_fragment_agricultural_condition, "field 'mTvUpdate'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_agricultural_condition, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_agricultural_condition, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgriculturalConditionFragment target = this.target;
    // A second unbind fails here instead of working on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSearch = null;
    target.mTvLocation = null;
    target.mLlLocation = null;
    target.mTvType = null;
    target.mLlType = null;
    target.mTvExpertZhinengpaixu = null;
    target.mLlExpertScreen = null;
    target.mLlEmpty = null;
    target.mTvUpdate = null;
    target.mRefresh = null;
    target.mRv = null;

    // Clearing the listeners stops the views from keeping a reference to the fragment through
    // them.
    searchView.setOnClickListener(null);
    searchView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    expertScreenView.setOnClickListener(null);
    expertScreenView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
