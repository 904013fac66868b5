/*
 * Binds NewOneRegisterActivity's annotated fields to views in its layout, and clears them again on
 * unbind. Each field is found by resource id under a root view and cast to the field's type.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class NewOneRegisterActivity_ViewBinding implements Unbinder {
  private NewOneRegisterActivity target;

  @UiThread
  public NewOneRegisterActivity_ViewBinding(NewOneRegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOneRegisterActivity_ViewBinding(NewOneRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type, so a layout change surfaces here rather than as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    target.nongjiRadioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton_nongji, "field 'nongjiRadioButton'", RadioButton.class);
    target.zhuangjiaRadioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton_zhuanjia, "field 'zhuangjiaRadioButton'", RadioButton.class);
    target.yibanRadioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton_yiban, "field 'yibanRadioButton'", RadioButton.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_phone, "field 'phoneEditText'", EditText.class);
    target.psdEditText = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_psd, "field 'psdEditText'", EditText.class);
    target.yanzhengmaEditText = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_yanzhengma, "field 'yanzhengmaEditText'", EditText.class);
    target.txtGetCode = Utils.findRequiredViewAsType(source, R.id.txt_oneregister_yanzhengma, "field 'txtGetCode'", TextView.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.button_oneregister_next, "field 'btNext'", Button.class);
    target.invitednumber = Utils.findRequiredViewAsType(source, R.id.invitednumber, "field 'invitednumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOneRegisterActivity target = this.target;
    // unbind may run only once; the target is cleared first so that a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleBar = null;
    target.radioGroup = null;
    target.nongjiRadioButton = null;
    target.zhuangjiaRadioButton = null;
    target.yibanRadioButton = null;
    target.phoneEditText = null;
    target.psdEditText = null;
    target.yanzhengmaEditText = null;
    target.txtGetCode = null;
    target.btNext = null;
    target.invitednumber = null;
  }
}
