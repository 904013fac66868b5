/*
 * Screen that hosts AgricultureNewsFragment with the showSearch argument set to true, under a
 * title bar whose back button finishes the activity. On first creation only, initViews builds the
 * fragment, attaches its arguments and adds it to fl_activity_agriculture_news_search.
 */
package com.fenlenix.agriculturalinsurance.home.policy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.policy.fargment.AgricultureNewsFragment;

public class AgricultureNewsSearchActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_agriculture_news_search)
    CustomTitleBar mTitleView;

    @Override
    protected void initViews() {
        super.initViews();
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Skips the add when recreation has already restored a fragment in the container, which
        // would otherwise be shown twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_activity_agriculture_news_search) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // The key must match the name the fragment reads from its arguments.
            bundle.putBoolean("showSearch", true);
            AgricultureNewsFragment agricultureNewsFragment = new AgricultureNewsFragment();
            // Arguments are set before the fragment is added, and the FragmentManager keeps them
            // across recreation.
            agricultureNewsFragment.setArguments(bundle);
            transaction.add(R.id.fl_activity_agriculture_news_search, agricultureNewsFragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agriculture_news_search;
    }
}
