/*
 * Shows ReleaseManageFragment inside fl_activity_exchange_record below a title bar whose back
 * action closes the activity. initViews adds the fragment only when the container is empty, so a
 * fragment the manager has restored is reused. The context field is set in initViews and cleared
 * in onDestroy.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.pointsMall.fragment.ReleaseManageFragment;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_exchange_record)
    CustomTitleBar mTitleView;
    /**
     * Set in initViews and cleared in onDestroy.
     */
    private Context context;

    /**
     * 动态设置状态栏深色字体
     */
    private void initStatusBar() {
        // The light status bar flag needs API 23, and the colour applies only with system bar
        // backgrounds drawn and translucency cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);//设置状态栏颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏深色字体
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        // Back on the title bar simply closes the activity.
        mTitleView.setBackListener(view -> finish());
        // A new fragment is created when the container fl_activity_exchange_record holds none yet,
        // and given that container id.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_activity_exchange_record) == null) {
            ReleaseManageFragment fragment = new ReleaseManageFragment();
            // The commit is asynchronous, so the fragment is not attached yet when initViews
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_activity_exchange_record,fragment).commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity reference held in context.
        context = null;
    }
}
