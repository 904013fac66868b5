/*
 * Hosts a tabbed screen: a radio group swaps child fragments into one frame container, except on
 * the log tab, which shows a vertical, page-snapping feed of short videos in a RecyclerView with
 * pull-to-refresh. A single LogVideoPlayer is moved into whichever page is selected. Paging
 * requests, play, pause and release are driven by the layout manager's page callbacks and by the
 * fragment's resume and pause. The feed's list, page number and anchor id live in fields that
 * loadLogVideos and parseLogVideos update together. Comments, sharing with video download, and
 * view counting go through ServerApi calls whose callbacks write back into the dialogs and the
 * visible page.
 */
package com.fenlenix.agriculturalinsurance.ate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.log.ItemRvLogShortVideoAdapter;
import com.fenlenix.agriculturalinsurance.ate.log.NewCameraActivity;
import com.fenlenix.agriculturalinsurance.ate.log.UpdateLogActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.ToolsFragment;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.base.BaseFragment;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomShareDownloadDialog;
import com.fenlenix.agriculturalinsurance.common.view.QMUIProgressBar;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.CommentDialogFragment;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.common.view.layoutmanager.OnViewPagerListener;
import com.fenlenix.agriculturalinsurance.common.view.layoutmanager.ViewPagerLayoutManager;
import com.fenlenix.agriculturalinsurance.common.view.CustomReplyDialog;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.LogVideoPlayer;
import com.fenlenix.agriculturalinsurance.common.view.FullscreenVideoPlayer;
import com.fenlenix.agriculturalinsurance.home.ac.fragment.AgriculturalConditionFragment;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogCommentBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogResultBean;
import com.fenlenix.agriculturalinsurance.home.log.fragment.LogListFragment;
import com.fenlenix.agriculturalinsurance.home.qa.fragment.LocalQuestionFragment;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.LogVideoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * State is built in initView, which creates the dialogs, adapter and player that every listener
 * here reads. mCurrentTab holds one of the five tab constants. It decides whether resuming
 * restarts playback and what the switch button toggles.
 */
public class AteFragment extends BaseFragment {
    /**
     * The views below are filled through ButterKnife's BindView from the fragment_ate layout
     * returned by getLayoutId.
     */
    @BindView(R.id.view_status_bar_fragment_ate)
    View mViewStatusBar;
    @BindView(R.id.cl_tab_fragment_ate)
    ConstraintLayout mClTab;
    @BindView(R.id.rg_fragment_ate)
    RadioGroup mRg;
    @BindView(R.id.rb_q_a_fragment_ate)
    RadioButton mRbQA;
    @BindView(R.id.rb_log_fragment_ate)
    RadioButton mRbLog;
    @BindView(R.id.rb_tools_fragment_ate)
    RadioButton mRbTools;
    @BindView(R.id.rb_condition_fragment_ate)
    RadioButton mRbCondition;
    @BindView(R.id.fl_fragment_ate)
    FrameLayout mFl;
    @BindView(R.id.rv_log_fragment_ate)
    RecyclerView mRvLog;
    @BindView(R.id.iv_upload_log_fragment_ate)
    ImageView mIvUpLoadLog;

    @BindView(R.id.pb_loading_fragment_ate)
    ProgressBar mPbLoading;

