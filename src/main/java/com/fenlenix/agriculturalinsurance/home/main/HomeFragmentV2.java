/*
 * Builds a home screen with a search bar, a banner filled from the server, shortcut tiles, and one
 * tabbed page of local questions. initView sets up the tab, reads the stored accountId and then
 * requests the slideshow, whose callback passes a non-empty list to showBanner. Every bound
 * shortcut goes through onViewClicked, which checks accountId first: 0 means no stored login and
 * shows a register/login dialog, and any other value lets the view id choose the activity to open.
 * Banner taps apply the same login check before opening a web page.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.ApiClient.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.home.info.LocalInfoActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.ConditionLogActivity;
import com.fenlenix.agriculturalinsurance.home.platform.LocalPlatformActivity;
import com.fenlenix.agriculturalinsurance.home.policy.activity.AgricultureNewsSearchActivity;
import com.fenlenix.agriculturalinsurance.home.policy.activity.TechnologyNewsActivity;
import com.fenlenix.agriculturalinsurance.home.price.MarketPriceActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.SearchQuestionActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SlideShowBean;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.LocalQuestionFragment;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Desc 首页首页界面
 */
public class HomeFragmentV2 extends BaseFragment {
    /**
     * Bound to the search bar; a tap reaches onViewClicked and opens the question search without
     * filters.
     */
    @BindView(R.id.tv_search_fragment_home_v2)
    TextView mTvSearch;
    @BindView(R.id.banner_fragment_home_v2)
    Banner mBanner;
    @BindView(R.id.cl_info_fragment_home_v2)
    ConstraintLayout mClInfo;
    @BindView(R.id.cl_price_fragment_home_v2)
    ConstraintLayout mClPrice;
    @BindView(R.id.ll_cdt_log_fragment_home_v2)
    LinearLayout mLlCdtLog;
    @BindView(R.id.ll_news_fragment_home_v2)
    LinearLayout mLlNews;
    @BindView(R.id.ll_platform_fragment_home_v2)
    LinearLayout mLlPlatform;
    @BindView(R.id.ll_sci_fragment_home_v2)
    LinearLayout mLlSci;
    @BindView(R.id.tl_fragment_home_v2)
    SlidingTabLayout mTl;
    @BindView(R.id.vp_fragment_home_v2)
    ViewPager mVp;
    //accountId，默认0
    private int accountId;

