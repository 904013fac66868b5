/*
 * Looks up the activity's four view fields by id under a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root.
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

public class MyVideoPlayActivity_ViewBinding implements Unbinder {
  private MyVideoPlayActivity target;

  @UiThread
  public MyVideoPlayActivity_ViewBinding(MyVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoPlayActivity_ViewBinding(MyVideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the given type; the quoted field name is used in the
    // error message when it does not.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_activity_small_video, "field 'mRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_activity_small_video, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back_activity_small_video, "field 'mImgBack'", ImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading_activity_small_video, "field 'mPbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoPlayActivity target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefresh = null;
    target.mImgBack = null;
    target.mPbLoading = null;
  }
}
