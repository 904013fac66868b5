/*
 * Looks up the four views the activity binds by id and assigns them to its fields; unbind sets
 * those fields back to null.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class SmallVideoActivity_ViewBinding implements Unbinder {
  private SmallVideoActivity target;

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    // The one-argument form searches for the ids in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, with the field
    // name in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_small_video, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_small_video, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back_activity_small_video, "field 'mImgBack'", ImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading_activity_small_video, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoActivity target = this.target;
    // A second unbind call throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
    target.mImgBack = null;
    target.mPbLoading = null;
  }
}