    /**
     * All nine ids share this handler, so a new tile needs its id both here and in the switch
     * below, or its taps are ignored.
     */
    @OnClick({R.id.ll_sci_fragment_home_v2, R.id.ll_news_fragment_home_v2, R.id.ll_cdt_log_fragment_home_v2, R.id.ll_platform_fragment_home_v2, R.id.cl_price_fragment_home_v2, R.id.cl_info_fragment_home_v2, R.id.tv_q_a_lib_fragment_home_v2, R.id.tv_search_fragment_home_v2, R.id.tv_ask_fragment_home_v2})
    public void onViewClicked(View view) {

        // 0 is the default when no accountId is stored, so it counts as not logged in, and no tile
        // opens until a non-zero id is stored.
        if (this.accountId == 0) {
            DialogUtils.Builder builder = new DialogUtils.Builder(this.context);
            builder.setTitle("提示").setMessage("无法获取登录信息，请注册或登录。").setPositiveButton("注册/登录", (dialog, which) -> {
                this.context.startActivity(new Intent(this.context, LoginActivity.class));
                dialog.dismiss();
            }).setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
        } else {
            // The id of the tapped view selects the target activity; an id that has no case here
            // does nothing.
            switch (view.getId()) {
                case R.id.ll_sci_fragment_home_v2: //科技项目
                    startActivity(new Intent(context, TechnologyNewsActivity.class));
                    break;
                case R.id.ll_news_fragment_home_v2: //政策新闻
                    startActivity(new Intent(context, AgricultureNewsSearchActivity.class));
                    break;
                case R.id.ll_cdt_log_fragment_home_v2: //农情日志
                    startActivity(new Intent(context, ConditionLogActivity.class));
                    break;
                case R.id.ll_platform_fragment_home_v2: //平台预警
                    startActivity(new Intent(context, LocalPlatformActivity.class));
                    break;
                case R.id.cl_price_fragment_home_v2:  //实时价格
                    startActivity(new Intent(context, MarketPriceActivity.class));
                    break;
                case R.id.cl_info_fragment_home_v2: //本地信息
                    startActivity(new Intent(context, LocalInfoActivity.class));
                    break;
                case R.id.tv_ask_fragment_home_v2: //提问
                    startActivity(new Intent(context, AskActivity.class));
                    break;
                case R.id.tv_q_a_lib_fragment_home_v2: //问答库
                    // The question library and keyword search open the same activity and differ
                    // only in extras: the library shows filters, and the search hides them.
                    startActivity(new Intent(context, SearchQuestionActivity.class).
                            putExtra("title", "问答库").
                            putExtra("showFilter", true).
                            putExtra("showSearch", true)
                    );
                    break;
                case R.id.tv_search_fragment_home_v2:   //关键词搜索
                    startActivity(new Intent(context, SearchQuestionActivity.class).
                            putExtra("title", "问题搜索").
                            putExtra("showFilter", false).
                            putExtra("showSearch", true)
                    );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The stored accountId is sent with the request, so it must be read before this call, as
     * initView does.
     */
    private void loadSlideShow() {
        ServerApi.getGalleryByCode(accountId, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                SlideShowBean slideShowBean = (SlideShowBean) JsonUtil.fromJson(response, SlideShowBean.class);
                // Only a reply with status 200 and a non-null, non-empty list reaches showBanner;
                // any other reply leaves the banner as it was.
                if (slideShowBean != null && slideShowBean.getStatus() == 200 && slideShowBean.getList() != null) {
                    if (slideShowBean.getList().size() < 1) return;
                    showBanner(slideShowBean.getList());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged; the banner stays empty and the request is not
                // retried.
                Log.e("HomeFragment", e.toString());
            }
        });
    }

    @Override
    protected void initView(View view) {
        StatusBarUtils.setColor(getActivity(), R.color.white);
        StatusBarUtils.setStatusBarMode(getActivity(), true, false);
        super.initView(view);
        //启用预加载
        mVp.setOffscreenPageLimit(1);
        // A single title for a single fragment; the tab strip pairs titles and fragments by index,
        // so the two lists must stay the same length.
        String[] str = {"本地",};
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LocalQuestionFragment());
        mTl.setViewPager(mVp, str, getChildFragmentManager(), fragmentList);
        // Read before loadSlideShow so the request and the click checks see the stored value
        // instead of the field's default 0.
        accountId = SpUtils.getInt("accountId", 0);
        // The slideshow is requested from view setup here, and the banner fills later when the
        // asynchronous response arrives.
        loadSlideShow();
    }

    private void showBanner(List<SlideShowBean.ListBean> list) {
        List<String> sliderImageList = new ArrayList<>();
        List<String> bannerNames = new ArrayList<>();
        // Images and titles are collected in the same loop, so the two lists match by index; two
        // slides give two BannerBean entries.
        for (SlideShowBean.ListBean slide : list) {
            sliderImageList.add(slide.getPic());
            bannerNames.add(slide.getTitle());
        }
        List<BannerBean> bannerBeans = new ArrayList<>();
        for (int i = 0; i < bannerNames.size(); i++) {
            BannerBean bannerBean = new BannerBean(sliderImageList.get(i), bannerNames.get(i));
            bannerBeans.add(bannerBean);
        }
        // unbind sets mBanner to null, so a response that arrives after the views are released is
        // skipped.
        if (mBanner != null) {
            mBanner.setAdapter(new TitleBannerAdapter(this.context, bannerBeans));
            //设置指示器
            mBanner.setIndicator(new CircleIndicator(this.context));
            mBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
            //设置指示器位置
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
            mBanner.isAutoLoop(true);
            // The listener captures list, so the tapped position indexes the same slides the
            // adapter shows.
            mBanner.setOnBannerListener((data, position) -> {
                if (HomeFragmentV2.this.accountId == 0) {
                    DialogUtils.Builder builder = new DialogUtils.Builder(this.context);
                    builder.setTitle("提示").setMessage("无法获取登录信息，请注册或登录。").setPositiveButton("注册/登录", (dialog, which) -> {
                        this.context.startActivity(new Intent(this.context, LoginActivity.class));
                        dialog.dismiss();
                    }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.create().show();
                } else if (list != null && list.get(position) != null) {
                    SlideShowBean.ListBean slideShowBean = list.get(position);
                    // Only a slide whose isnative is 0 and whose href is neither "#" nor empty
                    // opens the web page; other taps do nothing.
                    if (slideShowBean.getIsnative() == 0 && !"#".equals(slideShowBean.getHref()) && !"".equals(slideShowBean.getHref())) {
                        //点击每一个条目打开h5页面
                        Bundle data1 = new Bundle();
                        data1.putString("href", slideShowBean.getHref());
                        data1.putInt("id", slideShowBean.getId());
                        // idtype is always "1" for banner entries, while the other extras are
                        // copied from the tapped slide.
                        data1.putString("idtype", "1");
                        data1.putString("title", slideShowBean.getTitle());
                        data1.putString("pic", slideShowBean.getPic());
                        data1.putString("shareurl", slideShowBean.getShareUrl());
                        data1.putInt("splashtype", slideShowBean.getSplashtype());
                        Intent intent = new Intent();
                        intent.putExtras(data1);
                        intent.setClass(this.getActivity(), WebviewX5Activity.class);
                        this.startActivity(intent);
                    }
                }
            });
            // Starts the banner after the adapter, indicator, auto loop and listener are set.
            mBanner.start();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound above, or view binding fails when the fragment's
        // views are created.
        return R.layout.fragment_home_v2;
    }

}
