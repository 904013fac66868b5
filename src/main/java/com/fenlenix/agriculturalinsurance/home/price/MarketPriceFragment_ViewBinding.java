/*
 * Finds the list, empty-state layout, refresh layout and upload button of the market price
 * fragment in its inflated view, assigns them to the fragment, and clears them on unbind. Only the
 * constructor taking a source view exists, since a fragment has no window of its own. unbind nulls
 * its own reference first, so calling it twice throws.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketPriceFragment_ViewBinding implements Unbinder {
  private MarketPriceFragment target;

  @UiThread
  public MarketPriceFragment_ViewBinding(MarketPriceFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_market_price, "field 'mRv'", RecyclerView.class);
    // layout_layout_empty is looked up inside the fragment's view, so the fragment layout must
    // include it.
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_market_price, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload_fragment_market_price, "field 'mTvUpload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
    target.mTvUpload = null;
  }
}
