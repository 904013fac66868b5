/*
 * Screen that shows an AttentionUsFragment in its fl_activity_local_platform container under a
 * title bar whose back button finishes the activity. initViews wires the back button and adds the
 * fragment, and getLayoutId names the layout that holds both views.
 */
package com.fenlenix.agriculturalinsurance.home.platform;

import android.view.View;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.attention.AttentionUsFragment;

public class LocalPlatformActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_local_platform)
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

        // Adds the fragment only while the container is empty, because after recreation the
        // FragmentManager restores the earlier fragment and adding again would stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_activity_local_platform) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_activity_local_platform, new AttentionUsFragment())
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_platform;
    }
}
