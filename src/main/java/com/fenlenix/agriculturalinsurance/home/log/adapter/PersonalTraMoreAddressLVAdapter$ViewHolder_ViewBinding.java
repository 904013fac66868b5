/*
 * Looks up the three text views of a PersonalTraMoreAddressLVAdapter row holder by resource id
 * when constructed, and clears them on unbind. findRequiredViewAsType throws if a view is absent
 * or has another type, naming the quoted field in its message.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class PersonalTraMoreAddressLVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalTraMoreAddressLVAdapter.ViewHolder target;

  @UiThread
  public PersonalTraMoreAddressLVAdapter$ViewHolder_ViewBinding(
      PersonalTraMoreAddressLVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtTimelong = Utils.findRequiredViewAsType(source, R.id.txt_timelong, "field 'txtTimelong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTraMoreAddressLVAdapter.ViewHolder target = this.target;
    // unbind works once: the first call clears target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtAddress = null;
    target.txtTimelong = null;
  }
}
