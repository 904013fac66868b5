/*
 * Connects SearchTypeOneAdapter.ViewHolder to its cell layout: the constructor finds the required
 * text view and stores it in type1, and unbind clears it.
 */
package com.fenlenix.agriculturalinsurance.home.qa.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class SearchTypeOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTypeOneAdapter.ViewHolder target;

  @UiThread
  public SearchTypeOneAdapter$ViewHolder_ViewBinding(SearchTypeOneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a TextView; the quoted field name appears in the error.
    target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeOneAdapter.ViewHolder target = this.target;
    // unbind works once; a second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1 = null;
  }
}
