/*
 * Builds a home screen with five tabbed pages in a ViewPager, a banner filled from the server, and
 * a message icon that opens a search screen for the current tab. loadData reads the stored
 * accountId and requests the slideshow, and the response callback passes a non-empty list to
 * showBanner, which fills and starts the banner. The accountId field is shared state: 0 means no
 * stored login, and both the icon click and a banner tap then show a register/login dialog instead
 * of navigating. The bound view fields are set to null on unbind, which is why showBanner checks
 * mBanner before using it.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import com.fenlenix.agriculturalinsurance.home.ac.activity.SearchTecActivity;
import com.fenlenix.agriculturalinsurance.home.ac.fragment.AgriculturalConditionFragment;
import com.fenlenix.agriculturalinsurance.home.attention.AttentionUsFragment;
import com.fenlenix.agriculturalinsurance.home.log.activity.SearchLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.fragment.LogListFragment;
import com.fenlenix.agriculturalinsurance.home.policy.activity.AgricultureNewsSearchActivity;
import com.fenlenix.agriculturalinsurance.home.policy.fargment.AgricultureNewsFragment;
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
public class HomeFragmentV1 extends BaseFragment {
    /**
     * Paired with mVp in initView; its current tab index selects the search screen that
     * onViewClicked opens.
     */
    @BindView(R.id.tl_fragment_home_v1)
    SlidingTabLayout mTl;
    @BindView(R.id.vp_fragment_home_v1)
    ViewPager mVp;
    @BindView(R.id.img_msg_fragment_home_v1)
    ImageView mImgMsg;
    @BindView(R.id.banner_fragment_home_v2)
    Banner mBanner;
    //accountId，默认0
    private int accountId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v1;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Read before loadSlideShow because the gallery request sends this id; it is 0 when no
        // value has been stored.
        accountId = SpUtils.getInt("accountId", 0);
        loadSlideShow();
    }

    private void loadSlideShow() {
        // The request is asynchronous, so the banner fills only when the callback runs, after the
        // response arrives.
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
                // A failed request is only logged; the banner stays unfilled and the request is
                // not retried.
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
        // Titles and fragments are matched by index, five of each, so a new page needs an entry in
        // both arrays; the switch in onViewClicked uses the same order.
        String[] str = {"问答", "日志", "农情", "资讯", "信息"};
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LocalQuestionFragment());
        fragmentList.add(new LogListFragment());
        fragmentList.add(new AgriculturalConditionFragment());
        fragmentList.add(new AgricultureNewsFragment());
        fragmentList.add(new AttentionUsFragment());
        mTl.setViewPager(mVp, str, getChildFragmentManager(), fragmentList);
        // Read again here so the field holds the stored id after view setup as well.
        accountId = SpUtils.getInt("accountId", 0);
    }

    @OnClick(R.id.img_msg_fragment_home_v1)
    public void onViewClicked() {
        // 0 is the default when no accountId is stored, so it counts as not logged in; the dialog
        // offers the login screen or dismisses on cancel.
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
            // Cases follow the tab order built in initView (0 问答 through 3 资讯); tab 4 (信息) falls
            // to default, so the icon opens nothing there.
            switch (mTl.getCurrentTab()) {
                case 0:
                    startActivity(new Intent(context, SearchQuestionActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(getContext(), SearchLogActivity.class));
                    break;
                case 2:
                    // The extras isnongqing and ispublic are passed as they stand to the search
                    // screen.
                    startActivity(new Intent(this.context, SearchTecActivity.class).putExtra("isnongqing", true).putExtra("ispublic", -1));
                    break;
                case 3:
                    startActivity(new Intent(getContext(), AgricultureNewsSearchActivity.class));
                    break;
                default:
                    break;
            }
        }

    }

    private void showBanner(List<SlideShowBean.ListBean> list) {
        List<String> sliderImageList = new ArrayList<>();
        List<String> bannerNames = new ArrayList<>();
        // Both lists are filled in the same loop, so they have equal length and index i in each
        // refers to the same slide; three slides give three BannerBean entries below.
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
        // ignored here.
        if (mBanner != null) {
            mBanner.setAdapter(new TitleBannerAdapter(this.context, bannerBeans));
            //设置指示器
            mBanner.setIndicator(new CircleIndicator(this.context));
            mBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
            //设置指示器位置
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
            mBanner.isAutoLoop(true);
            // The lambda captures list, so position indexes the same slides the adapter was built
            // from.
            mBanner.setOnBannerListener((data, position) -> {
                if (HomeFragmentV1.this.accountId == 0) {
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
                    // opens a page; other slides ignore the tap.
                    if (slideShowBean.getIsnative() == 0 && !"#".equals(slideShowBean.getHref()) && !"".equals(slideShowBean.getHref())) {
                        //点击每一个条目打开h5页面
                        Bundle data1 = new Bundle();
                        data1.putString("href", slideShowBean.getHref());
                        data1.putInt("id", slideShowBean.getId());
                        // idtype is always "1" for banner entries, while the other extras come
                        // from the tapped slide.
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
            mBanner.start();
        }
    }

}
