/*
 * Screen with a back button, a two-title tab strip and a swipeable pager of two fragments.
 * initViews fills the title list and builds a navigator whose adapter makes one scaling title view
 * per title plus a line indicator. It attaches the navigator to the MagicIndicator, links
 * indicator and pager with ViewPagerHelper, and then gives the pager an ExpertPagerAdapter. Titles
 * and pages match by index, so the title list and the adapter's count of two must stay in step.
 */
package com.fenlenix.agriculturalinsurance.home.expert;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OnlineExpertActivity extends BaseActivity {


    @BindView(R.id.tv_title_activity_online_expert)
    TextView mTvTitle;
    @BindView(R.id.iv_title_back_activity_online_expert)
    ImageView mIvTitleBack;
    @BindView(R.id.tab_activity_online_expert)
    MagicIndicator mTab;
    @BindView(R.id.vp_activity_online_expert)
    ViewPager mVp;

    private Context mContext;
    /**
     * Tab labels in page order; the label at index i names the pager page at position i.
     */
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        // Kept for the title adapter, which loads the font from this activity rather than from the
        // context it is handed.
        mContext = this;
        mIvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String[] titles = new String[]{"农技人员", "农业专家"};
        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        //顶部导航栏
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's full width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.setTypeface(ResourcesCompat.getFont(mContext, R.font.pingfang_medium));
                titleView.setNormalColor(getResources().getColor(R.color.black33));
                titleView.setSelectedColor(getResources().getColor(R.color.global_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. The reverse direction, where a pager
                        // swipe updates the strip, comes from the ViewPagerHelper binding below.
                        mVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Sizes are given in dp and converted to pixels for this context: the line is 30dp
                // wide and 3dp tall with 2dp corners.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two interpolators shape how the line's edges follow the scroll between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.global_color));
                return indicator;
            }
        });
        //底部可滑动页面
        mTab.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator, so the strip tracks
        // swipes.
        ViewPagerHelper.bind(mTab, mVp);
        // Pages are held by the activity's support fragment manager.
        mVp.setAdapter(new ExpertPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_expert;
    }
}
