/*
 * Hosts two LocalInfoFragment tabs, market supply and market demand, in a ViewPager driven by a
 * SlidingTabLayout. It also has a button that opens the publish screen. Each fragment receives its
 * typeId, 0 or 1, through an argument bundle. The back button on the title bar closes the
 * activity.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.info.fragment.LocalInfoFragment;

import java.util.ArrayList;

public class LocalInfoActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_local_info)
    CustomTitleBar mTitleView;
    @BindView(R.id.tl_activity_local_info)
    SlidingTabLayout mTl;
    @BindView(R.id.vp_activity_local_info)
    ViewPager mVp;
    @BindView(R.id.tv_publish_activity_local_info)
    TextView mTvPublish;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Kept so the anonymous publish listener can start an activity from this context.
        this.context = this;
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Titles and fragments are matched by index. The first tab gets typeId 0 and the second
        // typeId 1, so both lists must grow together.
        String[] titles = {"市场供应", "市场需求"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment fragment = new LocalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", 0);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        Fragment fragment2 = new LocalInfoFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("typeId", 1);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        // Called only after both lists are complete, so the pager gets one page per fragment,
        // titled from the same index.
        mTl.setViewPager(mVp, titles, this, fragments);

        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PublishSupplyDemandActivity.class));
            }
        });
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Status bar colour and dark-mode setting are applied here, separately from the view setup
        // in initViews.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }
}
