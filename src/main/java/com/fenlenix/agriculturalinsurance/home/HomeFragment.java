/*
 * Builds the home screen from three parts: a tab strip bound to a pager of five child fragments, a
 * banner filled from a slide-show request, and a button that opens the search page for the current
 * tab. The account id is read from shared preferences with 0 as the absent value. It gates both
 * banner taps and the search button: with 0, a login prompt appears instead. Slide data goes from
 * ApiClient through JSON parsing and validation into showSlides. showSlides builds the banner and
 * a click handler over that same list.
 */
package com.fenlenix.agriculturalinsurance.home;

import android.content.DialogInterface;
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
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.activity.NewLoginActivity;
import com.fenlenix.agriculturalinsurance.common.utils.GlideImageLoader;
import com.fenlenix.agriculturalinsurance.home.ac.activity.SearchTecActivity;
import com.fenlenix.agriculturalinsurance.home.ac.fragment.AgriculturalConditionFragment;
import com.fenlenix.agriculturalinsurance.home.attention.AttentionUsFragment;
import com.fenlenix.agriculturalinsurance.home.log.activity.SearchLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.fragment.LogListFragment;
import com.fenlenix.agriculturalinsurance.home.policy.activity.AgricultureNewsSearchActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.SearchQuestionActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SlideShowBean;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.LocalQuestionFragment;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.callback.StringCallback;

import app.core.main.common.base.BaseFragment;
import app.core.main.common.util.http.ApiClient;
import app.core.main.common.util.SharedPrefs;
import app.core.main.common.util.JsonUtils;
import app.core.main.common.widget.DialogHelper;
import app.core.main.module.news.fragment.NewsFragment;

import d.q.a.e_2;
import d.q.a.g.b_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主页面
 */

public class HomeFragment extends BaseFragment {

    @BindView(R.id.tl_fragment_home)
    public SlidingTabLayout mTl;

    @BindView(R.id.vp_fragment_home)
    public ViewPager mVp;

