/*
 * Shows one diary entry loaded from the server by the id passed in the launching intent, and
 * reloads it on every onResume. loadDetail parses the response into the diary field and fills the
 * views. It shows edit and delete to the entry's owner and a like checkbox to other accounts.
 * Pictures appear in an auto-looping banner that opens a gallery; with no pictures the header area
 * is re-constrained and drawn white. Like and collect each call the server, and the result updates
 * isLiked or diary.isCollection, which decide the next click's action. Sharing opens a panel with
 * a web link built from the base URL and the diary id.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.DiaryDetailBean;
import com.fenlenix.agriculturalinsurance.common.adapter.TitleBannerAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DiaryDetailActivity extends BaseActivity {
    private final String TAG = DiaryDetailActivity.class.getSimpleName();
    /**
     * Picture carousel, filled by initBanner when the loaded diary has pictures and set to GONE
     * when it has none.
     */
    @BindView(R.id.banner_activity_diary_detail)
    Banner mBanner;
    @BindView(R.id.title_view_activity_diary_detail)
    CustomTitleBar mTitleView;
    @BindView(R.id.img_edit_activity_diary_detail)
    ImageView mImgEdit;
    @BindView(R.id.img_delete_activity_diary_detail)
    ImageView mImgDelete;
    @BindView(R.id.img_share_activity_diary_detail)
    ImageView mImgShare;
    @BindView(R.id.tv_title_activity_diary_detail)
    TextView mTvTitle;
    @BindView(R.id.tv_content_activity_diary_detail)
    TextView mTvContent;
    @BindView(R.id.img_mood_activity_diary_detail)
    ImageView mImgMood;
    @BindView(R.id.img_weather_activity_diary_detail)
    ImageView mImgWeather;
    @BindView(R.id.tv_time_activity_diary_detail)
    TextView mTvTime;
    /**
     * Set to a white background and re-anchored between the parent top and the title when the
     * diary has no pictures.
     */
    @BindView(R.id.cl_bg_wmt_activity_diary_detail)
    ConstraintLayout mClBgWmt;
    /**
     * Layout whose constraints are cloned, rewritten and applied back in the no-picture branch of
     * loadDetail.
     */
    @BindView(R.id.cl_root_img_activity_diary_detail)
    ConstraintLayout mClRootImg;
    @BindView(R.id.cb_like_activity_diary_detail)
    CheckBox mCbLike;
    @BindView(R.id.cb_collect_activity_diary_detail)
    CheckBox mCbCollect;
    /**
     * Set to this in initViews and cleared in onDestroy; loadDetail checks it before its
     * visibility and layout updates, so a response arriving after destroy skips those steps.
     */
    private Context context;
    /**
     * Taken from the "id" intent extra (0 if missing) and sent with every server call and to the
     * editor.
     */
    private int diaryId;
    /**
     * Full picture URLs, each made by putting ApiConfig.baseUrl in front of one comma-separated
     * entry of diary.getPics(). The list is replaced only when pics is non-null, so a later load
     * whose pics is null keeps the earlier list.
     */
    private List<String> picUrls;
    /**
     * Last parsed detail response; it stays null until the first response parses, and like,
     * collect and share check for that.
     */
    private DiaryDetailBean diary;
    /**
     * Drawables indexed by the diary's mood value; the order is not numeric, e.g. mood 0 shows
     * btn_face_5_click and mood 2 shows btn_face_1_click.
     */
    private int[] moodIcons;
    private int[] weatherIcons;
    /**
     * Current account, read from SpUtils under "accountId" with 0 as default; compared with the
     * diary's owner and sent with like, collect and detail requests.
     */
    private int accountId;
    /**
     * Starts from the "isLike" extra, is replaced by the server's value for non-owners in
     * loadDetail, and flips only after a 200 like or unlike response.
     */
    private boolean isLiked;
    /**
     * Built once in initViews; confirming inside it runs deleteDiary.
     */
    private CommonDialog deleteDialog;

    /**
     * Reports the outcome of a share started in share() with a short toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(DiaryDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        //分享失败
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DiaryDetailActivity.this, "暂时无法分享", Toast.LENGTH_SHORT).show();
        }

        //取消分享
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DiaryDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs the setup that must come before the first load: back button, account and intent values,
     * icon tables and the delete dialog. onResume then does the loading.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mTitleView.setBackListener(view -> finish());
        this.context = this;
        // With no stored value the id is 0, which no diary owner id is checked against specially;
        // it just fails the owner comparison unless the diary also reports 0.
        accountId = SpUtils.getInt("accountId", 0);
        //getIntent方式接收数据
        Intent intent = getIntent();
        diaryId = intent.getIntExtra("id", 0);
        // Gives the like checkbox a state before the detail arrives; loadDetail overwrites both
        // for non-owners.
        isLiked = intent.getBooleanExtra("isLike", false);
        mCbLike.setChecked(isLiked);
        moodIcons = new int[]{R.drawable.btn_face_5_click,
                R.drawable.btn_face_2_click,
                R.drawable.btn_face_1_click,
                R.drawable.btn_face_3_click,
                R.drawable.btn_face_6_click,
                R.drawable.btn_face_4_click};
        // Weather value to drawable, also out of numeric order: weather 1 shows
        // btn_weather_5_click and weather 4 shows btn_weather_2_click.
        weatherIcons = new int[]{R.drawable.btn_weather_1_click,
                R.drawable.btn_weather_5_click,
                R.drawable.btn_weather_4_click,
                R.drawable.btn_weather_3_click,
                R.drawable.btn_weather_2_click,
                R.drawable.btn_weather_6_click};
        initDeleteDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diary_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK so the share flow opened by share() can finish and
        // reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (context != null) {
            // After this, loadDetail's context checks fail and its view updates inside them are
            // skipped.
            context = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, so coming back from the editor started on the edit click loads
        // the entry again.
        loadDetail();
    }

    @OnClick({R.id.img_delete_activity_diary_detail, R.id.img_edit_activity_diary_detail,
            R.id.img_share_activity_diary_detail, R.id.cb_like_activity_diary_detail,
            R.id.cb_collect_activity_diary_detail})
    public void onViewClicked(View view) {
        // Each of the five bound views gets its own branch; the like and collect checkboxes act
        // only once a diary has loaded.
        switch (view.getId()) {
            case R.id.img_delete_activity_diary_detail:
                if (deleteDialog != null) {
                    deleteDialog.show();
                }
                break;
            case R.id.img_edit_activity_diary_detail:
                // The editor gets the same id under "id"; the page refreshes through onResume on
                // return.
                startActivity(new Intent(DiaryDetailActivity.this, DiarizeActivity.class).putExtra("id", diaryId));
                break;
            case R.id.img_share_activity_diary_detail:
                // With no loaded diary the id part is empty, giving a URL ending in "?id=".
                String url = ApiConfig.baseUrl + "/mobile/diary/share.shtml?id=" + (diary != null ? diary.getId() : "");
                // The URL always contains the path, so this test really checks that
                // ApiConfig.baseUrl starts with "http".
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    share(url);
                } else {
                    ToastUtil.showShort(context, "暂不能分享");
                }
                break;
            case R.id.cb_like_activity_diary_detail:
                if (diary != null) {
                    // The choice goes by isLiked, set from the last loaded detail and updated
                    // after each successful like or unlike, not by the checkbox's checked state.
                    if (isLiked) {//已点赞
                        //取消点赞
                        cancelLike();
                    } else { //取消点赞了
                        like();
                    }
                }
                break;
            case R.id.cb_collect_activity_diary_detail:
                if (diary != null){
                    // The action follows diary.isCollection(), which collect and cancelCollect
                    // update from each response.
                    if (diary.isCollection()) {
                        cancelCollect();
                    } else {
                        collect();
                    }
                }
                break;
        }
    }


    /**
     * 删除日记
     */
    private void deleteDiary() {
        // On status 200 the activity finishes; either way the server's message is toasted. A JSON
        // error is only printed, with no toast.
        ServerApi.deleteDiary(DiaryDetailActivity.this, diaryId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, e.toString());
                ToastUtil.showShort(DiaryDetailActivity.this, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    if (status == 200) {
                        finish();
                    }
                    ToastUtil.showShort(context, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 点赞
     */
    private void like() {
        // Only a 200 status sets isLiked to true; errors and other statuses are logged and leave
        // isLiked as it was, while the checkbox keeps the state the click gave it.
        ServerApi.addDiaryLike(context, diaryId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    Log.e(TAG, "onResponse: " + response);
                    int status = object.getInt("status");
                    if (status == 200) {
                        isLiked = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    private void cancelLike() {
        // Mirror of like(): only a 200 status clears isLiked, so the next click tries to like
        // again.
        ServerApi.deleteLike(context, diaryId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    Log.e(TAG, "onResponse: " + response);
                    int status = object.getInt("status");
                    if (status == 200) {
                        isLiked = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // Network errors toast and return; a response that fails to parse or has a status other
        // than 200 toasts "no data" and leaves the views as they were.
        ServerApi.getDiaryDetails(DiaryDetailActivity.this, diaryId, accountId,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("DiaryDetailActivity", e.toString());
                        ToastUtil.showShort(DiaryDetailActivity.this, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The whole response is mapped onto DiaryDetailBean, so status and diary
                        // fields are read from the same object.
                        diary = JsonUtil.fromJson(response, DiaryDetailBean.class);
                        if (diary == null) {
                            ToastUtil.showShort(DiaryDetailActivity.this.context, "暂无数据");
                            return;
                        }
                        if (diary.getStatus() != 200) {
                            ToastUtil.showShort(context, "暂无数据");
                            return;
                        }
//                加载点赞收藏信息
                        if (context != null) {
                            // Owner case: edit and delete show and the like checkbox is hidden but
                            // keeps its space; the share image is GONE in both branches.
                            if (diary.getAccountId() == accountId) {
                                mImgDelete.setVisibility(View.VISIBLE);
                                mImgEdit.setVisibility(View.VISIBLE);
                                mImgShare.setVisibility(View.GONE);
                                mCbLike.setVisibility(View.INVISIBLE);
                            } else {
                                mImgDelete.setVisibility(View.INVISIBLE);
                                mImgEdit.setVisibility(View.INVISIBLE);
                                mImgShare.setVisibility(View.GONE);
                                mCbLike.setVisibility(View.VISIBLE);
                                mCbLike.setChecked(diary.isLike());
                                // Re-syncs the click logic with the server so the next like click
                                // chooses correctly.
                                isLiked = diary.isLike();
                            }
                        }
                        if (mTvTitle != null) {
                            mTvTitle.setText(diary.getTitle());
                        }
                        if (mTvContent != null)
                            mTvContent.setText(diary.getContent());
                        String pics = diary.getPics();
                        //加载文章图片
                        if (pics != null) {
                            // Example: pics "a.jpg,b.jpg" gives two URLs, baseUrl + "a.jpg" and
                            // baseUrl + "b.jpg", and the banner shows two pages.
                            String[] arPics = pics.split(",");
                            if (arPics.length > 0) {
                                picUrls = new ArrayList<>();
                                for (String arPic : arPics) {
                                    picUrls.add(ApiConfig.baseUrl + arPic);
                                }
                            }
                        }
                        if (picUrls != null && picUrls.size() > 0) {
                            initBanner();
                        } else {
//                    如果没有图片显示白色背景
                            if (context != null) {
                                mBanner.setVisibility(View.GONE);
                                mClBgWmt.setBackgroundColor(Color.WHITE);
                                // Without the banner, the background area is pinned to the parent
                                // top and to the title's top, and the title to its bottom, so the
                                // title block sits directly under it.
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.clone(mClRootImg);
                                constraintSet.connect(R.id.cl_bg_wmt_activity_diary_detail, ConstraintSet.TOP,
                                        ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                                constraintSet.connect(R.id.cl_bg_wmt_activity_diary_detail, ConstraintSet.BOTTOM,
                                        R.id.tv_title_activity_diary_detail, ConstraintSet.TOP);
                                constraintSet.connect(R.id.tv_title_activity_diary_detail, ConstraintSet.TOP,
                                        R.id.cl_bg_wmt_activity_diary_detail, ConstraintSet.BOTTOM);
                                constraintSet.applyTo(mClRootImg);
                                mTvTitle.setBackgroundColor(Color.WHITE);
                                // Dark text is set for title and time here because they now sit on
                                // white instead of over pictures.
                                mTvTitle.setTextColor(context.getResources().getColor(R.color.black33));
                                mTvTime.setTextColor(context.getResources().getColor(R.color.black33));
                            }
                        }
                        // Only an upper bound is checked: a mood of 6 or more leaves the layout's
                        // default image.
                        if (moodIcons.length > diary.getMood()) {
                            if (mImgMood != null)
                                mImgMood.setImageResource(moodIcons[diary.getMood()]);
                        }
                        if (weatherIcons.length > diary.getWeather()) {
                            if (mImgWeather != null)
                                mImgWeather.setImageResource(weatherIcons[diary.getWeather()]);
                        }
                        if (mTvTime != null)
                            mTvTime.setText(DateUtils.formatDate(diary.getCreatedate(), "HH:mm"));
                        if (mTvContent != null)
                            mTvContent.setText(diary.getContent());
                        if (mCbCollect != null)
                            mCbCollect.setChecked(diary.isCollection());
                    }
                });
    }

    /**
     * 初始化图片轮播
     */
    private void initBanner() {
        // Each URL becomes a BannerBean with an empty second argument, one page per picture in
        // picUrls order.
        List<BannerBean> bannerBeans = new ArrayList<>();
        for (int i = 0; i < picUrls.size(); i++) {
            bannerBeans.add(new BannerBean(picUrls.get(i), ""));
        }
        if (mBanner != null) {
            mBanner.setAdapter(new TitleBannerAdapter(context, bannerBeans));
            mBanner.setIndicator(new CircleIndicator(context));
            mBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
            // Indicator sits at the right, with BannerConfig.INDICATOR_MARGIN on the right and 12
            // dp (converted to pixels) at the bottom.
            mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
            mBanner.isAutoLoop(true);
            // A tap copies picUrls into an array and opens the gallery at the tapped position, so
            // page 2 opens the gallery on the third picture.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    List<String> dataList = new ArrayList<>();
                    for (int i = 0; i < picUrls.size(); i++) {
                        dataList.add(picUrls.get(i));
                    }
                    //传入图片数据，和当前位置
                    ImageGalleryActivity.start(context, dataList.toArray(new
                            String[]{}), position);
                }
            });
            // Nothing shows or loops until start is called after the adapter and indicator are
            // set.
            mBanner.start();
        }

    }


    //分享
    private void share(String url) {
        // The link card uses the diary's title and content when loaded, else empty strings, with a
        // fixed drawable as thumbnail; the panel offers four platforms.
        UMImage thumb = new UMImage(this, R.drawable.zhongguonongji);//分享时显示在勾选好友的列表里面的一个小图
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(diary != null ? diary.getTitle() : "");
        umWeb.setDescription(diary != null ? diary.getContent() : "");
        umWeb.setThumb(thumb);
        new ShareAction(this)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener).open();
    }

    /**
     * 收藏
     */
    private void collect() {
        // A network error toasts and unchecks the box. A response toasts the server message, then
        // sets both checkbox and diary.isCollection to true on 200 and to false otherwise.
        ServerApi.addCollection(accountId, diaryId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, e.toString());
                ToastUtil.showShort(context, "收藏失败，请稍后重试");
                if (mCbCollect != null) {
                    mCbCollect.setChecked(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    ToastUtil.showShort(context, message);
                    int status = jsonObject.getInt("status");
                    // Without a loaded diary the message is still toasted but neither state
                    // changes.
                    if (mCbCollect != null && diary != null) {
                        if (status == 200) {
                            mCbCollect.setChecked(true);
                            diary.setCollection(true);
                        } else {
                            mCbCollect.setChecked(false);
                            diary.setCollection(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Inverse of collect(): an error re-checks the box, a 200 response clears both checkbox
        // and flag, and any other status sets them back to collected.
        ServerApi.deleteCollection(accountId, diaryId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.toString());
                ToastUtil.showShort(context, "取消收藏失败，请稍后重试");
                if (mCbCollect != null) {
                    mCbCollect.setChecked(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    ToastUtil.showShort(context, message);
                    int status = jsonObject.getInt("status");
                    if (mCbCollect != null && diary != null) {
                        if (status == 200) {
                            mCbCollect.setChecked(false);
                            diary.setCollection(false);
                        } else {
                            mCbCollect.setChecked(true);
                            diary.setCollection(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 初始化删除对话框
     */
    private void initDeleteDialog() {
        // The dialog is built once in initViews and reused. Its width is 0.8 times the screen width, cut to an int.
        deleteDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_delete_diary)
                .setWidth((int) (0.8 * com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(this)))
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(true)
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    // Cancel only dismisses. Confirm calls deleteDiary without dismissing; the
                    // dialog goes when a 200 response finishes the activity.
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_concel_dialog_delete_diary)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteDialog.dismiss();
                                    }
                                });
                        view.findViewById(R.id.tv_confirm_dialog_delete_diary)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteDiary();
                                    }
                                });
                    }
                }).build(this);
    }


}
