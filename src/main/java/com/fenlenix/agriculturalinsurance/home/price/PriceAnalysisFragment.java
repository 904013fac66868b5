/*
 * Shows a tab strip of produce names above a ViewPager of price analysis pages. initView fills the
 * title list once, builds a MagicIndicator navigator whose adapter creates one scaling title view
 * per title plus a single line indicator, and ties the strip to the pager. Tapping a title moves
 * the pager to the same index, and ViewPagerHelper keeps the strip in step when the user swipes.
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
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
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

/*
* 价格行情分析
* */
public class PriceAnalysisFragment extends BaseFragment {

    /**
     * Bound through ButterKnife to the tab strip in fragment_price_analysis.
     */
    @BindView(R.id.tab_fragment_price_analysis)
    MagicIndicator mTab;
    @BindView(R.id.vp_fragment_price_analysis)
    ViewPager mVp;

    /**
     * Kept on the fragment instance, so it outlives the view and is filled only the first time
     * initView runs.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_analysis;
    }

    /**
     * Depends on mTab and mVp already being bound; both are dereferenced below without a null
     * check.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        // This guard stops the seven names from being appended again when initView runs on a
        // recreated view of the same fragment, which would otherwise give fourteen tabs.
        if (titles.size() == 0){
            String[] rzsh = new String[]{"西瓜", "大蒜", "辣椒", "葡萄", "猪", "土豆", "鸡"};
            for (int i = 0; i < rzsh.length; i++) {
                titles.add(rzsh[i]);
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Asks for zero titles when the list is null; with the initialized field the
                // result is seven.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Called once per position from 0 to getCount() - 1, so position always indexes
                // within titles.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(16);
                // Takes the outer fragment's context for the font lookup, not the context passed
                // in to this method.
                simplePagerTitleView.setTypeface(ResourcesCompat.getFont(PriceAnalysisFragment.this.context, R.font.pingfang_medium));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black33));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.global_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tab index is used as the page index, so the pager adapter is
                        // expected to expose its pages in the same order as titles.
                        mVp.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below, whatever the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The two interpolators make the line's start and end move at different speeds
                // while the indicator slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.global_color));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip. This only links the strip
        // to mVp; pages come from the adapter set next.
        ViewPagerHelper.bind(mTab, mVp);

        // Uses the child fragment manager, so the pages are child fragments nested inside this
        // fragment.
        PriceAnalysisPagerAdapter trendChildPagerAdapter = new PriceAnalysisPagerAdapter(getChildFragmentManager());
        mVp.setAdapter(trendChildPagerAdapter);
    }
}
