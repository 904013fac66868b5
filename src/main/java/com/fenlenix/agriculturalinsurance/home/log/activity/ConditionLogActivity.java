/*
 * Hosts one container that swaps between a log list fragment and an agricultural condition
 * fragment. Each tap on the switch layout flips currentMode, updates the labels and replaces the
 * container's fragment. Both fragments are created lazily and cached in fields, so toggling back
 * reuses the same object instead of building a new one.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.ac.fragment.AgriculturalConditionFragment;
import com.fenlenix.agriculturalinsurance.home.log.fragment.LogListFragment;

public class ConditionLogActivity extends BaseActivity {
    @BindView(R.id.tv_version_activity_condition_log)
    TextView mTvVersion;
    @BindView(R.id.layout_switch_activity_condition_log)
    LinearLayout mLayoutSwitch;
    @BindView(R.id.title_view_activity_condition_log)
    CustomTitleBar mTitleView;
    private static final int STATE_CONDITION = 1;
    private static final int STATE_LOG = 2;

    /**
     * Starts in log mode because initViews places a LogListFragment first.
     */
    public int currentMode = STATE_LOG;
    private FragmentManager fragmentManager;
    private AgriculturalConditionFragment conditionFragment;
    private LogListFragment logListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_condition_log;
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragmentManager = getSupportFragmentManager();
        // Adds the first fragment only when the container is empty, so a restored activity does
        // not stack a second one. In that case logListFragment stays null until the user switches
        // back to logs.
        if (fragmentManager.findFragmentById(R.id.frame_activity_condition_log) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            logListFragment = new LogListFragment();
            transaction.add(R.id.frame_activity_condition_log, logListFragment);
            transaction.commit();
        }
        SpUtils.getInt("isAdmin", 0);
        SpUtils.getInt("userType", -1);
        mLayoutSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                BaseFragment currentFm = null;
                // The button text names the mode that the next tap leads to, and the title names
                // the current mode. From log mode, one tap shows the condition fragment, titled
                // 农情, with the button reading 日志.
                switch (currentMode) {
                    case STATE_LOG:
                        currentMode = STATE_CONDITION;
                        mTvVersion.setText("日志");
                        mTitleView.setTitle("农情");
                        if (conditionFragment == null) {
                            conditionFragment = new AgriculturalConditionFragment();
                        }
                        currentFm = conditionFragment;
                        break;
                    case STATE_CONDITION:
                        currentMode = STATE_LOG;
                        mTvVersion.setText("农情");
                        mTitleView.setTitle("日志");
                        if (logListFragment == null) {
                            logListFragment = new LogListFragment();
                        }
                        currentFm = logListFragment;
                        break;
                }
                // replace removes whatever fragment occupies the container before adding
                // currentFm.
                transaction.replace(R.id.frame_activity_condition_log, currentFm);
                transaction.commit();
            }
        });
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back action just finishes the activity.
                finish();
            }
        });
    }
}
