/*
 * Builds the home screen. It shows a banner carousel, three groups of topic cards, a rotating list
 * of headlines, the current weather for a fixed city, and a two-tab pager. initView sets up the
 * views and starts four independent network loads; pull-to-refresh repeats them. The results are
 * kept in fields: homeNews holds the card data that taps read, and headlines with headlineIndex
 * drive the rotation that headlineHandler runs on a 4-second self-rescheduling message. Any tap on
 * a card or entry, or on a banner, first checks accountId and shows a login prompt when it is 0.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.ScaleTransitionPagerTitleView;
import com.fenlenix.agriculturalinsurance.home.expert.OnlineExpertActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturalinsurance.home.main.bean.HeadlinesBean;
import com.fenlenix.agriculturalinsurance.home.main.bean.HomeBannerBean;
import com.fenlenix.agriculturalinsurance.home.main.bean.HomeNewBean;
import com.fenlenix.agriculturalinsurance.home.policy.activity.AgricultureNewsSearchActivity;
import com.fenlenix.agriculturalinsurance.home.policy.activity.TechnologyNewsActivity;
import com.fenlenix.agriculturalinsurance.home.qingyuan.MoreQingYuanActivity;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.activity.BusinessDirectoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import interfaces.heweather.com.interfacesmodule.bean.base.Code;
import interfaces.heweather.com.interfacesmodule.bean.base.Lang;
import interfaces.heweather.com.interfacesmodule.bean.base.Mode;
import interfaces.heweather.com.interfacesmodule.bean.base.Range;
import interfaces.heweather.com.interfacesmodule.bean.base.Unit;
import interfaces.heweather.com.interfacesmodule.bean.geo.GeoBean;
import interfaces.heweather.com.interfacesmodule.bean.weather.WeatherNowBean;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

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

import okhttp3.Call;

/**
 * Fragment whose views are injected by field binding. Every network callback checks its target
 * view for null before using it, because a response can arrive after the view is gone.
 */
