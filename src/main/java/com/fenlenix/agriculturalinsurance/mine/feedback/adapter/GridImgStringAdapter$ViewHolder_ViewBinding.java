/*
 * Fills the grid holder's image field from the iv_single view under the given item view and sets
 * it back to null on unbind. A missing or wrongly typed view throws during binding, and a second
 * unbind throws because the target is already cleared.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class GridImgStringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridImgStringAdapter.ViewHolder target;

  @UiThread
  public GridImgStringAdapter$ViewHolder_ViewBinding(GridImgStringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridImgStringAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
