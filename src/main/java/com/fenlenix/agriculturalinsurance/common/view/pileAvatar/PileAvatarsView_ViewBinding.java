/*
 * Binds PileAvatarsView's pileView field for ButterKnife: the constructor finds R.id.pile_view in
 * the source view and assigns it, and unbind sets the field back to null.
 */
package com.fenlenix.agriculturalinsurance.common.view.pileAvatar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

public class PileAvatarsView_ViewBinding implements Unbinder {
  private PileAvatarsView target;

  @UiThread
  public PileAvatarsView_ViewBinding(PileAvatarsView target) {
    this(target, target);
  }

  @UiThread
  public PileAvatarsView_ViewBinding(PileAvatarsView target, View source) {
    this.target = target;

    target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PileAvatarsView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pileView = null;
  }
}
