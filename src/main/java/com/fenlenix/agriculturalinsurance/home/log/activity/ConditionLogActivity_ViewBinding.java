/*
 * Looks up the condition/log screen's version text, switch layout and title bar by id and stores
 * them in the activity's fields. unbind nulls them again and may run only once.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class ConditionLogActivity_ViewBinding implements Unbinder {
  private ConditionLogActivity target;

  @UiThread
  public ConditionLogActivity_ViewBinding(ConditionLogActivity target) {
    // Without an explicit root, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionLogActivity_ViewBinding(ConditionLogActivity target, View source) {
    this.target = target;

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_activity_condition_log, "field 'mTvVersion'", TextView.class);
    target.mLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch_activity_condition_log, "field 'mLayoutSwitch'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_condition_log, "field 'mTitleView'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionLogActivity target = this.target;
    // Clearing target first makes any repeat unbind fail with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mLayoutSwitch = null;
    target.mTitleView = null;
  }
}
