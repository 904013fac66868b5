/*
 * Looks up five views in a SearchLogActivity's layout by id and writes them into that activity's
 * fields, then clears them again in unbind. The one-argument constructor passes the window's decor
 * view to the two-argument one as the search root. unbind may run only once per binding.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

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

public class SearchLogActivity_ViewBinding implements Unbinder {
  /**
   * Set only in the constructor and read only by unbind; null marks the binding as already
   * released.
   */
  private SearchLogActivity activity;

  @UiThread
  public SearchLogActivity_ViewBinding(SearchLogActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchLogActivity_ViewBinding(SearchLogActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so a layout mismatch fails here rather than later.
    activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", CustomTitleBar.class);
    activity.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
    activity.searchButton = Utils.findRequiredViewAsType(view, R.id.search_button, "field 'searchButton'", TextView.class);
    activity.tec = Utils.findRequiredViewAsType(view, R.id.tec, "field 'tec'", PullToRefreshListView.class);
    activity.send = Utils.findRequiredViewAsType(view, R.id.send, "field 'send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLogActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.title = null;
    activity.search = null;
    activity.searchButton = null;
    activity.tec = null;
    activity.send = null;
  }
}
