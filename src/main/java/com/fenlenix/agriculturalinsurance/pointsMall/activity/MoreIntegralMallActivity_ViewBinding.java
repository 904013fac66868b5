/*
 * Connects MoreIntegralMallActivity's eleven view fields to views found by id, and routes clicks
 * on five of them to onViewClicked. The one-argument constructor searches the window's decor view.
 * Every lookup is required, so a layout missing any id throws during construction. The five
 * clickable views are also kept in fields of this binding, so that unbind can remove their
 * listeners after nulling the activity's fields. A second unbind call throws
 * IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreIntegralMallActivity_ViewBinding implements Unbinder {
  private MoreIntegralMallActivity activity;

  /**
   * Kept only so unbind can detach the click listener; the four view fields below do the same for
   * the other sort buttons and the filter panel.
   */
  private View recommendView;

  private View integralSortingView;

  private View ascendingOrderView;

  private View descendingOrderView;

  private View filterView;

  @UiThread
  public MoreIntegralMallActivity_ViewBinding(MoreIntegralMallActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MoreIntegralMallActivity_ViewBinding(final MoreIntegralMallActivity activity, View source) {
    this.activity = activity;
    View view;
    // The view is looked up as a plain View for the listener and cast separately for the typed
    // field; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rb_recommend_activity_more_integral_mall, "field 'mRbRecommend' and method 'onViewClicked'");
    activity.mRbRecommend = Utils.castView(view, R.id.rb_recommend_activity_more_integral_mall, "field 'mRbRecommend'", RadioButton.class);
    recommendView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_integral_sorting_activity_more_integral_mall, "field 'mRbIntegralSorting' and method 'onViewClicked'");
    activity.mRbIntegralSorting = Utils.castView(view, R.id.rb_integral_sorting_activity_more_integral_mall, "field 'mRbIntegralSorting'", RadioButton.class);
    integralSortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The radio groups, title bar, list and empty layout have no click handler, so they are looked
    // up and cast in one step.
    activity.mRgFilter = Utils.findRequiredViewAsType(source, R.id.rg_filter_activity_more_integral_mall, "field 'mRgFilter'", RadioGroup.class);
    activity.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_more_integral_mall, "field 'mTitleView'", CustomTitleBar.class);
    activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_more_integral_mall, "field 'mRv'", RecyclerView.class);
    activity.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_ascending_order_activity_more_integral_mall, "field 'mRbAscendingOrder' and method 'onViewClicked'");
    activity.mRbAscendingOrder = Utils.castView(view, R.id.rb_ascending_order_activity_more_integral_mall, "field 'mRbAscendingOrder'", RadioButton.class);
    ascendingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_descending_order_activity_more_integral_mall, "field 'mRbDescendingOrder' and method 'onViewClicked'");
    activity.mRbDescendingOrder = Utils.castView(view, R.id.rb_descending_order_activity_more_integral_mall, "field 'mRbDescendingOrder'", RadioButton.class);
    descendingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mRgIntegralSorting = Utils.findRequiredViewAsType(source, R.id.rg_integral_sorting_activity_more_integral_mall, "field 'mRgIntegralSorting'", RadioGroup.class);
    // The filter panel is clickable too; tapping it closes the panel in onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_filter_activity_more_integral_mall, "field 'mClFilter' and method 'onViewClicked'");
    activity.mClFilter = Utils.castView(view, R.id.cl_filter_activity_more_integral_mall, "field 'mClFilter'", ConstraintLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_more_integral_mall, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreIntegralMallActivity activity = this.activity;
    // The activity reference doubles as the bound flag; it is nulled before the fields so that a
    // repeat call is caught here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mRbRecommend = null;
    activity.mRbIntegralSorting = null;
    activity.mRgFilter = null;
    activity.mTitleView = null;
    activity.mRv = null;
    activity.mLayoutLayoutEmpty = null;
    activity.mRbAscendingOrder = null;
    activity.mRbDescendingOrder = null;
    activity.mRgIntegralSorting = null;
    activity.mClFilter = null;
    activity.mRefresh = null;
    // Removing each listener stops these views from holding the anonymous listeners, which capture
    // the activity.
    recommendView.setOnClickListener(null);
    recommendView = null;
    integralSortingView.setOnClickListener(null);
    integralSortingView = null;
    ascendingOrderView.setOnClickListener(null);
    ascendingOrderView = null;
    descendingOrderView.setOnClickListener(null);
    descendingOrderView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
