/*
 * Shows a screen whose title bar back button closes it and whose container holds one
 * AttentionUsFragment.
 */
package com.fenlenix.agriculturalinsurance.mine.attentionUs;

import android.view.View;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.attention.AttentionUsFragment;

/**
 * 关于我们：标题栏下显示 AttentionUsFragment（官方网站、微博与二维码）
 */
public class AttentionUsActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_attention_us)
    CustomTitleBar mTitleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_us;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Back on the title bar only finishes this activity.
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment manager restores fragments after the activity is recreated, so adding only
        // when the container is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_activity_attention_us) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_activity_attention_us, new AttentionUsFragment())
                    .commit();
        }
    }
}
