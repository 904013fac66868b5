/*
 * Drives the home screen: a pull-to-refresh page whose sections (image banner, rotating headline
 * ticker, current weather, short-video grid, supply-demand grid, calling-card grid and a pageable
 * question list) are each filled by their own asynchronous request. initView wires the lists and
 * adapters, shows the last cached question page, prepares the headline switcher and then starts an
 * automatic refresh, whose listener fires every loader at once. Each loader parses the JSON reply
 * and either hands the items to a section adapter or hides the section, and the weather request
 * runs only after a city lookup returns an ID. The headline loader starts a self-rescheduling
 * Handler loop that rotates titles every four seconds until onDestroyView cancels it, and entry
 * buttons and banner taps first require a nonzero stored account id.
 */
package com.fenlenix.agriculturalinsurance.home.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.common.view.DividerItemDecoration;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.home.expert.OnlineExpertActivity;
import com.fenlenix.agriculturalinsurance.home.info.ItemRvGvSupDemAdapter;
import com.fenlenix.agriculturalinsurance.home.info.LocalInfoActivity;
import com.fenlenix.agriculturalinsurance.home.info.SupDemDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.info.bean.SupplyDemandListBean;
import com.fenlenix.agriculturalinsurance.home.main.bean.HeadlinesBean;
import com.fenlenix.agriculturalinsurance.home.main.bean.HomeBannerBean;
import com.fenlenix.agriculturalinsurance.home.policy.activity.AgricultureNewsSearchActivity;
import com.fenlenix.agriculturalinsurance.home.policy.activity.TechnologyNewsActivity;
import com.fenlenix.agriculturalinsurance.home.qa.adapter.ItemRvQAAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.bean.NJHomeMineListBean;
import com.fenlenix.agriculturalinsurance.home.qingyuan.ItemRvGvCallingCardAdapter;
import com.fenlenix.agriculturalinsurance.home.qingyuan.MoreQingYuanActivity;
import com.fenlenix.agriculturalinsurance.home.qingyuan.bean.MoreQingYuanBean;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MoreShortVideoActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.adapter.ItemRvGvShortVideoAdapter;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.activity.BusinessDirectoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

import okhttp3.Call;

/**
 * Overrides getLayoutId and initView from BaseFragment, and uses the inherited context field as
 * the Android context for adapters, dialogs and intents.
 */
public class HomeFragment extends BaseFragment {

