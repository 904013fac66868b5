/*
 * Generated ButterKnife binder that assigns the activity's annotated view fields by looking up
 * each id under a root view, and clears them again on unbind. A lookup fails at bind time if a
 * view is missing or has another type, so a layout change shows up at once instead of as a null
 * later on.
 */
package com.fenlenix.agriculturalinsurance.mine.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class PasswordModifActivity_ViewBinding implements Unbinder {
  private PasswordModifActivity target;

  @UiThread
  public PasswordModifActivity_ViewBinding(PasswordModifActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordModifActivity_ViewBinding(PasswordModifActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'back'", ImageView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.tv_title_commit, "field 'commit'", TextView.class);
    target.title_personal_modif = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title_personal_modif'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwdmodif, "field 'mEtPwd'", EditText.class);
    target.mEtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'mEtPwdConfirm'", EditText.class);
    target.mEtPwdConfirm_two = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm_two, "field 'mEtPwdConfirm_two'", EditText.class);
    target.srcFirst = Utils.findRequiredViewAsType(source, R.id.srcfirst, "field 'srcFirst'", ImageView.class);
    target.srcSecond = Utils.findRequiredViewAsType(source, R.id.srcsecond, "field 'srcSecond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordModifActivity target = this.target;
    // Clearing target first makes unbind single-use, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.back = null;
    target.commit = null;
    target.title_personal_modif = null;
    target.mEtPwd = null;
    target.mEtPwdConfirm = null;
    target.mEtPwdConfirm_two = null;
    target.srcFirst = null;
    target.srcSecond = null;
  }
}
