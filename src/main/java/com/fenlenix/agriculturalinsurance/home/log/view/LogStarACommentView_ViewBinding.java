/*
 * ButterKnife binding for LogStarACommentView: the constructor looks up each annotated child by id
 * in the source view and assigns it to the target's field, and unbind clears the same fields.
 * ButterKnife.bind(this, view) in the view's initView reaches the two-argument constructor with
 * the inflated layout as source.
 */
package com.fenlenix.agriculturalinsurance.home.log.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class LogStarACommentView_ViewBinding implements Unbinder {
  private LogStarACommentView target;

  @UiThread
  public LogStarACommentView_ViewBinding(LogStarACommentView target) {
    // The one-argument form searches the target itself as the source tree.
    this(target, target);
  }

  @UiThread
  public LogStarACommentView_ViewBinding(LogStarACommentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, naming
    // the field in the message; divider is bound as a plain View, so no cast is checked there.
    target.starpic = Utils.findRequiredViewAsType(source, R.id.starpic, "field 'starpic'", ImageView.class);
    target.starpeople = Utils.findRequiredViewAsType(source, R.id.starpeople, "field 'starpeople'", TextView.class);
    target.morecomment = Utils.findRequiredViewAsType(source, R.id.morecomment, "field 'morecomment'", TextView.class);
    target.starpeopleSquare = Utils.findRequiredViewAsType(source, R.id.starpeopleSquare, "field 'starpeopleSquare'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.pinlun = Utils.findRequiredViewAsType(source, R.id.pinlun, "field 'pinlun'", LinearLayout.class);
    target.commentSquare = Utils.findRequiredViewAsType(source, R.id.commentSquare, "field 'commentSquare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogStarACommentView target = this.target;
    // A second unbind throws, since the first drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starpic = null;
    target.starpeople = null;
    target.morecomment = null;
    target.starpeopleSquare = null;
    target.divider = null;
    target.pinlun = null;
    target.commentSquare = null;
  }
}
