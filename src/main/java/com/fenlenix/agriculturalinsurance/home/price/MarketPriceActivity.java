/*
 * Hosts a three-tab price screen: a title bar whose back button closes the activity, a tab strip,
 * and a swipeable pager of price pages. initViews fills the tab titles and builds a navigator
 * whose adapter draws one clickable title per entry plus a sliding line under the current tab. It
 * then links the strip and the pager, so swipes move the line and tab clicks change the page. The
 * tab count comes from titles while the pages come from the pager adapter, so the two must stay in
 * step. prepare sets the status bar colour.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.ScaleTransitionPagerTitleView;
import com.fenlenix.agriculturalinsurance.home.price.bean.ItemVpPriceAdapter;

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
 * 文件描述：价格行情的Activity
 */

public class MarketPriceActivity extends BaseActivity {
    @BindView(R.id.title_view_activity_market_price)
    CustomTitleBar mTitleView;
    @BindView(R.id.tl_activity_market_price)
    MagicIndicator mTl;
    @BindView(R.id.vp_activity_market_price)
    ViewPager mVp;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_price;
    }


    private Context context;

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        // 返回监听
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Titles are added only when the list is empty, so running initViews again does not double
        // the tabs.
        if (titles.size() == 0) {
            String[] items = {"全国行情", "本地价格", "市场分析"};
            for (int i = 0; i < items.length; i++) {
                titles.add(items[i]);
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode makes the tabs share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // index is final so the click listener below can capture it and jump to the
                // matching page.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setTypeface(ResourcesCompat.getFont(MarketPriceActivity.this.context, R.font.pingfang_medium));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                // Normal and selected colours are both white, so colour alone does not mark the
                // current tab.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Sizes are given in dp and converted to pixels for the screen: a 3 dp line is 9
                // px at density 3.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The accelerating start and decelerating end make the line's two edges move at
                // different speeds while the pager scrolls.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.white));
                return indicator;
            }
        });
        mTl.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip, which draws them through
        // the navigator set just above.
        ViewPagerHelper.bind(mTl, mVp);
        ItemVpPriceAdapter adapter = new ItemVpPriceAdapter(getSupportFragmentManager());
        mVp.setAdapter(adapter);

    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.green_title);
        StatusBarUtils.setStatusBarDarkMode(this, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
    }

    /**
     * Filled once by initViews and read by the navigator adapter on every count and title request.
     */
    private List<String> titles = new ArrayList<>();
}
