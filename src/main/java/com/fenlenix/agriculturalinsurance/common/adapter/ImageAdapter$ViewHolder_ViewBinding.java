/*
 * ButterKnife-style binder for ImageAdapter.ViewHolder. The constructor finds the preview and
 * delete ImageViews in the item view and stores them on the holder, and unbind clears them so the
 * holder stops referencing the views.
 */
package com.fenlenix.agriculturalinsurance.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ViewHolder target;

  @UiThread
  public ImageAdapter$ViewHolder_ViewBinding(ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view found is not an
    // ImageView.
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, so a second unbind call fails here after the first one
    // nulled it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_preview = null;
    target.iv_delete = null;
  }
}
