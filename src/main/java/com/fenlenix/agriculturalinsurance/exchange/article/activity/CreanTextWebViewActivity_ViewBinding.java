/*
 * Binds the views of a CreanTextWebViewActivity layout to that activity's fields and routes clicks
 * on five of them to its single onClick method, then undoes both in unbind. The constructor looks
 * each view up by id inside a source view and casts it to the field's type. The five clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after the
 * activity's fields are nulled. unbind may run only once per binding, because a second call
 * throws.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.tencent.smtt.sdk.WebView;

public class CreanTextWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how unbind detects that the bindings were already
   * cleared.
   */
  private CreanTextWebViewActivity activity;

  /**
   * These five fields exist only so unbind can reach the views again to remove their click
   * listeners.
   */
  private View titleBackView;
  private View webViewView;
  private View dianzanView;
  private View commitView;
  private View pinlunView;

  @UiThread
  public CreanTextWebViewActivity_ViewBinding(CreanTextWebViewActivity activity) {
    // Searches the whole window's view tree, so the activity's layout must already be set;
    // otherwise the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CreanTextWebViewActivity_ViewBinding(final CreanTextWebViewActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is absent, and this description string (field plus method)
    // becomes part of the error message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivTitleBack' and method 'onClick'");
    activity.ivTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    titleBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, so the activity must tell the views apart by
        // v's id.
        activity.onClick(v);
      }
    });
    // These views get no listener, so a combined lookup-and-cast is enough and no extra reference
    // is kept.
    activity.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    activity.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.wv_web_view, "field 'wvWebView' and method 'onClick'");
    activity.wvWebView = Utils.castView(view, R.id.wv_web_view, "field 'wvWebView'", WebView.class);
    webViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    activity.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan' and method 'onClick'");
    activity.llDianzan = Utils.castView(view, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    activity.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    activity.tvLiuluan = Utils.findRequiredViewAsType(source, R.id.tv_liuluan, "field 'tvLiuluan'", TextView.class);
    activity.etPinglunCount = Utils.findRequiredViewAsType(source, R.id.et_pinglun_count, "field 'etPinglunCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    activity.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.rlBigPinglun = Utils.findRequiredViewAsType(source, R.id.rl_big_pinglun, "field 'rlBigPinglun'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pinlun, "field 'llPinlun' and method 'onClick'");
    activity.llPinlun = Utils.castView(view, R.id.ll_pinlun, "field 'llPinlun'", LinearLayout.class);
    pinlunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreanTextWebViewActivity target = this.activity;
    // Stops a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling these lets the views be released with the activity even if this binding object
    // outlives it.
    target.ivTitleBack = null;
    target.tvTitleName = null;
    target.progressBar1 = null;
    target.wvWebView = null;
    target.ivDianzan = null;
    target.tvDianzan = null;
    target.llDianzan = null;
    target.tvHuifu = null;
    target.share = null;
    target.tvLiuluan = null;
    target.etPinglunCount = null;
    target.tvCommit = null;
    target.rlBigPinglun = null;
    target.llPinlun = null;
    target.llBottom = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    webViewView.setOnClickListener(null);
    webViewView = null;
    dianzanView.setOnClickListener(null);
    dianzanView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    pinlunView.setOnClickListener(null);
    pinlunView = null;
  }
}
