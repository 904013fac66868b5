/*
 * Binds the activity's five view fields to the views with those ids, using ButterKnife's
 * Utils.findRequiredViewAsType, which throws when a view is missing or of another type. The
 * one-argument constructor searches the window's decor view, so it finds the views only once the
 * activity's content view has been set. unbind sets the fields and the stored target to null, and
 * calling it twice throws IllegalStateException.
 */
package com.fenlenix.agriculturalinsurance.home.ac.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class SearchTecActivity_ViewBinding implements Unbinder {
  private SearchTecActivity target;

  @UiThread
  public SearchTecActivity_ViewBinding(SearchTecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTecActivity_ViewBinding(SearchTecActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.tec = Utils.findRequiredViewAsType(source, R.id.tec, "field 'tec'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields lets the check above catch a repeated unbind.
    this.target = null;

    target.title = null;
    target.search = null;
    target.searchButton = null;
    target.send = null;
    target.tec = null;
  }
}
