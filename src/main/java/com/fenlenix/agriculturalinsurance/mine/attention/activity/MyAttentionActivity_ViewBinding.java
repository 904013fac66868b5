/*
 * Finds the follow-list screen's seven views under a root view and stores each, cast to its
 * expected type, into a field of the given MyAttentionActivity; unbind nulls the same seven
 * fields. No listeners are attached here, so clicks on these views must be wired elsewhere, and
 * each lookup throws if its id is missing or the view has another type.
 */
package com.fenlenix.agriculturalinsurance.mine.attention.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.VpSwipeRefreshLayout;

public class MyAttentionActivity_ViewBinding implements Unbinder {
  private MyAttentionActivity target;

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    this.target = target;

    target.refreshFragmentCoursePrimary = Utils.findRequiredViewAsType(source, R.id.refresh_fragment_course_primary, "field 'refreshFragmentCoursePrimary'", VpSwipeRefreshLayout.class);
    target.etGunzhuSearch = Utils.findRequiredViewAsType(source, R.id.et_gunzhu_search, "field 'etGunzhuSearch'", EditText.class);
    target.searchbt = Utils.findRequiredViewAsType(source, R.id.guanzhusearch, "field 'searchbt'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The list field is bound to the id mList, not an id named after the field.
    target.mListAttention = Utils.findRequiredViewAsType(source, R.id.mList, "field 'mListAttention'", PullToRefreshListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.ll_empty_fragment_course_primary, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionActivity target = this.target;
    // Throws on a second call, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFragmentCoursePrimary = null;
    target.etGunzhuSearch = null;
    target.searchbt = null;
    target.llSearch = null;
    target.mListAttention = null;
    target.titleBar = null;
    target.nodata = null;
  }
}
