/*
 * Fills a DiseaseListAdapter.ViewHolder's image and name fields from its row view when
 * constructed, and clears them again on unbind, which can run just once per instance.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class DiseaseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiseaseListAdapter.ViewHolder target;

  @UiThread
  public DiseaseListAdapter$ViewHolder_ViewBinding(DiseaseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the row lacks this id or the view found there is of
    // another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.img = null;
    target.txtName = null;
  }
}
