/*
 * Connects PointMallHomeFragmentV1's title bar, tab layout and view pager fields to views under a
 * given root, then clears them on unbind. Each lookup uses Butter Knife's required-view helper,
 * which throws when the id is absent or the view has a different type, naming the field from the
 * description string.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;

public class PointMallHomeFragmentV1_ViewBinding implements Unbinder {

    private PointMallHomeFragmentV1 target;

    @UiThread
    public PointMallHomeFragmentV1_ViewBinding(PointMallHomeFragmentV1 target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view_fragment_point_mall_home_v1, "field 'mTitleView'", CustomTitleBar.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.tl_fragment_point_mall_home_v1_home, "field 'mTl'", SlidingTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_fragment_point_mall_home_v1_home, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointMallHomeFragmentV1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call fail at the check above
        // instead of running again.
        this.target = null;

        target.mTitleView = null;
        target.mTl = null;
        target.mVp = null;
    }
}
