/*
 * Binds ten views of the more-address layout to MoreAddressActivity's fields and releases them.
 * The one-argument constructor searches the activity window's decor view, so the content view must
 * be set first; the two-argument form accepts any root view. Every lookup is required, so a
 * missing id or a view of another type throws at bind time with the quoted field name. No click
 * listeners are attached here; the activity sets the back action itself.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class MoreAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is why a second unbind throws IllegalStateException.
   */
  private MoreAddressActivity target;

  @UiThread
  public MoreAddressActivity_ViewBinding(MoreAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreAddressActivity_ViewBinding(MoreAddressActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", CustomTitleBar.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ATCircleImageView.class);
    target.relExpertinfo = Utils.findRequiredViewAsType(source, R.id.rel_expertinfo, "field 'relExpertinfo'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.linAdress = Utils.findRequiredViewAsType(source, R.id.lin_adress, "field 'linAdress'", LinearLayout.class);
    target.txtSumlong = Utils.findRequiredViewAsType(source, R.id.txt_sumlong, "field 'txtSumlong'", TextView.class);
    target.linSum = Utils.findRequiredViewAsType(source, R.id.lin_sum, "field 'linSum'", LinearLayout.class);
    target.txtData = Utils.findRequiredViewAsType(source, R.id.txt_data, "field 'txtData'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are cleared so the activity holds no view references after unbinding.
    target.tbTitle = null;
    target.icon = null;
    target.relExpertinfo = null;
    target.txtName = null;
    target.txtAddress = null;
    target.linAdress = null;
    target.txtSumlong = null;
    target.linSum = null;
    target.txtData = null;
    target.listview = null;
  }
}
