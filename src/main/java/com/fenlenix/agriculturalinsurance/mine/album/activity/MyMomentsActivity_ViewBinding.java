/*
 * Assigns MyMomentsActivity's four bound view fields from views found by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required and typed, so a missing id or a view of another class fails at bind time
 * instead of leaving a null field.
 */
package com.fenlenix.agriculturalinsurance.mine.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class MyMomentsActivity_ViewBinding implements Unbinder {
  private MyMomentsActivity target;

  @UiThread
  public MyMomentsActivity_ViewBinding(MyMomentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMomentsActivity_ViewBinding(MyMomentsActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", CustomTitleBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.nulldata, "field 'nullData'", TextView.class);
    target.addMymoments = Utils.findRequiredViewAsType(source, R.id.add_mymoments, "field 'addMymoments'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMomentsActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.lv = null;
    target.nullData = null;
    target.addMymoments = null;
  }
}
