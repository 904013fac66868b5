/*
 * Looks up the six views the practical-technology screen needs and stores them in that activity's
 * fields, then clears them again on unbind. The one-argument constructor searches from the
 * window's decor view, and the two-argument one accepts any root view. Each lookup must find a
 * view of the stated type, otherwise Utils throws an exception that names the field. unbind can
 * run only once: it drops the target first, so a second call throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.study.technology.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class PracticalTechnologyActivity_ViewBinding implements Unbinder {
  private PracticalTechnologyActivity target;

  @UiThread
  public PracticalTechnologyActivity_ViewBinding(PracticalTechnologyActivity target) {
    // The decor view is the window's root, so every view id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticalTechnologyActivity_ViewBinding(PracticalTechnologyActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.imgNewOrHot = Utils.findRequiredViewAsType(source, R.id.img_new_or_hot, "field 'imgNewOrHot'", ImageView.class);
    target.imgSettab = Utils.findRequiredViewAsType(source, R.id.img_settab, "field 'imgSettab'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticalTechnologyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab = null;
    target.vp = null;
    target.imgNewOrHot = null;
    target.imgSettab = null;
    target.imgSearch = null;
  }
}
