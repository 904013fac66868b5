/*
 * Shows one article or courseware page in a WebView and lets the user like it, comment on it and
 * share it. The updated like and comment figures go back to the caller with result code 102.
 * onCreate reads the launch extras, fills the widgets and starts the page load. Once a page
 * finishes without error, a one-second Timer counts reading time. The timer thread never calls the
 * server itself: it posts message 1 or 2 to timerHandler, which on the main thread marks the
 * request as sent and asks ServerApi for a read-time or cumulative-time reward. Reading time is
 * stored per day in RwHistoryDb, so it survives leaving and reopening the page.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.AppConstants;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.RwHistoryDb;
import com.fenlenix.agriculturalinsurance.common.utils.ScoreToast;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.WebViewUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.exchange.article.bean.ArticleDetailsBean;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects extras such as url, id, title and the like and comment counts in its Intent; url must be
 * present, because loadIntentData calls contains on it before anything else uses it.
 */
public class CreanTextWebViewActivity extends AppCompatActivity {

    @BindView(R.id.share)
    TextView share;  //分享
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;  //标题
    @BindView(R.id.tv_dianzan)
    TextView tvDianzan;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    @BindView(R.id.tv_liuluan)
    TextView tvLiuluan;

    @BindView(R.id.wv_web_view)
    WebView wvWebView;
    @BindView(R.id.rl_big_pinglun)
    RelativeLayout rlBigPinglun;
    @BindView(R.id.iv_dianzan)
    ImageView ivDianzan;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.et_pinglun_count)
    EditText etPinglunCount;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;

    @BindView(R.id.ll_pinlun)
    LinearLayout llPinlun;
    @BindView(R.id.ll_dianzan)
    LinearLayout llDianzan;

    /**
     * Set in onCreate and cleared in onDestroy; the reward callbacks hand it to ScoreToast.
     */
    private Context context;
    /**
     * Page address with a timestampR query parameter appended by loadIntentData; it is reused as
     * the share link and for the reload after a successful comment.
     */
    private String url;
    private boolean hideComment = true;//是否隐藏评论和点赞
    private boolean fromComment = false;//是否点击评论
    private int praiseCount = 0;  //点赞数量
    private int commentCount = 0;  //评论数量
    private int viewCount = 0;  //浏览数量
    private boolean praised = false;  //是否点赞
    /**
     * Sent with each non-expert reply through ajaxPublish.
     */
    private String photo;
    private ProgressDialog progressDialog;
    private String commentText;
    /**
     * Read from SpUtils in onCreate, -1 when nothing is stored; sent with every like, comment and
     * reward request.
     */
    private int accountId;
    private String userName;
    /**
     * Selects the courseware endpoints (saveCoursewareComment, praise type courseware) over the
     * board-thread ones (ajaxPublish, type boardThreads).
     */
    private boolean expertClass;
    private int articleId;
    private static final String logTag = "WebViewActivity";
    /**
     * List position given by the caller and returned unchanged in the result Intent.
     */
    private int position;
    //阅读有效判断
    private String detailType;
    /**
     * Seconds of reading for this article today; restored from RwHistoryDb in onPageFinished and
     * kept in the field across onPause, so counting resumes where it stopped.
     */
    private int readTime;
    private Timer readTimer;
    private TimerTask readTimerTask;
    /**
     * Seconds needed before the time reward is requested; from the validReadTime preference,
     * Integer.MAX_VALUE when unset, which keeps the threshold out of reach.
     */
    private int minReadTime;
    /**
     * From validTotalReadTime; caps how far readTime grows and is the step at which dailyReadCount
     * triggers the cumulative reward.
     */
    private int maxTotalReadTime;
    /**
     * True once the server reports isScore for the time reward; seeded from SpUtils in
     * onPageFinished, and when both this and accumulatedScored are true the timer is not started
     * at all.
     */
    private boolean readScored;
    private boolean accumulatedScored;
    /**
     * Seconds read today across articles, seeded from the summed RwHistoryDb durations and raised
     * by one per tick while the cumulative reward is open.
     */
    private int dailyReadCount;
    /**
     * Latch so only one time-reward request is made per screen; it is set before the request and
     * never reset, and onError does nothing, so a failed request is not retried here.
     */
    private boolean timeRewardSent;
    /**
     * Same one-shot latch for the cumulative reward request.
     */
    private boolean accumulatedSent;
    /**
     * Set by onReceivedError; onPageFinished starts no reading time while it is true.
     */
    private boolean loadFailed;
    /**
     * True only after a load finished without error; onResume needs it before restarting the
     * timer.
     */
    private boolean pageLoaded;

    /**
     * Created as an activity field, so it runs on the main thread's looper; what 1 asks for the
     * time reward, what 2 for the cumulative reward. Returning false lets Handler's own
     * handleMessage run too.
     */
    private Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The timer may queue several message 1s before the first is handled, because
                    // the flag is only set here; only the first one passes.
                    if (timeRewardSent) {
                        break;
                    }
                    timeRewardSent = true;
                    // Saves the current count before asking for the reward, and only when a row
                    // for today already exists.
                    if (RwHistoryDb.getInstance().existsToday(detailType, accountId, articleId)) {
                        RwHistoryDb.getInstance().updateDuration(detailType, accountId, articleId, readTime);
                    }
                    // Unlike message 2, this call passes 0 as the fifth argument.
                    ServerApi.sendLiveGift(MyApplication.getInstance(), articleId, ("" + accountId), 0, 0, -1,
                            new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        // Expects pre_score, score and isScore; a missing key
                                        // raises JSONException, and then neither the flag nor the
                                        // toast is applied.
                                        JSONObject Rows = new JSONObject(response);
                                        double preScore = Rows.getDouble("pre_score");
                                        double score = Rows.getDouble("score");
                                        boolean isScore = Rows.getBoolean("isScore");
                                        // Persisted so the next page opened starts with the same
                                        // flag in onPageFinished and may skip this reward
                                        // entirely.
                                        SpUtils.putBoolean(AppConstants.articleBonusNumLimitKey, isScore);
                                        readScored = isScore;
                                        // Example: pre_score 10 and score 12 give 2.0, shown as a
                                        // toast; a result of 0 or less shows nothing.
                                        double addScore = score - preScore;//获取积分
                                        if (addScore > 0) {
                                            ScoreToast.showScoreToast(context, addScore, "阅读文章奖励");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;
                case 2:
                    if (accumulatedSent) {
                        break;
                    }
                    accumulatedSent = true;
                    // Same call as message 1 except that the fifth argument is 1; the saved
                    // duration is not updated first.
                    ServerApi.sendLiveGift(MyApplication.getInstance(), articleId, ("" + accountId), 0, 1, -1,
                            new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject Rows = new JSONObject(response);
                                        double preScore = Rows.getDouble("pre_score");
                                        double score = Rows.getDouble("score");
                                        boolean isScore = Rows.getBoolean("isScore");
                                        // Stored under the cumulative key, read back in
                                        // onPageFinished the same way as the time-reward flag.
                                        SpUtils.putBoolean(AppConstants.totalTimeArticleBonusNumLimitKey, isScore);
                                        accumulatedScored = isScore;
                                        double addScore = score - preScore;//获取积分
                                        if (addScore > 0) {
                                            ScoreToast.showScoreToast(context, addScore, "累计阅读文章奖励");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    break;
            }
            return false;
        }
    });

    /**
     * Needs loadIntentData to have run first, since it reads the title, counts and flags; the like
     * icon set here can be replaced later when loadLikeState answers.
     */
    private void initView() {
        userName = SpUtils.getString("userName", "");
        //设置标题
        if (!TextUtils.isEmpty(title)) {
            tvTitleName.setText(title);
        } else {
            tvTitleName.setText("详情");
        }

        //是否隐藏评论和点赞
        if (hideComment) {
            llBottom.setVisibility(View.GONE);
        }

        // Checked after hideComment, so fromComment wins: the bottom bar stays hidden, but the
        // large comment panel is shown even when comments were meant to be hidden.
        if (fromComment) {
            llBottom.setVisibility(View.GONE);
            rlBigPinglun.setVisibility(View.VISIBLE);
        }

        //设置默认数据
        tvDianzan.setText("( " + praiseCount + " )");
        // Counts show as "( n )"; viewCount already includes this visit.
        tvHuifu.setText("( " + commentCount + " )");
        tvLiuluan.setText("( " + viewCount + " )");


        if (praised) {
            //点赞
            ivDianzan.setImageResource(R.drawable.jp_zan_hover);
        } else {
            //不点赞
            ivDianzan.setImageResource(R.drawable.jp_zan);
        }


        //分享内容
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the share action when there is no url to share.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(CreanTextWebViewActivity.this, "暂时不能分享", Toast.LENGTH_LONG).show();
                    return;
                }
                UMImage image = new UMImage(CreanTextWebViewActivity.this, R.drawable.zhongguonongji);
                UMWeb web = new UMWeb(url);
                // shareTitle comes from the titlename extra; the description falls back to it when
                // the content extra is empty.
                web.setTitle(shareTitle);//标题
                if (!TextUtils.isEmpty(description)) {
                    web.setDescription(description);
                } else {
                    web.setDescription(shareTitle);//描述
                }
                web.setThumb(image);  //缩略图
                // The share panel offers only WEIXIN_CIRCLE and WEIXIN; the outcome is reported to
                // shareListener.
                new ShareAction(CreanTextWebViewActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).open();

            }
        });
    }

    /**
     * Only a completed share asks for a reward; an error or cancel just shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Asks for the share reward; the success toast below is shown at once without waiting
            // for this response.
            ServerApi.sendLiveGift(CreanTextWebViewActivity.this, articleId, ("" + accountId), 2, -1, 0,
                    new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject Rows = new JSONObject(response);
                                double preScore = Rows.getDouble("pre_score");
                                double score = Rows.getDouble("score");
                                double addScore = score - preScore;//获取积分
                                if (addScore > 0) {
                                    // The double is concatenated as it is, so a difference of 2
                                    // shows as 积分+2.0.
                                    ToastUtil.showLong(CreanTextWebViewActivity.this, "积分+" + addScore);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
            Toast.makeText(CreanTextWebViewActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(CreanTextWebViewActivity.this, "分享失败" + t.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(CreanTextWebViewActivity.this, "取消分享", Toast.LENGTH_LONG).show();

        }
    };


    @Override
    public void onBackPressed() {
        // The result is set before deciding whether to leave, so a back press that only closes the
        // comment panel still leaves an up-to-date result in place for the later finish.
        Intent intent = new Intent();
        intent.putExtra("position", position);  //位置
        intent.putExtra("isprise", praised);
        intent.putExtra("priseNum", praiseCount);
        intent.putExtra("pingLunNum", commentCount);
        setResult(102, intent);
        if (hideComment) {
            super.onBackPressed();
        } else {
            // With comments shown, the first back press closes the large comment panel and
            // restores the bottom bar; the next one leaves.
            if (rlBigPinglun.getVisibility() == View.VISIBLE) {
                rlBigPinglun.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        }

    }

    @OnClick({R.id.wv_web_view, R.id.tv_commit, R.id.ll_pinlun, R.id.iv_title_back, R.id.ll_dianzan})
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            // Tapping the page collapses the comment panel back to the bottom bar.
            case R.id.wv_web_view:
                llBottom.setVisibility(View.VISIBLE);
                rlBigPinglun.setVisibility(View.GONE);
                break;
            case R.id.tv_commit: //评论提交
                //隐藏软盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Trimmed first, so whitespace-only input counts as empty and is rejected.
                commentText = etPinglunCount.getText().toString().trim();
                if (TextUtils.isEmpty(commentText)) {
                    Toast.makeText(CreanTextWebViewActivity.this, "不能提交空的评论!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each path sends commentText, which must be set just above before the request.
                if (expertClass) {
                    submitComment();
                } else {
                    submitReply(photo);
                }

                break;
            case R.id.ll_pinlun:
                llBottom.setVisibility(View.GONE);
                rlBigPinglun.setVisibility(View.VISIBLE);

                //弹出软盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(rlBigPinglun, 0);
                break;
            case R.id.iv_title_back:
                //点赞返回
                Intent i = new Intent();
                i.putExtra("position", position);  //位置
                i.putExtra("isprise", praised);
                i.putExtra("priseNum", praiseCount);
                setResult(102, i);
                finish();
                break;
            case R.id.ll_dianzan:
                if (praised) {
                    if (expertClass) {
                        cancelPraise(articleId + "", "courseware");
                    } else {
                        cancelPraise(articleId + "", "boardThreads");
                    }

                    // Stays disabled until the cancelPraise callback re-enables it, so repeated
                    // taps cannot send overlapping requests.
                    llDianzan.setClickable(false);
                } else {
                    if (expertClass) {
                        praise(articleId + "", "courseware");
                    } else {
                        praise(articleId + "", "boardThreads");
                    }
                    // Re-enabled by the praise callback on both success and error.
                    llDianzan.setClickable(false);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crean_text_web_view);
        // Binding must come before loadIntentData and initView, which use the bound views;
        // accountId is read before loadIntentData because loadLikeState sends it.
        ButterKnife.bind(this);
        context = this;
        SpUtils.putBoolean("isLoadAgain", true);
        accountId = SpUtils.getInt("accountId", -1);
        loadIntentData();
        initView();  //初始化控件
        // Runs last because it loads the url that loadIntentData built.
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvWebView.destroy();
        context = null;
        // Writes the final reading time back, but only when today's row already exists and the ids
        // are set.
        if (!TextUtils.isEmpty(detailType) && accountId != 0 && articleId != 0) {
            if (RwHistoryDb.getInstance().existsToday(detailType, accountId, articleId)) {
                RwHistoryDb.getInstance().updateDuration(detailType, accountId, articleId, readTime);
            }
        }
        // Stops the timer thread so no further ticks post messages.
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        if (readTimerTask != null) {
            readTimerTask.cancel();
            readTimerTask = null;
        }
        // Drops queued messages 1 and 2, so no reward request starts after destroy.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops counting while the screen is hidden; readTime keeps its value for onResume.
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        if (readTimerTask != null) {
            readTimerTask.cancel();
            readTimerTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first onResume the page has not finished, so pageLoaded is false and
        // onPageFinished starts the timer instead; later resumes restart it only when it is
        // stopped and at least one reward is still open.
        if (pageLoaded && readTimer == null && !TextUtils.isEmpty(detailType) && articleId != 0 && accountId != 0
                && (!readScored || !accumulatedScored)) {
            startReadTimer();
        }
    }

    /**
     * Cancels any running timer first, so calls from onPageFinished, which can run again after a
     * reload, and from onResume never leave two timers ticking.
     */
    private void startReadTimer() {
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        if (readTimerTask != null) {
            readTimerTask.cancel();
            readTimerTask = null;
        }
        readTimer = new Timer();
        readTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Growth stops one past the cap: with maxTotalReadTime 300, readTime climbs to 301
                // and stays there.
                if (readTime <= maxTotalReadTime) {
                    readTime++;
                }
                // Requires the WebView's scaleX to be positive, since readTime is above 0 here.
                // Example: minReadTime 30 and a restored readTime of 25 post message 1 on the
                // fifth tick, when readTime reaches 30.
                if (!readScored && !timeRewardSent && readTime > 0 && (wvWebView.getScaleX() / readTime) > 0.0F && readTime >= minReadTime) {
                    timerHandler.sendEmptyMessage(1);
                }
                if (!accumulatedScored) {
                    dailyReadCount++;
                    // Fires when dailyReadCount hits a positive multiple of maxTotalReadTime.
                    // Example: cap 600, seeded at 595, posts after 5 ticks at 600; seeded at 605,
                    // it waits until 1200. The >0 check avoids division by zero.
                    if (maxTotalReadTime > 0 && dailyReadCount / maxTotalReadTime >= 1 && dailyReadCount % maxTotalReadTime == 0 && !accumulatedSent) {
                        timerHandler.sendEmptyMessage(2);
                    }
                }
            }
        };
        // The first tick runs at once and then every 1000 ms, so readTime
        // counts seconds from the page finishing or the screen resuming.
        readTimer.schedule(readTimerTask, 0, 1000);
    }

    //提交评论
    private void submitComment() {
        // The dialog is kept in the shared progressDialog field, which submitReply overwrites in
        // the same way; only one submission is expected at a time.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在提交,请稍后...");
        progressDialog.show();
        ServerApi.saveCoursewareComment(this, commentText, accountId, articleId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(logTag, "onError====>" + e.getMessage());
                Toast.makeText(CreanTextWebViewActivity.this, "评论失败!", Toast.LENGTH_SHORT).show();
                // On a network error the large panel closes, but the typed text stays in the
                // field.
                llBottom.setVisibility(View.VISIBLE);
                rlBigPinglun.setVisibility(View.GONE);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(logTag, "onResponse =====>" + response);
                // The dialog is dismissed only after the result has updated the views.
                handleCommentResult(response);
                progressDialog.dismiss();
            }
        });
    }

    private String title;
    private String shareTitle;
    private String description;


    private void loadIntentData() {
        Intent intent = getIntent();
        // title sets the header, while the titlename extra read next is used for sharing.
        title = intent.getStringExtra("title"); //title 传值的字符串
        shareTitle = intent.getStringExtra("titlename");
        description = intent.getStringExtra("content");
        url = intent.getStringExtra("url");
        // 解决webView加载缓存问题
        String extra = url.contains("?") ? "&timestampR=" + System.currentTimeMillis() : "?timestampR=" + System.currentTimeMillis();
        url += extra;
        hideComment = intent.getBooleanExtra("hintPinglun", false); //是否隐藏评论点赞
        fromComment = intent.getBooleanExtra("isFromPinlun", false); //是否从点击评论  进入
        articleId = intent.getIntExtra("id", 0);
        praiseCount = intent.getIntExtra("priseNum", 0); //点赞个数
        commentCount = intent.getIntExtra("pingLunNum", 0);  //评论个数
        viewCount = intent.getIntExtra("seeNum", 0);  //浏览量个数
        // Counts this visit in the shown view figure; it is not sent back in the result.
        viewCount++;
        // Read under the key isPrise, while the result Intents use isprise.
        praised = intent.getBooleanExtra("isPrise", false);  //是否点赞
        photo = intent.getStringExtra("photo");//图像
        expertClass = intent.getBooleanExtra("isExpertClas", false);  //是否是专家课堂
        position = intent.getIntExtra("position", 0);//定位位置
        detailType = intent.getStringExtra("detailType");
        // Seeds today's cross-article total from the durations already saved for the current date.
        dailyReadCount = RwHistoryDb.getInstance().sumDuration(DateUtils.formatDate(System.currentTimeMillis()), 1);
        minReadTime = SpUtils.getInt("validReadTime", Integer.MAX_VALUE);
        maxTotalReadTime = SpUtils.getInt("validTotalReadTime", Integer.MAX_VALUE);
        // Asynchronous; when it answers, it may replace the praised value read just above.
        loadLikeState(articleId);
    }

    private void setupWebView() {
        WebViewUtils.loadUrl(url, wvWebView);
        Log.e(logTag, "initData: " + url);

        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can also arrive after an error, so it only counts as loaded while
                // no error has been seen.
                if (!loadFailed) {
                    pageLoaded = true;
                    // Reward flags come from the values persisted by earlier reward responses.
                    readScored = SpUtils.getBoolean(AppConstants.articleBonusNumLimitKey, false);
                    accumulatedScored = SpUtils.getBoolean(AppConstants.totalTimeArticleBonusNumLimitKey, false);
                    if (!TextUtils.isEmpty(detailType) && articleId != 0 && accountId != 0) {
                        if (!readScored || !accumulatedScored) {
                            // A row for today means the article was read before, so counting
                            // continues from the saved duration.
                            if (RwHistoryDb.getInstance().existsToday(detailType, accountId, articleId)) {
                                readTime = RwHistoryDb.getInstance().getDuration(detailType, accountId, articleId);
                                // Example: minReadTime 30 and a saved duration of 45 mean the time
                                // reward is not requested again on this visit.
                                if (readTime >= minReadTime) {
                                    timeRewardSent = true;
                                }
                            } else {
                                // First visit today: a new row is created so later updateDuration
                                // calls have something to update.
                                RwHistoryDb.getInstance().insertRecord(detailType, accountId, articleId, DateUtils.formatDate(System.currentTimeMillis()), 1);
                            }
                            startReadTimer();
                        }
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Stays true for the rest of this screen, so later onPageFinished calls, including
                // the reload after a comment, start no reading time.
                loadFailed = true;
                pageLoaded = false;
                Toast.makeText(CreanTextWebViewActivity.this, "网络好像有点问题!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the resource that failed the certificate check instead of
                // loading it.
                sslErrorHandler.cancel();
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        wvWebView.setWebChromeClient(new WebChromeClient() {

            //设置进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100 and shown again for any lower progress, such as
                // the reload after a comment.
                if (newProgress == 100) {
                    progressBar1.setVisibility(View.GONE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
            }
        });
    }

    private void submitReply(String photo) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在提交,请稍后...");
        progressDialog.show();
        // Non-expert replies also send userName from preferences and the photo extra.
        ServerApi.ajaxPublish(this, commentText, accountId, articleId, userName, photo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(logTag, "onError====>" + e.getMessage());
                Toast.makeText(CreanTextWebViewActivity.this, "评论失败!", Toast.LENGTH_SHORT).show();
                llBottom.setVisibility(View.VISIBLE);
                rlBigPinglun.setVisibility(View.GONE);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(logTag, "onResponse =====>" + response);
                handleCommentResult(response);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Success means the response text contains 200 anywhere, for example a body with "code":200.
     */
    private void handleCommentResult(String response) {
        if (response.contains("200")) {
            etPinglunCount.setText("");
            // The reload picks up the new comment; it also fires onPageFinished again, which
            // restarts the timer when it qualifies.
            wvWebView.loadUrl(url);  //重新加载网页数据
            Toast.makeText(CreanTextWebViewActivity.this, "评论成功!", Toast.LENGTH_SHORT).show();
            commentCount++;
            //设置评论个数
            tvHuifu.setText("( " + commentCount + " )");
            llBottom.setVisibility(View.VISIBLE);
            rlBigPinglun.setVisibility(View.GONE);
        } else {
            // The typed text is cleared on server failure as well, unlike the network-error path.
            etPinglunCount.setText("");
            Toast.makeText(CreanTextWebViewActivity.this, "评论失败!", Toast.LENGTH_SHORT).show();
            llBottom.setVisibility(View.VISIBLE);
            rlBigPinglun.setVisibility(View.GONE);
        }
    }

    //点赞操作
    private void praise(String articleId, String type) {
        // Runs against the application context, so the request does not hold this activity.
        ServerApi.clickPraise(getApplicationContext(), ("" + accountId), articleId, type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(logTag, "setPrise====>onError" + e.getMessage());
                llDianzan.setClickable(true);
                Toast.makeText(CreanTextWebViewActivity.this, "点赞失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(logTag, "setPrise====>onResponse" + response);
                // Re-enabled before checking the result, so the button recovers on both success
                // and failure.
                llDianzan.setClickable(true);
                // Same 200 substring test as handleCommentResult; on success the count is raised
                // locally rather than re-read.
                if (response.contains("200")) {
                    praised = true;
                    //更新点赞数
                    praiseCount++;
                    tvDianzan.setText("( " + praiseCount + " )");
                    ivDianzan.setImageResource(R.drawable.jp_zan_hover);
                    Toast.makeText(CreanTextWebViewActivity.this, "点赞成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CreanTextWebViewActivity.this, "点赞失败!", Toast.LENGTH_SHORT).show();
                    // On failure the icon is forced to the unliked image.
                    ivDianzan.setImageResource(R.drawable.jp_zan);
                }
            }
        });
    }

    private void loadLikeState(int articleId) {
        // Fetches the article detail only to learn whether this account already likes it.
        ServerApi.getThreadDetail(articleId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logErrorForObject(this, e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                ArticleDetailsBean bean = JsonUtil.fromJson(response, ArticleDetailsBean.class);
                // An unparsable response leaves the current like state untouched.
                if (bean == null) {
                    return;
                }
                // Only the liked flag is taken; praiseCount keeps the value from the Intent.
                praised = bean.isIslike();
                // Checked because the answer can arrive at any time after the request was sent.
                if (ivDianzan != null) {
                    if (praised) {
                        ivDianzan.setImageResource(R.drawable.jp_zan_hover);
                    } else {
                        ivDianzan.setImageResource(R.drawable.jp_zan);
                    }
                }
            }
        });
    }

    //取消点赞
    private void cancelPraise(String articleId, String type) {
        // Mirror of praise: same endpoint arguments, opposite count change.
        ServerApi.cancelPraise(getApplicationContext(), ("" + accountId), articleId, type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(logTag, "setUnPrise====>onError" + e.getMessage());
                llDianzan.setClickable(true);
                Toast.makeText(CreanTextWebViewActivity.this, "取消点赞失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(logTag, "setUnPrise====>onResponse" + response);
                llDianzan.setClickable(true);
                if (response.contains("200")) {
                    praised = false;
                    //更新点赞数
                    praiseCount--;
                    tvDianzan.setText("( " + praiseCount + " )");
                    Toast.makeText(CreanTextWebViewActivity.this, "取消点赞成功!", Toast.LENGTH_SHORT).show();
                    ivDianzan.setImageResource(R.drawable.jp_zan);
                } else {
                    Toast.makeText(CreanTextWebViewActivity.this, "现在不能取消点赞!", Toast.LENGTH_SHORT).show();
                    // On failure the icon is set back to liked, matching the unchanged praised
                    // flag.
                    ivDianzan.setImageResource(R.drawable.jp_zan_hover);
                }
            }
        });
    }

}
