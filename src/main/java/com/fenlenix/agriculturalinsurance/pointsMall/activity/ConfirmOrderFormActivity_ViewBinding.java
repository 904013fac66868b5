/*
 * Connects ConfirmOrderFormActivity's annotated fields to the layout's views by id, and routes
 * taps on the address row and the pay button to onViewClicked. unbind clears those fields and
 * listeners again, and can run only once.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class ConfirmOrderFormActivity_ViewBinding implements Unbinder {
  /**
   * activity becomes null on unbind, which marks the binding as cleared; the two clickable views
   * are kept so their listeners can be removed later.
   */
  private ConfirmOrderFormActivity activity;

  private View addressView;

  private View confirmPayView;

  @UiThread
  public ConfirmOrderFormActivity_ViewBinding(ConfirmOrderFormActivity activity) {
    // Looks for views in the whole window's decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderFormActivity_ViewBinding(final ConfirmOrderFormActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_shipping_address_activity_confirm_order_form, "field 'mTvShippingAddress' and method 'onViewClicked'");
    activity.mTvShippingAddress = Utils.castView(view, R.id.tv_shipping_address_activity_confirm_order_form, "field 'mTvShippingAddress'", TextView.class);
    addressView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Views without click handlers are looked up and cast to their declared type in one step.
    activity.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_confirm_order_form, "field 'mTitleView'", CustomTitleBar.class);
    activity.mImg = Utils.findRequiredViewAsType(source, R.id.img_activity_confirm_order_form, "field 'mImg'", ImageView.class);
    activity.mTvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name_activity_confirm_order_form, "field 'mTvTradeName'", TextView.class);
    activity.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_activity_confirm_order_form, "field 'mTvIntegral'", TextView.class);
    activity.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count_activity_confirm_order_form, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay_activity_confirm_order_form, "field 'mTvConfirmPay' and method 'onViewClicked'");
    activity.mTvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay_activity_confirm_order_form, "field 'mTvConfirmPay'", TextView.class);
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mTvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral_activity_confirm_order_form, "field 'mTvTotalIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderFormActivity activity = this.activity;
    // A second unbind throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mTvShippingAddress = null;
    activity.mTitleView = null;
    activity.mImg = null;
    activity.mTvTradeName = null;
    activity.mTvIntegral = null;
    activity.mTvCount = null;
    activity.mTvConfirmPay = null;
    activity.mTvTotalIntegral = null;

    // Listeners are removed so the views no longer hold this binding or the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
  }
}
