/*
 * Finds the personal-info screen's views under a root view and stores them into fields of the
 * given TecPersonInfoActivity: a title bar, a round avatar image, a text view and seven MyInfoView
 * rows. Nothing is clickable from here, so unbind only nulls the same ten fields; each lookup
 * throws if its id is missing or the view has another type.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.personInfo.view.MyInfoView;

public class TecPersonInfoActivity_ViewBinding implements Unbinder {
  private TecPersonInfoActivity target;

  @UiThread
  public TecPersonInfoActivity_ViewBinding(TecPersonInfoActivity target) {
    // Searches from the window's decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TecPersonInfoActivity_ViewBinding(TecPersonInfoActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", ATCircleImageView.class);
    target.txtShangchuantouxing = Utils.findRequiredViewAsType(source, R.id.txt_shangchuantouxing, "field 'txtShangchuantouxing'", TextView.class);
    // The seven MyInfoView rows from here down share one type, so swapping two ids would still
    // bind without error and just show data in the wrong row.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", MyInfoView.class);
    target.servicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'servicearea'", MyInfoView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", MyInfoView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", MyInfoView.class);
    target.noticetype = Utils.findRequiredViewAsType(source, R.id.noticetype, "field 'noticetype'", MyInfoView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", MyInfoView.class);
    target.questiontype = Utils.findRequiredViewAsType(source, R.id.questiontype, "field 'questiontype'", MyInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TecPersonInfoActivity target = this.target;
    // Throws on a repeated unbind since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.touxiang = null;
    target.txtShangchuantouxing = null;
    target.nickname = null;
    target.servicearea = null;
    target.unit = null;
    target.job = null;
    target.noticetype = null;
    target.phone = null;
    target.questiontype = null;
  }
}
