/*
 * Screen with a title bar whose back action closes it. Its layout comes from getLayoutId, and
 * initViews sets up the title bar and places an LcVideoFragment in the content container. The
 * three view fields are filled by LectureHallActivity_ViewBinding before initViews uses
 * mTitleView.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.study.lectureHall.fragment.LcVideoFragment;

/**
 * Title bar whose back action closes the screen. A new LcVideoFragment is handed to the fragment
 * manager for the fl_activity_lecture_hall container when that container holds none yet.
 */
public class LectureHallActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_lecture_hall)
    CustomTitleBar mTitleView;
    @BindView(R.id.tl_activity_lecture_hall)
    SlidingTabLayout mTl;
    @BindView(R.id.vp_activity_lecture_hall)
    ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_hall;
    }

    @Override
    protected void initViews() {
        // The base implementation runs first. The override then uses mTitleView, which must
        // already be bound.
        super.initViews();

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After a configuration change the fragment manager restores the fragment it already
        // holds. Adding a new one only when the container is empty keeps two lists from stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_activity_lecture_hall) == null) {
            LcVideoFragment fragment = new LcVideoFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_activity_lecture_hall, fragment)
                    .commit();
        }
    }
}
