/*
 * Shows one supply or demand entry: initViews reads the "id" extra and calls loadDetail, whose
 * response callback fills the image banner, headings, area, date and description, and stores
 * contactName and phone. Tapping the call button opens a confirmation dialog that is built on the
 * first tap and reused afterwards; confirming opens the dialer with the stored phone. Those two
 * fields are set only by a successful response, so dialog text and dialing depend on the network
 * call having finished first. context is set in initViews and cleared in onDestroy, and all the
 * listeners here read it.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.home.info.bean.SupDemDetailsBean;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SupDemDetailsActivity extends BaseActivity {

    /**
     * Assigned in initViews and nulled in onDestroy; the banner, dialog and network callbacks all
     * use it rather than this.
     */
    private Context context;

    /**
     * Taken from the "id" extra; 0 when the extra is absent, and the request is still sent with 0.
     */
    private int supDemId;

    /**
     * Null until the first showCallDialog call builds it; dialogContentView is kept so later calls
     * can refresh the text without rebuilding.
     */
    private CommonDialog callDialog;
    private TextView dialogContentView;
    /**
     * Both stay null until loadDetail gets a result; a null phone makes dialPhone do nothing.
     */
    private String contactName;
    private String phone;

    @BindView(R.id.banner_activity_sup_dem_details)
    Banner mBanner;
    @BindView(R.id.tv_title_page_activity_sup_dem_details)
    TextView mTvTitlePage;
    @BindView(R.id.iv_title_back_activity_sup_dem_details)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_title_activity_sup_dem_details)
    TextView mTvTitle;
    @BindView(R.id.tv_area_activity_sup_dem_details)
    TextView mTvArea;
    @BindView(R.id.tv_time_activity_sup_dem_details)
    TextView mTvTime;
    @BindView(R.id.tv_description_title_activity_sup_dem_details)
    TextView mTvDescriptionTitle;
    @BindView(R.id.view_line_description_activity_sup_dem_details)
    View mViewLineDescription;
    @BindView(R.id.tv_description_activity_sup_dem_details)
    TextView mTvDescription;
    @BindView(R.id.tv_call_up_activity_sup_dem_details)
    TextView mTvCallUp;
    @BindView(R.id.cl_bottom_activity_sup_dem_details)
    ConstraintLayout mClBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sup_dem_details;
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    /*
     * What: 界面销毁
     * How: 置为null
     * */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        context = null;
    }

    @OnClick(R.id.tv_call_up_activity_sup_dem_details)
    public void onViewClicked() {
        showCallDialog();
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        // 更新界面
        Intent intent = getIntent();
        // Without an intent no request is made and the views keep their layout defaults.
        if (intent != null) {
            supDemId = intent.getIntExtra("id", 0);
            loadDetail();
        }
        // 后退
        mIvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupBanner(List<String> imageList) {
        // Null or empty lists hide the banner and return before any adapter is set.
        if (imageList == null || imageList.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        } else {
            mBanner.setVisibility(View.VISIBLE);
        }
        List<BannerBean> bannerList = new ArrayList<>();
        // Relative paths get the image base URL prepended; anything already starting with "http",
        // including "https", is used as is, so "a/b.jpg" becomes IMAGES_BASE_URL + "a/b.jpg". Each
        // banner item gets an empty title.
        for (String image: imageList) {
            if (!image.startsWith("http")) {
                image = ApiConfig.IMAGES_BASE_URL + image;
            }
            bannerList.add(new BannerBean(image, ""));
        }
        if (mBanner != null) {
            mBanner.setAdapter(new TitleBannerAdapter(context, bannerList));
            mBanner.setIndicator(new CircleIndicator(context));
            mBanner.setIndicatorGravity(2);
            // The last margin is 12dp converted to pixels by dp2px, so it scales with screen
            // density.
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
            mBanner.isAutoLoop(true);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    List<String> imageExts = new ArrayList<>();
                    for (int i = 0; i < imageList.size(); i++) {
                        imageExts.add(imageList.get(i));
                    }
                    ImageGalleryActivity.start(context, imageExts.toArray(new String[]{}), position);
                }
            });
            mBanner.start();
        }
    }

    /*
     * What: 显示拨打电话对话框
     * How: 其实在触发显示对话框之前需要初始化用户名称和电话号码
     * */
    private void showCallDialog() {
        // First call builds the dialog; its inflate listener writes the prompt using contactName
        // as it is at that moment. Width is 80% of screen width, e.g. 0.8 × 1080 = 864 px.
        if (callDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder()
                    .setContentView(R.layout.dialog_confirm_contact);
            callDialog = builder
                    .setWidth((int) (0.8 * com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context)))
                    .setChildView(new DialogConfig.ViewInflatedListener() {
                        @Override
                        public void onViewInflated(View view) {
                            dialogContentView = view.findViewById(R.id.tv_content_dialog_confirm_contact);
                            dialogContentView.setText(String.format("确认给%s打电话？", contactName));
                            view.findViewById(R.id.tv_cancel_dialog_confirm_contact)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            callDialog.dismiss();
                                        }
                                    });
                            view.findViewById(R.id.tv_confirm_dialog_confirm_contact)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 点击确定，在这里才真正调用拨打电话
                                            dialPhone();
                                            callDialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .build(context);
            callDialog.show();
        } else {
            // dialogContentView is null if the inflate listener has not run, in which case the old
            // text is not updated.
            if (dialogContentView != null) {
                dialogContentView.setText(String.format("确认给%s打电话？", contactName));
            }
            callDialog.show();
        }
    }

    /*
     * What: 拨号
     * How: 拨号界面需要传递电话号码
     * */
    private void dialPhone() {
        // Null or empty phone skips dialing silently. ACTION_DIAL only opens the dialer with
        // "tel:" plus the number filled in; the user still places the call.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            context.startActivity(intent);
        }
    }

    /*
     * What: 加载详情
     * How: 从网络获取
     * */
    private void loadDetail() {
        // Fetches the detail for supDemId; onError shows a network-error toast and leaves the
        // screen unchanged.
        ServerApi.deleteBaseDemandDetail(supDemId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(context, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                SupDemDetailsBean supDemDetailsBean = JsonUtil.fromJson(response, SupDemDetailsBean.class);
                // A missing bean or result shows a no-data toast and returns, so contactName and
                // phone keep their earlier values.
                if (supDemDetailsBean == null || supDemDetailsBean.getResult() == null) {
                    ToastUtil.showLong(context, "暂无数据");
                    return;
                }
                SupDemDetailsBean.ResultBean result = supDemDetailsBean.getResult();
                // 更新数据
                List<String> imageList = result.getImgList();
                // Banner is set up only when there are images; otherwise it is hidden here
                // directly.
                if (imageList != null && imageList.size() > 0) {
                    setupBanner(imageList);
                } else {
                    mBanner.setVisibility(View.GONE);
                }
                if (mTvTitle != null) {
                    mTvTitle.setText(result.getTitle());
                }
                // Type 0 labels the page as supply and type 1 as demand; any other value leaves
                // all three views as they were. The address is appended to the label with no
                // separator.
                if (mTvArea != null && mTvTitlePage != null && mTvDescriptionTitle != null) {
                    int type = result.getType();
                    switch (type) {
                        case 0:
                            mTvTitlePage.setText("供应详情");
                            mTvDescriptionTitle.setText("供应描述");
                            mTvArea.setText(String.format("供应地%s", result.getAddress()));
                            break;
                        case 1:
                            mTvTitlePage.setText("需求详情");
                            mTvDescriptionTitle.setText("需求描述");
                            mTvArea.setText(String.format("需求地%s", result.getAddress()));
                            break;
                    }
                }
                // A date of 0 or below is skipped and the time view keeps its layout text.
                if (mTvTime != null && result.getDate() > 0) {
                    mTvTime.setText(DateUtils.formatDate(result.getDate(), "yyyy-MM-dd"));
                }
                if (mTvDescription != null) {
                    String content = result.getContent();
                    // Content passes through stripHtml and then removeWhitespace, in that order,
                    // before display.
                    content = TextDateUtils.stripHtml(content);
                    content = TextDateUtils.removeWhitespace(content);
                    mTvDescription.setText(content);
                }
                // Stored last; showCallDialog and dialPhone read these two fields.
                contactName = result.getContact();
                phone = result.getPhone();
            }
        });
    }
}
