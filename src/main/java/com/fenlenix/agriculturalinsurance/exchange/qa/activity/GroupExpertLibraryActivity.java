/*
 * Shows an expert list screen. The layout's container holds an ExpertListLibraryFragment that
 * receives the caller's "industryType" extra, and the title bar's back button closes the activity.
 * loadData creates a new fragment and swaps it in with replace, so each call puts a fresh instance
 * in the container.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.exchange.member.fragment.ExpertListLibraryFragment;

public class GroupExpertLibraryActivity extends BaseActivity {
    @Override
    protected void loadData() {
        super.loadData();

        Intent intent = getIntent();
        // -1 when the caller passes no industryType; the fragment receives that value unchanged.
        int industryType = intent.getIntExtra("industryType", -1);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();


        Fragment bIndustryFragment = new ExpertListLibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("industryType", industryType);
        bIndustryFragment.setArguments(bundle);

        // replace removes any fragment already in R.id.fragment before it adds this one.
        fragmentTransaction.replace(R.id.fragment, bIndustryFragment);

        // commit is asynchronous: the fragment is attached on a later pass of the main thread.
        fragmentTransaction.commit();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The cast assumes tb_title in activity_groupexpertlibrary is a CustomTitleBar.
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.tb_title);

        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupexpertlibrary;
    }

}
