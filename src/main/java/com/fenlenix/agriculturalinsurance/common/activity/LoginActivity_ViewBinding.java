/*
 * Wires LoginActivity's fields to views by id and sends clicks on the back, send-code and resend
 * views to onViewClicked. The click listeners are debouncing, so near-simultaneous repeat taps are
 * dropped. Required lookups throw if an id is missing or has the wrong type, so binding must
 * happen after the layout is set. unbind reverses the binding once, nulling the fields and
 * detaching the listeners.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CodeEditText;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.LoginVideoPlayer;

public class LoginActivity_ViewBinding implements Unbinder {

  /**
   * Kept so unbind can clear it; null marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvCodeView;

  private View tvSendAgainView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view_activity_login, "field 'mVideoView'", LoginVideoPlayer.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar_activity_login, "field 'mViewStatusBar'");
    // Looked up as a plain View first, so the same reference serves both the typed field cast and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back_activity_login, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_activity_login, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name_activity_login, "field 'mTvAppName'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_activity_login, "field 'mTvTips'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_activity_login, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_activity_login, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code_activity_login, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree_activity_login, "field 'mCbAgree'", CheckBox.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code_activity_login, "field 'mEdtCode'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_again_activity_login, "field 'mTvSendAgain' and method 'onViewClicked'");
    target.mTvSendAgain = Utils.castView(view, R.id.tv_send_again_activity_login, "field 'mTvSendAgain'", TextView.class);
    tvSendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mViewStatusBar = null;
    target.mIvBack = null;
    target.mTvAppName = null;
    target.mTvTips = null;
    target.mEdtPhone = null;
    target.mTvCode = null;
    target.mCbAgree = null;
    target.mEdtCode = null;
    target.mTvSendAgain = null;

    // Detaching the listeners stops these views from holding the activity through them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvSendAgainView.setOnClickListener(null);
    tvSendAgainView = null;
  }
}
