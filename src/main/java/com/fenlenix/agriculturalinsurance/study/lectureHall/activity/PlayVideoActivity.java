/*
 * Plays one lecture video, picked by the "sid" intent extra, and shows its details, a paged
 * comment list and a share action. initView reads the user and intent, wires the listeners and
 * calls loadVideoDetail; its answer goes to bindVideoInfo, which sets up the player and the share
 * action and starts the first comment load. loadReplies and showReplies share pageIndex and
 * replyList to page through comments, and submitReply posts a comment or reply and then reloads
 * page one. Reaching the playing state creates or reads today's watch record in RwHistoryDb, and
 * messageHandler requests each watch reward at most once per activity. Back presses report
 * playback progress, and onDestroy writes the recorded duration back.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomReplyDialog;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.NoScrollListView;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.CustomVideoPlayer;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.VideoReplylistLVAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoDetailBean;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoReplyListBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayVideoActivity extends AppCompatActivity {

    private static final String TAG = "PlayVideoActivity";
    @BindView(R.id.title_study)
    CustomTitleBar titleStudy;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_abstract)
    TextView txtAbstract;
    @BindView(R.id.cb_collect_activity_play_video)
    CheckBox mCbCollect;
    @BindView(R.id.img_share_activity_play_video)
    ImageView mImgShare;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;
    @BindView(R.id.lin_pinglun)
    LinearLayout linPinglun;
    /**
     * Its state changes drive checkPlayRecord, and its progressBar and getDuration feed the
     * progress report sent on back presses.
     */
    @BindView(R.id.video_study)
    ChoicenessVideoPlayer videoStudy;
    @BindView(R.id.refresh_activity_play_video)
    PullToRefreshScrollView mRefresh;
    private ProgressDialog loadingDialog;
    private String videoTitle;
    private RequestManager glideManager;
    /**
     * Defaults to 0 when the intent has no "sid" extra; onDestroy skips the duration write-back
     * when it is 0.
     */
    private int videoId;  // 视频 ID
    /**
     * Incremented before each pull-up request and stepped back when that page fails or comes back
     * empty, so the next pull-up asks for the same page again; a refresh's answer resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Holds every loaded comment across pages in display order; the adapter's click position
     * indexes straight into it, so it must match what the adapter was last given.
     */
    private List<VideoReplyListBean.ResultBean> replyList = new ArrayList<>();
    private VideoReplylistLVAdapter replyAdapter;
    /**
     * Set to true only when the player enters state 5, and nothing in this class clears it, so
     * once playback has started each back press reports progress.
     */
    private boolean isPlaying = false;

    private ShareAction shareAction;
    private Timer playTimer;
    private TimerTask playTimerTask;

    private int userId;
    private String userNickname;
    @BindView(R.id.nu)
    TextView nu;
    private String lastPlayProgress;
    //两个回复输入框
    private CustomReplyDialog replyDialog, commentDialog;

    //回复的实体类
    private VideoReplyListBean.ResultBean replyTarget;
    /**
     * Not focusable, so a tap opens commentDialog instead of the keyboard; submitReply clears it
     * after a successful post.
     */
    @BindView(R.id.edit_reply)
    EditText editReply;
    /**
     * From the "detailType" extra; used as the first key of every RwHistoryDb lookup and write in
     * this class.
     */
    private String detailType;

    /**
     * Loaded from today's record by checkPlayRecord and written back by updateDuration in message
     * 1 and in onDestroy.
     */
    private int recordedPlayTime;

    /**
     * Defaults to Integer.MAX_VALUE when nothing is stored, so checkPlayRecord marks the time as
     * reached only if the recorded time equals that maximum.
     */
    private int validPlayTimeLimit;
    private int validTotalPlayTimeLimit;

    /**
     * Sum of today's type-2 durations, read once when initView runs.
     */
    private int todayRecordCount;

    /**
     * Once true, message 1 does nothing; checkPlayRecord also sets it when today's recorded time
     * already meets validPlayTimeLimit.
     */
    private boolean playTimeReached;
    private boolean cumulativeScored;
    /**
     * Mirrors the "isScore" flag from the single-watch reward answer, which is also saved under
     * KEY_WATCH_VIDEO_SCORED.
     */
    private boolean watchScored;
    /**
     * Guards message 2 so the cumulative reward is requested at most once per activity instance.
     */
    private boolean scoreRequested;

    /**
     * Runs on the main thread that created the activity, so the flags it reads and sets need no
     * locking; onDestroy removes any pending messages.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Guard first, so repeated what=1 messages or a record that already met the
                    // limit send no second request.
                    if (playTimeReached) {
                        break;
                    }

                    // 到达有效播放时长
                    playTimeReached = true;
                    // Only an existing record for today is updated; this branch never creates one.
                    if (RwHistoryDb.getInstance().existsToday(detailType, userId, videoId)) {
                        RwHistoryDb.getInstance().updateDuration(detailType, userId, videoId, recordedPlayTime);
                    }

                    // The fourth to sixth arguments (1, 0, -1) differ from message 2's (1, 1, -1)
                    // only in the fifth, which separates the single-watch reward from the
                    // cumulative one.
                    ServerApi.sendLiveGift(MyApplication.getInstance(), videoId, userId + "", 1, 0, -1, new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);

                                // getDouble and getBoolean throw JSONException on a missing key,
                                // so a missing "pre_score", "score" or "isScore" skips both the
                                // saved flag and the toast.
                                double previous = object.getDouble("pre_score");
                                double score = object.getDouble("score");

                                boolean scoreRewarded = object.getBoolean("isScore");
                                SpUtils.putBoolean(AppConstants.KEY_WATCH_VIDEO_SCORED, scoreRewarded);
                                watchScored = scoreRewarded;

                                // The gain is the difference of the two scores, for example
                                // pre_score 12 and score 15 give a toast for 3.0; zero or a drop
                                // shows nothing.
                                if (score - previous > 0) {
                                    ScoreToast.showScoreToast(PlayVideoActivity.this, score - previous, "观看视频奖励");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                case 2:
                    if (scoreRequested) {
                        break;
                    }

                    // Set before the request goes out, so even a failed request is not retried by
                    // a later message.
                    scoreRequested = true;
                    ServerApi.sendLiveGift(MyApplication.getInstance(), videoId, userId + "", 1, 1, -1, new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);

                                double previous = object.getDouble("pre_score");
                                double score = object.getDouble("score");

                                boolean scoreRewarded = object.getBoolean("isScore");
                                // Saved under a separate key from message 1, so each reward state
                                // is kept on its own.
                                SpUtils.putBoolean(AppConstants.KEY_TOTAL_WATCH_VIDEO_SCORED, scoreRewarded);
                                cumulativeScored = scoreRewarded;

                                if (score - previous > 0) {
                                    ScoreToast.showScoreToast(PlayVideoActivity.this, score - previous, "累计观看视频奖励");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
            }
            // Returning false lets Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Must run after ButterKnife.bind, since every bound view is used here; it ends by wiring the
     * dialogs, which rely on replyAdapter created at the top.
     */
    private void initView() {
        //listView适配器
        replyAdapter = new VideoReplylistLVAdapter(this);

        listview.setAdapter(replyAdapter);
//设置刷新和加载模式
        mRefresh.setMode(PullToRefreshBase.Mode.BOTH);

        // 0 means no stored account; onDestroy then skips the duration write.
        userId = SpUtils.getInt("accountId", 0);
        userNickname = SpUtils.getString("userNikeName", "");

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        //获取传过来的sid
        Intent intent = getIntent();
        if (intent != null) {
            videoId = intent.getIntExtra("sid", 0);
            detailType = intent.getStringExtra("detailType");

            String pageTitle = intent.getStringExtra("pageTitle");
            if (!TextUtils.isEmpty(pageTitle)) {
                titleStudy.setTitle(pageTitle);
            }
        }
        //传感器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Registered and unregistered in onResume and onPause; it lets the player switch to
        // fullscreen from accelerometer data.
        sensorListener = new Jzvd.JZAutoFullscreenListener();

        titleStudy.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same report as onBackPressed, but this path always finishes, even when the
                // player is fullscreen.
                if (isPlaying) {
                    lastPlayProgress = String.valueOf(videoStudy.progressBar.getProgress());
                    int currentValue = videoStudy.progressBar.getProgress();
                    int duration = (int) (videoStudy.getDuration() / 1000);

                    // The fifth argument is the remaining time in seconds, with the progress bar
                    // read as a percentage: progress 40 on a 300-second video gives (100 - 40) *
                    // 300 / 100 = 180. Integer division truncates.
                    MyApplication.getInstance().requestData(videoId, videoTitle, (100 - currentValue) * duration / 100 + "", userId, videoId, duration);
                }
                finish();
            }
        });

        // Uses formatDate without a pattern, unlike the "yyyy-MM-dd" date that checkPlayRecord
        // writes.
        todayRecordCount = RwHistoryDb.getInstance().sumDuration(DateUtils.formatDate(System.currentTimeMillis()), 2);
        validPlayTimeLimit = SpUtils.getInt("validPlayTime", Integer.MAX_VALUE);
        validTotalPlayTimeLimit = SpUtils.getInt("validTotalPlayTime", Integer.MAX_VALUE);

        // Only state 5, the playing state, does any work; the other states are only logged.
        videoStudy.setOnPlayStateChangeListener(new ChoicenessVideoPlayer.OnPlayStateChangeListener() {
            @Override
            public void onStateChange(int currentState, View view) {
                Log.d(TAG, "onStateChange: " + currentState);
                switch (currentState) {
                    case 0:
                        Log.e(TAG, "onStateChange: 未播放/播放完成");

                        break;
                    case 1:
                        Log.e(TAG, "onStateChange: 准备中");
                        break;
                    case 5:
                        Log.e(TAG, "onStateChange: 播放中");

                        // Runs on every entry into playing, including each resume after a pause,
                        // so recordedPlayTime is re-read from the database each time.
                        checkPlayRecord();

                        isPlaying = true;

                        break;
                    case 6:
                        Log.e(TAG, "onStateChange: 暂停播放");
                        break;
                }

            }


        });
        // Comments are not requested here; bindVideoInfo starts the first page once the detail has
        // arrived.
        loadVideoDetail();
        //获取评论列表的数据，刷新代码
        mRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A refresh always asks for page 1 and leaves pageIndex alone until showReplies
                // resets it.
                loadReplies(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //控制加载更多
                pageIndex++;
                // If this request fails or returns nothing, loadReplies or showReplies steps
                // pageIndex back.
                loadReplies(false);
            }
        });
        //在回复评论中接口回调，设置回复
        replyDialog = new CustomReplyDialog(this);

        replyDialog.setReplyListener(new CustomReplyDialog.ReplySubmitListener() {
            @Override
            public void onSubmit(String message) {
                // replyTarget is set in onReplyClick before the dialog is shown, so it names the
                // comment whose reply button opened it.
                submitReply(message, replyTarget.getId());
                replyDialog.dismissDialog();//点击发送后，隐藏
            }
        });
        //回复回调，设置昵称在编辑框中的提示
        replyAdapter.setOnReplyClickListener(new VideoReplylistLVAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                // The position comes from the adapter, which was last given replyList in
                // showReplies.
                replyTarget = replyList.get(position);
                String userName = replyTarget.getAccountName();
                replyDialog.editText.setHint("回复" + userName);
                replyDialog.showDialog();

            }
        });
        //分享页面
        mImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareAction != null) {
                    // Stays null until bindVideoInfo runs, so a tap before the detail has loaded
                    // does nothing.
                    shareAction.open();
                }

            }
        });

        //评论视频的输入框
        commentDialog = new CustomReplyDialog(this);
        commentDialog.setReplyListener(new CustomReplyDialog.ReplySubmitListener() {
            @Override
            public void onSubmit(String message) {
                // -1 tells submitReply this is a top-level comment on the video rather than a
                // reply.
                submitReply(message, -1);//不是回复子评论就传 -1
                commentDialog.dismissDialog();//点击发送后，隐藏
            }
        });

        editReply.setFocusable(false);
        editReply.setFocusableInTouchMode(false);
        editReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentDialog != null) {
                    commentDialog.showDialog();
                }
            }
        });
    }

    /**
     * Reports progress first, then lets the player handle the press; if Jzvd reports that it
     * consumed it, the activity stays open, yet the report has already been sent.
     */
    @Override
    public void onBackPressed() {
        if (isPlaying) {
            lastPlayProgress = String.valueOf(videoStudy.progressBar.getProgress());
            int currentValue = videoStudy.progressBar.getProgress();
            int duration = (int) (videoStudy.getDuration() / 1000);
            //请求看了多少视频
            MyApplication.getInstance().requestData(videoId, videoTitle, (100 - currentValue) * duration / 100 + "", userId, videoId, duration);
        }
        // Checked after the report, so a press that only leaves fullscreen still sends a report.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        //防止软键盘获取焦点时顶起底部view
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before initView, which reads every bound view.
        ButterKnife.bind(this);

        initView();
        // Assigned after initView has already started the detail request; bindVideoInfo checks it
        // for null before loading the thumbnail.
        glideManager = Glide.with(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Player Errors are caught and logged so the rest of the teardown still runs.
            Jzvd.releaseAllVideos();

        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
        if (glideManager != null) {
            glideManager = null;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        // Drops pending OkHttpUtils requests tagged with this activity, so their callbacks do not
        // touch views after destruction.
        OkHttpUtils.getInstance().cancelTag(this);

        // Writes the in-memory duration back to today's record only when type, user and video are
        // all known and the record exists.
        if (!TextUtils.isEmpty(detailType) && userId != 0 && videoId != 0) {
            // 累计播放时长记录
            if (RwHistoryDb.getInstance().existsToday(detailType, userId, videoId))
                RwHistoryDb.getInstance().updateDuration(detailType, userId, videoId, recordedPlayTime);
        }

        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }

        if (playTimerTask != null) {
            playTimerTask.cancel();
            playTimerTask = null;
        }

        // Clears queued what=1 and what=2 messages, so no reward request starts after destruction.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so accelerometer updates stop while the
        // activity is not in front.
        sensorManager.unregisterListener(sensorListener);
        // Releases the players on every pause; the timers are cancelled and set to null right
        // after.
        Jzvd.releaseAllVideos();

        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }

        if (playTimerTask != null) {
            playTimerTask.cancel();
            playTimerTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Jzvd's resume hook for the current player, called once the sensor listener is registered
        // again.
        Jzvd.goOnPlayOnResume();

    }

    /**
     * On a network error the activity closes. An empty or unparsable answer only shows a toast and
     * leaves the page without video data.
     */
    private void loadVideoDetail() {
        //默认数据请求
        ServerApi.getNativeVideoDetail(this, videoId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);


                // The dialog is only dismissed here if it is showing; this method never shows it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                Toast.makeText(PlayVideoActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();

                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(PlayVideoActivity.this, "获取视频数据错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                VideoDetailBean videoDetailBean = JsonUtil.fromJson(response, VideoDetailBean.class);

                // A body that parses but has no info block is treated as an error, the same as an
                // empty body.
                if (videoDetailBean != null && videoDetailBean.getInfo() != null) {
                    bindVideoInfo(videoDetailBean.getInfo());

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    Toast.makeText(PlayVideoActivity.this, "获取视频数据错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called on each entry into the playing state. It either loads today's recorded time for this
     * type, user and video, or creates today's record with type 2 and leaves recordedPlayTime
     * unchanged.
     */
    private void checkPlayRecord() {
        if (RwHistoryDb.getInstance().existsToday(detailType, userId, videoId)) {
            // 观看记录存在
            recordedPlayTime = RwHistoryDb.getInstance().getDuration(detailType, userId, videoId);

            // Marks the single-watch threshold as met, so message 1 will not request the reward
            // again.
            if (recordedPlayTime >= validPlayTimeLimit) {
                // 达到有效播放时长
                playTimeReached = true;
            }
        } else {
            // 不存在观看记录则生成
            RwHistoryDb.getInstance().insertRecord(detailType, userId, videoId, DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"), 2);
        }
    }

    /**
     * 加载评论列表
     */
    private void loadReplies(final boolean refresh) {
        // Loads one page of top-level comments, page 1 when refresh is true and pageIndex
        // otherwise, and passes the body to showReplies. The dialog is skipped while the
        // pull-to-refresh indicator is already spinning.
        if (loadingDialog != null && !loadingDialog.isShowing() && !mRefresh.isRefreshing()) {
            loadingDialog.show();
        }
        //获取一级评论的列表
        ServerApi.findComments(this, videoId, null, userId, refresh ? 1 : pageIndex, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: '" + e);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Undoes the pageIndex++ from onPullUpToRefresh; pageIndex never drops below 1.
                if (!refresh && pageIndex > 1) {
                    pageIndex--;
                }

                if (mRefresh != null) {
                    mRefresh.onRefreshComplete();
                }

                Toast.makeText(PlayVideoActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);

                // Called before the body is checked, so the pull indicator stops on every answer.
                if (mRefresh != null) {
                    mRefresh.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(response)) {
                    showReplies(response, refresh);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // An empty body on a pull-up is rolled back like a failed request, so the same
                    // page is asked for again.
                    if (!refresh && pageIndex > 1) {
                        pageIndex--;
                    }
                    return;
                }

            }
        });

    }

    /**
     * Runs once the detail answer arrives. It fills the text views and thumbnail, sets up the
     * player, starts the first comment load and builds shareAction, which the share button needs
     * before it does anything.
     */
    private void bindVideoInfo(VideoDetailBean.InfoBean info) {
        videoTitle = info.getTitle();
        txtTitle.setText(info.getTitle());
        txtDate.setText(DateUtils.formatDate(info.getCreatetime(), "yyyy-MM-dd HH:mm"));//获取时间戳，根据需求转化日期
        // The abstract view also shows the title, not the content.
        txtAbstract.setText(info.getTitle());


        ImageView thumb = videoStudy.thumbImageView;

        // Skips the thumbnail when there is no picture URL, no Glide manager or no thumb view.
        if (!TextUtils.isEmpty(info.getPic()) && glideManager != null && thumb != null) {
            glideManager.load(info.getPic()).into(thumb);
        }
        //播放
        try {
            // Player Errors are logged, and the comment load and share setup below still run.
            videoStudy.setUp(info.getVideofile(), info.getTitle(), 0, CustomVideoPlayer.class);

        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
        loadReplies(true);

        UMImage image = new UMImage(this, R.drawable.njtg_logo_wx);
        // Shares a web link to the video page, with the app logo as its thumbnail.
        UMWeb web = new UMWeb(info.getShareUrl());

        //缩略图
        web.setThumb(image);
        //分享标题
        web.setTitle(videoTitle);//标题
        //内容描述
        if (!TextUtils.isEmpty(info.getContent())) {
            web.setDescription(info.getContent());//描述
        } else {
            web.setDescription(videoTitle);//描述
        }

        // Only WeChat chat and WeChat Moments are offered; shareListener handles the result.
        shareAction = new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener);

    }

    /**
     * 提交评论
     *
     * @param message
     * @param referId -1 评论视频 正整数：回复评论ID值
     */
    private void submitReply(String message, int referId) {
        // Posts a comment (referId -1) or a reply to the comment with that id. On status 200 it
        // hides the keyboard, clears editReply and reloads page 1; any other status shows the
        // server's "message".
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //视频的id,
        ServerApi.saveVideoCommentWithParent(this, videoId, message, userId, referId, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                Toast.makeText(PlayVideoActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);

                try {
                    JSONObject json = new JSONObject(response);
                    // optInt gives 0 when "status" is missing, which takes the error-toast branch.
                    int status = json.optInt("status");
                    if (status == 200) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        editReply.setText("");
                        // Called while loadingDialog is still showing, so loadReplies does not
                        // show it again, and the dismiss below hides it while the reload is still
                        // running.
                        loadReplies(true);//重新加载评论的列表
                    } else {
                        Toast.makeText(PlayVideoActivity.this, json.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try block on both branches, so the dialog closes even when
                // parsing fails.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses one page of comments. A refresh replaces replyList and sets pageIndex to 1, a pull-up
     * appends, and the empty view shows only when the list ends up empty.
     */
    private void showReplies(String response, boolean refresh) {
        VideoReplyListBean models = JsonUtil.fromJson(response, VideoReplyListBean.class);
        // An unparsable body or one without a result list changes nothing but pageIndex on a
        // pull-up.
        if (models == null) {
            if (!refresh && pageIndex > 1) {
                pageIndex--;
            }
            if (replyList.size() == 0) {
                linEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (models.getResult() == null) {
            if (!refresh && pageIndex > 1) {
                pageIndex--;
            }
            if (replyList.size() == 0) {
                linEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        // An empty page does not return early: it shows the empty view or a no-more toast, steps
        // pageIndex back, then falls through. For example, after pages 1 and 2 have loaded, an
        // empty page 3 sets pageIndex back to 2 and leaves the list as it was.
        if (models.getResult().size() == 0) {
            if (replyList.size() == 0) {
                linEmpty.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(PlayVideoActivity.this, "没有更多评论了", Toast.LENGTH_SHORT).show();
            }
            // This also runs on a refresh, but the refresh branch below sets pageIndex to 1
            // anyway.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
        // Refresh replaces the list and pull-up appends. Page 1 is set here, once the refresh's
        // answer arrives, not in loadReplies.
        if (refresh) {
            replyList.clear();
            pageIndex = 1;
        }
        replyList.addAll(models.getResult());
        // Checked again after adding, since a refresh may have cleared a list that had items.
        if (replyList.size() > 0) {
            linEmpty.setVisibility(View.GONE);
        } else {
            linEmpty.setVisibility(View.VISIBLE);
        }
        // The same list object is passed each time, so the adapter's positions stay in line with
        // replyList.
        replyAdapter.setData(replyList, videoId);
    }

    /**
     * Assigned in initView and used in onPause and onResume, so initView must run before either.
     */
    private SensorManager sensorManager;
    private Jzvd.JZAutoFullscreenListener sensorListener;

    /**
     * onResult sends the share reward request and shows the success toast at once without waiting
     * for the server; onError and onCancel only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //调用接口，分享渠道2---开始
            ServerApi.sendLiveGift(PlayVideoActivity.this, videoId, userId + "", 2, -1, 1, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {

                    // Same score-difference rule as the watch rewards, but shown with a plain long
                    // toast; a missing key skips the toast.
                    try {
                        JSONObject json = new JSONObject(response);
                        double previous = json.getDouble("pre_score");
                        double score = json.getDouble("score");

                        if (score - previous > 0) {
                            ToastUtil.showLong(PlayVideoActivity.this, "积分+" + (score - previous));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            Toast.makeText(PlayVideoActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            //---结束
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(PlayVideoActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PlayVideoActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

}
