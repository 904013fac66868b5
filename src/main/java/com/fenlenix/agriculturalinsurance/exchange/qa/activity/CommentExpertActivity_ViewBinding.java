/*
 * Connects CommentExpertActivity's view fields to views in its layout and clears them again later.
 * The one-argument constructor searches the activity's window decor view; the two-argument one
 * fills each field from the given root view. unbind nulls every field and can succeed only once.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.TagFlowLayout;

public class CommentExpertActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CommentExpertActivity target;

  @UiThread
  public CommentExpertActivity_ViewBinding(CommentExpertActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentExpertActivity_ViewBinding(CommentExpertActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ATCircleImageView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.title, "field 'titles'", CustomTitleBar.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.instury = Utils.findRequiredViewAsType(source, R.id.instury, "field 'instury'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.startNum = Utils.findRequiredViewAsType(source, R.id.start_num, "field 'startNum'", RatingBar.class);
    target.attitudeNUm = Utils.findRequiredViewAsType(source, R.id.attitude_num, "field 'attitudeNUm'", RatingBar.class);
    target.solved_num = Utils.findRequiredViewAsType(source, R.id.solved_num, "field 'solved_num'", RatingBar.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.ispublish = Utils.findRequiredViewAsType(source, R.id.ispublish, "field 'ispublish'", CheckBox.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.renzheng = Utils.findRequiredViewAsType(source, R.id.renzheng, "field 'renzheng'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentExpertActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.icon = null;
    target.titles = null;
    target.organization = null;
    target.instury = null;
    target.time = null;
    target.startNum = null;
    target.attitudeNUm = null;
    target.solved_num = null;
    target.tag = null;
    target.commentEt = null;
    target.ispublish = null;
    target.commit = null;
    target.renzheng = null;
  }
}
