/*
 * Screen that hosts SmallVideoFragment under a title bar whose back icon closes the activity.
 * initViews wires the back button and adds the fragment to the frame container, while prepare sets
 * a white status bar.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.home.smallVideo.SmallVideoFragment;

public class MoreShortVideoActivity extends BaseActivity {
  @BindView(R.id.tv_title_activity_more_shore_video)
  TextView mTvTitle;
  @BindView(R.id.iv_title_back_activity_more_shore_video)
  ImageView mIvTitleBack;
  /**
   * Points at this activity itself; set in initViews and set to null in onDestroy.
   */
  private Context context;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more_shore_video;
  }

  @Override
  protected void initViews() {
    super.initViews();
    context = this;
    mIvTitleBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    //拿到碎片管理器
    FragmentManager fm = getSupportFragmentManager();
    //开启事务
    if (fm.findFragmentById(R.id.fl_activity_more_shore_video) == null) {
      // After the activity is recreated, the fragment manager restores the earlier fragment into
      // the container, so adding another here would stack a second copy.
      FragmentTransaction transaction = fm.beginTransaction();
      // A new fragment is added only when fl_activity_more_shore_video holds none yet.
      SmallVideoFragment fragment = new SmallVideoFragment();
      transaction.add(R.id.fl_activity_more_shore_video, fragment)
          //提交
          .commit();
    }
  }

  @Override
  protected void prepare() {
    super.prepare();
    /// 修改当前窗体颜色
    StatusBarUtils.setStatusBarColor(this,R.color.white);
    StatusBarUtils.setStatusBarDarkMode(this,true,false);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    context = null;
  }
}
