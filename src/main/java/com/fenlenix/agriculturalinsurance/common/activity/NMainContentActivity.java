/*
 * Shows one article in a web view under a title bar, with comment, favorite and share controls,
 * and times how long it is read so that reading rewards can be claimed. onCreate reads the launch
 * extras, builds the page URL in initListeners and loads it. Each successful onPageFinished
 * restarts a one-second Timer that counts reading seconds. When a threshold is reached, the timer
 * posts message 1 or 2 to the main-thread handler, which reports to the server once per screen and
 * shows any score gained. onPause and onResume gate the timer through the shared paused flag, and
 * onDestroy saves the counted time and stops the timer.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.AppConstants;
import com.fenlenix.agriculturalinsurance.common.adapter.MainConentCommentAdapter;
import com.fenlenix.agriculturalinsurance.common.bean.CommentInfoData;
import com.fenlenix.agriculturalinsurance.common.bean.MainContentComment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ScoreToast;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.WebViewUtils;
import com.fenlenix.agriculturalinsurance.common.utils.RwHistoryDb;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiUrls;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.MListView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情页
 */
public class NMainContentActivity extends Activity implements View.OnClickListener {
    private static final String TAG = NMainContentActivity.class.getSimpleName();
    private CustomTitleBar titleBar;
    private WebView webView;
    /**
     * Article id from the "id" extra; 0 means none and disables reading history and rewards.
     */
    private int articleId;
    /**
     * Page address from the "href" extra: empty opens a fixed page, the default "1" opens the
     * detail page for articleId, and anything else is loaded as given.
     */
    private String href;
    private MListView commentList;
    private ImageView moreButton;
    private long startTime;
    private TextView commentNumView;
    private String pic;
    private String title;
    private String titleName;
    private ScrollView scrollView;
    private LinearLayout commentButtonLayout;
    private List<MainContentComment> comments;
    private ImageView shareButton;
    private ImageView starButton;
    private ShareAction shareAction;
    private LinearLayout commentBar;
    private int commentNum;
    /**
     * "1" hides the comment bar and comment list and sets the title to "详情".
     */
    private String idType;
    /**
     * Set after a comment is posted, so the next onPageFinished keeps the scroll position instead
     * of jumping to the top.
     */
    private boolean commented = false;



    private int accountId;
    /**
     * Once set by onReceivedError, later onPageFinished calls never start reading timing.
     */
    private boolean loadFailed;

