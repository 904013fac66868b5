/*
 * Looks up the title bar, circular head image, nickname box and submit button by id for
 * SetIconAndNickActivity, assigns them to its fields, and clears them on unbind. Each lookup fails
 * if the view is missing or of another type. The one-argument constructor searches from the
 * window's decor view, so the layout must already be set.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class SetIconAndNickActivity_ViewBinding implements Unbinder {
  private SetIconAndNickActivity target;

  @UiThread
  public SetIconAndNickActivity_ViewBinding(SetIconAndNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetIconAndNickActivity_ViewBinding(SetIconAndNickActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CustomTitleBar.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'headImageView'", ATCircleImageView.class);
    target.nikeNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_nike_nikename, "field 'nikeNameEditText'", EditText.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.button_nike_sure, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetIconAndNickActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.headImageView = null;
    target.nikeNameEditText = null;
    target.nextButton = null;
  }
}
