/*
 * Looks up the single ImageView of a question picture cell by R.id.iv_single and stores it in
 * ExpertQuestionImageListImageAdapter.ViewHolder.image. unbind nulls that field and clears the
 * held target, so a second unbind throws IllegalStateException. A missing or mistyped view makes
 * the constructor throw, with the field name in the message.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ExpertQuestionImageListImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpertQuestionImageListImageAdapter.ViewHolder target;

  @UiThread
  public ExpertQuestionImageListImageAdapter$ViewHolder_ViewBinding(
      ExpertQuestionImageListImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertQuestionImageListImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
