/*
 * Fills JifenRule's title bar and WebView fields by looking each id up in a root view, which is
 * the window's decor view when no root is given, and clears both fields again in unbind.
 */
package com.fenlenix.agriculturalinsurance.mine.IntegralRecord.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.tencent.smtt.sdk.WebView;

public class JifenRule_ViewBinding implements Unbinder {
  private JifenRule target;

  @UiThread
  public JifenRule_ViewBinding(JifenRule target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenRule_ViewBinding(JifenRule target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view found has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.jifenrule_title, "field 'titleBar'", CustomTitleBar.class);
    target.webviewJifenrule = Utils.findRequiredViewAsType(source, R.id.webview_jifenrule, "field 'webviewJifenrule'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenRule target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webviewJifenrule = null;
  }
}
