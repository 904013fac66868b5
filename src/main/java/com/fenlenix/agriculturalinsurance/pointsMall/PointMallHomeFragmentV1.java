/*
 * Sets up the points mall home screen: it colors the status bar, makes the title bar's commit
 * action open the exchange record screen, and puts a PointMallFragment into a container as a child
 * fragment. The three view fields are filled through Butter Knife's @BindView by the matching
 * binding class. mTitleView must already be bound when initView dereferences it, or setting the
 * listener fails with a NullPointerException.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.ExchangeRecordActivity;

public class PointMallHomeFragmentV1 extends BaseFragment {


    @BindView(R.id.title_view_fragment_point_mall_home_v1)
    CustomTitleBar mTitleView;
    @BindView(R.id.tl_fragment_point_mall_home_v1_home)
    SlidingTabLayout mTl;
    @BindView(R.id.vp_fragment_point_mall_home_v1_home)
    ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_mall_home_v1;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.global_color);
        StatusBarUtils.setStatusBarDarkMode(getActivity(), false, false);
        super.initView(view);
        // Each tap starts ExchangeRecordActivity with a fresh intent that carries no extras.
        mTitleView.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ExchangeRecordActivity.class));
            }
        });
        // Show the mall content inside the container
        if (getChildFragmentManager().findFragmentById(R.id.fl_fragment_point_mall_home_v1_home) == null) {
            // Guarded by the lookup above, because a restored child fragment manager already holds
            // the fragment it re-creates; adding again would stack a second PointMallFragment in
            // the same container.
            getChildFragmentManager().beginTransaction().add(R.id.fl_fragment_point_mall_home_v1_home, new PointMallFragment()).commit();
        }
    }
}