    @BindView(R.id.refresh_fragment_ate)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.cl_switch_fragment_ate)
    ConstraintLayout mClSwitch;

    private String mNickName;
    private String mAvatarUrl;
    private ItemRvLogShortVideoAdapter mLogAdapter;
    private CommentDialogFragment mCommentView;

    private int mRoleId;

    private FragmentManager mFragmentManager;
    private LocalQuestionFragment mQuestionFragment;
    private ToolsFragment mToolsFragment;
    private AgriculturalConditionFragment mConditionFragment;
    private LogListFragment mLogListFragment;

    /**
     * The only player instance. playVideoAt detaches it from its previous page's container and
     * inserts it into the newly selected page, so it is attached to one page at a time.
     */
    private LogVideoPlayer mVideoPlayer;

    /**
     * Index of the page that holds the player. It starts at 0, so the first onPageSelected(0)
     * returns early and page 0 is started from onInitComplete instead.
     */
    private int mCurrentPosition;
    /**
     * Feed data in adapter order. Only a reset load that returns at least one video clears it, and
     * every non-empty load-more response appends to it.
     */
    private List<LogVideoBean.ListBean> mVideoList = new ArrayList<>();
    /**
     * Tab ids stored in mCurrentTab. TAB_LOG_LIST is reached only through the switch button from
     * TAB_LOG, and it shows LogListFragment in the frame instead of the video feed.
     */
    public static final int TAB_QA = 1;
    public static final int TAB_LOG = 2;
    public static final int TAB_LOG_LIST = 3;
    public static final int TAB_CONDITION = 4;
    public static final int TAB_TOOLS = 5;
    private int mCurrentTab = TAB_QA;
    private CustomShareDownloadDialog shareDialog;
    /**
     * Set by the share dialog's download callback before any permission request, so downloadVideo
     * can still read them after the storage permission is granted.
     */
    private String mDownloadUrl;
    private String mDownloadFileName;
    private CommonDialog mDownloadDialog;
    private QMUIProgressBar mDownloadProgressBar;
    private TextView mDownloadStateText;
    private CustomReplyDialog mCommentLoadingDialog;
    private int mAccountId;
    /**
     * Page to request on the next load-more. parseLogVideos sets it to 1 on a reset and then
     * increments it after every non-empty response, so once the first page arrives it is 2.
     */
    private int mPageNum;
    /**
     * Anchor id sent with load-more requests. After each non-empty response it is taken from the
     * first video in mVideoList, so it keeps the id of the first item from the latest reset while
     * more pages are appended.
     */
    private int mLastVideoId;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1002;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 1003;
    /**
     * Video that comment loads and submitted replies target. It is set when a page is selected and
     * when a comment button is tapped.
     */
    private int mVideoId;
    private String mCommentText;
    /**
     * Comment page to request next. A first load resets it to 1, and it advances only when a page
     * with at least one comment arrives, so an empty or failed page is requested again on the next
     * refresh.
     */
    private int mCommentPage;
    private int mVideoAccountId;
    /**
     * Guards load-more requests, so selecting the second-to-last page and then the last page sends
     * only one request while the first is pending. Reset loads neither check nor set it.
     */
    private boolean mIsLoadingMore;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The placeholder view is sized to the system status bar height, so the tab row starts
        // below the bar while the bar area can still take the tab background color.
        int statusBarHeight = com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils.getStatusBarHeight(context);
        mNickName = SpUtils.getString("userNikeName", "");
        mAvatarUrl = SpUtils.getString("userAvatarpic", "");
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mViewStatusBar.setLayoutParams(layoutParams);

        // mRoleId decides whether the upload button shows on the log tab, and a missing value
        // reads as -1. mAccountId, 0 when missing, is sent with feed, reply and share requests.
        mRoleId = SpUtils.getInt("roleid", -1);
        mAccountId = SpUtils.getInt("accountId", 0);


        mFragmentManager = getChildFragmentManager();

        // Q&A is the default tab. Its fragment is added only when the container is empty, so a
        // recreated view whose frame still holds a child fragment does not get a second one
        // stacked on top.
        if (mQuestionFragment == null) {
            mQuestionFragment = new LocalQuestionFragment();
        }
        if (mFragmentManager.findFragmentById(R.id.fl_fragment_ate) == null) {
            mFragmentManager.beginTransaction().add(R.id.fl_fragment_ate, mQuestionFragment).commit();
        }
        // The player is created in code, not inflated from a layout, and has no parent until
        // playVideoAt inserts it into a page.
        mVideoPlayer = new LogVideoPlayer(getContext());
        // ViewPagerLayoutManager with PagerSnapHelper scrolls the list one full video at a time
        // and reports page changes through the listener set below.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getContext(), LinearLayout.VERTICAL);
        mRvLog.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRvLog);
        if (mLogAdapter == null) {
            mLogAdapter = new ItemRvLogShortVideoAdapter(context);
        }
        mRvLog.setAdapter(mLogAdapter);
        // Pull-to-refresh resets the player before reloading page 1. An Error from the player is
        // only logged, so the reload still runs.
        mRefresh.setOnRefreshListener(() -> {
            if (mVideoPlayer != null) {
                try {
                    mVideoPlayer.reset();
                } catch (Error e) {
                    Logger.t("AteFragment").e("initWidget() called with: root = [" + view + "]");

                }
            }
            loadLogVideos(true);
        });
        mCommentView = new CommentDialogFragment();
        shareDialog = new CustomShareDownloadDialog();

        mCommentLoadingDialog = new CustomReplyDialog(getContext());
        // Empty text is ignored and leaves the input dialog open. Non-empty text is sent and the
        // dialog is closed at once, without waiting for the server.
        mCommentLoadingDialog.setReplyListener(text -> {
            if (!TextUtils.isEmpty(text)) {
                submitComment(text);
                mCommentLoadingDialog.dismissDialog();
            }
        });

        // Tapping the comment entry inside the sheet opens the reply input dialog, whose listener
        // above sends the text.
        mCommentView.setOnCommentClickListener(v -> {
            v.getParent();
            mCommentLoadingDialog.showDialog();
        });


        // The sheet's refresh callback asks for the page held in mCommentPage instead of
        // restarting at page 1.
        mCommentView.setOnRefreshListener(new CommentDialogFragment.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments(false);
            }
        });

        shareDialog.setOnDownloadListener(new CustomShareDownloadDialog.OnDownloadListener() {
            @Override
            public void onDownload(String downloadUrl, String fileName) {
                AteFragment.this.mDownloadUrl = downloadUrl;
                AteFragment.this.mDownloadFileName = fileName;
                // From Android 6.0, storage access is a runtime permission. Without it, the
                // download waits for onRequestPermissionsResult, which calls downloadVideo only if
                // the first result is granted. On older versions the download starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        AteFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE_PERMISSION);
                    } else {
                        downloadVideo();
                    }
                } else {
                    downloadVideo();
                }
            }
        });

        mLogAdapter.setCommentListener(new ItemRvLogShortVideoAdapter.CommentListener() {
            @Override
            public void onCommentClick(LogVideoBean.ListBean listBean) {
                // mVideoId is set before loadComments(true) because that request and any reply
                // sent from the sheet read it.
                mCommentView.showAt(mFragmentManager, "", listBean.getId(), listBean.getAccountId());
                mVideoId = listBean.getId();
                loadComments(true);
            }
        });

        mLogAdapter.setShareListener(new ItemRvLogShortVideoAdapter.ShareListener() {
            @Override
            public void onShareClick(LogVideoBean.ListBean listBean) {

                Logger.t("AteFragment").d("onClick() called with: bean = [" + listBean + "]");

                // The share dialog receives the video bean and the account id. A download chosen
                // in it comes back through the OnDownloadListener above.
                shareDialog.show(mFragmentManager, "share", listBean, mAccountId);
            }
        });


        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays the first page once the layout manager has laid out its initial items,
                // because onPageSelected skips position 0 while mCurrentPosition is still 0.
                playVideoAt(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only releasing the page that holds the player resets it, so releasing a
                // neighbouring page that was never played leaves current playback alone.
                if (mCurrentPosition == position) {
                    mVideoPlayer.reset();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Pull-to-refresh is enabled only on the first page, so a downward swipe on any
                // other page scrolls to the previous video instead of reloading.
                if (mRefresh != null) {
                    mRefresh.setEnabled(position == 0);
                }
                // Reselecting the current page does nothing: settling on the same video neither
                // restarts playback nor counts another view.
                if (mCurrentPosition == position) return;
                playVideoAt(position);
                mCurrentPosition = position;
                // The bounds check leaves mVideoId and mVideoAccountId unchanged if a page index
                // arrives before the list holds that item.
                if (mVideoList != null && mVideoList.size() > position && position >= 0) {
                    LogVideoBean.ListBean listBean = mVideoList.get(position);
                    mVideoId = listBean.getId();
                    mVideoAccountId = listBean.getAccountId();
                }
                // Paging starts ahead of the end. With 10 videos loaded, selecting index 8 or
                // index 9 asks for the next page unless that request is still pending, so the
                // next batch usually arrives before the last video is reached.
                if (position == mVideoList.size() - 2) {
                    Logger.t("AteFragment").d("onPageSelected() called with:请求更多数据。" + " position = [" + position + "], isBottom = [" + isBottom + "]");
                    loadLogVideos(false);
                } else if (position == mVideoList.size() - 1) {
                    loadLogVideos(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Every tab except the log tab stops playback and puts its cached fragment in the frame
        // only if a different fragment is there. It also sets its own label to 18sp and the others
        // to 16sp, and paints the status bar and tab row green.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Fragment fragment = mFragmentManager.findFragmentById(R.id.fl_fragment_ate);

                switch (checkedId) {
                    case R.id.rb_q_a_fragment_ate:
                        stopPlay2();
                        mCurrentTab = TAB_QA;
                        if (!(fragment instanceof LocalQuestionFragment)) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_fragment_ate, mQuestionFragment).commit();
                        }

                        mRbQA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                        mRbLog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbCondition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbTools.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mViewStatusBar.setBackgroundColor(context.getResources().getColor(R.color.green_title));
                        mClTab.setBackgroundColor(context.getResources().getColor(R.color.green_title));

                        mFl.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.GONE);
                        mIvUpLoadLog.setVisibility(View.GONE);
                        mClSwitch.setVisibility(View.GONE);
                        break;

                    // The log tab neither stops playback nor touches the frame's fragment. It
                    // hides the frame and shows the feed under a transparent header. If no videos
                    // are held yet, it fetches page 1 with the refresh spinner showing.
                    case R.id.rb_log_fragment_ate:
                        mCurrentTab = TAB_LOG;
                        mRbQA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbLog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                        mRbCondition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbTools.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mViewStatusBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        mClTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                        mFl.setVisibility(View.GONE);
                        mRvLog.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.VISIBLE);
                        // The upload button is hidden when mRoleId equals 30002 and shown for
                        // every other value, including the -1 default.
                        mIvUpLoadLog.setVisibility(mRoleId == 30002 ? View.GONE : View.VISIBLE);
                        mClSwitch.setVisibility(View.VISIBLE);
                        if (mVideoList == null || mVideoList.size() == 0) {
                            mRefresh.setRefreshing(true);
                            loadLogVideos(true);
                        }
                        break;

                    case R.id.rb_tools_fragment_ate:
                        stopPlay2();
                        mCurrentTab = TAB_TOOLS;
                        if (mToolsFragment == null) {
                            mToolsFragment = new ToolsFragment();
                        }
                        if (!(fragment instanceof ToolsFragment)) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_fragment_ate, mToolsFragment).commit();
                        }
                        mRbQA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbLog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbCondition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbTools.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                        mViewStatusBar.setBackgroundColor(context.getResources().getColor(R.color.green_title));
                        mClTab.setBackgroundColor(context.getResources().getColor(R.color.green_title));

                        mFl.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.GONE);
                        mIvUpLoadLog.setVisibility(View.GONE);
                        mClSwitch.setVisibility(View.GONE);
                        break;

                    case R.id.rb_condition_fragment_ate:
                        stopPlay2();
                        mCurrentTab = TAB_CONDITION;
                        if (mConditionFragment == null) {
                            mConditionFragment = new AgriculturalConditionFragment();
                        }
                        if (!(fragment instanceof AgriculturalConditionFragment)) {
                            mFragmentManager.beginTransaction().replace(R.id.fl_fragment_ate, mConditionFragment).commit();
                        }
                        mRbQA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbLog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mRbCondition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                        mRbTools.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        mViewStatusBar.setBackgroundColor(context.getResources().getColor(R.color.green_title));
                        mClTab.setBackgroundColor(context.getResources().getColor(R.color.green_title));

                        mFl.setVisibility(View.VISIBLE);
                        mRefresh.setVisibility(View.GONE);
                        mIvUpLoadLog.setVisibility(View.GONE);
                        mClSwitch.setVisibility(View.GONE);
                        break;
                }
            }
        });


        // The progress dialog is built once. Its progress bar and state text are assigned only
        // when its layout is inflated, which is why the download callbacks null-check the bar.
        mDownloadDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_download_progress)
                .setHeight(DensityUtils.dp2px(context, 150f))
                .setWidth(DensityUtils.dp2px(context, 150f))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View childView) {
                        mDownloadProgressBar = (QMUIProgressBar) childView.findViewById(R.id.pb_dialog_download_progress);
                        mDownloadStateText = (TextView) childView.findViewById(R.id.tv_state_dialog_download_progress);
                        mDownloadProgressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.ProgressTextGenerator() {
                            @Override
                            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                                // Integer division truncates: with a max of 100, a value of 37
                                // shows 37%, and with a max of 3, a value of 1 shows 33%.
                                return value * 100 / maxValue + "%";
                            }
                        });
                    }
                })
                .setCanceledOnTouchOutside(false)
                .build(context);

        // The switch button acts only while the feed or the log list is current; on other tabs it
        // does nothing. Going to the list stops playback, and returning to the feed does not
        // restart it.
        mClSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentTab == TAB_LOG) {
                    stopPlay2();
                    mCurrentTab = TAB_LOG_LIST;

                    if (mLogListFragment == null) {
                        mLogListFragment = new LogListFragment();
                    }

                    if (!(mFragmentManager.findFragmentById(R.id.fl_fragment_ate) instanceof LogListFragment)) {
                        mFragmentManager.beginTransaction().replace(R.id.fl_fragment_ate, mLogListFragment).commit();
                    }

                    mViewStatusBar.setBackgroundColor(context.getResources().getColor(R.color.green_title));
                    mClTab.setBackgroundColor(context.getResources().getColor(R.color.green_title));
                    mIvUpLoadLog.setVisibility(View.GONE);
                    mRvLog.setVisibility(View.GONE);
                    mFl.setVisibility(View.VISIBLE);
                    // Leaving for the list still starts a page-1 feed load when no videos are
                    // held, so the feed has data when the user switches back.
                    if (mVideoList == null || mVideoList.size() == 0) {
                        mRefresh.setRefreshing(true);
                        loadLogVideos(true);
                    }
                } else if (mCurrentTab == TAB_LOG_LIST) {
                    mCurrentTab = TAB_LOG;

                    mViewStatusBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    mClTab.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    // Going back hides the frame but leaves LogListFragment in it, so the next
                    // switch to the list skips the replace and only changes visibility.
                    mIvUpLoadLog.setVisibility(mRoleId == 30002 ? View.GONE : View.VISIBLE);
                    mRvLog.setVisibility(View.VISIBLE);
                    mFl.setVisibility(View.GONE);
                }
            }
        });

        mIvUpLoadLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four permissions must be granted before the camera screen opens. It receives
                // dateType 2 and UpdateLogActivity's class name under over_activity_name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasToCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    int hasRecordAudio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                    int hasWriteStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasReadStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    //拍摄/相册上传日志
                    if (hasToCamera == PackageManager.PERMISSION_GRANTED &&
                            hasRecordAudio == PackageManager.PERMISSION_GRANTED &&
                            hasReadStoragePermission == PackageManager.PERMISSION_GRANTED &&
                            hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        getActivity().startActivity(new Intent(context, NewCameraActivity.class)
                                .putExtra("dateType", 2)
                                .putExtra("over_activity_name", UpdateLogActivity.class.getName()));
                    } else {
                        // This request goes through the activity, so its result reaches the
                        // hosting activity. This fragment's onRequestPermissionsResult handles
                        // only the storage code, and nothing here opens the camera after a grant.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA_PERMISSION);
                    }
                } else {
                    //拍摄/相册上传日志
                    getActivity().startActivity(new Intent(context, NewCameraActivity.class)
                            .putExtra("dateType", 2)
                            .putExtra("over_activity_name", UpdateLogActivity.class.getName()));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ate;
    }


    /**
     * Moves the shared player into the top page and, when the fragment is visible, starts the
     * video at position. position only selects the data; the view used is always child 0, which
     * relies on the snapping pager showing a single full page.
     */
    private void playVideoAt(int position) {
        //判断检测是否还存在
        if (mRvLog == null) return;
        final View view = mRvLog.getChildAt(0);
        if (view == null) {
            return;
        }
        LinearLayout videoContainer = view.findViewById(R.id.ll_video_container_item_rv_log_short_video);
        // The player must leave its previous container before it can be added to another, because
        // a view with a parent cannot get a second one. Index 0 places it before the page's other
        // children.
        ViewParent parent = mVideoPlayer.getParent();
        if (parent instanceof LinearLayout) {
            LinearLayout parent1 = (LinearLayout) parent;
            parent1.removeView(mVideoPlayer);
        }
        videoContainer.addView(mVideoPlayer, 0);
        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoPlayer.setLayoutParams(layoutParams);

        // Returns after attaching the player but before loading anything when the list has no item
        // at position, e.g. position 10 with 10 videos loaded.
        if (mVideoList == null || mVideoList.size() <= position) return;

        Jzvd.setVideoImageDisplayType(2);
        // The thumbnail and video paths from the bean are joined onto ApiConfig.MEDIA_BASE_URL to
        // form full URLs.
        Glide.with(getContext()).load(ApiConfig.MEDIA_BASE_URL + mVideoList.get(position).getVideoimgpath()).into(mVideoPlayer.thumbImageView);

        String videoUrl = ApiConfig.MEDIA_BASE_URL + mVideoList.get(position).getVideofile();
        Logger.t("AteFragment").d("startPlay() called with: position = [" + position + "]" + getUserVisibleHint());

        //点击次数增加一个
        TextView mTvLookNum = view.findViewById(R.id.tv_looknum_item_rv_log_short_video);
        // The view count is reported and the label incremented before the visibility check, so a
        // page selected while the fragment is hidden still counts a view.
        increaseLookCount(mVideoList.get(position).getId(), mTvLookNum);

        // While paused, onPause has set the hint to false, so the player is placed and its
        // thumbnail shown but playback does not start; resumePlay2 can start it later.
        if (!getUserVisibleHint()) {
            return;
        }
        // sets up the data source once; a failure is logged
        while (true) {
            try {
                LinkedHashMap map = new LinkedHashMap();
                // The URL goes through the application's video cache proxy so playback reads
                // through that cache, and the single-entry source is set to loop.
                String proxyUrl = MyApplication.getVideoCache().getProxyUrl(videoUrl);
                map.put("高清", proxyUrl);
                JZDataSource dataSourceTmp = new JZDataSource(map, " ");
                dataSourceTmp.looping = true;
                dataSourceTmp.currentUrlIndex = 0;
                dataSourceTmp.headerMap.put("key", "value");
                mVideoPlayer.setUp(dataSourceTmp,
                        0,
                        FullscreenVideoPlayer.class);
                // Playback starts by clicking the player's start button, the same path a tap on it
                // takes.
                mVideoPlayer.startButton.performClick();
                break;
            } catch (Error e) {
                LogUtils.logErrorForObject(this, e.toString());
            } catch (Exception e) {
                LogUtils.logErrorForObject(this, e.toString());
            }
            break;
        }
    }

    /**
     * Clears the visible hint and releases all players, so playVideoAt will not start a video
     * until onResume sets the hint again.
     */
    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
        Logger.t("AteFragment").d("onPause() called");
        stopPlay2();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.t("AteFragment").d("onResume() called" + mCurrentTab);
        setUserVisibleHint(true);

        // IS_LOG_UPDATE is a stored flag. It triggers one page-1 reload on the next resume and is
        // cleared right after that request is sent.
        if (SpUtils.getBoolean("IS_LOG_UPDATE", false)) {
            loadLogVideos(true);
            SpUtils.putBoolean("IS_LOG_UPDATE", false);
        }
        // Playback restarts only when the feed is the current tab; the log list and the other tabs
        // stay silent.
        if (mCurrentTab == TAB_LOG) {
            resumePlay2();
        }

    }


    private void resumePlay2() {
        Logger.t("AteFragment").d("resumePlay() called" + (mVideoPlayer != null ? mVideoPlayer.state : -1));
        // A start click happens only when the player's state is 6 or 0; in any other state the
        // player is left as it is.
        if (mVideoPlayer != null && (mVideoPlayer.state == 6 ||
                mVideoPlayer.state == 0)) {
            mVideoPlayer.startButton.performClick();
        }
    }


    /**
     * Releases every Jzvd player, not just mVideoPlayer. Errors and exceptions are logged instead
     * of thrown, so tab switches and pauses always continue.
     */
    private void stopPlay2() {
        Logger.t("AteFragment").d("stopPlay() called" + (mVideoPlayer != null ? mVideoPlayer.state : -1));
        try {
            Jzvd.releaseAllVideos();
        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        } catch (Exception e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
    }

    /**
     * Sends the reply for mVideoId and mVideoAccountId. The text is kept in mCommentText because
     * the success callback echoes it into the comment sheet.
     */
    private void submitComment(String comment) {
        mCommentText = comment;
        ServerApi.addServiceReply(getContext(), mVideoId + "", mAccountId + "", mCommentText, mVideoAccountId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("评论失败", e.getMessage() + "");

                if (mCommentLoadingDialog != null) {
                    mCommentLoadingDialog.dismissDialog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("评论成功", response + "");

                if (mCommentLoadingDialog != null) {
                    mCommentLoadingDialog.dismissDialog();
                }

                // Success means the response text contains "200" anywhere. Otherwise the server's
                // message field is shown, or a fixed retry text when the body has no message or
                // does not parse to a map.
                if (response.contains("200")) {

                    LogResultBean logResultBean = JsonUtil.fromJson(response, LogResultBean.class);
                    if (logResultBean == null || logResultBean.getResult() == null) {
                        return;
                    }
                    LogResultBean.ResultBean result = logResultBean.getResult();
                    LogCommentBean.ResultBean resultBean = new LogCommentBean.ResultBean();
                    resultBean.setAccountName(result.getAccountname());
                    resultBean.setCreatetime(result.getCreatetime());
                    resultBean.setContent(result.getContent());
                    resultBean.setAccountPic(result.getPhoto());

                    if (mRvLog != null) {
                        // The comment count on the top page goes up by one locally; a count that
                        // is not a plain integer is left unchanged.
                        View childAt = mRvLog.getChildAt(0);
                        TextView tvCommentCount = childAt.findViewById(R.id.tv_comment_count_item_rv_log_short_video);
                        String originalCommentCount = tvCommentCount.getText().toString().trim();
                        try {
                            tvCommentCount.setText(String.valueOf(Integer.parseInt(originalCommentCount) + 1));
                        } catch (Exception e) {
                        }
                    }

                    // The new reply is shown in the sheet from local data: the current time, plus
                    // the nickname and avatar read in initView, not the fields from the server's
                    // result.
                    if (mCommentView != null) {
                        List<Comment> comments = new ArrayList<>();
                        Comment comment = new Comment();
                        comment.setCreatetime(System.currentTimeMillis());
                        comment.setPhoto(mAvatarUrl);
                        comment.setComment(mCommentText);
                        comment.setNickName(mNickName);
                        comments.add(comment);
                        mCommentView.updateComments(false, comments);
                    }
                } else {
                    HashMap<String, Object> stringObjectHashMap = JsonUtil.jsonToMap(response);
                    if (stringObjectHashMap != null) {
                        String message = (String) stringObjectHashMap.get("message");
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showLong(context, message);
                        } else {
                            ToastUtil.showLong(context, "请稍后再试");
                        }
                    } else {
                        ToastUtil.showLong(context, "请稍后再试");
                    }
                }
            }
        });
    }


    /**
     * Saves the shared video into DCIM/Camera under mDownloadFileName. If a file with that name
     * already exists, only the saved-to toast appears and no request is sent.
     */
    private void downloadVideo() {
        String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
        File file = new File(dirName, mDownloadFileName);
        if (file.exists()) {
            ToastUtil.showLong(context, "视频已保存至" + dirName);
        } else {
            if (mDownloadDialog != null) {
                mDownloadDialog.show();
            }
            OkHttpUtils//
                    .get()//
                    .url(mDownloadUrl)//
                    .build()//
                    .execute(new FileCallBack(dirName, mDownloadFileName)//
                    {
                        @Override
                        public void onResponse(File file, int id) {
                            if (mDownloadDialog != null) {
                                mDownloadDialog.dismiss();
                            }
                            Uri uri = Uri.fromFile(file);
                            // A media scanner broadcast for the saved file makes it visible to
                            // gallery apps.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                            context.sendBroadcast(intent);
                            ToastUtil.showLong(context, "视频已保存至" + dirName);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            if (mDownloadProgressBar != null) {
                                // FileCallBack reports progress as a fraction from 0 to 1, scaled
                                // here to 0 to 100; e.g. 0.42 becomes 42 and shows as 42% with a
                                // max of 100.
                                mDownloadProgressBar.setProgress((int) (progress * 100));
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure, the file at the target path is removed, so the exists
                            // check does not skip a later attempt.
                            file.delete();
                            if (mDownloadDialog != null) {
                                mDownloadDialog.dismiss();
                            }
                            ToastUtil.showLong(context, "视频保存失败");
                        }
                    });
        }
    }

    /**
     * Releases all players when the fragment is destroyed; unlike stopPlay2, only Error is caught
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.t("AteFragment").d("onDestroy() called");
        try {
            Jzvd.releaseAllVideos();
        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the storage request from the share dialog and acts on the first result
        // alone. An empty result array, as a cancelled request delivers, does nothing.
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            if (grantResults.length <= 0) {
                return;
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadVideo();
            }
        }
    }

    /**
     * Reports one view of videoId. When the server answers, it adds one to the count in the label
     * captured when the page was played; a failure is only logged.
     */
    private void increaseLookCount(int videoId, TextView mTvLookNum) {
        ServerApi.getServiceRecordClick(videoId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("1212", "onError:clickLogVideo " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    mTvLookNum.setText(String.valueOf(Integer.parseInt(mTvLookNum.getText().toString()) + 1));
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Requests a feed page. Both callbacks clear the load-more guard, stop the refresh spinner and
     * hide the bottom loader before parsing, so the UI settles even when the body yields no
     * videos.
     */
    private void loadLogVideos(boolean isResetPageNum) {
        // A reset asks for page 1 with no anchor id; the stored page and anchor change only when
        // its videos arrive. Loading more keeps the current page and anchor.
        if (!isResetPageNum && mIsLoadingMore) return;
        if (!isResetPageNum) mIsLoadingMore = true;
        // The bottom loader appears only for load-more; reset loads rely on the pull-to-refresh
        // spinner instead.
        if (mPbLoading != null && !isResetPageNum) {
            mPbLoading.setVisibility(View.VISIBLE);
        }
        ServerApi.getServiceVideoList(isResetPageNum ? 1 : mPageNum, mAccountId, isResetPageNum ? 0 : mLastVideoId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!isResetPageNum) mIsLoadingMore = false;
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                if (mPbLoading != null && mPbLoading.getVisibility() == View.VISIBLE) {
                    mPbLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (!isResetPageNum) mIsLoadingMore = false;
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
                if (mPbLoading != null && mPbLoading.getVisibility() == View.VISIBLE) {
                    mPbLoading.setVisibility(View.GONE);
                }
                parseLogVideos(response, isResetPageNum);
            }
        });
    }


    /**
     * Parses a feed response into mVideoList and the adapter. An unparsable body or an empty list
     * returns before anything changes, so a reset that gets no videos keeps the old list and page
     * number.
     */
    private void parseLogVideos(String response, boolean isFirstLoad) {
        LogVideoBean logVideoBean = JsonUtil.fromJson(response, LogVideoBean.class);
        if (logVideoBean == null) return;
        List<LogVideoBean.ListBean> videoBeans = logVideoBean.getList();
        if (videoBeans == null || videoBeans.size() == 0) return;
        if (isFirstLoad) {
            mVideoList.clear();
            mPageNum = 1;
        }
        mVideoList.addAll(videoBeans);
        // The anchor comes from the first item of the whole list, not of the new batch. E.g. after
        // a reset with ids 50 to 41 and a load-more adding 40 to 31, it stays 50, while mPageNum
        // goes from 2 to 3.
        mLastVideoId = mVideoList.get(0).getId();
        mPageNum++;
        if (mLogAdapter != null) {
            // On load-more the adapter gets the new batch along with the full list; on a reset,
            // null takes the batch's place.
            mLogAdapter.updateList(mVideoList, isFirstLoad ? null : videoBeans);
        }
        if (mPbLoading != null && mPbLoading.getVisibility() == View.VISIBLE) {
            mPbLoading.setVisibility(View.GONE);
        }


    }

    /**
     * Loads a page of comments for mVideoId into the sheet. A first load resets to page 1. A
     * failed request or unparsable body passes null, and an empty page passes an empty list
     * without advancing the page.
     */
    private void loadComments(boolean isFirstLoad) {
        if (isFirstLoad) {
            mCommentPage = 1;
        }
        ServerApi.getVideoCommentList(mVideoId, mCommentPage, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mCommentView != null) {
                    mCommentView.updateComments(isFirstLoad, null);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogCommentBean logVideoBean = JsonUtil.fromJson(response, LogCommentBean.class);
                if (logVideoBean == null) {
                    if (mCommentView != null) {
                        mCommentView.updateComments(isFirstLoad, null);
                    }
                    return;
                }
                List<LogCommentBean.ResultBean> commentBeans = logVideoBean.getResult();
                List<Comment> comments = new ArrayList<>();
                if (commentBeans != null && commentBeans.size() > 0) {

                    for (LogCommentBean.ResultBean resultBean : commentBeans) {
                        Comment comment = new Comment(resultBean.getAccountPic(),
                                resultBean.getAccountName(),
                                resultBean.getCreatetime(),
                                resultBean.getContent());
                        comments.add(comment);
                    }
                    // The page advances only after a non-empty result; e.g. pages 1 and 2 each
                    // returning comments leave mCommentPage at 3.
                    mCommentPage++;
                }
                if (mCommentView != null) {
                    mCommentView.updateComments(isFirstLoad, comments);
                }
            }
        });
    }

}
