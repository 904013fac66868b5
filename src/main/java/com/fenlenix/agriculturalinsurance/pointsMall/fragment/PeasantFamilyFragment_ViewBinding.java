/*
 * Binds the peasant family fragment's WebView field by id from the inflated view, throwing with
 * the field name if the view is missing or has another type. unbind nulls the field, and a second
 * unbind throws because target is already cleared.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;
import com.tencent.smtt.sdk.WebView;

public class PeasantFamilyFragment_ViewBinding implements Unbinder {
  private PeasantFamilyFragment target;

  @UiThread
  public PeasantFamilyFragment_ViewBinding(PeasantFamilyFragment target, View source) {
    this.target = target;

    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv_fragment_peasant_family, "field 'mWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeasantFamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWv = null;
  }
}
