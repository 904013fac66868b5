/*
 * Looks up each view field of an ExpertPersonInfoActivity by resource id in a view tree, casts it
 * to the field's type, and later clears the same fields. The one-argument constructor searches the
 * activity window's decor view, so it must run after the layout has been set. The two-argument
 * constructor does the lookups. unbind reverses them and releases the activity.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.mine.personInfo.view.MyInfoView;

public class ExpertPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind sets it back to null. The null value
   * is how a second unbind is detected.
   */
  private ExpertPersonInfoActivity target;

  @UiThread
  public ExpertPersonInfoActivity_ViewBinding(ExpertPersonInfoActivity target) {
    // The decor view holds the content only once setContentView has run, so calling this earlier
    // makes the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertPersonInfoActivity_ViewBinding(ExpertPersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an id missing from source makes findRequiredViewAsType throw.
    // The quoted text names the field in that error, which tells a maintainer which layout entry
    // is absent.
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", ATCircleImageView.class);
    target.txtShangchuantouxing = Utils.findRequiredViewAsType(source, R.id.txt_shangchuantouxing, "field 'txtShangchuantouxing'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", MyInfoView.class);
    target.servicearea = Utils.findRequiredViewAsType(source, R.id.servicearea, "field 'servicearea'", MyInfoView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", MyInfoView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", MyInfoView.class);
    target.noticetype = Utils.findRequiredViewAsType(source, R.id.noticetype, "field 'noticetype'", MyInfoView.class);
    target.questiontype = Utils.findRequiredViewAsType(source, R.id.questiontype, "field 'questiontype'", MyInfoView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", MyInfoView.class);
    target.shenfenzhengz = Utils.findRequiredViewAsType(source, R.id.shenfenzhengz, "field 'shenfenzhengz'", ImageView.class);
    target.shengfenzhengf = Utils.findRequiredViewAsType(source, R.id.shengfenzhengf, "field 'shengfenzhengf'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.zdelete = Utils.findRequiredViewAsType(source, R.id.zdelete, "field 'zdelete'", TextView.class);
    target.fdelete = Utils.findRequiredViewAsType(source, R.id.fdelete, "field 'fdelete'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", MyInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertPersonInfoActivity target = this.target;
    // Makes unbind a one-time call, so a second call fails loudly instead of silently nulling
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    // Nulls exactly the fields the constructor filled, so the activity no longer holds views after
    // unbind.
    target.touxiang = null;
    target.txtShangchuantouxing = null;
    target.nickname = null;
    target.servicearea = null;
    target.unit = null;
    target.job = null;
    target.noticetype = null;
    target.questiontype = null;
    target.phone = null;
    target.shenfenzhengz = null;
    target.shengfenzhengf = null;
    target.title = null;
    target.zdelete = null;
    target.fdelete = null;
    target.address = null;
  }
}
