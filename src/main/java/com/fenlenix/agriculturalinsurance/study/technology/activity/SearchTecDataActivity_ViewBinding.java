/*
 * Binds the search screen's title bar, search box, search button, pull-to-refresh list and send
 * label into the activity's fields, and nulls them again on unbind. The list field lv is found
 * under the id tec. Each lookup throws if the view is missing or has another type. unbind works
 * once and throws IllegalStateException on a second call.
 */
package com.fenlenix.agriculturalinsurance.study.technology.activity;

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

public class SearchTecDataActivity_ViewBinding implements Unbinder {
  private SearchTecDataActivity target;

  @UiThread
  public SearchTecDataActivity_ViewBinding(SearchTecDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTecDataActivity_ViewBinding(SearchTecDataActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTitleBar.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.tec, "field 'lv'", PullToRefreshListView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTecDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any later unbind.
    this.target = null;

    target.title = null;
    target.search = null;
    target.searchButton = null;
    target.lv = null;
    target.send = null;
  }
}
