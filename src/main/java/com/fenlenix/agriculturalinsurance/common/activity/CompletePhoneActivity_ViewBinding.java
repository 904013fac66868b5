/*
 * Connects CompletePhoneActivity's five @BindView fields to their views and clears them again,
 * using ButterKnife's Unbinder contract.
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

public class CompletePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CompletePhoneActivity target;

  @UiThread
  public CompletePhoneActivity_ViewBinding(CompletePhoneActivity target) {
    // The decor view serves as the root, so views are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletePhoneActivity_ViewBinding(CompletePhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view is of another
    // type, so the layout must have all five ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.editOneregisterPhone = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_phone, "field 'editOneregisterPhone'", EditText.class);
    // The phone field and the code field are separate EditTexts, while the code trigger is a plain
    // TextView.
    target.editOneregisterYanzhengma = Utils.findRequiredViewAsType(source, R.id.edit_oneregister_yanzhengma, "field 'editOneregisterYanzhengma'", EditText.class);
    target.txtOneregisterYanzhengma = Utils.findRequiredViewAsType(source, R.id.txt_oneregister_yanzhengma, "field 'txtOneregisterYanzhengma'", TextView.class);
    target.buttonOneregisterNext = Utils.findRequiredViewAsType(source, R.id.button_oneregister_next, "field 'buttonOneregisterNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletePhoneActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are nulled, so any later use in the activity fails with a
    // NullPointerException instead of touching a stale view.
    target.title = null;
    target.editOneregisterPhone = null;
    target.editOneregisterYanzhengma = null;
    target.txtOneregisterYanzhengma = null;
    target.buttonOneregisterNext = null;
  }
}
