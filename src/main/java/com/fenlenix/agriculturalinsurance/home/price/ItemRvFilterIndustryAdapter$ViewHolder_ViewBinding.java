/*
 * Binds the row CheckBox of ItemRvFilterIndustryAdapter.ViewHolder from the inflated row and
 * clears it again on unbind. The binding keeps its target until unbind, and unbind works only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvFilterIndustryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvFilterIndustryAdapter.ViewHolder target;

  @UiThread
  public ItemRvFilterIndustryAdapter$ViewHolder_ViewBinding(ItemRvFilterIndustryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming mCb if the row layout has no view with this id.
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb_item_rv_filter_area_market, "field 'mCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvFilterIndustryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCb = null;
  }
}
