/*
 * Binds the single AequilateImageView of an NJGridImageAdapter cell to the holder's image field.
 * unbind clears it so the holder no longer holds the view.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.AequilateImageView;

public class NJGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NJGridImageAdapter.ViewHolder target;

  @UiThread
  public NJGridImageAdapter$ViewHolder_ViewBinding(NJGridImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_single is missing from the cell or is not an AequilateImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'image'", AequilateImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NJGridImageAdapter.ViewHolder target = this.target;
    // A second unbind throws here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
