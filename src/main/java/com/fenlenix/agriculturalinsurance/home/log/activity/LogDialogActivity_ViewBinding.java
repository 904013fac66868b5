/*
 * Binds the five text views of the log dialog layout to LogDialogActivity's fields and clears them
 * again. No listeners are attached here; the activity sets the close button's click handling
 * itself. The one-argument constructor searches the window's decor view, and unbind may be called
 * only once, throwing on a second call.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class LogDialogActivity_ViewBinding implements Unbinder {
  private LogDialogActivity target;

  @UiThread
  public LogDialogActivity_ViewBinding(LogDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogDialogActivity_ViewBinding(LogDialogActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not a
    // TextView.
    target.txtFuwuleixing = Utils.findRequiredViewAsType(source, R.id.txt_fuwuleixing, "field 'txtFuwuleixing'", TextView.class);
    target.txtFuwuchanye = Utils.findRequiredViewAsType(source, R.id.txt_fuwuchanye, "field 'txtFuwuchanye'", TextView.class);
    target.txtFuwuduixiang = Utils.findRequiredViewAsType(source, R.id.txt_fuwuduixiang, "field 'txtFuwuduixiang'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.bbutton, "field 'button'", TextView.class);
    target.txtFuwuneirong = Utils.findRequiredViewAsType(source, R.id.txt_fuwuneirong, "field 'txtFuwuneirong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFuwuleixing = null;
    target.txtFuwuchanye = null;
    target.txtFuwuduixiang = null;
    target.button = null;
    target.txtFuwuneirong = null;
  }
}