    private String detailType;
    private boolean timing;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds this article has been read today, resumed from the history record and capped at
     * validTotalReadTime + 1 by the timer.
     */
    private int readTime;
    /**
     * Seconds of reading today, seeded in onCreate from the history sum for today and counted by
     * the timer toward the total-time reward.
     */
    private int elapsedSeconds;
    /**
     * Written on the main thread and read on the Timer thread, hence volatile; while true each
     * tick returns without counting.
     */
    private volatile boolean paused;
    /**
     * Runs on the main thread, so the timer thread only posts message codes and all server calls,
     * preference writes and toasts happen here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The timer can post message 1 on several ticks before this runs; the flag
                    // makes the report go out only once per screen.
                    if (!readReported) {
                        readReported = true;
                        // Saves the current reading time into today's record before claiming the
                        // reward.
                        if (RwHistoryDb.getInstance().existsToday(detailType, accountId, articleId)) {
                            RwHistoryDb.getInstance().updateDuration(detailType, accountId, articleId, readTime);
                        }
                        ServerApi.sendLiveGift(MyApplication.getInstance(), articleId, accountId + "", 0, 0, -1, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    double pre_score = object.getDouble("pre_score");
                                    double score = object.getDouble("score");
                                    boolean isScore = object.getBoolean("isScore");
                                    // The server's isScore is kept in preferences, so
                                    // onPageFinished in later screens skips the timer when both
                                    // rewards are already marked.
                                    SpUtils.putBoolean(AppConstants.articleBonusNumLimitKey, isScore);
                                    readRewarded = isScore;
                                    // Only a positive gain is shown; for example pre_score 10 and
                                    // score 12 shows 2.
                                    double v = score - pre_score;
                                    if (v > 0) {
                                        ScoreToast.showScoreToast(NMainContentActivity.this, v, "阅读文章奖励");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                    break;
                case 2:
                    // Same once-per-screen guard as case 1, for the total-reading-time reward.
                    if (!scoreReported) {
                        scoreReported = true;
                        ServerApi.sendLiveGift(MyApplication.getInstance(), articleId, accountId + "", 0, 1, -1, new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    double pre_score = object.getDouble("pre_score");
                                    double score = object.getDouble("score");
                                    boolean isScore = object.getBoolean("isScore");
                                    SpUtils.putBoolean(AppConstants.totalTimeArticleBonusNumLimitKey, isScore);
                                    scoreRewarded = isScore;
                                    double v = score - pre_score;
                                    if (v > 0) {
                                        ScoreToast.showScoreToast(NMainContentActivity.this, v, "累计阅读文章奖励");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    private boolean readReported;
    private boolean scoreReported;
    private boolean readRewarded;
    private boolean scoreRewarded;
    private int validReadTime;
    private int validTotalReadTime;
    private boolean showShare;

    //用户是否收藏了该文章

    boolean favorited=false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 is the one the comment button uses; result code 1 means a comment was
        // posted.
        if (requestCode == 9 && resultCode == 1) {
            if (data != null) {
                String stringExtra = data.getExtras().getString("href", "");
                // The shown count comes from the value cached in preferences and is increased by
                // one; for example 4 becomes 5.
                int commentnum = SpUtils.getInt("commentnum", 0);
                commentNumView.setText((commentnum + 1) + "");
                SpUtils.putInt("commentnum", commentnum + 1);
                // Reloads the page with the href returned by the comment screen; because commented
                // is then set, that page's onPageFinished does not scroll to the top.
                WebViewUtils.loadUrl(stringExtra, webView);
                loadComments();
                commented = true;
            }
        }


    }

    /**
     * Fetches the first page of ten comments for this article and replaces the list adapter with a
     * new one on every response; failures leave the list as it was.
     */
    private void loadComments() {
        Log.e(TAG, accountId + "---" + "获取评论" + articleId);
        OkHttpUtils
                .get()
                .url(ApiUrls.BASE_COMMENT_FIND_ALL)
                .addParams("accountid", accountId + "")
                .addParams("sourceid", articleId + "")
                .addParams("sourcetable", "base_infos")
                .addParams("pageNo", "1")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        Log.e(TAG, "accountid" + accountId + "---");
                        CommentInfoData commentData = JsonUtil.fromJson(response, CommentInfoData.class);
                        List<CommentInfoData.ResultBean> comments = commentData.getResult();
                        commentList.setAdapter(new MainConentCommentAdapter(comments, NMainContentActivity.this, accountId));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Star toggles its icon and the favorited flag at once, without waiting for the
            // server; the request result only decides whether a toast appears.
            case R.id.share:
                share();
                break;
            case R.id.comment:
                Intent tnt = new Intent();
                tnt.setClass(this, MPostMyCommentActivity.class);
                tnt.putExtra("sourceid", articleId);
                tnt.putExtra("href", href);
                // The result comes back to onActivityResult with request code 9.
                startActivityForResult(tnt, 9);
                break;
            case R.id.star:

                if (favorited) {
                    cancelFavorite();
                    starButton.setImageResource(R.drawable.star_brown);
                    favorited = false;
                } else {
                    addFavorite();
                    starButton.setImageResource(R.drawable.star_green);
                    favorited = true;
                }

                break;

        }
    }

    /**
     * Posts the save request with shareType "1"; a toast appears only when the response's state
     * field is 1, and errors are ignored.
     */
    private void addFavorite() {
        OkHttpUtils.post().url(ApiUrls.SHARE_SAVE)
                .addParams("id", articleId + "")
                .addParams("accountId", accountId + "")
                .addParams("shareType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response);

                        try {

                            JSONObject state = new JSONObject(response);
                            if (1 == (Integer) state.get("state")) {

                                Toast.makeText(NMainContentActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirror of addFavorite against the delete endpoint, with the same parameters and the same
     * state-1 check.
     */
    private void cancelFavorite() {
        OkHttpUtils.post().url(ApiUrls.SHARE_DELETE)
                .addParams("id", articleId + "")
                .addParams("accountId", accountId + "")
                .addParams("shareType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println(response);
                        try {

                            JSONObject state = new JSONObject(response);
                            if (1 == (Integer) state.get("state")) {

                                Toast.makeText(NMainContentActivity.this,"取消成功",Toast.LENGTH_SHORT).show();


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Sets the star from the server's answer: a body that is exactly "false" means not favorited,
     * and any other body means favorited.
     */
    private void checkFavorite(String checkUrl) {
        OkHttpUtils.post().url(checkUrl)
                .addParams("id", articleId + "")
                .addParams("accountId", accountId + "")
                .addParams("shareType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        System.out.println(response);


                        if (response.equals("false")) {


                            favorited = false;
                            starButton.setImageResource(R.drawable.star_brown);

                        } else {
                            favorited = true;
                            starButton.setImageResource(R.drawable.star_green);

                        }

                    }
                });
    }

    private void share() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before the extras are applied, because the code below writes to the
        // title bar, comment count and comment list.
        setContentView(com.fenlenix.agriculturalinsurance.R.layout.activity_maincontent);
        initViews();
        initData();
        accountId = SpUtils.getInt("accountId", 0);
        Bundle mainContentExtras = getIntent().getExtras();
        if (mainContentExtras != null) {
            // The default "1" selects the detail page for articleId in initListeners and also
            // skips the favorite check below.
            href = mainContentExtras.getString("href", "1");
            Log.e(TAG, href + "");
            articleId = mainContentExtras.getInt("id", 0);
            pic = mainContentExtras.getString("pic", "");
            title = mainContentExtras.getString("title", "资讯详情");
            commentNum = mainContentExtras.getInt("commentnum", 0);
            titleName = mainContentExtras.getString("titleName");
            detailType = mainContentExtras.getString("detailType");
            idType = mainContentExtras.getString("idtype", "0");
            showShare = mainContentExtras.getBoolean("showShare", true);

        }

        if (!TextUtils.isEmpty(titleName)) {
            titleBar.setTitle(titleName);
        } else {
            titleBar.setTitle("农业资讯");
        }


        // Seeds the cached comment count that onActivityResult increments.
        SpUtils.putInt("commentnum", commentNum);
        Log.e(TAG, "id" + articleId);
        loadComments();
        commentNumView.setText("" + commentNum);
        if(!href.equals("1")){
            checkFavorite(ApiUrls.IS_SHARE);
        }

        if (idType.equals("1")) {
            commentBar.setVisibility(View.GONE);
            titleBar.setTitle("详情");
            commentList.setVisibility(View.GONE);

        }


        // Runs after the extras are read, because it builds the page URL from href and articleId.
        initListeners();
        // Today's total reading time from history becomes the starting value for the total-time
        // reward count.
        elapsedSeconds = RwHistoryDb.getInstance().sumDuration(DateUtils.formatDate(System.currentTimeMillis()), 1);
        // Integer.MAX_VALUE as the default means that, without stored thresholds, neither reward
        // message is ever sent.
        validReadTime = SpUtils.getInt("validReadTime", Integer.MAX_VALUE);
        validTotalReadTime = SpUtils.getInt("validTotalReadTime", Integer.MAX_VALUE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();

        // Saves the counted reading time only when the article has a type and ids and a record
        // exists for today.
        if (!TextUtils.isEmpty(detailType) && accountId != 0 && articleId != 0) {
            if (RwHistoryDb.getInstance().existsToday(detailType, accountId, articleId)) {
                RwHistoryDb.getInstance().updateDuration(detailType, accountId, articleId, readTime);
            }
        }

        // Timer and task are cancelled so no tick runs after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (handler != null) {
            // Drops queued messages 1 and 2 so no report or toast starts after destroy.
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer from counting while the screen is not in front.
        paused = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Restarts startTime only if the page loaded and timing is active.
        if (timing) {
            startTime = System.currentTimeMillis();
        }
    }

    private void initViews() {
        commentBar = findViewById(R.id.comment_bar);
        scrollView = findViewById(R.id.scroll);
        webView = findViewById(com.fenlenix.agriculturalinsurance.R.id.maincontent_wv);
        titleBar = findViewById(R.id.main_title);
        // The more button lives inside the custom title bar, so it is looked up there.
        moreButton = titleBar.findViewById(R.id.content_more);
        commentNumView = findViewById(R.id.comment_num);
        commentList = findViewById(R.id.maincontent_comment);
        starButton = findViewById(R.id.star);
        shareButton = findViewById(R.id.share);
        commentButtonLayout = findViewById(R.id.comment);

    }

    private void initData() {


    }

    private void initListeners() {
        starButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentButtonLayout.setOnClickListener(this);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Cache-busting parameter. The separator depends on whether href already has a query; for
        // example, "a?id=3" becomes "a?id=3&timestampR=<now>" and "a" becomes
        // "a?timestampR=<now>".
        String timestamp;
        if (href.contains("?")) {
            timestamp = "&timestampR=" + System.currentTimeMillis();
        } else {
            timestamp = "?timestampR=" + System.currentTimeMillis();
        }
        // An empty href opens a fixed page. The marker "1" opens the detail page for articleId.
        // The page loaded is the one shared.
        String url;
        if (href.equals("")) {
            url = "http://www.agri-info.example//index.php?m=content&c=index&a=wapinfo_show_detail&catid=29&id=12392" + "&timestampR=" + System.currentTimeMillis();

        } else if (href.equals("1")) {
            url = ApiUrls.AGRI_INFO_DETAIL + "?id=" + articleId + "&timestampR=" + System.currentTimeMillis();


        } else {


            url = href + timestamp;
        }
        // The same URL, with its cache-busting parameter, is passed as share info when showShare
        // is true.
        WebViewUtils.loadUrl(url, webView);
        if (showShare) {
            titleBar.setShareInfo(url, titleName, titleName, this, accountId, articleId, 0);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                if (!idType.equals("1")) {
                    commentList.setVisibility(View.VISIBLE);
                    if (!commented) {
                        Log.e(TAG, "走了");
                        // Keeps the comment list from taking focus, which could move the scroll
                        // view away from the top.
                        commentList.setFocusable(false);//设置评论不获取焦点
                        scrollView.smoothScrollTo(0, 0);
                    }

                }

                if (loadFailed) {
                    return;
                }
                startTime = System.currentTimeMillis();
                timing = true;


                readRewarded = SpUtils.getBoolean(AppConstants.articleBonusNumLimitKey, false);
                scoreRewarded = SpUtils.getBoolean(AppConstants.totalTimeArticleBonusNumLimitKey, false);
                // No timer runs without a type and both ids, or when both rewards are already
                // marked as reached.
                if (TextUtils.isEmpty(detailType) || articleId == 0 || accountId == 0 || (readRewarded && scoreRewarded)) {
                    return;
                }
                if (RwHistoryDb.getInstance().existsToday(detailType, accountId, articleId)) {
                    // Continues from today's stored duration; if that already meets validReadTime,
                    // the single-read report is marked done so it is not sent again.
                    readTime = RwHistoryDb.getInstance().getDuration(detailType, accountId, articleId);
                    if (readTime >= validReadTime) {
                        readReported = true;
                    }
                } else {
                    // First visit today creates the record that updateDuration writes to later.
                    RwHistoryDb.getInstance().insertRecord(detailType, accountId, articleId, DateUtils.formatDate(System.currentTimeMillis()), 1);
                }

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }

                // Schedules the task at once and then about every second on the Timer's own
                // thread, with fixed delay.
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (paused) {
                            return;
                        }
                        // Stops counting one second past the total threshold; for example, with
                        // validTotalReadTime 300, readTime stops at 301.
                        if (readTime <= validTotalReadTime) {
                            ++readTime;
                        }

                        if (!readRewarded && !readReported && readTime > 0 && NMainContentActivity.this.webView.getScaleX() / readTime > 0) {
                            // For example, with validReadTime 30, the tick that brings readTime to
                            // 30 posts message 1.
                            if (readTime >= validReadTime) {
                                handler.sendEmptyMessage(1);
                            }
                        }

                        if (!scoreRewarded) {
                            ++elapsedSeconds;
                            // Sends message 2 when elapsedSeconds reaches a whole multiple of
                            // validTotalReadTime; for example, with a threshold of 600 and 590
                            // seconds from history, the tenth tick makes it 600, so 600/600 = 1
                            // and 600 % 600 = 0. The > 0 test avoids division by zero.
                            if (validTotalReadTime > 0 && elapsedSeconds / validTotalReadTime >= 1 && elapsedSeconds % validTotalReadTime == 0 && !scoreReported) {
                                handler.sendEmptyMessage(2);
                            }
                        }


                    }
                };




                timer.schedule(timerTask, 0, 1000);

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Marks the load as failed so onPageFinished skips timing, and clears timing so
                // onResume does not restart it.
                loadFailed = true;
                timing = false;

            }


        });


    }

}
