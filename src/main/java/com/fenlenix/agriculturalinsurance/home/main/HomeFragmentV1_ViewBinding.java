/*
 * Connects HomeFragmentV1's bound fields to views in its layout and routes clicks on the message
 * icon to onViewClicked; unbind clears both links.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.youth.banner.Banner;

public class HomeFragmentV1_ViewBinding implements Unbinder {
  private HomeFragmentV1 target;

  /**
   * Kept so that unbind can remove the click listener after the target field has been cleared.
   */
  private View imgMsgView;

  @UiThread
  public HomeFragmentV1_ViewBinding(final HomeFragmentV1 target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at once if the id is missing from the layout or the view has
    // another type.
    target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_fragment_home_v1, "field 'mTl'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_home_v1, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_msg_fragment_home_v1, "field 'mImgMsg' and method 'onViewClicked'");
    target.mImgMsg = Utils.castView(view, R.id.img_msg_fragment_home_v1, "field 'mImgMsg'", ImageView.class);
    imgMsgView = view;
    // The debouncing listener drops repeated clicks that come too fast, so a double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_home_v2, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentV1 target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTl = null;
    target.mVp = null;
    target.mImgMsg = null;
    target.mBanner = null;

    // Removing the listener stops a retained view from holding on to the fragment.
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
  }
}
