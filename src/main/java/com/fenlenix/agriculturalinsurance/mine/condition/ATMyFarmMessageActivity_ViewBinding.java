/*
 * Connects the activity's one injected field, the swipe refresh layout, to its view by id, and
 * sets it back to null on unbind.
 */
package com.fenlenix.agriculturalinsurance.mine.condition;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;

public class ATMyFarmMessageActivity_ViewBinding implements Unbinder {
  private ATMyFarmMessageActivity target;

  @UiThread
  public ATMyFarmMessageActivity_ViewBinding(ATMyFarmMessageActivity target) {
    // The window's decor view is the root in which the view id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ATMyFarmMessageActivity_ViewBinding(ATMyFarmMessageActivity target, View source) {
    this.target = target;

    // Throws if the id isn't found or the view isn't a VpSwipeRefreshLayout.
    target.refreshFragmentCoursePrimary = Utils
        .findRequiredViewAsType(source, R.id.refresh_fragment_course_primary,
            "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ATMyFarmMessageActivity target = this.target;
    // The first call drops the target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFragmentCoursePrimary = null;
  }
}
