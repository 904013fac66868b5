/*
 * Wires the activity's four view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup fails if the id is missing or the view has the wrong type, and the error
 * message names the field.
 */
package com.fenlenix.agriculturalinsurance.home.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.agriculturalinsurance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnlineExpertActivity_ViewBinding implements Unbinder {
  private OnlineExpertActivity target;

  @UiThread
  public OnlineExpertActivity_ViewBinding(OnlineExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineExpertActivity_ViewBinding(OnlineExpertActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_activity_online_expert, "field 'mTvTitle'", TextView.class);
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_activity_online_expert, "field 'mIvTitleBack'", ImageView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_activity_online_expert, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_activity_online_expert, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineExpertActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvTitleBack = null;
    target.mTab = null;
    target.mVp = null;
  }
}