    /**
     * View fields are bound through ButterKnife annotations; the network callbacks below check
     * them for null before touching them.
     */
    @BindView(R.id.banner_fragment_home)
    Banner mBanner;
    @BindView(R.id.rv_short_video_fragment_home)
    RecyclerView mRvShortVideo;
    @BindView(R.id.rv_sup_dem_fragment_home)
    RecyclerView mRvSupDem;
    @BindView(R.id.view_status_bar_fragment_home)
    View mViewStatusBar;
    @BindView(R.id.tv_title_fragment_home)
    TextView mTvTitle;
    @BindView(R.id.tv_weather_fragment_home)
    TextView mTvWeather;
    @BindView(R.id.refresh_fragment_home)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_q_a_fragment_home)
    RecyclerView mRvQA;
    @BindView(R.id.tv_local_ecological_fragment_home)
    TextView mTvLocalEcological;
    @BindView(R.id.rv_calling_card_fragment_home)
    RecyclerView mRvCallingCard;
    @BindView(R.id.tv_more_sup_dem_fragment_home)
    TextView mTvMoreSupDem;
    @BindView(R.id.tv_more_calling_card_fragment_home)
    TextView mTvMoreCallingCard;
    @BindView(R.id.ll_no_data_fragment_home)
    LinearLayout mLlNoData;
    @BindView(R.id.ll_zhengce_fragment_home)
    LinearLayout mLlZhengce;
    @BindView(R.id.ll_sannong_fragment_home)
    LinearLayout mLlSannong;
    @BindView(R.id.cl_container_short_video_fragment_home)
    ConstraintLayout mClContainerShortVideo;
    @BindView(R.id.tv_more_short_video_fragment_home)
    TextView mTvMoreShortVideo;
    @BindView(R.id.ll_expert_fragment_home)
    LinearLayout mLlExpert;
    @BindView(R.id.ll_company_fragment_home)
    LinearLayout mLlCompany;
    @BindView(R.id.ts_fragment_home)
    TextSwitcher mTs;
    @BindView(R.id.tv_time_dynamic_fragment_home)
    TextView mTvTimeDynamic;
    @BindView(R.id.tv_type_dynamic_fragment_home)
    TextView mTvTypeDynamic;
    @BindView(R.id.ll_dynamic_fragment_home)
    LinearLayout mLlDynamic;
    /**
     * Adapters live in fields and are created only when null, so a rebuilt view reattaches the
     * same adapter objects instead of new empty ones.
     */
    private ItemRvGvSupDemAdapter supDemAdapter;
    private ItemRvGvCallingCardAdapter callingCardAdapter;
    private ItemRvQAAdapter qaAdapter;
    private ItemRvGvShortVideoAdapter shortVideoAdapter;
    /**
     * Position of the headline on screen; the Handler increments it before showing a title and
     * wraps it back to 0 after the last one.
     */
    private int headlineIndex = 0;
    /**
     * Refilled in place by loadHeadlines (cleared, then appended) and never reassigned, so the
     * Handler callback and the switcher's click listener always read the same list object.
     */
    private List<HeadlinesBean.ListBean> headlines = new ArrayList<>();
    /**
     * Each message with what == 1 shows one headline and then posts the next one 4000 ms later, so
     * one message keeps a loop going until its messages are removed.
     */
    private Handler headlineHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // With an empty list the display step is skipped, but the loop still reschedules
                // itself below.
                if (mTs != null && headlineIndex < headlines.size()) {
                    headlineIndex++;
                    // Worked example with three headlines, starting at index 0: the index becomes
                    // 1 and shows item 1, then 2 shows item 2, then 3 shows item 3 % 3 = 0 and is
                    // reset to 0, so the order is 1, 2, 0, 1, 2, 0.
                    HeadlinesBean.ListBean item = headlines.get(headlineIndex % headlines.size());
                    switch (item.getType()) {
                        case "demand": //供需info
                            mTvTypeDynamic.setText("最新供需");
                            break;
                        case "baseinfo": //其它资讯
                            mTvTypeDynamic.setText("最新资讯");
                            break;
                        default:
                            break;
                    }
                    mTs.setText(item.getTitle());
                    // createtime is treated as epoch milliseconds, since it is subtracted from
                    // currentTimeMillis to give the elapsed time that formatTimeAgo turns into
                    // text.
                    mTvTimeDynamic.setText(DateUtils.formatTimeAgo(System.currentTimeMillis() - item.getCreatetime()));
                    // Resetting after the wrap keeps headlineIndex equal to the index of the item
                    // on screen, which the click listener in setupHeadlineSwitcher relies on.
                    if (headlineIndex == headlines.size()) {
                        headlineIndex = 0;
                    }
                }
                // Reposted even when nothing was shown; only removeCallbacksAndMessages in
                // onRefresh or onDestroyView stops the loop.
                headlineHandler.sendEmptyMessageDelayed(1, 4000);
            }
            return false;
        }
    });
    /**
     * Account id read from SpUtils in initView; 0 means no login and makes every click handler
     * show the login prompt.
     */
    private int userId = 0;
    /**
     * Accumulates all question pages shown so far; it is cleared only when a first page arrives.
     */
    private List<NJHomeMineListBean.ResultBean> qaList = new ArrayList<>();
    /**
     * Next page number to request on load-more, set by showQuestions.
     */
    private int qaPage;
    /**
     * Question id passed back to the server on load-more, taken from qaList by showQuestions.
     */
    private int lastQaId;
    /**
     * Stores the raw JSON of the most recent first page of questions under the key localQuestion,
     * so it can be shown at once on the next start.
     */
    private CacheManager cache;
    private String weatherLink;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read only here, so a login made elsewhere is seen only after initView runs again.
        userId = SpUtils.getInt("accountId", 0);

        // Sizes the spacer view to the status bar height so the title content starts below the
        // system status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mViewStatusBar.setLayoutParams(layoutParams);

        // Three columns for short videos; the supply-demand and calling-card grids below use two.
        mRvShortVideo.setLayoutManager(new GridLayoutManager(context, 3));
        mRvShortVideo.addItemDecoration(new GridSpacingItemDecoration(3, 5, false));
        if (shortVideoAdapter == null) {
            shortVideoAdapter = new ItemRvGvShortVideoAdapter(context);
        }
        mRvShortVideo.setAdapter(shortVideoAdapter);

        mRvSupDem.setLayoutManager(new GridLayoutManager(context, 2));
        mRvSupDem.addItemDecoration(new GridSpacingItemDecoration(2, 5, false));
        if (supDemAdapter == null) {
            supDemAdapter = new ItemRvGvSupDemAdapter(context);
        }
        mRvSupDem.setAdapter(supDemAdapter);

        mRvCallingCard.setLayoutManager(new GridLayoutManager(context, 2));
        mRvCallingCard.addItemDecoration(new GridSpacingItemDecoration(2, 5, false));
        if (callingCardAdapter == null) {
            callingCardAdapter = new ItemRvGvCallingCardAdapter(context);
        }
        mRvCallingCard.setAdapter(callingCardAdapter);


        mRvQA.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The question list is a vertical single-column list with a divider between rows.
        mRvQA.addItemDecoration(new DividerItemDecoration(context, 1));
        if (qaAdapter == null) {
            qaAdapter = new ItemRvQAAdapter(context);
        }
        mRvQA.setAdapter(qaAdapter);


        // The refresh header is drawn with a white accent on the green title colour so it matches
        // the top bar.
        final ClassicsHeader header = new ClassicsHeader(context);
        header.setAccentColorId(R.color.white);
        mRefresh.setDragRate(0.5f);
        mRefresh.setHeaderHeight(50.0f);
        header.setBackgroundColor(context.getResources().getColor(R.color.green_title));
        mRefresh.setRefreshHeader(header);
        // Pull-up calls loadQuestions(false) to append a page; pull-down reloads every section and
        // the first question page.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadQuestions(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pending ticker messages are removed first, so the sendEmptyMessage in
                // loadHeadlines starts a single loop and not a second one at double speed.
                headlineHandler.removeCallbacksAndMessages(null);
                // loadBanners, loadShortVideos and loadQuestions all call finishRefresh, so
                // whichever of them answers first ends the refresh animation.
                loadBanners();
                loadLocation();
                loadHeadlines();
                loadShortVideos();
                loadSupplyDemand();
                loadCallingCards();
                loadQuestions(true);
            }
        });

        // 创建CacheManager对象
        cache = CacheManager.get(MyApplication.getInstance());
        // Showing the cached first page before the network answers keeps the question list from
        // being blank; the call passes refresh true, so it also sets the pinned count and
        // lastQaId.
        String localQuestion = cache.getAsString("localQuestion");
        if (!TextUtils.isEmpty(localQuestion)) {
            showQuestions(localQuestion, true);
        }

        // Must run before the first headline arrives, because TextSwitcher.setText needs the child
        // views that the factory creates.
        setupHeadlineSwitcher();

        // Triggers the onRefresh listener above, which issues every loader.
        mRefresh.autoRefresh();

    }

    /**
     * Gives the TextSwitcher a factory for its single-line, end-ellipsized, vertically centred
     * text views.
     */
    private void setupHeadlineSwitcher() {
        if (mTs != null) {
            mTs.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // ViewSwitcher calls makeView for each of its two child views, so each child
                    // gets its own copy of this click listener.
                    TextView tv = new TextView(context);
                    tv.setSingleLine();
                    tv.setTextSize(12);
                    tv.setTypeface(ResourcesCompat.getFont(context, R.font.pingfang_medium));
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setTextColor(context.getResources().getColor(R.color.black33));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    tv.setLayoutParams(layoutParams);
                    tv.setClickable(true);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // headlineIndex always equals the index of the title on screen (see
                            // the trace in the Handler), so the tap opens the headline being
                            // shown; the size check covers a list that was just cleared.
                            if (headlines != null && headlines.size() > headlineIndex) {
                                HeadlinesBean.ListBean item = headlines.get(headlineIndex);
                                switch (item.getType()) {
                                    case "demand": //供需info
                                        // A demand headline opens its detail screen, passing its
                                        // source id as extra id.
                                        context.startActivity(new Intent(context, SupDemDetailsActivity.class).putExtra("id", item.getSourceid()));
                                        break;
                                    case "baseinfo": //其它资讯
                                        String url = item.getUrl();
                                        // Relative links get ApiConfig.baseUrl prepended, so a
                                        // value such as /news/1.html becomes baseUrl +
                                        // /news/1.html; absolute http or https links and empty
                                        // values pass unchanged.
                                        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                                            url = ApiConfig.baseUrl + url;
                                        }
                                        Bundle b_web = new Bundle();
                                        b_web.putString("title", item.getTitle());
                                        b_web.putString("url", url);
                                        // The web screen receives title, url and idtype 1 as
                                        // bundle extras.
                                        b_web.putString("idtype", "1");
                                        Intent intent_web = new Intent();
                                        intent_web.putExtras(b_web);
                                        intent_web.setClass(context, WebViewActivity.class);
                                        context.startActivity(intent_web);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    });

                    return tv;
                }
            });
        }
    }


    /**
     * One handler serves all eight entry views; each opens a different screen after the login
     * check.
     */
    @OnClick({R.id.tv_more_sup_dem_fragment_home, R.id.tv_weather_fragment_home, R.id.tv_more_calling_card_fragment_home, R.id.ll_zhengce_fragment_home, R.id.ll_sannong_fragment_home, R.id.tv_more_short_video_fragment_home, R.id.ll_expert_fragment_home, R.id.ll_company_fragment_home})
    public void onViewClicked(View view) {
        // With no account id, every entry shows a dialog whose positive button opens LoginActivity
        // and whose negative button only closes it; the method returns without navigating.
        if (userId == 0) {
            DialogUtils.Builder builder = new DialogUtils.Builder(context);
            builder.setTitle("提示")
                    .setMessage("无法获取登录信息，请注册或登录。")
                    .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_weather_fragment_home:
                Bundle b_get = new Bundle();
                // The weather line opens a fixed web page in WebviewX5Activity, with addSuffix
                // false and a fixed title, rather than a weather page.
                String url_after = "https://ecology.example/h5/#/";
                b_get.putString("href", url_after);
                b_get.putBoolean("addSuffix", false);
                b_get.putString("title", "清远生态");
                Intent intent = new Intent();
                intent.putExtras(b_get);
                intent.setClass(getActivity(), WebviewX5Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_zhengce_fragment_home://新闻资讯
                startActivity(new Intent(context, TechnologyNewsActivity.class));

                break;
            case R.id.ll_sannong_fragment_home://三农政策
                startActivity(new Intent(getContext(), AgricultureNewsSearchActivity.class));
                break;
            case R.id.tv_more_sup_dem_fragment_home:
                startActivity(new Intent(context, LocalInfoActivity.class));
                break;
            case R.id.ll_company_fragment_home:
                startActivity(new Intent(getActivity(), BusinessDirectoryActivity.class));
                break;
            case R.id.ll_expert_fragment_home:
                startActivity(new Intent(getActivity(), OnlineExpertActivity.class));
                break;
            case R.id.tv_more_short_video_fragment_home:
                startActivity(new Intent(getActivity(), MoreShortVideoActivity.class));
                break;
            case R.id.tv_more_calling_card_fragment_home:
                startActivity(new Intent(getActivity(), MoreQingYuanActivity.class));
                break;

        }
    }

    /**
     * Fetches the gallery list and rebuilds the banner; a failed or empty reply leaves the banner
     * as it was.
     */
    private void loadBanners() {
        ServerApi.getGalleryAll(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                if (mRefresh != null) {
                    // Ends the pull-down gesture as failed with no delay, so the header does not
                    // stay spinning.
                    mRefresh.finishRefresh(0, false);
                }
            }

            @Override
            public void onResponse(String response, int i) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                }
                HomeBannerBean bannerBean = JsonUtil.fromJson(response, HomeBannerBean.class);
                // The banner is rebuilt only for status 200 with a non-empty list; JsonUtil may
                // return null for unparsable text, which is checked first.
                if (bannerBean != null && bannerBean.getStatus() == 200 && bannerBean.getList() != null && bannerBean.getList().size() != 0) {
                    List<HomeBannerBean.ListBean> listBeans = bannerBean.getList();
                    showBanners(listBeans);
                }
            }

        });
    }

    /**
     * Errors and empty replies are ignored, so the calling-card grid keeps its previous items.
     */
    private void loadCallingCards() {
        ServerApi.getTopicList(1, 10, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                MoreQingYuanBean callingCardBean = JsonUtil.fromJson(response, MoreQingYuanBean.class);
                if (callingCardBean != null && callingCardBean.getStatus() == 200 && callingCardBean.getList() != null && callingCardBean.getList().size() != 0) {
                    List<MoreQingYuanBean.ListBean> listBeans = callingCardBean.getList();
                    if (callingCardAdapter != null) {
                        callingCardAdapter.setItems(listBeans);
                    }
                }
            }
        });

    }

    /**
     * Looks up the exact city name qingyuan within China, asking for one result in simplified
     * Chinese, and feeds the first location's id to loadWeather.
     */
    private void loadLocation() {
        HeWeather.getGeoCityLookup(context, "qingyuan", Mode.EXACT, Range.CN, 1, Lang.ZH_HANS, new HeWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable throwable) {
                Logger.t("HomeFragment").e(throwable.toString());
            }

            @Override
            public void onSuccess(GeoBean geoBean) {
                Logger.t("HomeFragment").d("onSuccess() called with: geoBean = [" + geoBean + "]");
                if (Code.OK.getCode().equalsIgnoreCase(geoBean.getStatus())) {
                    List<GeoBean.LocationBean> locationBeanList = geoBean.getLocationBean();
                    // A successful lookup with zero locations ends the chain here, so the weather
                    // text keeps its layout value.
                    if (locationBeanList.size() > 0) {
                        GeoBean.LocationBean locationBean = locationBeanList.get(0);
                        loadWeather(locationBean.getId());
                    }
                }
            }
        });
    }

    /**
     * On a valid non-empty reply this shows the ticker row, replaces the headline list and
     * restarts the rotation; any error, non-200 status or empty list hides the row.
     */
    private void loadHeadlines() {
        ServerApi.getQyVideoHeadlines(userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (mLlDynamic != null) {
                    mLlDynamic.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int i) {
                HeadlinesBean headlinesBean = JsonUtil.fromJson(response, HeadlinesBean.class);
                if (headlinesBean != null && headlinesBean.getStatus() == 200 && headlinesBean.getList() != null && headlinesBean.getList().size() != 0) {
                    if (mLlDynamic != null) {
                        mLlDynamic.setVisibility(View.VISIBLE);
                    }
                    if (headlines != null) {
                        headlines.clear();
                        headlines.addAll(headlinesBean.getList());
                    }
                    // Restarting at 0 makes the first title shown item 1, then 2, and so on, as
                    // traced in the Handler.
                    headlineIndex = 0;
                    // Starts the loop at once; the later steps are posted by the Handler itself
                    // every 4000 ms.
                    headlineHandler.sendEmptyMessage(1);
                } else {
                    if (mLlDynamic != null) {
                        mLlDynamic.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Loads the short-video grid; a network error hides the whole short-video block.
     */
    private void loadShortVideos() {
        ServerApi.getVideoList(1, 10, userId, 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(false);
                    // finishLoadMore is called as well, so a load-more gesture in progress also
                    // stops.
                    mRefresh.finishLoadMore(0);
                }
                if (mClContainerShortVideo != null) {
                    mClContainerShortVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int i) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(true);
                    mRefresh.finishLoadMore(0);
                }
                showShortVideos(response);
            }
        });
    }

    /**
     * Errors are ignored and showSupDemand skips empty replies, so the grid keeps what it last
     * showed.
     */
    private void loadSupplyDemand() {
        ServerApi.getDemandList(1, -1, 0, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String response, int i) {
                showSupDemand(response);
            }
        });
    }

    /**
     * Builds the one-line weather summary for the given location id; a non-OK code leaves the text
     * unchanged.
     */
    private void loadWeather(String locationId) {

        HeWeather.getWeatherNow(context, locationId, Lang.ZH_HANS, Unit.METRIC, new HeWeather.OnResultWeatherNowListener() {
            @Override
            public void onError(Throwable throwable) {
                Logger.t("HomeFragment").e(throwable.toString());
            }

            @Override
            public void onSuccess(WeatherNowBean dataObject) {
                if (Code.OK.getCode().equalsIgnoreCase(dataObject.getCode())) {
                    WeatherNowBean.NowBaseBean now = dataObject.getNow();
                    weatherLink = dataObject.getBasic().getFxLink();
                    StringBuilder sb_weather = new StringBuilder();
                    // For condition 晴, 26 degrees, wind 东北, scale 3 and feels-like 28, the text
                    // reads 清远市今日： 晴 丨 26℃ 丨 东北风 3级 丨 体感温度 28℃.
                    sb_weather.append("清远市今日：").append(" ").append(now.getText())
                            .append(" 丨 ")
                            .append(now.getTemp()).append("℃").append(" 丨 ");
                    String windDir = now.getWindDir();
                    // 风 is appended only when the direction text does not already end with it, so
                    // it never appears twice.
                    if (windDir.endsWith("风")) {
                        sb_weather.append(windDir).append(" ");
                    } else {
                        sb_weather.append(windDir).append("风").append(" ");
                    }
                    sb_weather.append(now.getWindScale()).append("级").append(" 丨 ").append("体感温度 ").append(now.getFeelsLike()).append("℃");
                    if (mTvWeather != null) {
                        mTvWeather.setText(sb_weather.toString());
                    }

                } else {
                    Code.toEnum(dataObject.getCode());
                }
            }
        });
    }


    /**
     * Parses the supply-demand reply and hands a non-empty result list to the adapter; a null
     * parse or empty list changes nothing.
     */
    private void showSupDemand(String response) {
        SupplyDemandListBean supplyDemandListBean = JsonUtil.fromJson(response, SupplyDemandListBean.class);
        if (supplyDemandListBean != null && supplyDemandListBean.getResult() != null && supplyDemandListBean.getResult().size() != 0) {
            List<SupplyDemandListBean.ResultBean> supplyDemandListBeans = supplyDemandListBean.getResult();
            if (supDemAdapter != null) {
                supDemAdapter.setItems(supplyDemandListBeans);
            }
        }
    }

    /**
     * Three outcomes: an unparsable reply or an empty list hides the short-video block, while a
     * non-empty list shows it and fills the adapter.
     */
    private void showShortVideos(String response) {
        SmallVideoListBean mSmallVideoListBean = JsonUtil.fromJson(response, SmallVideoListBean.class);
        if (mSmallVideoListBean == null) {
            if (mClContainerShortVideo != null) {
                mClContainerShortVideo.setVisibility(View.GONE);
            }
        } else {
            List<SmallVideoListBean.ListBean> supplyDemandListBeans = mSmallVideoListBean.getList();
            if (supplyDemandListBeans == null || supplyDemandListBeans.size() == 0) {
                if (mClContainerShortVideo != null) {
                    mClContainerShortVideo.setVisibility(View.GONE);
                }
            } else {
                if (mClContainerShortVideo != null) {
                    mClContainerShortVideo.setVisibility(View.VISIBLE);
                }
                if (shortVideoAdapter != null) {
                    shortVideoAdapter.setItems(supplyDemandListBeans);
                }
            }
        }

    }

    /**
     * Copies picture and title from each server item into a BannerBean, in the same order, so a
     * click position indexes the original beans list too.
     */
    private void showBanners(List<HomeBannerBean.ListBean> beans) {
        List<BannerBean> mbannerList = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            mbannerList.add(new BannerBean(beans.get(i).getPic(), beans.get(i).getTitle()));
        }
        if (mBanner != null) {
            // A new adapter is set on each refresh, which replaces the previous banner pages.
            mBanner.setAdapter(new TitleBannerAdapter(context, mbannerList));
            mBanner.setIndicator(new CircleIndicator(context));
            mBanner.setIndicatorGravity(2);
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
            mBanner.setBannerRound(DensityUtils.dp2px(this.context, 10f));
            // Auto-looping is enabled before start so the pages rotate as soon as the banner
            // begins.
            mBanner.isAutoLoop(true);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Same login gate as onViewClicked: with no account id the tap only shows the
                    // login prompt.
                    if (userId == 0) {
                        DialogUtils.Builder builder = new DialogUtils.Builder(context);
                        builder.setTitle("提示")
                                .setMessage("无法获取登录信息，请注册或登录。")
                                .setPositiveButton("注册/登录", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        return;
                    }

                    // beans is the list passed to showBanners and captured by this listener, so
                    // later refreshes do not change what an existing listener reads.
                    if (beans != null && beans.get(position) != null) {
                        HomeBannerBean.ListBean listBean = beans.get(position);
                        // Only web banners open: isnative must be 0 and the href must be neither #
                        // nor empty; every other banner ignores the tap.
                        if (listBean.getIsnative() == 0 && !"#".equals(listBean.getHref()) && !"".equals(listBean.getHref())) {
                            Bundle b_get = new Bundle();
                            // WebviewX5Activity receives href, id, idtype 1, title, pic, shareurl
                            // and splashtype as bundle extras.
                            b_get.putString("href", listBean.getHref());
                            b_get.putInt("id", listBean.getId());
                            b_get.putString("idtype", "1");
                            b_get.putString("title", listBean.getTitle());
                            b_get.putString("pic", listBean.getPic());
                            b_get.putString("shareurl", listBean.getShareUrl());
                            b_get.putInt("splashtype", listBean.getSplashtype());
                            Intent intent = new Intent();
                            intent.putExtras(b_get);
                            intent.setClass(getActivity(), WebviewX5Activity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
            mBanner.start();
        }
    }


    /**
     * A refresh asks for page 1 with lastQaId 0; qaPage and lastQaId change only when its data
     * arrives. Loading more sends the current page and the lastQaId saved by showQuestions.
     */
    private void loadQuestions(boolean refresh) {
        ServerApi.getQuestionListFull(getActivity(), refresh ? 1 : qaPage, "quesTime", "", "", String.valueOf(userId), "9", "", refresh ? 0 : lastQaId, "", 0, 0, "4418", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (mRefresh != null) {
                    // refresh is the captured method argument, so each callback ends the same
                    // gesture, pull-down or pull-up, that issued the request.
                    if (refresh) {
                        mRefresh.finishRefresh(0, false);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }
            }

            @Override
            public void onResponse(String response, int i) {

                if (mRefresh != null) {
                    if (refresh) {
                        mRefresh.finishRefresh(0, true);
                    } else {
                        mRefresh.finishLoadMore(0);
                    }
                }

                // The response is parsed even after the gesture is ended, so the list updates
                // whether or not the refresh view still exists.
                showQuestions(response, refresh);

            }
        });

    }

    /**
     * Parses one page of questions; a refresh replaces the list and caches the JSON, a load-more
     * appends, and an empty page either shows the empty state or a no-more-data toast.
     */
    private void showQuestions(String response, boolean refresh) {
        NJHomeMineListBean njHomeMineListBean = JsonUtil.fromJson(response, NJHomeMineListBean.class);
        if (njHomeMineListBean != null && njHomeMineListBean.getResult() != null && njHomeMineListBean.getResult().size() != 0) {
            List<NJHomeMineListBean.ResultBean> list = njHomeMineListBean.getResult();
            // Clearing before the append below makes a first page, from the network or from the
            // cache, replace everything previously listed.
            if (refresh) {
                if (qaList != null) {
                    qaList.clear();
                }
                setQaEmptyState(false);
                //写入本地缓存
                if (cache != null) {
                    // The old entry is removed before put, so the cache always holds only the most
                    // recent first page.
                    if (!TextUtils.isEmpty(cache.getAsString("localQuestion"))) {
                        cache.remove("localQuestion");
                    }
                    cache.put("localQuestion", response);
                }

            }
            // A refresh sets qaPage to 2, so the next load-more asks for page 2; each load-more
            // then adds one, 2 to 3 and so on.
            qaPage = (refresh ? 1 : qaPage) + 1;
            if (qaList != null) {
                qaList.addAll(list);
            }
            int current_topCount = 0;
            // The pinned count applies only to a first page, either from a network refresh or from
            // the cached list shown in initView. In every other case current_topCount stays 0.
            if (refresh) {
                current_topCount = njHomeMineListBean.getTopCount();
                qaAdapter.setTopCount(current_topCount);
            }
            // Example refresh with topCount 2 and ten items: lastQaId becomes the id at index 2,
            // the first item after the two pinned ones; the size check skips this when only pinned
            // items came back.
            if (qaList != null && qaList.size() > current_topCount) {
                lastQaId = qaList.get(current_topCount).getId();
            }
            if (qaAdapter != null) {
                // The second argument is 0 on a refresh and otherwise the number of rows just
                // appended, for example 10 when a ten-item page was added.
                qaAdapter.setData(qaList, refresh ? 0 : list.size());
            }
        } else {
            // An empty first page hides the list and shows the no-data layout; an empty later page
            // only tells the user there is no more data.
            if (refresh) {
                setQaEmptyState(true);
            } else {
                ToastUtil.showLong(context, "没有更多数据了");
            }
        }
    }

    /**
     * Shows exactly one of the question list and the no-data layout, and does nothing if either
     * view is already gone.
     */
    private void setQaEmptyState(boolean isEmpty) {
        if (mLlNoData != null && mRvQA != null) {
            mRvQA.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            mLlNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The ticker reposts itself forever, so its messages are removed here to stop it from
        // running once the fragment's view is destroyed.
        headlineHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
