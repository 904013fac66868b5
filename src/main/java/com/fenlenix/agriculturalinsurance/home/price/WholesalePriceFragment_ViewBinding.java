/*
 * Binds WholesalePriceFragment's fields to views found by id in its layout. It routes clicks on
 * the three filter labels and on the filter overlay to onViewClicked. The constructor keeps those
 * four clickable views in fields so that unbind can detach their listeners. unbind also clears
 * every bound field and may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.FrameLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WholesalePriceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private WholesalePriceFragment target;

  /**
   * The four view fields hold the clickable views in binding order, only so unbind can remove
   * their listeners.
   */
  private View view2131363917;

  private View view2131363919;

  private View view2131363918;

  private View view2131362115;

  @UiThread
  public WholesalePriceFragment_ViewBinding(final WholesalePriceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or has another type, so a layout change shows up on the first bind.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_wholesale_price, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_wholesale_price, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLlEmpty'", LinearLayout.class);
    // The description names both the field and the handler because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.tv_filter_province_fragment_wholesale_price, "field 'mTvFilterProvince' and method 'onViewClicked'");
    target.mTvFilterProvince = Utils.castView(view, R.id.tv_filter_province_fragment_wholesale_price, "field 'mTvFilterProvince'", TextView.class);
    view2131363917 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a double tap opens a filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_type_fragment_wholesale_price, "field 'mTvFilterType' and method 'onViewClicked'");
    target.mTvFilterType = Utils.castView(view, R.id.tv_filter_type_fragment_wholesale_price, "field 'mTvFilterType'", TextView.class);
    view2131363919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_time_fragment_wholesale_price, "field 'mTvFilterTime' and method 'onViewClicked'");
    target.mTvFilterTime = Utils.castView(view, R.id.tv_filter_time_fragment_wholesale_price, "field 'mTvFilterTime'", TextView.class);
    view2131363918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter_fragment_wholesale_price, "field 'mRvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cl_filter_fragment_wholesale_price, "field 'mClFilter' and method 'onViewClicked'");
    target.mClFilter = Utils.castView(view, R.id.cl_filter_fragment_wholesale_price, "field 'mClFilter'", ConstraintLayout.class);
    view2131362115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mFl is bound without a listener, so it has no entry among the four view fields.
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl_fragment_wholesale_price, "field 'mFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholesalePriceFragment target = this.target;
    // A second call throws rather than running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled first so the fragment is not held after unbinding.
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
    target.mLlEmpty = null;
    target.mTvFilterProvince = null;
    target.mTvFilterType = null;
    target.mTvFilterTime = null;
    target.mRvFilter = null;
    target.mClFilter = null;
    target.mFl = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    view2131363917.setOnClickListener(null);
    view2131363917 = null;
    view2131363919.setOnClickListener(null);
    view2131363919 = null;
    view2131363918.setOnClickListener(null);
    view2131363918 = null;
    view2131362115.setOnClickListener(null);
    view2131362115 = null;
  }
}
