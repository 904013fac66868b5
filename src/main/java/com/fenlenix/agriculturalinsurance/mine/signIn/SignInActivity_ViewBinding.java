/*
 * Generated ButterKnife binder for the sign-in screen. It assigns the title bar, text view and web
 * view fields from the given root, and fails at bind time if any id is missing or has another
 * type. unbind clears them once.
 */
package com.fenlenix.agriculturalinsurance.mine.signIn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.tencent.smtt.sdk.WebView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches from the window's decor view, which covers the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_webview, "field 'mTitleBar'", CustomTitleBar.class);
    target.tvActivityWebview = Utils.findRequiredViewAsType(source, R.id.tv_activity_webview, "field 'tvActivityWebview'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_activity_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // Unbinding twice throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvActivityWebview = null;
    target.mWebView = null;
  }
}
