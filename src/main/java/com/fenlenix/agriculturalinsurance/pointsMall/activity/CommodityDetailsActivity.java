/*
 * Shows one points-mall product: it reads the category and product ids from the launching intent,
 * fetches the product details from the server and fills the banner, name, price, place of origin
 * and seller phone from the response. It also loads an HTML detail page for the same ids into a
 * web view and builds a purchase tips dialog. The banner puts the product video, when there is
 * one, before the pictures, and it captures that video's player so it can be reset when the user
 * swipes away. Back presses go through web history first, and all videos are released on pause and
 * destroy.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.MixedBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.adapter.VideoViewHolder;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.NumIndicator;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsDetailsBean;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.ChoicenessVideoPlayer;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 积分购商品详情
 */

public class CommodityDetailsActivity extends BaseActivity {
    private Context context;
    /**
     * Set from the "categoryId" intent extra, which defaults to 0 when absent; it is used in both
     * the detail request and the web page URL, together with goodsId.
     */
    private int categoryId;
    private int goodsId;
    /**
     * Holds the first picture URL after the media base URL has been added; it stays null when the
     * response has no pictures.
     */
    private String firstPicUrl;
    private float price;
    @BindView(R.id.title_view_activity_commodity_details)
    CustomTitleBar mTitleView;
    @BindView(R.id.banner_activity_commodity_details)
    Banner mBanner;
    @BindView(R.id.tv_name_activity_commodity_details)
    TextView mTvName;
    @BindView(R.id.tv_integral_activity_commodity_details)
    TextView mTvIntegral;
    @BindView(R.id.tv_market_price_activity_commodity_details)
    TextView mTvMarketPrice;
    @BindView(R.id.wv_activity_commodity_details)
    WebView mWv;
    @BindView(R.id.tv_exchange_activity_commodity_details)
    TextView mTvExchange;
    @BindView(R.id.tv_more_details_activity_commodity_details)
    TextView mTvMoreDetails;
    @BindView(R.id.tv_remaining_quantity_activity_commodity_details)
    TextView mTvRemainingQuantity;
    @BindView(R.id.tv_place_production_activity_commodity_details)
    TextView mTvPlaceProduction;
    @BindView(R.id.tv_page_view_activity_commodity_details)
    TextView mTvPageView;
    private String goodsName;
    private int typeId;
    private TextView mTvHint;
    /**
     * Built once in initViews by showBuyTipsDialog and then shown again on every exchange tap, not
     * rebuilt.
     */
    private CommonDialog buyTipsDialog;
    /**
     * Null until the details response arrives, so a tap on the seller button before that shows the
     * no-number toast.
     */
    private String linkPhone;
    private String linkMan;
    /**
     * Captured the first time a banner page is selected, not when the banner is built; until then
     * it is null.
     */
    private ChoicenessVideoPlayer videoPlayer;

    @OnClick({R.id.tv_exchange_activity_commodity_details, R.id.tv_more_details_activity_commodity_details})
    public void onViewClicked(View view) {
        // Both ids come from the single @OnClick binding above, so the default branch handles no
        // current view.
        switch (view.getId()) {
            case R.id.tv_exchange_activity_commodity_details:    //显示购买提示弹窗
                buyTipsDialog.show();
                break;
            case R.id.tv_more_details_activity_commodity_details:
                callSeller();
                break;
            default:
                break;
        }
    }

