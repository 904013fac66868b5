/*
 * Binds the fragment's three view fields from a given root view and clears them again in unbind,
 * which is why the fragment null-checks them in network callbacks.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AtePeopleFragment_ViewBinding implements Unbinder {
  private AtePeopleFragment target;

  @UiThread
  public AtePeopleFragment_ViewBinding(AtePeopleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_ate_people, "field 'mRv'", RecyclerView.class);
    target.mLayoutLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_layout_empty, "field 'mLayoutLayoutEmpty'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_ate_people, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtePeopleFragment target = this.target;
    // Only one unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLayoutLayoutEmpty = null;
    target.mRefresh = null;
  }
}
