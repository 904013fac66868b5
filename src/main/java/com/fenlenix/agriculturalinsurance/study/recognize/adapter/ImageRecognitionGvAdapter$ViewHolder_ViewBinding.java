/*
 * Fills an ImageRecognitionGvAdapter.ViewHolder's image and name fields from its cell view when
 * constructed, and clears them again on unbind, which can run just once per instance.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ImageRecognitionGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageRecognitionGvAdapter.ViewHolder target;

  @UiThread
  public ImageRecognitionGvAdapter$ViewHolder_ViewBinding(ImageRecognitionGvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the cell lacks this id or the view found there is of
    // another type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageRecognitionGvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.img = null;
    target.txtName = null;
  }
}
