/*
 * Binds PersonLetterActivity's annotated view fields by looking up each id under a root view, and
 * sets them back to null on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type, so every layout this activity uses must contain all six ids. unbind works once,
 * because the target reference is cleared first.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class PersonLetterActivity_ViewBinding implements Unbinder {
  private PersonLetterActivity target;

  @UiThread
  public PersonLetterActivity_ViewBinding(PersonLetterActivity target) {
    // Without an explicit root, the activity window's decor view is searched, which contains the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonLetterActivity_ViewBinding(PersonLetterActivity target, View source) {
    this.target = target;

    target.ivMypersonletteradd = Utils.findRequiredViewAsType(source, R.id.iv_mypersonletteradd, "field 'ivMypersonletteradd'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.mMyPersonLetterLv = Utils.findRequiredViewAsType(source, R.id.nlv_fragment_course_primary, "field 'mMyPersonLetterLv'", PullToRefreshListView.class);
    target.mMyPersonLetterSv = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'mMyPersonLetterSv'", SwipeRefreshLayout.class);
    target.nu = Utils.findRequiredViewAsType(source, R.id.nu, "field 'nu'", TextView.class);
    target.mNoConment = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'mNoConment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonLetterActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMypersonletteradd = null;
    target.title = null;
    target.mMyPersonLetterLv = null;
    target.mMyPersonLetterSv = null;
    target.nu = null;
    target.mNoConment = null;
  }
}
