/*
 * Binds a row holder's tvType field to the CheckedTextView with id check inside an inflated row,
 * and sets that field back to null on unbind.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class SelectPlantTypeActivity$PlantTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectPlantTypeActivity.PlantTypeAdapter.ViewHolder target;

  @UiThread
  public SelectPlantTypeActivity$PlantTypeAdapter$ViewHolder_ViewBinding(SelectPlantTypeActivity.PlantTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no CheckedTextView with this id, so a row layout without it fails as
    // soon as the holder is bound.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.check, "field 'tvType'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlantTypeActivity.PlantTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
  }
}
