/*
 * Wires HomeFragment's views from the inflated layout: the constructor looks up each required view
 * by id, stores it in the fragment's fields, and routes taps on the message icon to onViewClicked.
 * unbind reverses all of this. The constructor must run before the fragment uses those fields.
 */
package com.fenlenix.agriculturalinsurance.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    /**
     * This reference is kept only so unbind can detach the click listener it set.
     */
    public View imgMsgView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_fragment_home, "field 'mTl'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_home, "field 'mVp'", ViewPager.class);
        // One lookup serves both the mImgMsg field and the click listener.
        View msgView = Utils.findRequiredView(source, R.id.img_msg_fragment_home, "field 'mImgMsg' and method 'onViewClicked'");
        target.mImgMsg = Utils.castView(msgView, R.id.img_msg_fragment_home, "field 'mImgMsg'", ImageView.class);
        imgMsgView = msgView;
        msgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_home, "field 'mBanner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTl = null;
            target.mVp = null;
            target.mImgMsg = null;
            // Nulling these fields is what lets HomeFragment's banner setup detect a torn-down
            // view.
            target.mBanner = null;

            this.imgMsgView.setOnClickListener(null);

            this.imgMsgView = null;
        }
    }
}
