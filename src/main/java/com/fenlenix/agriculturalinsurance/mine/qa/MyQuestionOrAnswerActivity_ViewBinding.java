/*
 * Finds the activity's title bar and fragment container by id and assigns them to its fields, then
 * sets them back to null on unbind.
 */
package com.fenlenix.agriculturalinsurance.mine.qa;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class MyQuestionOrAnswerActivity_ViewBinding implements Unbinder {
  private MyQuestionOrAnswerActivity target;

  @UiThread
  public MyQuestionOrAnswerActivity_ViewBinding(MyQuestionOrAnswerActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionOrAnswerActivity_ViewBinding(MyQuestionOrAnswerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    target.containerFrag = Utils.findRequiredViewAsType(source, R.id.container_frag, "field 'containerFrag'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionOrAnswerActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.containerFrag = null;
  }
}
