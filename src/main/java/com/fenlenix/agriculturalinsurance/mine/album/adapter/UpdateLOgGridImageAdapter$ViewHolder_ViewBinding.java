/*
 * Binds and clears the image field of UpdateLOgGridImageAdapter.ViewHolder. The constructor looks
 * up R.id.iv_single in the row view and fails if that view is missing or is not an ImageView.
 * unbind drops both references.
 */
package com.fenlenix.agriculturalinsurance.mine.album.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class UpdateLOgGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpdateLOgGridImageAdapter.ViewHolder target;

  @UiThread
  public UpdateLOgGridImageAdapter$ViewHolder_ViewBinding(UpdateLOgGridImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLOgGridImageAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
