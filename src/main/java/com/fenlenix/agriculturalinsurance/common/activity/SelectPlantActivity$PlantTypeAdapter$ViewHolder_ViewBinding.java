/*
 * Fills the tvType field of a plant-type row holder with the TextView found under R.id.type1 in
 * the given row view, and clears it again on unbind; Utils.findRequiredViewAsType fails when that
 * view is missing or of another type.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class SelectPlantActivity$PlantTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPlantActivity.PlantTypeAdapter.ViewHolder target;

  @UiThread
  public SelectPlantActivity$PlantTypeAdapter$ViewHolder_ViewBinding(SelectPlantActivity.PlantTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.type1, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlantActivity.PlantTypeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}
