/*
 * Binds the six views of a comment row (avatar, name, time, like count, like icon and text) to
 * MainConentCommentAdapter.ViewHolder. unbind clears them again so the holder releases the views.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;

public class MainConentCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainConentCommentAdapter.ViewHolder target;

  @UiThread
  public MainConentCommentAdapter$ViewHolder_ViewBinding(MainConentCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row or the view has a different
    // type; the avatar must be an ATCircleImageView.
    target.maincontentPic = Utils.findRequiredViewAsType(source, R.id.maincontent_pic, "field 'maincontentPic'", ATCircleImageView.class);
    target.mainconentName = Utils.findRequiredViewAsType(source, R.id.mainconent_name, "field 'mainconentName'", TextView.class);
    target.mainconentTime = Utils.findRequiredViewAsType(source, R.id.mainconent_time, "field 'mainconentTime'", TextView.class);
    target.mainconentStar = Utils.findRequiredViewAsType(source, R.id.mainconent_star, "field 'mainconentStar'", TextView.class);
    target.mainconentzan = Utils.findRequiredViewAsType(source, R.id.mainconent_zan, "field 'mainconentzan'", ImageView.class);
    target.mainconentComment = Utils.findRequiredViewAsType(source, R.id.mainconent_comment, "field 'mainconentComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainConentCommentAdapter.ViewHolder target = this.target;
    // Throws if the bindings were already cleared, since the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields stay null after this, so the holder cannot display a row again unless it is bound
    // anew.
    target.maincontentPic = null;
    target.mainconentName = null;
    target.mainconentTime = null;
    target.mainconentStar = null;
    target.mainconentzan = null;
    target.mainconentComment = null;
  }
}
