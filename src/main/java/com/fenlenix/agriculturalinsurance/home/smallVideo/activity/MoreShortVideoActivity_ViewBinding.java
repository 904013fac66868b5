/*
 * Finds the title text and back icon of MoreShortVideoActivity and clears them on unbind.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class MoreShortVideoActivity_ViewBinding implements Unbinder {
  private MoreShortVideoActivity target;

  @UiThread
  public MoreShortVideoActivity_ViewBinding(MoreShortVideoActivity target) {
    // Uses the window's decor view as the search root, so the views are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreShortVideoActivity_ViewBinding(MoreShortVideoActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_more_shore_video, "field 'mTvTitle'", TextView.class);
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_activity_more_shore_video, "field 'mIvTitleBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreShortVideoActivity target = this.target;
    // unbind may run only once per binding; a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvTitleBack = null;
  }
}
