/*
 * Finds the three text views of a location-search row by resource id and stores them in the
 * holder's fields, and unbind later clears those fields so the holder no longer keeps the views.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ItemRvLocationSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemRvLocationSearchAdapter.ViewHolder target;

  @UiThread
  public ItemRvLocationSearchAdapter$ViewHolder_ViewBinding(ItemRvLocationSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing from the row layout or the view is not a TextView, this fails with an
    // error that names the field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_rv_location_search, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_item_rv_location_search, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance_item_rv_location_search, "field 'mTvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRvLocationSearchAdapter.ViewHolder target = this.target;
    // The first unbind clears the target reference, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
  }
}