    @BindView(R.id.img_msg_fragment_home)
    public ImageView mImgMsg;
    @BindView(R.id.banner_fragment_home)
    public Banner mBanner;
    /**
     * Account id from shared preferences; 0 is both the default when the key is missing and the
     * value that makes banner taps and the search button show the login prompt.
     */
    public int accountId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // accountId must be read before loadSlides, which passes it as the first argument of the
        // slide-show request.
        super.initData();
        //从sharedPreferences获取ID
        accountId = SharedPrefs.getInt("accountId", 0);
        //获取轮播图信息
        loadSlides();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        mVp.setOffscreenPageLimit(1);   //左右预加载相邻页面
        // The five titles and five fragments are paired by index, so tab 2 shows 农情 with
        // AgriculturalConditionFragment; a new tab needs an entry at the same position in both
        // lists.
        final String[] mTitles = {"问答", "日志", "农情", "资讯", "信息",};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new LocalQuestionFragment());
        mFragments.add(new LogListFragment());
        mFragments.add(new AgriculturalConditionFragment());
        mFragments.add(new NewsFragment());
        mFragments.add(new AttentionUsFragment());
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        mTl.setViewPager(mVp, mTitles,  getChildFragmentManager(),mFragments);
        //从sharedPreferences获取ID
        accountId = SharedPrefs.getInt("accountId", 0);
    }

    /**
     * 获取轮播图数据
     */
    private void loadSlides() {
        // The request is asynchronous, and only its callback decides whether the banner is ever
        // set up.
        ApiClient.getSlideShow(accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, so the banner stays unconfigured and nothing is
                // retried.
                Log.e("HomeFragment", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // Each guard returns silently: unparseable JSON, a status other than 200, or a
                // missing or empty list all leave the banner untouched.
                SlideShowBean slideShowBean = JsonUtils.fromJson(response, SlideShowBean.class);
                if (slideShowBean == null)
                    return;
                if (slideShowBean.getStatus() != 200)
                    return;
                List<SlideShowBean.ListBean> list = slideShowBean.getList();
                if (list == null || list.size() < 1)
                    return;
                showSlides(list);
            }
        });
    }

    /**
     * 显示轮播图
     *
     * @param datas
     */
    private void showSlides(final List<SlideShowBean.ListBean> datas) {
        // images and titles are filled in lockstep from datas, so index i of each list describes
        // the same slide.
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (SlideShowBean.ListBean data : datas) {
            images.add(data.getPic());
            titles.add(data.getTitle());
        }
        // The response can arrive after unbind has set mBanner to null, so setup is skipped in
        // that case.
        if (mBanner == null)
            return;
        mBanner.a(5);
        mBanner.a(new GlideImageLoader());
        mBanner.b(images);
        mBanner.a(e_2.g);
        mBanner.a(titles);
        mBanner.a(true);
        mBanner.b(3000);
        mBanner.c(7);
        // The click position indexes the same datas list that supplied the images, so the first
        // banner slide maps to datas.get(0).
        mBanner.a(new b_2() {
            @Override
            public void a(int position) {
                Bundle bundle;
                Intent intent;
                // With no stored account (id 0), a login dialog is shown instead of opening the
                // slide.
                if (accountId == 0) {
                    DialogHelper.DialogBuilder dialogBuilder = new DialogHelper.DialogBuilder(mContext);
                    dialogBuilder.setTitle("提示")
                            .setMessage("无法获取登录信息，请注册或登录。")
                            .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialogBuilder.create().show();
                } else {
                    // A null entry at the tapped position is ignored; position is expected to fall
                    // within datas.
                    if (datas == null || datas.get(position) == null)
                        return;
                    SlideShowBean.ListBean listBean = datas.get(position);
                    // Only web slides with a real link open: isnative must be 0 and href neither
                    // "#" nor empty. For example, isnative 1 or href "#" makes the tap do nothing.
                    if (listBean.getIsnative() == 0 && !"#".equals(listBean.getHref()) && !"".equals(listBean.getHref())) {
                        bundle = new Bundle();
                        bundle.putString("href", listBean.getHref());
                        bundle.putInt("id", listBean.getId());
                        // idtype is the constant "1" for every slide; the other extras carry the
                        // slide's own id, link, title, picture, share URL and splash type to the
                        // target activity.
                        bundle.putString("idtype", "1");
                        bundle.putString("title", listBean.getTitle());
                        bundle.putString("pic", listBean.getPic());
                        bundle.putString("shareurl", listBean.getShareUrl());
                        bundle.putInt("splashtype", listBean.getSplashtype());
                        intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), WebviewX5Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        mBanner.b();
    }


    /**
     * 按当前标签跳转对应的搜索页面
     */
    @OnClick(R.id.img_msg_fragment_home)
    public void onViewClicked() {
        // This is the same login gate as on the banner: id 0 shows the prompt, and any other id
        // opens a search page chosen by the selected tab.
        if (accountId == 0) {
            DialogHelper.DialogBuilder dialogBuilder = new DialogHelper.DialogBuilder(mContext);
            dialogBuilder.setTitle("提示")
                    .setMessage("无法获取登录信息，请注册或登录。")
                    .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.create().show();
        } else {
            // Tabs 0 to 3 follow the order set in initView; tab 4 (信息) reaches default, so the
            // button opens nothing there.
            switch (mTl.getCurrentTab()) {
                case 0:
                    //跳转问答搜索页面
                    startActivity(new Intent(mContext, SearchQuestionActivity.class));
                    break;
                case 1:
                    //日志搜索
                    startActivity(new Intent(getContext(), SearchLogActivity.class));
                    break;
                case 2:
                    //搜索 农情
                    startActivity(new Intent(mContext, SearchTecActivity.class).putExtra("isnongqing", true).putExtra("ispublic", -1));
                    break;
                case 3:
                    //跳转资讯搜索界面
                    startActivity(new Intent(getContext(), AgricultureNewsSearchActivity.class));
                    break;
                default:
                    break;
            }
        }
    }
}
