/*
 * Connects the settings activity to its layout by finding each annotated view under a root view,
 * casting it, and storing it in the activity's fields. It hooks the intelligent-Q&A row and the
 * host-change text to the activity's onViewClicked through ButterKnife's debouncing click
 * listeners. unbind reverses this once, clearing the fields and listeners.
 */
package com.fenlenix.agriculturalinsurance.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ATPersonalSettingActivity_ViewBinding implements Unbinder {
  private ATPersonalSettingActivity target;

  private View rlFlagIntelligentView;

  private View modifyHttpHostView;

  @UiThread
  public ATPersonalSettingActivity_ViewBinding(ATPersonalSettingActivity target) {
    // The decor view is used as the root, so lookups cover the whole window content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ATPersonalSettingActivity_ViewBinding(final ATPersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // view has another type.
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", Switch.class);
    target.pushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", RelativeLayout.class);
    target.mSwitchFlagIntelligent = Utils.findRequiredViewAsType(source, R.id.switch_flag_intelligent, "field 'mSwitchFlagIntelligent'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rl_flag_intelligent, "field 'mRlFlagIntelligent' and method 'onViewClicked'");
    target.mRlFlagIntelligent = Utils.castView(view, R.id.rl_flag_intelligent, "field 'mRlFlagIntelligent'", RelativeLayout.class);
    // The view is kept so unbind can detach the listener set next.
    rlFlagIntelligentView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBtLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mBtLogout'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'back'", ImageView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.tv_title_commit, "field 'commit'", TextView.class);
    target.title_personal_modif = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'title_personal_modif'", TextView.class);
    target.txt_Un_Disturb = Utils.findRequiredViewAsType(source, R.id.tv_setting_un_disturb, "field 'txt_Un_Disturb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_http_host_activity_atpersonal_setting, "field 'mTvModifyHtttpHost' and method 'onViewClicked'");
    target.mTvModifyHtttpHost = Utils.castView(view, R.id.tv_modify_http_host_activity_atpersonal_setting, "field 'mTvModifyHtttpHost'", TextView.class);
    modifyHttpHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ATPersonalSettingActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPush = null;
    target.pushSwitch = null;
    target.mSwitchFlagIntelligent = null;
    target.mRlFlagIntelligent = null;
    target.mBtLogout = null;
    target.back = null;
    target.commit = null;
    target.title_personal_modif = null;
    target.txt_Un_Disturb = null;
    target.mTvModifyHtttpHost = null;

    // Listeners are detached after the fields are nulled, so the views stop calling back into the
    // activity.
    rlFlagIntelligentView.setOnClickListener(null);
    rlFlagIntelligentView = null;
    modifyHttpHostView.setOnClickListener(null);
    modifyHttpHostView = null;
  }
}
