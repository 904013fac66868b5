/*
 * Fills the type1 TextView of a ChoiceTypeAdapter.ViewHolder from a row view, and clears it again
 * on unbind.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ChoiceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceTypeAdapter.ViewHolder target;

  @UiThread
  public ChoiceTypeAdapter$ViewHolder_ViewBinding(ChoiceTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no type1 view or that view is not a TextView.
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceTypeAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1 = null;
  }
}
