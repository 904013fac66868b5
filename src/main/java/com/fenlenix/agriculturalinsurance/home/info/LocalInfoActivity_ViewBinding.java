/*
 * Finds the title bar, tab strip, pager and publish button of LocalInfoActivity by id and stores
 * each, cast to its field type. unbind clears the four fields and drops the activity.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class LocalInfoActivity_ViewBinding implements Unbinder {
  private LocalInfoActivity target;

  @UiThread
  public LocalInfoActivity_ViewBinding(LocalInfoActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalInfoActivity_ViewBinding(LocalInfoActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_local_info, "field 'mTitleView'", CustomTitleBar.class);
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_activity_local_info, "field 'mTl'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_activity_local_info, "field 'mVp'", ViewPager.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish_activity_local_info, "field 'mTvPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalInfoActivity target = this.target;
    // A second unbind throws before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTl = null;
    target.mVp = null;
    target.mTvPublish = null;
  }
}