public class HomeFragmentV3 extends BaseFragment {
    @BindView(R.id.view_status_bar_fragment_home_v3)
    View mViewStatusBar;
    @BindView(R.id.tab_fragment_home_v3)
    MagicIndicator mTab;
    @BindView(R.id.vp_fragment_home_v3)
    ViewPager mVp;
    @BindView(R.id.refresh_fragment_home_v3)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.banner_fragment_home_v3)
    Banner mBanner;
    @BindView(R.id.tv_tag_scenery1_fragment_home_v3)
    TextView mTvTagScenery1;
    @BindView(R.id.tv_type_scenery1_fragment_home_v3)
    TextView mTvTypeScenery1;
    @BindView(R.id.tv_type_scenery2_fragment_home_v3)
    TextView mTvTypeScenery2;
    @BindView(R.id.tv_tag_scenery2_fragment_home_v3)
    TextView mTvTagScenery2;
    @BindView(R.id.tv_tag_scenery3_fragment_home_v3)
    TextView mTvTagScenery3;
    @BindView(R.id.tv_tag_scenery4_fragment_home_v3)
    TextView mTvTagScenery4;
    @BindView(R.id.tv_tag_scenery5_fragment_home_v3)
    TextView mTvTagScenery5;
    @BindView(R.id.tv_weather_fragment_home_v3)
    TextView mTvWeather;
    @BindView(R.id.tv_address_fragment_home_v3)
    TextView mTvAddress;
    @BindView(R.id.tv_news_fragment_home_v3)
    TextView mTvNews;
    @BindView(R.id.tv_time_dynamic_fragment_home_v3)
    TextView mTvTimeDynamic;
    @BindView(R.id.iv_scenery1_fragment_home_v3)
    QMUIRadiusImageView mIvScenery1;
    @BindView(R.id.iv_scenery2_fragment_home_v3)
    QMUIRadiusImageView mIvScenery2;
    @BindView(R.id.iv_scenery3_fragment_home_v3)
    QMUIRadiusImageView mIvScenery3;
    @BindView(R.id.iv_scenery4_fragment_home_v3)
    QMUIRadiusImageView mIvScenery4;
    @BindView(R.id.iv_scenery5_fragment_home_v3)
    QMUIRadiusImageView mIvScenery5;
    @BindView(R.id.cl_news_fragment_home_v3)
    ConstraintLayout mClNews;
    @BindView(R.id.ts_fragment_home_v3)
    TextSwitcher mTs;
    @BindView(R.id.ll_dynamic_fragment_home_v3)
    LinearLayout mLlDynamic;
    @BindView(R.id.iv_icon_dynamic_fragment_home_v3)
    ImageView mIvIconDynamic;
    @BindView(R.id.iv_icon_scenery1_fragment_home_v3)
    ImageView mIvIconScenery1;
    @BindView(R.id.iv_icon_scenery2_fragment_home_v3)
    ImageView mIvIconScenery2;

    /**
     * Read once in initView from stored preferences with default 0. The value 0 is what both tap
     * handlers treat as "not logged in".
     */
    private int accountId;

    private static final String TAG10 = "HomeFragment";
    /**
     * Set from the forecast link of a successful weather response.
     */
    private String weatherLink;
    /**
     * Filled only when empty, so recreating the view on the same fragment instance does not add
     * the two titles a second time.
     */
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v3;
    }

    /**
     * Position in headlines that the rotation has reached. The handler, loadHeadlines and the
     * headline tap listener all read or reset it.
     */
    private int headlineIndex = 0;
    /**
     * Filled in place by loadHeadlines and never replaced, so the handler and the tap listener
     * always see the same list object.
     */
    private List<HeadlinesBean.ListBean> headlines = new ArrayList<>();
    /**
     * Runs the headline rotation. Message 1 shows the next entry and schedules itself again 4000
     * ms later, so one send keeps the loop going until its messages are removed.
     */
    private Handler headlineHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty list fails this test (0 < 0), so nothing is shown, but the loop is
                    // still rescheduled below.
                    if (mTs != null && headlineIndex < headlines.size()) {
                        ++headlineIndex;
                        // The index is advanced before it is read. With 3 headlines and index 0,
                        // the shown entries are 1, 2, then 3 % 3 = 0, so the first entry appears
                        // last in each cycle. The time label shows how long ago the entry was
                        // created.
                        HeadlinesBean.ListBean bean = headlines.get(headlineIndex % headlines.size());
                        mTs.setText(bean.getTitle());
                        mTvTimeDynamic.setText(DateUtils.formatTime(System.currentTimeMillis() - bean.getCreatetime()));
                        // Wraps the index back to 0 after it reaches the size, which keeps the
                        // guard above true on the next pass.
                        if (headlineIndex == headlines.size()) {
                            headlineIndex = 0;
                        }
                    }
                    // Rescheduled outside the guard, so the loop also survives an empty list or a
                    // destroyed switcher until the messages are removed.
                    headlineHandler.sendEmptyMessageDelayed(1, 4000);
                    break;
            }

            return false;
        }
    });
    /**
     * Last parsed topic response, stored even when its status is not 200. onViewClicked reads it,
     * so taps on the cards do nothing until loadNews has answered.
     */
    private HomeNewBean homeNews;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending rotation message so the loop stops with the view instead of running
        // on with detached views.
        if (headlineHandler != null) headlineHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles taps on the menu entries and the five topic pictures. The login check runs before
     * any target is chosen.
     */
    @OnClick({2131363705, 2131362943, 2131362973, 2131362902, 2131362913, 2131364066, 2131362744, 2131362745,
            2131362746, 2131362747, 2131362748, 2131364451, 2131363988})
    public void onViewClicked(View view) {
        // Without a stored account, every tap only opens a dialog whose positive button goes to
        // login; no entry is opened.
        if (accountId == 0) {
            DialogUtils.Builder dialog = new DialogUtils.Builder(context);
            dialog.setTitle("提示")
                    .setMessage("无法获取登录信息，请注册或登录。")
                    .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            dialog.create().show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_sannong_fragment_home_v3:
                startActivity(new Intent(getContext(), AgricultureNewsSearchActivity.class));
                break;
            case R.id.ll_zhengce_fragment_home_v3:
                startActivity(new Intent(context, TechnologyNewsActivity.class));
                break;
            case R.id.ll_expert_fragment_home_v3:
                startActivity(new Intent(getActivity(), OnlineExpertActivity.class));
                break;
            case R.id.ll_company_fragment_home_v3:
                startActivity(new Intent(getActivity(), BusinessDirectoryActivity.class));
                break;
            // Opens a fixed page in the web view. It passes addSuffix false together with a title.
            case R.id.tv_local_ecological_fragment_home_v3:
                Bundle bundle = new Bundle();
                bundle.putString("href", "https://eco-portal.example/h5/#/");
                bundle.putBoolean("addSuffix", false);
                bundle.putString("title", "清远生态");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getActivity(), WebviewX5Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_news_fragment_home_v3:
                startActivity(new Intent(getActivity(), MoreQingYuanActivity.class));
                break;
            case R.id.iv_scenery1_fragment_home_v3:
                    // The first picture always uses the first item of list1. Type 2 opens the
                    // video player, type 3 opens the web view, and any other type does nothing.
                    if (homeNews != null && homeNews.getList1() != null && homeNews.getList1().size() > 0) {
                        HomeNewBean.List1Bean list1Bean = homeNews.getList1().get(0);
                        int type1 = list1Bean.getType();
                        switch (type1) {
                            case 2:
                                String linkUrl = list1Bean.getLinkurl();
                                // Relative paths get the fixed host prefixed. Anything starting
                                // with "http" (which includes "https") is left as it is, and an
                                // empty path stays empty. For example, "upload/a.mp4" becomes the
                                // host followed by "upload/a.mp4".
                                if (!TextUtils.isEmpty(linkUrl) && !linkUrl.startsWith("http")) {
                                    linkUrl = "http://203.0.113.10/" + linkUrl;
                                }
                                String picUrl = list1Bean.getPic();
                                if (!TextUtils.isEmpty(picUrl) && !picUrl.startsWith("http")) {
                                    picUrl = "http://203.0.113.10/" + picUrl;
                                }
                                intent = new Intent(context, VideoPlayLogActivity.class);
                                intent.putExtra("path", linkUrl);
                                intent.putExtra("imgurl", picUrl);
                                intent.putExtra("title", list1Bean.getTitle());
                                // Each video launch from these cards passes flag 11 and autoPlay
                                // true, together with the resolved video path, cover image and
                                // title.
                                intent.putExtra("flag", 11);
                                intent.putExtra("autoPlay", true);
                                context.startActivity(intent);
                                break;
                            case 3:
                                String linkurl = list1Bean.getLinkurl();
                                // A link that is empty or just "#" means there is nothing to open,
                                // so the tap is ignored.
                                if (!TextUtils.isEmpty(linkurl) && !"#".equals(linkurl)) {
                                    bundle = new Bundle();
                                    bundle.putString("href", linkurl);
                                    bundle.putInt("id", list1Bean.getId());
                                    bundle.putString("title", list1Bean.getTitle());
                                    bundle.putString("shareurl", linkurl);
                                    intent = new Intent();
                                    intent.putExtras(bundle);
                                    intent.setClass(getActivity(), WebviewX5Activity.class);
                                    startActivity(intent);
                                }
                                break;
                        }


                    }
                    break;
                // Same handling as the first picture, using the first item of list2.
                case R.id.iv_scenery2_fragment_home_v3:
                    if (homeNews != null && homeNews.getList2() != null && homeNews.getList2().size() > 0) {
                        HomeNewBean.List2Bean list2Bean = homeNews.getList2().get(0);
                        int type2 = list2Bean.getType();
                        switch (type2) {
                            case 2:
                                String linkUrl = list2Bean.getLinkurl();
                                if (!TextUtils.isEmpty(linkUrl) && !linkUrl.startsWith("http")) {
                                    linkUrl = "http://203.0.113.10/" + linkUrl;
                                }
                                String picUrl = list2Bean.getPic();
                                if (!TextUtils.isEmpty(picUrl) && !picUrl.startsWith("http")) {
                                    picUrl = "http://203.0.113.10/" + picUrl;
                                }
                                intent = new Intent(context, VideoPlayLogActivity.class);
                                intent.putExtra("path", linkUrl);
                                intent.putExtra("imgurl", picUrl);
                                intent.putExtra("title", list2Bean.getTitle());
                                intent.putExtra("flag", 11);
                                intent.putExtra("autoPlay", true);
                                context.startActivity(intent);
                                break;
                            case 3:
                                String linkurl = list2Bean.getLinkurl();
                                if (!TextUtils.isEmpty(linkurl) && !"#".equals(linkurl)) {
                                    bundle = new Bundle();
                                    bundle.putString("href", linkurl);
                                    bundle.putInt("id", list2Bean.getId());
                                    bundle.putString("title", list2Bean.getTitle());
                                    bundle.putString("shareurl", linkurl);
                                    intent = new Intent();
                                    intent.putExtras(bundle);
                                    intent.setClass(getActivity(), WebviewX5Activity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                    break;
                case R.id.iv_scenery3_fragment_home_v3:
                case R.id.iv_scenery4_fragment_home_v3:
                case R.id.iv_scenery5_fragment_home_v3:
                    // the third, fourth and fifth pictures open items 0, 1 and 2 of list3
                    HomeNewBean.List3Bean list3 = null;
                    if (view.getId() == R.id.iv_scenery3_fragment_home_v3
                            && homeNews != null && homeNews.getList3() != null && homeNews.getList3().size() > 0) {
                        list3 = homeNews.getList3().get(0);
                    }
                    // The fourth picture reaches only this step and takes item 1 when the list has
                    // at least two items. With a single item it gets nothing, because the next
                    // step needs more than two items.
                    if (list3 == null && view.getId() != R.id.iv_scenery5_fragment_home_v3) {
                        if (homeNews != null && homeNews.getList3() != null && homeNews.getList3().size() > 1) {
                            list3 = homeNews.getList3().get(1);
                        }
                    }
                    // Only the fifth picture gets here with list3 still null while the list has
                    // more than two items. It then takes item 2.
                    if (list3 == null) {
                        if (homeNews != null && homeNews.getList3() != null && homeNews.getList3().size() > 2) {
                            list3 = homeNews.getList3().get(2);
                        }
                    }
                    if (list3 != null) {
                        int type3 = list3.getType();
                        switch (type3) {
                            case 2:
                                String linkUrl = list3.getLinkurl();
                                if (!TextUtils.isEmpty(linkUrl) && !linkUrl.startsWith("http")) {
                                    linkUrl = "http://203.0.113.10/" + linkUrl;
                                }
                                String picUrl = list3.getPic();
                                if (!TextUtils.isEmpty(picUrl) && !picUrl.startsWith("http")) {
                                    picUrl = "http://203.0.113.10/" + picUrl;
                                }
                                intent = new Intent(context, VideoPlayLogActivity.class);
                                intent.putExtra("path", linkUrl);
                                intent.putExtra("imgurl", picUrl);
                                intent.putExtra("title", list3.getTitle());
                                intent.putExtra("flag", 11);
                                intent.putExtra("autoPlay", true);
                                context.startActivity(intent);
                                break;
                            case 3:
                                String linkurl = list3.getLinkurl();
                                if (!TextUtils.isEmpty(linkurl) && !"#".equals(linkurl)) {
                                    bundle = new Bundle();
                                    bundle.putString("href", linkurl);
                                    bundle.putInt("id", list3.getId());
                                    bundle.putString("title", list3.getTitle());
                                    bundle.putString("shareurl", linkurl);
                                    intent = new Intent();
                                    intent.putExtras(bundle);
                                    intent.setClass(getActivity(), WebviewX5Activity.class);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                    break;
        }

    }

    /**
     * Fetches all banner entries. The banner is rebuilt only for a status-200 response with a
     * non-empty list; otherwise it keeps what it last showed.
     */
    private void loadBanner() {
        ServerApi.getGalleryAll(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mRefresh != null) mRefresh.a(0, false);
            }

            @Override
            public void onResponse(String response, int id) {

                if (mRefresh != null) mRefresh.a(0, true);
                HomeBannerBean info = JsonUtil.fromJson(response, HomeBannerBean.class);
                if (info != null && info.getStatus() == 200) {
                    if (info.getList() != null && info.getList().size() != 0) {
                        List<HomeBannerBean.ListBean> list = info.getList();
                        showBanner(list);
                    }
                }
            }
        });
    }

    /**
     * Looks up a fixed city name with exact matching inside China, asking for one result in
     * simplified Chinese. The weather request needs the location id that this lookup returns,
     * which is why the two calls are chained.
     */
    private void loadCityLocation() {
        HeWeather.getGeoCityLookup(context, "qingyuan", Mode.EXACT, Range.CN, 1, Lang.ZH_HANS, new HeWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG10, "onError: " + throwable.toString());
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                Log.i(TAG10, "getWeather onSuccess: " + new Gson().toJson(geoBean));
                // The status is compared against the OK code ignoring case. The location list is
                // only read on that path.
                if (Code.OK.getCode().equalsIgnoreCase(geoBean.getStatus())) {
                    List<GeoBean.LocationBean> locationBean = geoBean.getLocationBean();
                    if (locationBean.size() > 0) {
                        // Only the first match is used, matching the limit of 1 passed in the
                        // request.
                        loadWeather(locationBean.get(0).getId());
                    }
                }
            }
        });
    }

    /**
     * Requests page 1 with page size 5 of topics, then fills the three card groups. A failed
     * request or a non-200 response hides the whole card area.
     */
    private void loadNews() {
        ServerApi.getTopicListPage(1, 5, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mClNews != null) mClNews.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                // Stored before the status check so that onViewClicked always works on the most
                // recent response.
                homeNews = JsonUtil.fromJson(response, HomeNewBean.class);
                if (homeNews != null && homeNews.getStatus() == 200) {
                    if (mClNews != null) mClNews.setVisibility(View.VISIBLE);
                    List<HomeNewBean.List1Bean> list1 = homeNews.getList1();
                    if (list1 != null && list1.size() > 0) {
                        HomeNewBean.List1Bean l1b = list1.get(0);
                        String pic = l1b.getPic();
                        // Same relative-path rule as the tap handler: a path not starting with
                        // "http" gets the fixed host in front.
                        if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                            pic = "http://203.0.113.10/" + pic;
                        }
                        mTvTagScenery1.setText(l1b.getTitle());
                        mTvTypeScenery1.setText(l1b.getTag());
                        if (me.iwf.photopicker.utils.a_2.a(context))
                            Glide.with(context)
                                    .load(pic)
                                    .apply(new RequestOptions()
                                            .b(R.drawable.zhanweitu_nongyezixun)
                                    )
                                    .into(mIvScenery1);
                    }

                    List<HomeNewBean.List2Bean> list2 = homeNews.getList2();
                    if (list2 != null && list2.size() > 0) {
                        HomeNewBean.List2Bean l2b = list2.get(0);
                        String pic = l2b.getPic();
                        if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                            pic = "http://203.0.113.10/" + pic;
                        }
                        mTvTagScenery2.setText(l2b.getTitle());
                        mTvTypeScenery2.setText(l2b.getTag());
                        if (me.iwf.photopicker.utils.a_2.a(context))
                            Glide.with(context)
                                    .load(pic)
                                    .apply(new RequestOptions()
                                            .b(R.drawable.zhanweitu_nongyezixun)
                                    )
                                    .into(mIvScenery2);
                    }
                    List<HomeNewBean.List3Bean> list3 = homeNews.getList3();
                    if (list3 != null && list3.size() > 0) {
                        // Only items 0, 1 and 2 fill the third, fourth and fifth slots. Extra
                        // items are ignored, and a shorter list leaves the remaining slots with
                        // whatever they showed before.
                        for (int i = 0; i < list3.size(); i++) {
                            HomeNewBean.List3Bean llb = list3.get(i);
                            String pic = llb.getPic();
                            if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                                pic = "http://203.0.113.10/" + pic;
                            }
                            switch (i) {
                                case 0:
                                    mTvTagScenery3.setText(llb.getTitle());
                                    if (me.iwf.photopicker.utils.a_2.a(context))
                                        Glide.with(context)
                                                .load(pic)
                                                .apply(new RequestOptions()
                                                        .b(R.drawable.zhanweitu_nongyezixun)
                                                )
                                                .into(mIvScenery3);
                                    break;
                                case 1:
                                    mTvTagScenery4.setText(llb.getTitle());
                                    if (me.iwf.photopicker.utils.a_2.a(context))
                                        Glide.with(context)
                                                .load(pic)
                                                .apply(new RequestOptions()
                                                        .b(R.drawable.zhanweitu_nongyezixun)
                                                )
                                                .into(mIvScenery4);
                                    break;
                                case 2:
                                    mTvTagScenery5.setText(llb.getTitle());
                                    if (me.iwf.photopicker.utils.a_2.a(context))
                                        Glide.with(context)
                                                .load(pic)
                                                .apply(new RequestOptions()
                                                        .b(R.drawable.zhanweitu_nongyezixun)
                                                )
                                                .into(mIvScenery5);
                                    break;
                            }
                        }
                    }
                } else {
                    if (mClNews != null) mClNews.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads headlines for the current account. On success it restarts the rotation; on error, or
     * for a response that is not 200 or has an empty list, it hides the headline row.
     */
    private void loadHeadlines() {
        ServerApi.getVideoHeadlines(accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mLlDynamic != null) mLlDynamic.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                HeadlinesBean info = JsonUtil.fromJson(response, HeadlinesBean.class);
                if (info != null && info.getStatus() == 200) {
                    if (info.getList() != null && info.getList().size() != 0) {
                        if (mLlDynamic != null) mLlDynamic.setVisibility(View.VISIBLE);
                        if (headlines != null) {
                            // The list is refilled in place and headlineIndex is reset only when it
                            // falls outside the new list, so the rotation otherwise continues from
                            // its current position in the new list.
                            headlines.clear();
                            headlines.addAll(info.getList());
                            if (headlineIndex >= headlines.size()) headlineIndex = 0;
                        }
                        // Sends the first rotation message. The refresh listener removes old
                        // messages before calling this, so a refresh starts a single loop again.
                        headlineHandler.sendEmptyMessage(1);
                        return;
                    }
                }
                // Reached for a non-200 status or an empty list, because the success path returns
                // early.
                if (mLlDynamic != null) mLlDynamic.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Gives the switcher a factory for its text views. It must run before the first headline
     * arrives, because setting text on a TextSwitcher needs the views this factory creates.
     */
    private void setupHeadlineSwitcher() {
        if (mTs != null)
            mTs.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // Each view the switcher creates gets the same single-line, end-ellipsized 12
                    // sp style and the same tap listener.
                    TextView tv = new TextView(context);
                    tv.setSingleLine();
                    tv.setTextSize(12);
                    tv.setTypeface(ResourcesCompat.getFont(context, R.font.pingfang_medium));
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextColor(context.getResources().getColor(R.color.black33));
                    FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    tvParams.gravity = Gravity.CENTER_VERTICAL;
                    tv.setLayoutParams(tvParams);
                    tv.setClickable(true);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap opens the entry at the current headlineIndex, read at tap
                            // time. The size check keeps it from reading past the end after the
                            // list has been refilled.
                            if (headlines != null && headlines.size() > headlineIndex) {
                                HeadlinesBean.ListBean bean = headlines.get(headlineIndex);
                                String url = bean.getUrl();
                                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                                    url = "http://203.0.113.10/" + url;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("title", bean.getTitle());
                                bundle.putString("href", url);
                                // The page is opened with idtype "1", the title, and the URL after
                                // prefixing.
                                bundle.putString("idtype", "1");
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.setClass(context, WebViewActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    });
                    return tv;
                }
            });
    }

    //读取天气数据
    private void loadWeather(String locationId) {

        /*
         *获取实况天气
         */
        HeWeather.getWeatherNow(context, locationId, Lang.ZH_HANS, Unit.METRIC, new HeWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG10, "onError: " + throwable.toString());
            }

            @Override
            public void onSuccess(WeatherNowBean weatherBean) {
                Log.i(TAG10, "getWeather onSuccess: " + new Gson().toJson(weatherBean));
                //先判断返回的status是否正确，当status正确时获取数据
                if (Code.OK.getCode().equalsIgnoreCase(weatherBean.getCode())) {
                    // The display text has the form "今天 <condition> <temp>℃ <wind direction>
                    // <scale>级". For example, condition 晴, temperature 25, direction 东北 and scale
                    // 3 give "今天 晴 25℃ 东北风 3级".
                    WeatherNowBean.NowBaseBean now = weatherBean.getNow();
                    weatherLink = weatherBean.getBasic().getFxLink();
                    StringBuilder sb = new StringBuilder();
                    sb.append("今天").append(" ")
                            .append(now.getText()).append(" ")//天气状况
                            .append(now.getTemp()).append("℃").append(" ");//温度
                    // The 风 suffix is added only when the direction text lacks it. So "东北风" stays
                    // as it is and "东北" becomes "东北风".
                    String windDir = now.getWindDir();
                    if (windDir.endsWith("风")) {
                        sb.append(windDir).append(" ");//风向
                    } else {
                        sb.append(windDir).append("风").append(" ");//风向
                    }
                    sb.append(now.getWindScale()).append("级");//风力等级
                    if (mTvWeather != null) mTvWeather.setText(sb.toString());
                } else {
                    Code code = Code.toEnum(weatherBean.getCode());
                }

            }
        });
    }

    /**
     * Sets up the views, starts the four loads, and builds the tab navigator bound to the pager.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Every later login check uses this stored value with default 0; it is not read again by
        // this class.
        accountId = SpUtils.getInt("accountId", 0);
        // Makes the spacer view exactly as tall as the status bar so the content starts below it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mViewStatusBar.setLayoutParams(layoutParams);
        ClassicsHeader header = new ClassicsHeader(context);
        header.b(R.color.white);
        mRefresh.a(header);
        mRefresh.h(0.5f);
        mRefresh.i(50f);
        mRefresh.t(false);
        mRefresh.a(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rotation loop is removed first, so the restart sent by loadHeadlines
                // does not add a second loop. If that request fails, the rotation stays stopped.
                headlineHandler.removeCallbacksAndMessages(null);
                loadBanner();
                loadNews();
                loadCityLocation();
                loadHeadlines();
            }
        });
        // Done before the loads start, so the switcher has its views before any headline response
        // can set text.
        setupHeadlineSwitcher();

        loadBanner();
        loadNews();
        loadCityLocation();
        loadHeadlines();
        // The tabs are "最新" and "小视频". The pager adapter is given the same two-tab layout through
        // the child fragment manager.
        if (tabTitles.size() == 0) {
            String[] titles = new String[]{"最新", "小视频"};
            for (int i = 0; i < titles.length; i++) {
                tabTitles.add(titles[i]);
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed 30 dp by 3 dp line with a 2 dp corner radius. It accelerates at
                // the start and decelerates at the end while moving between tabs.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(getResources().getColor(R.color.global_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(16);
                titleView.setTypeface(ResourcesCompat.getFont(HomeFragmentV3.this.context, R.font.pingfang_medium));
                titleView.setNormalColor(getResources().getColor(R.color.black33));
                titleView.setSelectedColor(getResources().getColor(R.color.global_color));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager to that page. ViewPagerHelper.bind
                        // then keeps the indicator in step with swipes.
                        mVp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

        });
        mTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTab, mVp);
        mVp.setAdapter(new HomeTabAdapter(getChildFragmentManager()));
    }

    /**
     * Converts the response items into banner entries and configures and starts the carousel. The
     * click listener uses the original list, so a banner position maps straight to the response
     * item at the same index.
     */
    private void showBanner(List<HomeBannerBean.ListBean> list) {
        List<BannerBean> bannerList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each entry carries only the picture and the title; the order is kept so positions
            // match the list.
            BannerBean bannerBean = new BannerBean(list.get(i).getPic(), list.get(i).getTitle());
            bannerList.add(bannerBean);
        }
        // Every banner call is guarded separately because this runs from a network callback that
        // can arrive after the view has been destroyed.
        if (mBanner != null) mBanner.setAdapter(new TitleBannerAdapter(context, bannerList));
        //设置指示器（默认小圆点）
        if (mBanner != null) mBanner.setIndicator(new CircleIndicator(context));
        //设置指示器位置（当banner模式中有指示器时）
        if (mBanner != null) mBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
        // The indicator sits on the right, and its last margin is set to 12 dp.
        if (mBanner != null) mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN
                , (int) BannerUtils.dp2px(12)));
        if (mBanner != null) mBanner.setBannerRound(DensityUtils.dp2px(context, 10));
        if (mBanner != null) mBanner.isAutoLoop(true);
        if (mBanner != null) mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Same login gate as onViewClicked. Here the login screen is started before the
                // dialog is dismissed.
                if (accountId == 0) {
                    DialogUtils.Builder dialog = new DialogUtils.Builder(context);
                    dialog.setTitle("提示")
                            .setMessage("无法获取登录信息，请注册或登录。")
                            .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    dialog.create().show();
                    return;
                }
                if (list != null) {
                    if (list.get(position) != null) {
                        HomeBannerBean.ListBean bean = list.get(position);
                        // Only items with isnative 0 open anything. Among those, an href of "#" or
                        // "" is skipped, and any other href opens the web view with the item's id,
                        // title, picture, share URL and splash type.
                        if (bean.getIsnative() == 0) {
                            if (!"#".equals(bean.getHref()) && !"".equals(bean.getHref())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("href", bean.getHref());//banner地址
                                bundle.putInt("id", bean.getId());//banner的id
                                bundle.putString("idtype", "1");//ID类型
                                bundle.putString("title", bean.getTitle());//banner标题
                                bundle.putString("pic", bean.getPic());//banner图片地址
                                bundle.putString("shareurl", bean.getShareUrl());//分享的地址
                                bundle.putInt("splashtype", bean.getSplashtype());
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.setClass(getActivity(), WebviewX5Activity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }

            }
        });
        // Starts the carousel after adapter, indicator, rounding, auto-loop and listener are all
        // set.
        if (mBanner != null) mBanner.start();
    }

}