    /**
     * 呼叫商家
     */
    private void callSeller() {
        if (!TextUtils.isEmpty(linkPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed; "12345" becomes the URI "tel:12345".
            intent.setData(Uri.parse("tel:" + linkPhone));
            startActivity(intent);
        } else {
            ToastUtil.showLong(context, "暂无电话号");
        }
    }

    private void loadGoodsDetails() {
        // The callback runs later, so every view access inside it checks for null, because the
        // bound views may already have been cleared.
        ServerApi.getScoreProductDetail(categoryId, goodsId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // A null bean, for example from a response that cannot be parsed, stops here,
                // leaving the banner and all text views untouched.
                GoodsDetailsBean bean = JsonUtil.fromJson(response, GoodsDetailsBean.class);
                if (bean == null) {
                    ToastUtil.showLong(context, "暂无数据");
                    return;
                }
                // The video entry is added before any picture, so when a video exists it is always
                // banner page 0, which onPageSelected relies on.
                List<BannerBean> bannerBeanlist = new ArrayList<>();
                String video = bean.getVideo();
                if (!TextUtils.isEmpty(video)) {
                    //视频路径
                    if (!video.startsWith("http")) {
                        // Relative paths get the media base URL added in front; "v/a.mp4" becomes
                        // MEDIA_BASE_URL + "v/a.mp4", while any path that already starts with
                        // "http" is kept as it is.
                        video = ApiConfig.MEDIA_BASE_URL + video;
                    }
                    String videoimgpath = bean.getVideoimgpath();
                    if (!TextUtils.isEmpty(videoimgpath) && !videoimgpath.startsWith("http")) {
                        videoimgpath = ApiConfig.MEDIA_BASE_URL + videoimgpath;
                    }
                    //视频缩略图
                    BannerBean videoBanner = new BannerBean(videoimgpath, video, " ");
                    bannerBeanlist.add(videoBanner);
                }

                String pics = bean.getPics();
                String[] picUrls = pics != null ? pics.split(",") : new String[0];
                if (pics != null && picUrls.length > 0) {
                    for (int i = 0; i < picUrls.length; i++) {
                        if (!picUrls[i].startsWith("http")) {
                            picUrls[i] = ApiConfig.MEDIA_BASE_URL + picUrls[i];
                        }
                        // Picture entries use the two-argument BannerBean, while the video entry
                        // above passes a third argument.
                        bannerBeanlist.add(new BannerBean(picUrls[i],""));
                    }
                    // picUrls[0] is always present here because length was checked above, and it
                    // has already been prefixed by the loop.
                    firstPicUrl = picUrls[0];
                }
                // The banner is set even when the list is empty, so a product with no video and no
                // pictures still gets an adapter.
                setBanner(bannerBeanlist);
                if (mTvName != null) {
                    goodsName = bean.getName();
                    if (!TextUtils.isEmpty(goodsName)) {
                        mTvName.setText(goodsName);
                    } else {
                        mTvName.setText("");
                    }
                }
                price = bean.getPrice();
                typeId = bean.getTypeId();
                // Only typeId 3 hides the market price and remaining quantity and rewrites the
                // points text; any other type leaves those views as the layout defines them.
                if (typeId == 3) {
                    if (mTvMarketPrice != null) {
                        mTvMarketPrice.setVisibility(View.GONE);
                    }
                    if (mTvRemainingQuantity != null) {
                        mTvRemainingQuantity.setVisibility(View.GONE);
                    }
                    if (mTvIntegral != null) {
                        // The float price is formatted with %s, so 100f shows as "100.0" followed
                        // directly by the unit string.
                        mTvIntegral.setText(String.format("%s%s", price,bean.getUnit()));
                    }
                }
                linkPhone = bean.getLinkPhone();
                linkMan = bean.getLinkMan();
                //产地
                String address = bean.getAddress();
                // The origin row is shown only when an address exists, so a missing address
                // collapses the row instead of showing an empty label.
                if (mTvPlaceProduction != null) {
                    if (!TextUtils.isEmpty(address)) {
                        mTvPlaceProduction.setVisibility(View.VISIBLE);
                        mTvPlaceProduction.setText(String.format("产地：%s", address));
                    } else {
                        mTvPlaceProduction.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void showBuyTipsDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_tips_buy);//设置弹窗布局
        // The dialog width is 80% of the screen width, truncated to an int.
        double screenWidth = ScreenUtils.getScreenWidth(context);
        // For example, a 1080-pixel-wide screen gives a dialog 864 pixels wide.
        buyTipsDialog = builder
                .setWidth((int) (screenWidth * 0.8))//设置弹窗宽度
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View view) {
                        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close_dialog_tips_buy);
                        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_dialog_tips_buy);
                        ImageView ivCode = (ImageView) view.findViewById(R.id.iv_code_dialog_tips_buy);
                        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips_dialog_tips_buy);
                        TextView tvKnow = (TextView) view.findViewById(R.id.tv_i_know_dialog_tips_buy);
                        //处理视图部分的业务
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // buyTipsDialog is read when the click happens, not when the
                                // listener is created, so by then it holds the built dialog.
                                buyTipsDialog.dismiss();
                            }
                        });
                        tvKnow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buyTipsDialog.dismiss();
                            }
                        });
                    }
                }).build(context);
    }

    /**
     * 初始化，WebView
     */
    private void initWebView() {
        mWv.setScrollContainer(true);
        WebSettings settings = mWv.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //设置JS是否可以打开新窗口
        settings.setUseWideViewPort(true);
        // This second layout call replaces the NARROW_COLUMNS value set above, so SINGLE_COLUMN is
        // the setting in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//网页自适应大小
        settings.setDisplayZoomControls(false); //不显示缩放按钮

        // 启用js
        settings.setJavaScriptEnabled(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 启用或禁用使用WebView的内置放大字符
        settings.setBuiltInZoomControls(true);
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // 将图片调整到合适的webView大小
        settings.setLoadWithOverviewMode(true);
// 页面加载缓存情况
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
// 插件支持
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
// 启用地址定位
        settings.setGeolocationEnabled(true);
// 启用本地DOM存储API
        settings.setDomStorageEnabled(true);
// 允许启动数据库
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 不加载混合内容（1：从不允许）
            settings.setMixedContentMode(1);
        }
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this web view, and returning true keeps it from
                // opening elsewhere; this builds the history that onBackPressed unwinds.
                mWv.loadUrl(url);
                return true;
            }
        });
        // With categoryId 5 and goodsId 12 this gives baseUrl +
        // "/scoreproduct/detailH5.shtml?categoryId=5&id=12".
        String url = ApiConfig.baseUrl + "/scoreproduct/detailH5.shtml?" + "categoryId=" + categoryId + "&id=" + goodsId;
        mWv.loadUrl(url);
    }


    @Override
    protected void prepare() {
        super.prepare();
        // The status bar is coloured to match the green title bar, and dark mode is turned off so
        // its icons stay light.
        StatusBarUtils.setStatusBarColor(this, R.color.green_title);
        StatusBarUtils.setStatusBarDarkMode(this, false, false);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        super.initViews();
        // context is assigned before the request starts because the response and error callbacks
        // use it for toasts.
        context = this;
        mTitleView.setBackListener(view -> finish());
        Intent intent = getIntent();
        // A missing intent returns before the request, the dialog and the web page are set up,
        // leaving only the back listener in place.
        if (intent == null) {
            return;
        }
        categoryId = intent.getIntExtra("categoryId", 0);
        goodsId = intent.getIntExtra("id", 0);
        // The request runs asynchronously, so the dialog and web view are set up while the details
        // are still loading.
        loadGoodsDetails();
        showBuyTipsDialog();
        initWebView();
    }

    private void setStatusBarFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setBanner(List<BannerBean> bannerBeanlist) {
        if (mBanner != null) {
            // Auto-loop is turned off, so pages change only when the user swipes, and a numeric
            // indicator shows the current position.
            mBanner.setAdapter(new MixedBannerAdapter(this, bannerBeanlist))
                    .setIndicator(new NumIndicator(this))
                    .isAutoLoop(false)
                    .setIndicatorGravity(2)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            Log.e("--", "position:" + i);
                            // The first selection only captures the player and returns. Later
                            // selections of any page other than 0 call videoPlayer.reset(). If the
                            // adapter's holder is never a VideoViewHolder, videoPlayer stays null
                            // and every selection just retries the capture.
                            if (videoPlayer == null) {
                                // The holder comes from the banner adapter; only a VideoViewHolder
                                // exposes a player, so picture-only banners never capture one.
                                RecyclerView.ViewHolder viewHolder = mBanner.getAdapter().getViewHolder();
                                if (viewHolder instanceof VideoViewHolder) {
                                    VideoViewHolder viewHolder1 = (VideoViewHolder) viewHolder;
                                    videoPlayer = viewHolder1.videoPlayer;
                                }
                                return;
                            }
                            // Page 0 is the video when one exists, so selecting any other page
                            // stops its playback.
                            if (i != 0) {
                                videoPlayer.reset();
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
        }
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_details;
    }

    @Override
    public void onBackPressed() {
        // Web history is unwound before anything else; only then is Jzvd.backPress() consulted, and a true
        // result consumes the back press.
        if (mWv.canGoBack()) {
            mWv.goBack();
        } else {
            // Jzvd.backPress() returning true means the video layer handled the press, for example
            // by leaving full screen, so the activity does not close.
            if (Jzvd.backPress()) return;
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing after super.onDestroy makes sure no video keeps playing once the screen is
        // gone.
        Jzvd.releaseAllVideos();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released whenever the activity leaves the foreground, so playback does not go
        // on in the background.
        Jzvd.releaseAllVideos();
    }
}
