/*
 * Binds the fragment's four views by looking up each one by id in the source view and assigning it
 * to the matching field. unbind sets those fields back to null and works only once.
 */
package com.fenlenix.agriculturalinsurance.common.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.mine.personInfo.view.MyInfoView;

public class NongjiRegisterFragment_ViewBinding implements Unbinder {
  private NongjiRegisterFragment target;

  @UiThread
  public NongjiRegisterFragment_ViewBinding(NongjiRegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the layout lacks the id or has a view of
    // another type, and the quoted field name identifies which one.
    target.editNikeNikename = Utils.findRequiredViewAsType(source, R.id.edit_nike_nikename, "field 'editNikeNikename'", EditText.class);
    target.servicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'servicearea'", MyInfoView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", MyInfoView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", MyInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NongjiRegisterFragment target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNikeNikename = null;
    target.servicearea = null;
    target.unit = null;
    target.job = null;
  }
}
