/*
 * Binds MyBookActivity's grid and title bar from a root view and clears them on unbind. Every
 * lookup is required and throws if the id is missing or the view is of another class.
 */
package com.fenlenix.agriculturalinsurance.study.book.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class MyBookActivity_ViewBinding implements Unbinder {
  private MyBookActivity activity;

  @UiThread
  public MyBookActivity_ViewBinding(MyBookActivity target) {
    // Searches from the decor view, so it must run after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookActivity_ViewBinding(MyBookActivity target, View source) {
    this.activity = target;

    target.bookMyGridview = Utils.findRequiredViewAsType(source, R.id.book_my_gridview, "field 'bookMyGridview'", GridView.class);
    target.titele = Utils.findRequiredViewAsType(source, R.id.title, "field 'titele'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookActivity target = this.activity;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.bookMyGridview = null;
    target.titele = null;
  }
}
