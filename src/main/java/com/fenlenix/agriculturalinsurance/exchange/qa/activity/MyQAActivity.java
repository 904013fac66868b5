/*
 * Builds a screen with a back button, a title, and a tab strip that stays in step with a swipeable
 * pager whose pages come from MyQaPagerAdapter. initViews fills the title list, then gives the tab
 * strip an adapter that draws one title view per entry and a shared underline. It then ties the
 * strip to the pager and attaches the pager's adapter. A tab's index is also the pager page it
 * selects, so the titles must line up with the pages the pager adapter supplies.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.view.ScaleTransitionPagerTitleView;
import com.fenlenix.agriculturalinsurance.exchange.qa.adapter.MyQaPagerAdapter;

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

public class MyQAActivity extends BaseActivity {

    @BindView(R.id.iv_title_back_activity_my_q_a)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_title_activity_my_q_a)
    TextView mTvTitle;
    @BindView(R.id.tab_activity_my_q_a)
    MagicIndicator mTab;
    @BindView(R.id.vp_activity_my_q_a)
    ViewPager mVp;

    /**
     * Holds this activity so getTitleView can load the font; that method's own context parameter
     * hides this field, hence the MyQAActivity.this.context lookup.
     */
    private Context context;
    /**
     * Tab labels in display order; their count sets how many tabs the strip draws.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_q_a;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;

        // Three tab labels; their order fixes which pager page each tab selects.
        String[] titleNames = new String[]{
                "我的提问",
                "我的回答",
                "我的评论"
        };
        for (int i = 0; i < titleNames.length; i++) {
            titles.add(titleNames[i]);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full strip width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY fixes the underline at the line width set below, rather than
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes are given in dp and converted to pixels, so 30dp becomes 90px on a screen
                // with density 3.
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                // The start edge accelerates and the end edge decelerates, so the line stretches
                // and then catches up while the page is dragged.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.global_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setTextSize(16);
                titleView.setTypeface(ResourcesCompat.getFont(MyQAActivity.this.context, R.font.pingfang_medium));
                titleView.setNormalColor(getResources().getColor(R.color.black33));
                titleView.setSelectedColor(getResources().getColor(R.color.global_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tab position doubles as the page index, so tapping the second tab
                        // shows page 1.
                        mVp.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip, so the underline and
        // title colors follow swipes as well as taps.
        ViewPagerHelper.bind(mTab, mVp);
        MyQaPagerAdapter qaPagerAdapter = new MyQaPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(qaPagerAdapter);
    }

    @Override
    protected void prepare() {
        super.prepare();
        // A white status bar needs dark icons to stay readable, which the next call requests.
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    /**
     * Closes the screen when the back icon is tapped; the click reaches here through the binder's
     * debounced listener.
     */
    @OnClick(R.id.iv_title_back_activity_my_q_a)
    public void onViewClicked() {
        finish();
    }
}
