/*
 * Shows a screen with a two-tab header over a swipeable pager. Pressing the back arrow closes the
 * activity. The labels in titles feed a MagicIndicator navigator, and tapping a tab moves the
 * ViewPager to that tab's index. ViewPagerHelper keeps the indicator and the pager in step, while
 * InfoPagerAdapter supplies the pages. prepare colours the status bar white in dark mode and
 * getLayoutId picks the layout. initViews uses the bound view fields directly, so they must be
 * filled before it runs.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.content.Context;
import android.graphics.Typeface;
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
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 供应&需求页面
 */

public class MySupplyDemandActivity extends BaseActivity {
    @BindView(R.id.iv_title_back_activity_my_supply_demand)
    ImageView mIvTitleBack;
    @BindView(R.id.tab_activity_my_supply_demand)
    MagicIndicator mTab;
    @BindView(R.id.vp_activity_my_supply_demand)
    ViewPager mVp;
    @BindView(R.id.tv_title_activity_my_supply_demand)
    TextView mTvTitle;

    /**
     * Holds the activity itself, set in initViews, so the adapter's title views can load the font
     * from it.
     */
    private Context context;

    /**
     * Tab labels: the navigator adapter reads both its tab count and each tab's text from this
     * list.
     */
    private List<String> titles = new ArrayList<>();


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

        String[] stringTitles = {"市场供应", "市场需求"};

        //构建文字
        for (int i = 0; i < stringTitles.length; i++) {
            this.titles.add(stringTitles[i]);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs when titles is null, but titles is set at declaration, so this is
                // the list size, 2 after the loop.
                return MySupplyDemandActivity.this.titles == null ? 0 : MySupplyDemandActivity.this.titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(MySupplyDemandActivity.this.titles.get(i));
                titleView.setTextSize(16);
                // Loads the font through the saved activity context rather than the adapter's
                // context parameter.
                Typeface typeFace = ResourcesCompat.getFont(MySupplyDemandActivity.this.context, R.font.pingfang_medium);
                titleView.setTypeface(typeFace);
                titleView.setNormalColor(getResources().getColor(R.color.black33));
                titleView.setSelectedColor(getResources().getColor(R.color.global_color));

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping tab i moves the pager to page i, and the bound helper then moves
                        // the highlight to match.
                        mVp.setCurrentItem(i);

                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 30dp by 3dp line with 2dp rounded corners in the theme colour. Its start
                // edge accelerates and its end edge decelerates with factor 2, so the line
                // stretches then settles as it slides between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.global_color));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping also moves
        // the highlighted tab and the line.
        ViewPagerHelper.bind(mTab, mVp);


        // The page count comes from InfoPagerAdapter, not from titles. Tab index i maps straight
        // to page i, so the two lists must line up.
        mVp.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));

    }

    @Override
    protected void prepare() {
        super.prepare();
        // Sets a white status bar with dark mode on, so its content stays visible against the
        // white background.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_supply_demand;
    }
}
