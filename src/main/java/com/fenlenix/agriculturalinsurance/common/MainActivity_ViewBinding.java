/*
 * Binds MainActivity to its layout. Four text views are stored in the activity's fields. Those
 * four plus a publish view send their taps to the single onViewClicked method, which tells them
 * apart by the View it receives. The publish view is looked up only for its click, so the activity
 * gets no field for it. unbind() may run once; it clears the four fields and removes all five
 * listeners.
 */
package com.fenlenix.agriculturalinsurance.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These views are kept only so that unbind() can reach each one and remove its listener.
   */
  private View tv1View;
  private View tv2View;
  private View tv4View;
  private View tv5View;
  private View publishView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv1_activity_main, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv1_activity_main, "field 'mTv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2_activity_main, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv2_activity_main, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4_activity_main, "field 'mTv4' and method 'onViewClicked'");
    target.mTv4 = Utils.castView(view, R.id.tv4_activity_main, "field 'mTv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5_activity_main, "field 'mTv5' and method 'onViewClicked'");
    target.mTv5 = Utils.castView(view, R.id.tv5_activity_main, "field 'mTv5'", TextView.class);
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This lookup is required even though no field receives the view, so a layout without this id
    // fails when binding.
    view = Utils.findRequiredView(source, R.id.tv_publish_activity_main, "method 'onViewClicked'");
    publishView = view;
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
    MainActivity target = this.target;
    // Guards against a second unbind(), since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv4 = null;
    target.mTv5 = null;

    // Removes the listeners, which capture the activity, so the views no longer hold it. The
    // publish listener is removed too, even though no field was set for that view.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
