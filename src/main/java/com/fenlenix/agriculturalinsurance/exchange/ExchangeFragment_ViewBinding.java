/*
 * Generated view binding that looks up the tab layout and pager in the inflated layout, assigns
 * them to the fragment's fields, and clears them again on unbind.
 */
package com.fenlenix.agriculturalinsurance.exchange;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;

public class ExchangeFragment_ViewBinding implements Unbinder {
  private ExchangeFragment target;

  @UiThread
  public ExchangeFragment_ViewBinding(ExchangeFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type, naming the field in the
    // error message.
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_fragment_exchange, "field 'mTl'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_exchange, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTl = null;
    target.mVp = null;
  }
}
