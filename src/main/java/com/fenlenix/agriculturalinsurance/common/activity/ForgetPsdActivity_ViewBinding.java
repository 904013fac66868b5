/*
 * Links ForgetPsdActivity's six view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * takes any root view. unbind sets its own target to null first, so a second call throws
 * IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // field name appears in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_phone, "field 'phoneEditText'", EditText.class);
    target.psdEditText = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_psd, "field 'psdEditText'", EditText.class);
    target.yanzhengmaEditText = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_yanzhengma, "field 'yanzhengmaEditText'", EditText.class);
    target.txtGetCode = Utils.findRequiredViewAsType(source, R.id.txt_oneregister_yanzhengma, "field 'txtGetCode'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.button_oneregister_next, "field 'btNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phoneEditText = null;
    target.psdEditText = null;
    target.yanzhengmaEditText = null;
    target.txtGetCode = null;
    target.btNext = null;
  }
}
