/*
 * Shows one service log entry whose fields (author, address, type, time, text, optional picture
 * banner and optional video) come from Intent extras, and fetches its likes and comments from the
 * server by log id. initViews drives everything: it reads the extras, starts loadLikePeople and
 * loadComments(true), wires pull-to-refresh and load-more to reload them, and builds the "more"
 * popup with showSharePopup. Likes are toggled through the server and then mirrored locally in the
 * counter text and the head-image list, while Enter in the comment box posts a reply that is
 * appended to the comment list. The callbacks share mComments and mLikeHeadUrls with the two
 * adapters. mContext is set to null in onDestroy, and some callbacks test it before showing a
 * toast.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.ReportActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.BannerBean;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ItemRvLogCommentAdapter;
import com.fenlenix.agriculturalinsurance.home.log.adapter.ItemRvLogLikePeopleAdapter;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogCommentBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogLikeHeadImgBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 日志实体项界面
 */
public class LogDetailsActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_log_details)
    CustomTitleBar mTitleView;
    @BindView(R.id.more_activity_log_details)
    ImageView mImgMore;
    @BindView(R.id.refresh_activity_log_details)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.img_head_activity_log_details)
    CustomRoundAngleImageView mImgHead;
    @BindView(R.id.tv_name_activity_log_details)
    TextView mTvName;
    @BindView(R.id.tv_address_activity_log_details)
    TextView mTvAddress;
    @BindView(R.id.tv_type_activity_log_details)
    TextView mTvType;
    @BindView(R.id.img_guiji_activity_log_details)
    ImageView mImgGuiji;
    @BindView(R.id.tv_time_activity_log_details)
    TextView mTvTime;
    @BindView(R.id.tv_like_count_activity_log_details)
    TextView mTvLikeCount;
    @BindView(R.id.tv_comment_count_activity_log_details)
    TextView mTvCommentCount;
    @BindView(R.id.edt_comment_activity_log_details)
    EditText mEdtComment;
    @BindView(R.id.rv_like_people_activity_log_details)
    RecyclerView mRvLikePeople;
    @BindView(R.id.rv_comment_activity_log_details)
    RecyclerView mRvComment;
    @BindView(R.id.ll_comment_activity_log_details)
    LinearLayout mLlComment;
    @BindView(R.id.ll_video_activity_log_details)
    LinearLayout mLlVideo;
    @BindView(R.id.video_activity_log_details)
    JzvdStd mVideo;
    @BindView(R.id.banner_activity_log_details)
    Banner mBanner;
    @BindView(R.id.tv_content_activity_log_details)
    TextView mTvContent;

    private final String mTag = LogDetailsActivity.class.getSimpleName();
    /**
     * mLogId comes from the "id" extra (0 if absent) and keys every request. mAccountId is read
     * from SpUtils at the end of initViews (-1 if absent). mParentId is never assigned in this
     * class, so every reply is sent with parent id 0.
     */
    private int mAccountId, mLogId, mParentId;
    private ItemRvLogLikePeopleAdapter mLikePeopleAdapter;
    /**
     * Created lazily by whichever like callback runs first. The same list instance is handed to
     * mLikePeopleAdapter after each change.
     */
    private ArrayList<String> mLikeHeadUrls;
    private ItemRvLogCommentAdapter mCommentAdapter;
    /**
     * The only list the comment adapter receives. A refresh clears it, and both load-more and a
     * successful sendComment append to it.
     */
    private List<LogCommentBean.ResultBean> mComments = new ArrayList<>();
    /**
     * Page to request on the next load-more. It only advances when a response actually contains
     * rows.
     */
    private int mPage = 1;
    private String mCommentText;
    private String mName;
    /**
     * Full image URLs built from the "pics" extra. It stays null when that extra is empty, and
     * initBanner is called only after it has been filled.
     */
    private ArrayList<String> mPics;
    /**
     * Built in showSharePopup, which runs at the end of initViews. onViewClicked assumes it
     * already exists.
     */
    private PopupWindow mMorePopup;
    private LinearLayout mLlNewGroup;
    private LinearLayout mLlReport;
    private LinearLayout mLlAddGroup;
    /**
     * Defaults to true when the "isGuiji" extra is missing, so the track icon is shown unless the
     * caller turns it off.
     */
    private boolean mShowTrack;
    private int mPathId;
    private String mTitle;
    private String mContent;

    private Context mContext;

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open; otherwise the
        // normal back handling runs.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
        // Only Error is caught here, not Exception; it is logged and destruction continues.
        try {
            //销毁时关闭视频
            Jzvd.releaseAllVideos();
        } catch (Error error) {
            LogUtils.logErrorForObject(this, error.toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_details;
    }

    @Override
    public void onPause() {
        super.onPause();
        //退出界面时一定是暂停播放
        if (mVideo != null && mVideo.state == Jzvd.STATE_PLAYING) {
            mVideo.startButton.performClick();
        }
    }

    /**
     * The more icon toggles the popup, placed 70 dp to the left of the icon. The like counter
     * works as a toggle whose selected state means the current user has liked the entry. That
     * state starts from the "isLike" extra and is flipped only after the server confirms.
     */
    @OnClick({R.id.more_activity_log_details, R.id.tv_like_count_activity_log_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_activity_log_details:
                if (mMorePopup.isShowing()) {
                    mMorePopup.dismiss();
                } else {
                    int offset = DensityUtils.dp2px(this, 70);
                    mMorePopup.showAsDropDown(mImgMore, -offset, 10);
                    mMorePopup.showAtLocation(mImgMore, Gravity.RIGHT, -offset, 10);
                }
                break;
            case R.id.tv_like_count_activity_log_details:
                if (mTvLikeCount.isSelected()) {
                    cancelLike();
                } else {
                    addLike();
                }
                break;
        }
    }

    /**
     * Reports the outcome of an Umeng share as a long toast. onStart does nothing.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showLong(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e(mTag, "onError: " + throwable.getMessage());
            ToastUtil.showLong(mContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showLong(mContext, "取消分享");
        }
    };

    /**
     * Both refresh spinners are stopped on success and on error, so whichever gesture started the
     * request finishes. A response that cannot be parsed, or that has no rows, leaves mComments
     * and mPage untouched, so the next load-more asks for the same page again.
     */
    private void loadComments(final boolean refresh) {
        // Refresh asks for page 1 and resets mPage only once its rows arrive; load-more keeps the
        // page left by the last non-empty response.
        ServerApi.getServiceRecordComments(mLogId, refresh ? 1 : mPage, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(mTag, "onError: " + e.toString());
                if (mRefresh != null) {
                    mRefresh.finishLoadMore();
                    mRefresh.finishRefresh();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                if (mRefresh != null) {
                    mRefresh.finishLoadMore();
                    mRefresh.finishRefresh();
                }
                LogCommentBean bean = JsonUtil.fromJson(response, LogCommentBean.class);
                if (bean == null) return;
                List<LogCommentBean.ResultBean> beans = bean.getResult();
                if (beans != null && beans.size() > 0) {
                    if (refresh)
                        mComments.clear();
                    // Trace: a refresh returning rows sets mPage to 2; a load-more then requests
                    // page 2 and, if rows come back, sets it to 3. A later refresh requests page 1
                    // and sets it back to 2.
                    mPage = (refresh ? 1 : mPage) + 1;
                    mComments.addAll(beans);
                    if (mCommentAdapter != null)
                        mCommentAdapter.setItems(mComments);
                }
            }
        });
    }

    /**
     * Removes the current user's like on the server. On success it deselects the counter, lowers
     * the count, and drops this user's head URL from the like list.
     */
    private void cancelLike() {
        ServerApi.logClickUnPraise(mContext, mAccountId + "", mLogId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("start_error", e.getMessage() + "");
                if (mContext != null)
                    Toast.makeText(mContext, "取消点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(mTag, "quxiao " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Any status other than 200 leaves the screen unchanged. A missing "photo" key
                    // throws JSONException before any view is touched, and the catch below
                    // swallows it.
                    if (object.getInt("status") != 200) return;
                    String photo = object.getString("photo");
                    //更新点赞数量
                    if (mTvLikeCount != null) {
                        mTvLikeCount.setSelected(false);
                        // The count is parsed back from the TextView and never goes below zero:
                        // "3" becomes "2", and "0" stays "0". Non-numeric text throws and is
                        // caught, after the selected state has already been cleared.
                        int like = Integer.parseInt(mTvLikeCount.getText().toString().trim());
                        mTvLikeCount.setText(String.valueOf(like > 0 ? (like - 1) : 0));
                        //更新点赞的用户头像文件
                        if (mLikeHeadUrls == null) {
                            mLikeHeadUrls = new ArrayList<>();
                        } else {
                            // remove only matches an entry equal to ApiConfig.baseUrl + photo,
                            // such as one added by addLike. If no entry is equal, the list is left
                            // as it was.
                            mLikeHeadUrls.remove(ApiConfig.baseUrl + photo);
                        }
                        mLikePeopleAdapter.setItems(mLikeHeadUrls);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the like count and the liking account ids. A rows value of zero or less shows "0".
     * Errors are only logged, and an empty id string keeps the previous head list.
     */
    private void loadLikePeople() {
        ServerApi.getServiceRecordLike(mLogId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(mTag, "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                LogLikeHeadImgBean bean = JsonUtil.fromJson(response, LogLikeHeadImgBean.class);
                if (bean != null) {
                    int rows = bean.getRows();
                    if (mTvLikeCount != null)
                        mTvLikeCount.setText(rows > 0 ? String.valueOf(rows) : "0");
                    String likeIds = bean.getLikeAccIds();
                    if (!TextUtils.isEmpty(likeIds)) {
                        String[] split = likeIds.split(";");
                        // String.split drops trailing empty strings, so an id string made only of
                        // separators, such as ";;", gives length 0 and leaves the current list as
                        // it is.
                        if (split.length > 0) {
                            if (mLikeHeadUrls == null)
                                mLikeHeadUrls = new ArrayList<>();
                            else
                                mLikeHeadUrls.clear();
                            // The list is cleared first, so each call replaces the previous ids.
                            // For "12;34" two URLs are added,
                            // ending in "12" and "34".
                            for (String accountId : split) {
                                mLikeHeadUrls.add("http://farm-service.example/" + accountId);
                            }
                            mLikePeopleAdapter.setItems(mLikeHeadUrls);
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds the current user's like on the server. On status 200 it selects the counter, adds one
     * to the count ("3" becomes "4"), and appends ApiConfig.baseUrl + photo to the head list.
     */
    private void addLike() {
        ServerApi.logClickPraise(mContext, mAccountId + "", mLogId + "", new StringCallback() {
            private ATServiceContent.PraiseListBean praiseListBean;

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("start_error", e.getMessage() + "");
                if (mContext != null)
                    Toast.makeText(mContext, "点赞失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A non-200 status returns early. A missing "photo" key or non-numeric count
                    // text throws and is caught. If the count fails to parse, the counter is
                    // already selected but the head list is not updated.
                    if (object.getInt("status") != 200) return;
                    String photo = object.getString("photo");
                    //更新点赞数量
                    if (mTvLikeCount != null) {
                        mTvLikeCount.setSelected(true);
                        mTvLikeCount.setText(String.valueOf(Integer.parseInt(mTvLikeCount.getText()
                                .toString().trim()) + 1));
                    }
                    //更新点赞的用户头像文件
                    if (mLikeHeadUrls == null)
                        mLikeHeadUrls = new ArrayList<>();
                    mLikeHeadUrls.add(ApiConfig.baseUrl + photo);
                    mLikePeopleAdapter.setItems(mLikeHeadUrls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires mPics to be non-null, because the loop runs before the mBanner null check. The
     * banner is set to loop automatically, with a circle indicator placed with
     * BannerConfig.INDICATOR_MARGIN on the right and 12 dp at the bottom.
     */
    private void initBanner() {
        List<BannerBean> list = new ArrayList<>();
        for (int i = 0; i < mPics.size(); i++) {
            list.add(new BannerBean(mPics.get(i), ""));
        }
        if (mBanner == null) return;
        mBanner.setIndicator(new CircleIndicator(mContext));//设置指示器样式
        mBanner.setIndicatorGravity(2);
        mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN,
                (int) BannerUtils.dp2px(12)));
        mBanner.isAutoLoop(true);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                List<String> urls = new ArrayList<>();
                String[] strings = {};
                for (int i = 0; i < mPics.size(); i++) {
                    urls.add(mPics.get(i));
                }
                ImageGalleryActivity.start(mContext, urls.toArray(strings), position);
            }
        });
        mBanner.start();
    }

    /**
     * 收藏
     */
    private void addToCollection() {
        // Posts a collection request with type "service_record". The server's "message" field is
        // shown as a long toast; optString yields an empty string when the field is missing, and
        // an empty response body is ignored.
        ServerApi.addCollection(this, mLogId, mAccountId, "service_record", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e(mTag, "onError: " + e);
                if (mContext != null)
                    Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e(mTag, "onResponse: " + response);
                if (TextUtils.isEmpty(response)) return;
                try {
                    JSONObject object = new JSONObject(response);
                    String message = object.optString("message");
                    ToastUtil.showLong(mContext, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void initViews() {
        // Order matters. Both adapters exist before any request is started, so callbacks can
        // always call setItems. mLogId is read from the Intent before the loads and before
        // showSharePopup, which puts it into the share URL.
        super.initViews();
        mContext = this;
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogDetailsActivity.this.finish();
            }
        });

        // 点赞展示
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager
                .HORIZONTAL,
                true);
        linearLayoutManager1.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        mRvLikePeople.setLayoutManager(linearLayoutManager1);
        mLikePeopleAdapter = new ItemRvLogLikePeopleAdapter(mContext);
        mRvLikePeople.setAdapter(mLikePeopleAdapter);
        // 评论展示
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, true);
        linearLayoutManager2.setStackFromEnd(true);//列表再底部开始展示，反转后由上面开始展示
        mRvComment.setLayoutManager(linearLayoutManager2);
        mCommentAdapter = new ItemRvLogCommentAdapter(mContext);
        mRvComment.setAdapter(mCommentAdapter);

        // 评论发送
        mEdtComment.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if ((i == KeyEvent.KEYCODE_ENTER) &&
                        (keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    mCommentText = mEdtComment.getText().toString().trim();
                    if (!TextUtils.isEmpty(mCommentText)) {
                        sendComment(mCommentText);
                    } else {
                        Toast.makeText(mContext, "请输入搜索的内容", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
        // 获取传入值
        Intent intent = getIntent();
        // With no Intent, mLogId stays 0 and the header views keep their layout defaults.
        if (intent != null) {

            mTitle = intent.getStringExtra("title");
            mContent = intent.getStringExtra("content");
            mPathId = intent.getIntExtra("pathId", 0);
            mShowTrack = intent.getBooleanExtra("isGuiji", true);
            mLogId = intent.getIntExtra("id", 0);
            mName = intent.getStringExtra("name");
            mTvName.setText(mName);
            String address = intent.getStringExtra("address");
            mTvAddress.setText(address);
            String type = intent.getStringExtra("typeName");
            mTvType.setText(type);
            String pics = intent.getStringExtra("pics");
            // "pics" holds comma-separated relative paths, each prefixed with ApiConfig.baseUrl;
            // for example "a.jpg,b.jpg" gives two banner URLs. A value made only of commas splits
            // to length 0, so the banner is neither started nor hidden.
            if (!TextUtils.isEmpty(pics)) {
                String[] split = pics.split(",");
                if (split.length > 0) {
                    mPics = new ArrayList<>();
                    for (String s : split) {
                        mPics.add(ApiConfig.baseUrl + s);
                    }
                    initBanner();//加载幻灯片
                }
            } else {
                mBanner.setVisibility(View.GONE);
            }
            String url = intent.getStringExtra("video");
            String imageUrl = intent.getStringExtra("videoImg");

            // The video path is relative to baseUrl + "mobile/" and goes through the application's
            // video cache proxy. It is registered under a single quality key at index 0, so no
            // quality switching is offered.
            if (!TextUtils.isEmpty(url)) {
                mLlVideo.setVisibility(View.VISIBLE);
                LinkedHashMap<String, String> vals = new LinkedHashMap<>();
                vals.put("高清", MyApplication.getVideoCache()
                        .getProxyUrl(ApiConfig.baseUrl + "mobile/" + url));
                JZDataSource dataSource = new JZDataSource(vals, " ");
                dataSource.looping = false;
                dataSource.currentUrlIndex = 0;
                dataSource.headerMap.put("key", "value");

                mVideo.setUp(dataSource, 0);
                // The thumbnail uses the same "mobile/" prefix as the video itself.
                Glide.with(this)
                        .load(ApiConfig.baseUrl + "mobile/" + imageUrl)
                        .into(mVideo.thumbImageView);
            } else {
                mLlVideo.setVisibility(View.GONE);
            }
            String headUrl = intent.getStringExtra("head");
            // The head URL is loaded exactly as given, with no base prefix, and a placeholder is
            // shown until it arrives.
            Glide.with(mContext)
                    .load(headUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon))
                    .into(mImgHead);
            // Reads the same "content" extra as mContent. The text view keeps its layout text when
            // the extra is empty.
            String content = intent.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                mTvContent.setText(content);
            }
            String time = intent.getStringExtra("time");
            if (!TextUtils.isEmpty(time))
                mTvTime.setText(time);
            boolean isLike = intent.getBooleanExtra("isLike", false);
            // Sets the starting state of the like toggle that onViewClicked reads.
            mTvLikeCount.setSelected(isLike);

            if (mShowTrack) {
                mImgGuiji.setVisibility(View.VISIBLE);
                mImgGuiji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(LogDetailsActivity.this, PersonalTrajectoryActivity.class)
                                .putExtra("id", mPathId));
                    }
                });
            } else {
                mImgGuiji.setVisibility(View.GONE);
            }
        }
        mAccountId = SpUtils.getInt("accountId", -1);
        loadLikePeople();
        loadComments(true);
        // Pull-to-refresh reloads both likes and the first comment page. Load-more fetches only
        // further comment pages.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadLikePeople();
                loadComments(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadComments(false);
            }
        });
        showSharePopup(mTitle, mContent);
    }

    /**
     * Builds the "more" popup with three entries: share, collect and report. Each entry dismisses
     * the popup after starting its action. A null title falls back to a fixed default, and the
     * share description uses content when it is not empty, otherwise the title.
     */
    private void showSharePopup(String title, String content) {
        if (title == null) title = "服务详情";
        View popView = LayoutInflater.from(this).inflate(R.layout.shoucang_pop, null, false);
        mLlNewGroup = popView.findViewById(R.id.newgroup);
        mLlReport = popView.findViewById(R.id.jubao);
        popView.findViewById(R.id.view2).setVisibility(View.VISIBLE);
        mLlReport.setVisibility(View.VISIBLE);
        mLlAddGroup = popView.findViewById(R.id.addgroup);
        //定义分享图片
        UMImage image = new UMImage(this, R.drawable.zhongguonongji);
        // The timestamp is taken once, when the popup is built, so every share from this screen
        // uses the same URL for this log id.
        UMWeb web = new UMWeb(ApiConfig.baseUrl + "mobile/serviceRecord/detail" +
                ".shtml?id=" + mLogId + "&timestampR=" + System.currentTimeMillis());
        web.setTitle(title);//标题
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            web.setDescription(title);//描述
        }
        web.setThumb(image);
        // Only the two WEIXIN targets are offered, and their results go to mShareListener.
        final ShareAction shareAction = new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                .setCallback(mShareListener);
        mLlAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAction.open();
                mMorePopup.dismiss();
            }
        });
        mLlNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCollection();
                mMorePopup.dismiss();
            }
        });
        mLlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReportActivity receives the log id as a string extra named "logId".
                startActivity(new Intent(mContext, ReportActivity.class).putExtra
                        ("logId", mLogId + ""));
                mMorePopup.dismiss();
            }
        });
        int width = DensityUtils.dp2px(this, 100);
        int height = DensityUtils.dp2px(this, 100);
        // The popup is 100 × 100 dp and not focusable. Touches outside it are accepted, so it can
        // be dismissed from outside as well as by the more button.
        mMorePopup = new PopupWindow(popView, width, height, false);
        mMorePopup.setTouchable(true);
        mMorePopup.setOutsideTouchable(true);
    }

    /**
     * Posts the reply for this log. Any response makes the comment block visible. Success is
     * assumed when the raw response text contains "200" anywhere; in that case the box is cleared,
     * the returned reply is appended to the end of mComments, and the comment count goes up by
     * one.
     */
    private void sendComment(String text) {
        ServerApi.addServiceReply(mContext, "" + mLogId, "" + mAccountId, text, "" + mParentId,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("评论失败", e.getMessage() + "");
                        ToastUtil.showLong(mContext, "评论失败，请稍后重试");
                        if (mEdtComment != null)
                            mEdtComment.clearFocus();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("评论成功", response + "");
                        if (mLlComment != null)
                            mLlComment.setVisibility(View.VISIBLE);
                        if (response.contains("200")) {
                            if (mEdtComment != null) {
                                mEdtComment.clearFocus();
                                mEdtComment.setText("");
                            }
                            LogResultBean logResultBean = JsonUtil.fromJson(response, LogResultBean
                                    .class);
                            if (logResultBean != null) {
                                LogResultBean.ResultBean resultBean = logResultBean.getResult();
                                // A missing result object ends the handler after the input has
                                // been cleared, so neither the list nor the count changes.
                                if (resultBean == null) return;
                                LogCommentBean.ResultBean bean = new LogCommentBean.ResultBean();
                                bean.setAccountName(resultBean.getAccountname());
                                bean.setCreatetime(resultBean.getCreatetime());
                                bean.setContent(resultBean.getContent());
                                bean.setAccountPic(resultBean.getPhoto());
                                mComments.add(bean);
                                mCommentAdapter.setItems(mComments);
                                if (mTvCommentCount != null)
                                    mTvCommentCount.setText(String.valueOf(Integer.parseInt(
                                            mTvCommentCount.getText().toString().trim()) + 1));
                            }
                        } else {
                            // On failure the server's "message" field is shown if present;
                            // otherwise a generic retry toast is shown, including when the body is
                            // not a JSON object.
                            HashMap<String, Object> map = JsonUtil.jsonToMap(response);
                            if (map != null) {
                                String message = (String) map.get("message");
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.showLong(mContext, message);
                                } else {
                                    ToastUtil.showLong(mContext, "请稍后再试");
                                }
                            } else {
                                ToastUtil.showLong(mContext, "请稍后再试");
                            }
                        }
                    }
                });
    }

}
