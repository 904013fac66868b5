/*
 * Binds PicAtUserActivity's title bar, frame and refreshable list to their layout views by id and
 * fails if any of them is missing. unbind clears these fields and may run only once.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class PicAtUserActivity_ViewBinding implements Unbinder {
  private PicAtUserActivity target;

  @UiThread
  public PicAtUserActivity_ViewBinding(PicAtUserActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicAtUserActivity_ViewBinding(PicAtUserActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.fragmelayout = Utils.findRequiredViewAsType(source, R.id.fragmelayout, "field 'fragmelayout'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicAtUserActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.fragmelayout = null;
    target.list = null;
  }
}
