/*
 * Builds the points mall home screen: a banner carousel, one feature image, a four-column category
 * grid, a paged two-column goods grid and two text tickers for the newest deal and the newest
 * market price. onResume and pull-to-refresh both call the same six loaders. Each loader's network
 * callback updates only its own field or view. The deal and price loaders each fill a one-entry
 * list and post a message to mHandler, which rewrites the matching ticker and then schedules
 * itself again every 4000 ms. The goods loader keeps mPage and mGoodsList across calls, so
 * load-more appends to what earlier pages filled.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.GridSpacingItemDecoration;
import com.fenlenix.agriculturalinsurance.home.info.LocalInfoActivity;
import com.fenlenix.agriculturalinsurance.home.info.SupDemDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.main.bean.HomeBannerBean;
import com.fenlenix.agriculturalinsurance.home.price.MarketPriceActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.GoodsListActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.PublishGoodsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvIntegralMallHomeAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.adapter.ItemRvTypeAdapter;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.NewestDealBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.NewestPriceBean;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.PointTypeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DepthPageTransformer;
import com.youth.banner.util.BannerUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城主界面
 */
public class PointMallHomeFragment extends BaseFragment {

    /**
     * Spacer at the top whose height initView sets to the status bar height, so content starts
     * below the system bar.
     */
    @BindView(R.id.view_status_bar_fragment_point_mall_home)
    View mViewStatusBar;
    @BindView(R.id.refresh_fragment_point_mall_home)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_fragment_point_mall_home)
    RecyclerView mRv;
    @BindView(R.id.banner_fragment_point_mall_home)
    Banner mBanner;
    @BindView(R.id.rv_type_fragment_point_mall_home)
    RecyclerView mRvType;
    @BindView(R.id.tv_publish_fragment_point_mall_home)
    TextView mTvPublish;
    @BindView(R.id.iv_feature_fragment_point_mall_home)
    QMUIRadiusImageView mIvFeature;
    /**
     * Next page number a load-more asks for. It starts at 0 and is set to requestPage + 1 only
     * after a non-empty page arrives.
     */
    private int mPage;
    private ItemRvTypeAdapter mTypeAdapter;
    private ItemRvIntegralMallHomeAdapter mGoodsAdapter;
    /**
     * All goods shown so far across pages. A refresh that brings data clears it before adding the
     * new page, and a load-more appends to it.
     */
    private List<GoodsBean.ListBean> mGoodsList = new ArrayList<>();
    /**
     * First entry of gallery 13, set by loadFeatureBanner. While it is null, a tap on the feature
     * image does nothing.
     */
    private HomeBannerBean.ListBean mFeatureBanner;
    @BindView(R.id.ts_deal_fragment_point_mall_home)
    TextSwitcher mTsDeal;
    /**
     * Position of the deal ticker in mDealList. The handler moves it forward and wraps it to 0 at
     * the list size, and the ticker's click listener reads it.
     */
    private int mDealIndex = 0;
    /**
     * Holds at most one deal, because loadNewestDeal clears the list before adding the single
     * parsed result.
     */
    private List<NewestDealBean> mDealList = new ArrayList<>();
    @BindView(R.id.ts_price_fragment_point_mall_home)
    TextSwitcher mTsPrice;
    /**
     * Holds at most one price entry, because loadNewestPrice clears the list before adding the
     * single parsed result.
     */
    private List<NewestPriceBean> mPriceList = new ArrayList<>();
    private int mPriceIndex = 0;

    /**
     * Drives both tickers: what = 1 rotates the deal text and what = 2 rotates the price text.
     * Each case posts itself again after 4000 ms, so one message keeps a ticker cycling until its
     * messages are removed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Logger.t("PointMallHomeFragment").d("indexDeal：" + mDealIndex + " " + TextDateUtils.removeWhitespace(mDealList.get(mDealIndex % mDealList.size()).getTitle()));
                    // The index is advanced before it is read, so the text shown is the entry
                    // after the old index. With one deal, index 0 becomes 1, 1 % 1 picks entry 0,
                    // and the reset below puts the index back to 0.
                    if (mTsDeal != null && mDealIndex < mDealList.size()) {
                        mDealIndex++;
                        mTsDeal.setText(TextDateUtils.removeWhitespace(mDealList.get(mDealIndex % mDealList.size()).getTitle()));

                        // Wrapping at the list size keeps the index inside the list for the next
                        // tick and for the click listener, which reads mDealList.get(mDealIndex)
                        // without a modulo.
                        if (mDealIndex == mDealList.size()) {
                            mDealIndex = 0;
                        }
                    }

                    // Removing pending messages first keeps one scheduled tick per ticker. A new
                    // immediate message from loadNewestDeal would otherwise start a second
                    // 4-second cycle next to the old one.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 4000);
                    break;
                case 2:
                    // Same index handling as the deal case: advance, pick the entry with a modulo,
                    // and reset to 0 once the index reaches the list size.
                    if (mTsPrice != null && mPriceIndex < mPriceList.size()) {
                        mPriceIndex++;

                        NewestPriceBean newestPriceBean = mPriceList.get(mPriceIndex % mPriceList.size());
                        StringBuilder builder = new StringBuilder();
                        // Produces text such as "X 今日 2.5元/斤" for a product named X priced 2.5,
                        // with a trend suffix appended below.
                        builder.append(newestPriceBean.getProductName()).append(" ").append("今日").append(" ").
                                append(newestPriceBean.getPrice()).append("元/斤");

                        // Only trend -1 and trend 1 append a suffix. Any other value leaves the
                        // text without one.
                        switch (newestPriceBean.getTrend()) {
                            case -1:
                                builder.append("下降趋势");
                                break;
                            case 1:
                                builder.append("上涨趋势");
                                break;
                        }

                        mTsPrice.setText(builder.toString());

                        if (mPriceIndex == mPriceList.size()) {
                            mPriceIndex = 0;
                        }
                    }

                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 4000);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well. That method is not
            // overridden here, so it adds nothing.
            return false;
        }
    });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both ticker cycles when the views go away, so no further ticks run against a
        // destroyed layout.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads all six sources. The goods reload is a refresh, so it restarts the
        // list from page 1.
        loadBanners();
        loadGoods(true);
        loadTypes();
        loadNewestDeal();
        loadFeatureBanner();
        loadNewestPrice();
    }

    @OnClick({R.id.tv_publish_fragment_point_mall_home, R.id.tv_search_fragment_point_mall_home, R.id.iv_feature_fragment_point_mall_home, R.id.cl_deal_fragment_point_mall_home,
            R.id.cl_price_fragment_point_mall_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_fragment_point_mall_home:
                startActivity(new Intent(context, PublishGoodsActivity.class));
                break;
            case R.id.tv_search_fragment_point_mall_home:
                // Opens the goods list with its search bar shown and a fixed screen title.
                startActivity(new Intent(context, GoodsListActivity.class).
                        putExtra("showSearch", true).putExtra("title", "优品"));
                break;
            case R.id.iv_feature_fragment_point_mall_home:
                // The tap is ignored until the feature banner has loaded, and also when its href
                // is "#" or empty.
                if (mFeatureBanner == null) return;

                String href = mFeatureBanner.getHref();
                if ("#".equals(href) || "".equals(href)) {
                    return;
                }

                // Passes the link, a flag to show the title bar and the banner title to the web
                // view screen.
                Bundle bundle = new Bundle();
                bundle.putString("href", href);
                bundle.putBoolean("showTitle", true);
                bundle.putString("title", mFeatureBanner.getTitle());

                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(getActivity(), WebviewX5Activity.class);
                startActivity(intent);
                break;
            case R.id.cl_deal_fragment_point_mall_home:
                startActivity(new Intent(context, LocalInfoActivity.class));
                break;
            case R.id.cl_price_fragment_point_mall_home:
                startActivity(new Intent(context, MarketPriceActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_mall_home;
    }

    private void loadFeatureBanner() {
        // Gallery 13 supplies the single feature image. Network errors show a toast, unlike the
        // carousel loader.
        ServerApi.getAccountGallery(13, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // Any response ends the pull-to-refresh animation, even one that is then rejected
                // below.
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                }

                HomeBannerBean banner = JsonUtil.fromJson(response, HomeBannerBean.class);
                if (banner == null || banner.getStatus() != 200) return;
                if (banner.getList() == null || banner.getList().size() == 0) return;

                // Only the first entry of the returned list is used. Any further entries are
                // ignored.
                mFeatureBanner = banner.getList().get(0);
                if (mFeatureBanner == null) return;

                // Skips image loading when the photopicker helper reports that the context cannot
                // load images.
                if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage((Context) context)) {
                    if (mIvFeature != null) {
                        String pic = mFeatureBanner.getPic();
                        // Relative paths get the base URL prepended. Paths that already start with
                        // "http" are used as they are.
                        if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                            pic = ApiConfig.baseUrl + pic;
                        }

                        // Shows the jiaona drawable when the image fails to load.
                        Glide.with(context).load(pic).apply(new RequestOptions().error(R.drawable.jiaona)).
                                into(mIvFeature);
                    }
                }
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void loadBanners() {
        // Gallery 12 feeds the carousel. Errors are ignored, and the carousel keeps whatever it
        // showed before.
        ServerApi.getAccountGallery(12, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                }

                HomeBannerBean banner = JsonUtil.fromJson(response, HomeBannerBean.class);
                if (banner == null || banner.getStatus() != 200) return;
                if (banner.getList() == null || banner.getList().size() == 0) return;

                List<HomeBannerBean.ListBean> bannerList = banner.getList();
                // Reached only with status 200 and a non-empty list. Otherwise the carousel is
                // left unchanged.
                setupBanner(bannerList);
            }
        });
    }

    private void loadNewestDeal() {
        // The deal endpoint returns one object, which becomes the whole ticker list.
        ServerApi.getDemandOne(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.t("PointMallHomeFragment").e(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                NewestDealBean newestDealBean = JsonUtil.fromJson(response, NewestDealBean.class);
                if (newestDealBean == null) return;

                if (mDealList != null) {
                    mDealList.clear();
                    mDealList.add(newestDealBean);
                }

                // Sends an immediate tick so the new deal shows at once instead of after the next
                // 4-second delay.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void loadNewestPrice() {
        // The price endpoint is called directly with OkHttpUtils and a path relative to
        // ApiConfig.baseUrl.
        OkHttpUtils.get()
                .url(ApiConfig.baseUrl + "agsoso-market/api/price/FindPriceTrend")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.t("PointMallHomeFragment").e(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NewestPriceBean newestPriceBean = JsonUtil.fromJson(response, NewestPriceBean.class);
                        if (newestPriceBean == null) return;

                        if (mPriceList != null) {
                            mPriceList.clear();
                            mPriceList.add(newestPriceBean);
                        }

                        // Sends an immediate tick for the price ticker, just as the deal loader
                        // does for the deal ticker.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    private void loadTypes() {
        ServerApi.getIndustryList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The response is expected to be a bare JSON array. A parse failure only
                    // prints the stack trace and leaves the category grid unchanged.
                    JSONArray array = new JSONArray(response);
                    if (array.length() > 0) {
                        List<PointTypeBean> list = new ArrayList<>();
                        JSONObject jsonObject;
                        PointTypeBean pointTypeBean;
                        for (int i = 0; i < array.length(); i++) {
                            jsonObject = array.getJSONObject(i);
                            // optString and optInt fall back to "" and 0 when a key is missing, so
                            // an incomplete object still yields a category bean.
                            pointTypeBean = new PointTypeBean(jsonObject.optString("name"), jsonObject.optInt("id"), jsonObject.optString("pic"));
                            list.add(pointTypeBean);
                        }
                        // An empty array skips this block, so the grid keeps the categories from
                        // the previous load.
                        if (mTypeAdapter != null) {
                            mTypeAdapter.setPointTypes(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initTextSwitchers() {
        if (mTsDeal != null) {
            // TextSwitcher calls this factory for each of its child views, so every child gets the
            // same style and click handling.
            mTsDeal.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tv = new TextView(context);
                    tv.setMaxLines(2);
                    tv.setTextSize(14);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                    tv.setTypeface(ResourcesCompat.getFont(context, R.font.pingfang_medium));
                    tv.setEllipsize(TextUtils.TruncateAt.END);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    tv.setLayoutParams(params);

                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the details screen for the deal at the current ticker index,
                            // passing its id. After a wrap that index is 0, which with a one-entry
                            // list is the only deal.
                            if (mDealList != null && mDealList.size() > mDealIndex) {
                                NewestDealBean deal = mDealList.get(mDealIndex);
                                context.startActivity(new Intent(context, SupDemDetailsActivity.class).
                                        putExtra("id", deal.getId()));
                            }
                        }
                    });

                    return tv;
                }
            });
        }

        if (mTsPrice != null) {
            // The price ticker's views get no click listener. Taps on the price row are handled by
            // the cl_price case in onViewClicked.
            mTsPrice.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tv = new TextView(context);
                    tv.setMaxLines(2);
                    tv.setTextSize(14);
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                    tv.setTypeface(ResourcesCompat.getFont(context, R.font.pingfang_medium));
                    tv.setEllipsize(TextUtils.TruncateAt.END);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    tv.setLayoutParams(params);
                    return tv;
                }
            });
        }
    }

    private void showEmptyState(boolean isEmpty) {
        // Only toggles the goods grid's visibility. There is no separate empty view to show.
        if (mRv == null) return;

        if (isEmpty) {
            mRv.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Sizes the spacer to the status bar height so the layout lines up with the system bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mViewStatusBar.setLayoutParams(layoutParams);

        mRvType.setLayoutManager(new GridLayoutManager(context, 4));
        // Both adapters live in fields and are created only once. If the view is rebuilt, the new
        // RecyclerViews reuse the same adapters and their data.
        if (mTypeAdapter == null) {
            mTypeAdapter = new ItemRvTypeAdapter(context);
        }
        mRvType.setAdapter(mTypeAdapter);

        mRv.setLayoutManager(new GridLayoutManager(context, 2));
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new ItemRvIntegralMallHomeAdapter(context);
        }
        // Grid spacing of 2 between the two columns, with edges left out (the false argument).
        mRv.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        mRv.setAdapter(mGoodsAdapter);

        ClassicsHeader header = new ClassicsHeader(context);
        header.setAccentColorId(R.color.white);
        header.setBackgroundColor(context.getResources().getColor(R.color.green_title));
        mRefresh.setRefreshHeader((RefreshHeader) header);
        // Halves the drag rate and sets a 50 height for the green ClassicsHeader.
        mRefresh.setDragRate(0.5f);
        mRefresh.setHeaderHeight(50);

        // first callback loads the next page, second one reloads everything
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadGoods(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Removes both ticker cycles first, so the immediate ticks sent by the deal and
                // price loaders start each ticker afresh.
                mHandler.removeCallbacksAndMessages(null);

                loadBanners();
                loadGoods(true);
                loadTypes();
                loadNewestDeal();
                loadFeatureBanner();
                loadNewestPrice();
            }
        });

        // Sets up the ticker factories before any loader response can call setText on them.
        initTextSwitchers();
    }

    private void loadGoods(boolean isRefresh) {
        // Only a refresh asks for page 1. Loading more reuses mPage, which is set only after a
        // non-empty page arrives. For example, a refresh asks for page 1 and leaves mPage at 2,
        // and the next load-more asks for page 2. A failed or empty request leaves mPage as it
        // was, so a failed load-more asks for the same page again next time.
        final int requestPage = isRefresh ? 1 : mPage;

        ServerApi.getProductListByCategory(requestPage, 0, 0, null, "4418", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure ends both the refresh and load-more animations, since this call may
                // have come from either.
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, false);
                    mRefresh.finishLoadMore(0);
                }

                ToastUtil.showLong(context, "网络错误，请稍后重试");
                // Hides the grid only after a failed refresh. A failed load-more keeps the pages
                // already shown.
                if (isRefresh) {
                    showEmptyState(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mRefresh != null) {
                    mRefresh.finishRefresh(0, true);
                    mRefresh.finishLoadMore(0);
                }

                GoodsBean goodsBean = JsonUtil.fromJson(response, GoodsBean.class);
                // A bad status is handled like an empty page: a refresh hides the grid, and a
                // load-more reports that there is no more data.
                if (goodsBean == null || goodsBean.getStatus() != 200) {
                    if (isRefresh) {
                        showEmptyState(true);
                    } else {
                        ToastUtil.showLong(context, "没有更多数据了");
                    }
                    return;
                }

                List<GoodsBean.ListBean> list = goodsBean.getList();
                if (list == null || list.size() == 0) {
                    if (isRefresh) {
                        showEmptyState(true);
                    } else {
                        ToastUtil.showLong(context, "没有更多数据了");
                    }
                    return;
                }

                // The accumulated list is cleared only here, once a refresh has data. A refresh
                // that fails or comes back empty keeps the old list in memory.
                if (isRefresh) {
                    mGoodsList.clear();
                }

                showEmptyState(false);
                mGoodsList.addAll(list);
                if (mGoodsAdapter != null) {
                    // Passes the full list each time, plus the new page alone on load-more or null
                    // on refresh.
                    mGoodsAdapter.updateData(mGoodsList, isRefresh ? null : list);
                }

                mPage = requestPage + 1;
            }
        });
    }

    private void setupBanner(final List<HomeBannerBean.ListBean> bannerList) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        final List<HomeBannerBean.ListBean> shown = new ArrayList<>();

        // Builds three parallel lists: image URLs, titles and the server entries actually shown.
        // These keep display positions lined up with click positions.
        for (HomeBannerBean.ListBean bean : bannerList) {
            String pic = bean.getPic();
            if (TextUtils.isEmpty(pic)) {
                // A banner with an empty pic is left out; the others are still shown.
                continue;
            }

            // Only the first comma-separated image is used. For example, "a.jpg,b.jpg" becomes
            // ApiConfig.baseUrl + "a.jpg", while a value starting with "http" is kept as it is.
            String[] imgs = pic.split(",");
            if (imgs.length > 0) {
                String img = imgs[0];
                if (!img.startsWith("http")) {
                    img = ApiConfig.baseUrl + img;
                }
                images.add(img);
            }

            String title = bean.getTitle();
            titles.add(title);
            shown.add(bean);
        }

        List<BannerBean> bannerBeans = new ArrayList<>();
        // Pairs each title with the image at the same index to build the display beans for the
        // adapter.
        for (int i = 0; i < titles.size(); i++) {
            bannerBeans.add(new BannerBean(images.get(i), titles.get(i)));
        }

        if (mBanner != null) {
            mBanner.setAdapter(new TitleBannerAdapter(context, bannerBeans));
            mBanner.setIndicator(new CircleIndicator(context));
            mBanner.setIndicatorGravity(2);
            // Sets INDICATOR_MARGIN on the right and 12 dp at the bottom, with no left or top
            // margin.
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));

            mBanner.isAutoLoop(true);

            mBanner.setPageTransformer(new DepthPageTransformer());

            mBanner.setBannerRound(DensityUtils.dp2px(context, 5));

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // The click uses the server entries that are shown, not the display beans. It is
                    // bounds-checked against that list.
                    if (shown.size() <= position) return;

                    HomeBannerBean.ListBean bean = shown.get(position);
                    // Only entries with isnative 0 and a real href ("#" and empty are excluded)
                    // open the web view, which receives the link, ids, title, picture, share URL
                    // and splash type.
                    if (bean.getIsnative() == 0 && !"#".equals(bean.getHref()) && !"".equals(bean.getHref())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("href", bean.getHref());
                        bundle.putInt("id", bean.getId());
                        bundle.putString("idtype", "1");
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("pic", bean.getPic());
                        bundle.putString("shareurl", bean.getShareUrl());
                        bundle.putInt("splashtype", bean.getSplashtype());

                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), WebviewX5Activity.class);
                        startActivity(intent);
                    }
                }
            });

            // Starts the carousel after its adapter, indicator, looping, transformer, corners and
            // click listener are all set.
            mBanner.start();
        }
    }
}
