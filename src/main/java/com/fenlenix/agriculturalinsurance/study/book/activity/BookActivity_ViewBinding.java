/*
 * Binder for BookActivity. The constructor finds each annotated view under a root view and stores
 * it in the activity's fields, and unbind reverses that by nulling them. Every lookup is required,
 * so binding must happen after the layout is set.
 */
package com.fenlenix.agriculturalinsurance.study.book.activity;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity activity;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.book_my_gridview = Utils.findRequiredViewAsType(source, R.id.book_my_gridview, "field 'book_my_gridview'", GridView.class);
    target.book_reconmmend_gridview = Utils.findRequiredViewAsType(source, R.id.book_reconmend_gridview, "field 'book_reconmmend_gridview'", GridView.class);
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", CustomTitleBar.class);
    target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.book_recommend_recycler, "field 'mRecylcerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.book_recommend_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.book_recommend_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookActivity target = this.activity;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.book_my_gridview = null;
    target.book_reconmmend_gridview = null;
    target.tb_title = null;
    target.mRecylcerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
