/*
 * Connects the login screen's layout to its activity fields and routes clicks from seven views to
 * the activity's onClick, in the ButterKnife binding style. The constructor finds each view by id,
 * stores it in the target field where there is one, and attaches a debouncing click listener. The
 * view reference is also kept here so that unbind can remove the listener. unbind clears the
 * target fields and listeners and can run only once.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

/**
 * Holds the bound activity and, for each clickable view, the reference needed to detach its
 * listener later.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View noPwdView;
  private View loginView;
  private View qqLoginView;
  private View weixinLoginView;
  private View weiboLoginView;
  private View backView;
  private View registerView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is missing from source
    // or has another type.
    target.mEdtUname = Utils.findRequiredViewAsType(source, R.id.edt_uname, "field 'mEdtUname'", EditText.class);
    target.mEdtUpwd = Utils.findRequiredViewAsType(source, R.id.edt_upwd, "field 'mEdtUpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_noPwd, "field 'mTvNoPwd' and method 'onClick'");
    target.mTvNoPwd = Utils.castView(view, R.id.tv_noPwd, "field 'mTvNoPwd'", TextView.class);
    noPwdView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to target.onClick;
    // each of the seven views shares the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_qq, "field 'mImgQQLogin' and method 'onClick'");
    target.mImgQQLogin = Utils.castView(view, R.id.img_login_qq, "field 'mImgQQLogin'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_weixin, "field 'mImgWeixinLogin' and method 'onClick'");
    target.mImgWeixinLogin = Utils.castView(view, R.id.img_login_weixin, "field 'mImgWeixinLogin'", ImageView.class);
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_weibo, "field 'mImgWBLogin' and method 'onClick'");
    target.mImgWBLogin = Utils.castView(view, R.id.img_login_weibo, "field 'mImgWBLogin'", ImageView.class);
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTipsActivityNewLogin = Utils.findRequiredViewAsType(source, R.id.tv_tips_activity_new_login, "field 'mTvTipsActivityNewLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register button only gets a listener; there is no field for it on the activity.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and detaches every listener, so the views no longer refer
   * back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUname = null;
    target.mEdtUpwd = null;
    target.mTvNoPwd = null;
    target.mBtnLogin = null;
    target.mImgQQLogin = null;
    target.mImgWeixinLogin = null;
    target.mImgWBLogin = null;
    target.mTvTipsActivityNewLogin = null;
    target.back = null;

    noPwdView.setOnClickListener(null);
    noPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
