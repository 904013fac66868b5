/*
 * Looks up the title bar, tab strip and pager of the market price screen by id and stores them on
 * the activity, then clears them again on unbind. The one-argument constructor searches the
 * activity's whole window, starting from its decor view. unbind nulls its own reference first, so
 * a second call throws.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketPriceActivity_ViewBinding implements Unbinder {
  private MarketPriceActivity target;

  @UiThread
  public MarketPriceActivity_ViewBinding(MarketPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketPriceActivity_ViewBinding(MarketPriceActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_market_price, "field 'mTitleView'", CustomTitleBar.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_activity_market_price, "field 'mTl'", MagicIndicator.class);
    // Each lookup fails at once if the layout lacks the id or holds a view of another type.
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_activity_market_price, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTl = null;
    target.mVp = null;
  }
}
