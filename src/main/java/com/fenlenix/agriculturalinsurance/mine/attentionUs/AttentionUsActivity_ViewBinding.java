/*
 * Binds the title bar of AttentionUsActivity to its mTitleView field from a root view and nulls it
 * on unbind; the lookup throws if the id is missing or the view is not a CustomTitleBar.
 */
package com.fenlenix.agriculturalinsurance.mine.attentionUs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class AttentionUsActivity_ViewBinding implements Unbinder {
  private AttentionUsActivity target;

  @UiThread
  public AttentionUsActivity_ViewBinding(AttentionUsActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionUsActivity_ViewBinding(AttentionUsActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_activity_attention_us, "field 'mTitleView'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionUsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
