/*
 * Shows a vertically paged, full-screen feed of short videos in a RecyclerView, moving one shared
 * player view into whichever page is on screen. At start it reads a video id from the intent and
 * sends two requests at once: a detail request, whose entry goes in at index 0, and a paged list
 * request. Paging and refresh run through loadVideoList and handleVideoListResponse, which share
 * pageNum, requestedVideoId and videoList. The pager listener calls playVideoAt when a page is
 * selected and asks for the next page on the last item. Comments load into a bottom dialog and are
 * posted through a reply dialog, and the share dialog's download callback saves the video file
 * into the camera folder.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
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
import com.fenlenix.agriculturalinsurance.home.log.bean.LogCommentBean;
import com.fenlenix.agriculturalinsurance.home.smallVideo.adapter.ItemRvSmallVideoAdapter;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.LogVideoBean;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoDetailsBean;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallVideoActivity extends BaseActivity {
    @BindView(R.id.rv_activity_small_video)
    RecyclerView mRv;
    @BindView(R.id.refresh_activity_small_video)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.img_back_activity_small_video)
    ImageView mImgBack;
    @BindView(R.id.pb_loading_activity_small_video)
    ProgressBar mPbLoading;

    /**
     * Starts as the "id" extra from the intent. After each list response it is overwritten with
     * the id of videoList's first entry. Normal list requests send it so that a page's duplicate
     * leading entry can be dropped.
     */
    private int requestedVideoId;
    private int accountId;
    /**
     * Video whose comments are loaded and posted; it is set by the detail response, by page
     * selection and by a comment click.
     */
    private int videoId;
    /**
     * Adapter position that currently holds videoPlayer. onPageSelected returns early when the new
     * position equals it, and onPageRelease resets the player only for this position.
     */
    private int currentPosition;
    /**
     * Next list page to request. It starts at 1, is set back to 1 on refresh and is incremented
     * only after a non-empty list response.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to the adapter through setVideoList. Once the detail response has
     * arrived, index 0 holds that detail entry.
     */
    private List<SmallVideoListBean.ListBean> videoList = new ArrayList<>();
    private ItemRvSmallVideoAdapter adapter;
    /**
     * One player instance reused for every page; playVideoAt detaches it from its old parent and
     * inserts it into the visible item's container.
     */
    private LogVideoPlayer videoPlayer;
    private Context context;
    private CommentDialogFragment commentDialog;
    private CustomReplyDialog inputDialog;
    /**
     * Next comment page; it is reset to 1 on a refresh load and incremented only when a page
     * returns at least one comment.
     */
    private int commentPage;
    private CommonDialog downloadDialog;
    private QMUIProgressBar downloadProgressBar;
    private TextView downloadStateText;
    private String userNickname;
    private String userAvatar;
    /**
     * Text of the comment being posted, kept so the success callback can show it locally without
     * reloading the list.
     */
    private String pendingComment;
    /**
     * Author account of the current video, sent along with each posted comment.
     */
    private int videoAccountId;
    private CustomShareDownloadDialog shareDialog;
    /**
     * Set by the share dialog's download callback and read by saveVideo, which takes no
     * parameters.
     */
    private String downloadUrl;
    private String downloadFileName;
    /**
     * Request code passed to requestPermissions when write access to external storage has not been
     * granted.
     */
    private static final int REQUEST_WRITE_STORAGE = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_video;
    }

    @Override
    protected void onDestroy() {
        // Releases all players held by the Jzvd library after the base teardown; an Error thrown
        // there is logged instead of crashing the closing activity.
        super.onDestroy();
        try {
            Jzvd.releaseAllVideos();
        } catch (Error error) {
            LogUtils.logErrorForObject(this, error.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases every player so playback stops; onResume tries to restart
        // through the start button.
        stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }

    /**
     * 保存视频到本地，当下载的视频被删除后，再次点击下载会重新执行下载逻辑
     */
    private void saveVideo() {
        //保存地址用相机的地址
        String saveDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).toString() + "/Camera";

        //判断本地目录是否已经有我们要下载的视频了
        File file = new File(saveDir, downloadFileName);
        if (file.exists()) {//如果本地保存目录已存在需要被下载的视频，提示用户视频已保存
            ToastUtil.showLong(context, "视频已保存至" + saveDir);
            return;
        }
        // The progress dialog appears only when the file is absent and a download really starts.
        if (downloadDialog != null)
            downloadDialog.show();

        //下载视频到相机目录
        OkHttpUtils
                .get()
                .url(downloadUrl)
                .build()
                .execute(new FileCallBack(saveDir, downloadFileName)
                {
                    @Override
                    public void onResponse(File file, int id) {
                        if (downloadDialog != null)
                            downloadDialog.dismiss();

                        // 把文件插入到系统图库
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        context.sendBroadcast(intent);

                        ToastUtil.showLong(context, "视频已保存至" + saveDir);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        if (downloadProgressBar != null)
                            downloadProgressBar.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.t("SmallVideoActivity").e(e.toString());
                        // Deleting the target after a failure keeps a partial file from hitting
                        // the exists() early return on the next attempt.
                        file.delete();
                        if (downloadDialog != null)
                            downloadDialog.dismiss();

                        ToastUtil.showLong(context, "视频保存失败");
                    }
                });
    }

    /**
     * Fetches the requested video's details and turns them into a list entry, so the opened video
     * plays first even though it comes from a separate endpoint from the feed pages.
     */
    private void loadVideoDetails() {
        ServerApi.getVideoDetail(requestedVideoId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Logger.t("SmallVideoActivity").d("onResponse() called with: response = [" + response + "], id = [" + id + "]");
                SmallVideoDetailsBean videoDetailsBean = JsonUtil.fromJson(response, SmallVideoDetailsBean.class);
                // A response that does not parse, or has no info block, is dropped, and the feed
                // then shows only list pages.
                if (videoDetailsBean == null || videoDetailsBean.getInfo() == null)
                    return;

                SmallVideoDetailsBean.InfoBean infoBean = videoDetailsBean.getInfo();
                SmallVideoListBean.ListBean bean = new SmallVideoListBean.ListBean();
                // Setting the ids here means comments posted before any page change go to this
                // video.
                videoId = infoBean.getId();
                videoAccountId = infoBean.getAccountId();
                bean.setLikecount(infoBean.getLikecount());
                bean.setId(infoBean.getId());
                bean.setNickname(infoBean.getNickname());
                bean.setPhoto(infoBean.getPhoto());
                bean.setPics(infoBean.getImages());
                bean.setTitle(infoBean.getTitle());
                bean.setVideo(infoBean.getVideo());
                bean.setReadcount(infoBean.getReadcount());
                bean.setReplycount(infoBean.getReplycount());
                bean.setAccountId(infoBean.getAccountId());
                // The detail entry goes first and plays at index 0. A list page that arrived before
                // it has already dropped its own copy of this video and stays behind it.
                videoList.add(0, bean);
                if (adapter != null)
                    adapter.setVideoList(videoList, null);
                // playVideoAt uses the RecyclerView's first child, so this puts the player on the
                // page on screen at start.
                playVideoAt(0);
            }
        });
    }

    private void resumePlayback() {
        // Repeats the player's start click only when its state is 6 or 0; any other value leaves
        // the player as it is.
        if (videoPlayer != null && (videoPlayer.state == 6
                || videoPlayer.state == 0)) {
            videoPlayer.startButton.performClick();
        }
    }

    private void stopPlayback() {
        // Errors and Exceptions from the library are both logged so that a pause never crashes the
        // screen.
        try {
            Jzvd.releaseAllVideos();
        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        } catch (Exception e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.setFullScreenLayout(this);
        context = this;
        // Nickname and avatar are read once here and used only for the locally echoed comment
        // after a successful post.
        userNickname= SpUtils.getString("userNikeName", "");
        userAvatar=SpUtils.getString("userAvatarpic", "");
        // The custom layout manager reports page init, selection and release events. The
        // PagerSnapHelper makes each fling settle on a single full-height item.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRv);
        adapter = new ItemRvSmallVideoAdapter(this);
        mRv.setAdapter(adapter);
        // Defaults to 0 when nothing is stored; the value is sent as-is in list, detail and
        // comment-post requests.
        accountId = SpUtils.getInt("accountId", 0);
        mRefresh.setEnabled(true);
        videoPlayer = new LogVideoPlayer(this);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // By the time the first page is laid out, playVideoAt can find a child view to
                // host the player.
                playVideoAt(0);
            }

            @Override
            public void onPageRelease(boolean isShow, int position) {
                // reset() is called only when the released page is the one currently holding the
                // player.
                if (currentPosition == position) {
                    videoPlayer.reset();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Pull-to-refresh is enabled only on the first page, so a downward swipe on later
                // pages scrolls the pager instead.
                if (mRefresh != null)
                    mRefresh.setEnabled(position == 0);
                if (currentPosition == position) return;
                playVideoAt(position);
                currentPosition = position;

                // The bounds check covers a position reported before its data is in videoList.
                if (videoList != null && videoList.size() > position && position >= 0) {
                    SmallVideoListBean.ListBean bean = videoList.get(position);
                    videoId = bean.getId();
                    videoAccountId = bean.getAccountId();
                }
                // Reaching the last loaded item requests the next page; with 10 items, selecting
                // position 9 loads page pageNum.
                if (position == (videoList.size() - 1)) {
                    loadVideoList(false);
                } else if (position == videoList.size() - 1) {
                    loadVideoList(false);
                }
            }


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        mRefresh.setOnRefreshListener(() -> {
            if (videoPlayer != null) {
                try {
                    // Resetting the player stops the current video while the list is replaced.
                    videoPlayer.reset();
                } catch (Error e) {
                    LogUtils.logErrorForObject(this, e.toString());
                }
            }
            // The refreshed request sends 0 instead of the id from the intent.
            // handleVideoListResponse sets it again from the new first entry.
            loadVideoList(true);
        });

        commentDialog = new CommentDialogFragment();

        shareDialog = new CustomShareDownloadDialog();

        inputDialog = new CustomReplyDialog(context);
        // Empty replies are ignored and leave the input dialog open. Non-empty text is posted and
        // the dialog closes at once, before the server answers.
        inputDialog.setReplyListener(str -> {
            if (!TextUtils.isEmpty(str)) {
                postComment(str);
                inputDialog.dismissDialog();
            }

        });

        commentDialog.setOnRefreshListener(new CommentDialogFragment.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing false keeps commentPage, so the dialog's callback appends the next page
                // instead of restarting at page 1.
                loadComments(false);
            }
        });

        adapter.setCommentListener(new ItemRvSmallVideoAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(SmallVideoListBean.ListBean bean) {
                // videoId is switched to the tapped video before loadComments(true), which reads
                // it to request page 1.
                commentDialog.showAt(getSupportFragmentManager(), "", bean.getId(), bean.getAccountId());
                videoId = bean.getId();
                loadComments(true);
            }
        });
        adapter.setShareListener(new ItemRvSmallVideoAdapter.ShareClickListener() {
            @Override
            public void onShareClick(SmallVideoListBean.ListBean bean) {
                // The share dialog takes the log-video bean type, so the needed fields are copied
                // over: title becomes content and pics becomes the image path.
                LogVideoBean.ListBean listBean = new LogVideoBean.ListBean();
                listBean.setImgHeight(bean.getImgHeight());
                listBean.setContent(bean.getTitle());
                listBean.setId(bean.getId());
                listBean.setLike(bean.isIsLike());
                listBean.setNickName(bean.getNickname());
                listBean.setPhoto(bean.getPhoto());
                listBean.setVideofile(bean.getVideo());
                listBean.setVideoimgpath(bean.getPics());
                shareDialog.show(getSupportFragmentManager(), "share", listBean, accountId);
            }
        });

        // The progress dialog is built once and reused. Its views are captured when inflated so
        // the download callbacks can update them.
        downloadDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_download_progress)
                .setHeight(SmartUtil.dp2px(150.0F))
                .setWidth(SmartUtil.dp2px(150.0F))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View view) {
                        downloadProgressBar = view.findViewById(R.id.pb_dialog_download_progress);
                        downloadStateText = view.findViewById(R.id.tv_state_dialog_download_progress);
                        downloadProgressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.ProgressTextGenerator() {
                            @Override
                            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                                // Shows the value as a percent of maxValue with integer division,
                                // e.g. value 42 of 100 gives "42%".
                                return value * 100 / maxValue + "%";
                            }
                        });
                    }
                }).setCanceledOnTouchOutside(false)
                .build(context);

        shareDialog.setOnDownloadListener(new CustomShareDownloadDialog.OnDownloadListener() {
            @Override
            public void onDownload(String url, String fileName) {
                Logger.t("SmallVideoActivity").d("onDownloadListener() called with: downloadUrl = [" + url + "], fileName = [" + fileName + "]");
                // Kept in fields because saveVideo reads them, including when it is called later.
                downloadUrl = url;
                downloadFileName = fileName;
                // From API 23 storage access is a runtime permission. When it is not granted, the
                // permission is requested and saveVideo is not called here.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    //验证是否许可权限
                    if (androidx.core.content.ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(permissions, REQUEST_WRITE_STORAGE);
                    } else
                        saveVideo();
                } else {
                    saveVideo();
                }


            }
        });

        // 打开评论输入框
        commentDialog.setOnCommentClickListener(view -> {
            final ViewParent parent = view.getParent();
            inputDialog.showDialog();
        });

        // Both requests start together. The detail response puts the requested video first, and
        // the list page's leading copy of it is removed in handleVideoListResponse.
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0 as the requested id.
            requestedVideoId = intent.getIntExtra("id", 0);
            loadVideoDetails();
            loadVideoList(false);
        }

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Loads one page of comments for videoId into the comment dialog. A refresh restarts at page
     * 1, and the flag is passed on to the dialog.
     */
    private void loadComments(boolean refresh) {
        if (refresh) {
            commentPage = 1;
        }
        ServerApi.getVideoCommentList(videoId, commentPage, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // A failed request and an unparseable body both hand null to the dialog with the
                // same refresh flag.
                if (commentDialog != null)
                    commentDialog.updateComments(refresh, null);

            }

            @Override
            public void onResponse(String response, int id) {
                LogCommentBean commentBean = JsonUtil.fromJson(response, LogCommentBean.class);
                if (commentBean == null) {
                    if (commentDialog != null)
                        commentDialog.updateComments(refresh, null);
                    return;
                }
                List<LogCommentBean.ResultBean> result = commentBean.getResult();
                List<Comment> comments = new ArrayList<>();
                // An empty page leaves commentPage unchanged, so the next load asks for that page
                // again.
                if (result != null && result.size() > 0) {
                    for (LogCommentBean.ResultBean resultBean : result) {
                        comments.add(new Comment(resultBean.getAccountPic(), resultBean.getAccountName(), resultBean.getCreatetime(), resultBean.getContent()));
                    }
                    commentPage++;
                }
                if (commentDialog != null)
                    commentDialog.updateComments(refresh, comments);
            }
        });
    }

    /**
     * Requests ten videos per page. A refresh asks for page 1 with requestedVideoId 0 and leaves
     * the loading bar hidden. A normal load asks for pageNum with the current requestedVideoId.
     */
    private void loadVideoList(boolean refresh) {
        if (mPbLoading != null && !refresh)
            mPbLoading.setVisibility(View.VISIBLE);
        ServerApi.getVideoList(refresh ? 1 : pageNum, 10, accountId, refresh ? 0 : requestedVideoId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure both indicators are cleared, and pageNum is not advanced, so the same
                // page is requested next time.
                if (mRefresh != null)
                    mRefresh.setRefreshing(false);

                if (mPbLoading != null && mPbLoading.getVisibility() == View.VISIBLE)
                    mPbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.t("SmallVideoActivity").d("onResponse() called with: response = [" + response + "], id = [" + id + "]");
                if (mRefresh != null)
                    mRefresh.setRefreshing(false);

                if (mPbLoading != null && mPbLoading.getVisibility() == View.VISIBLE)
                    mPbLoading.setVisibility(View.GONE);
                handleVideoListResponse(response, refresh);
            }
        });
    }

    /**
     * Moves the shared player into the first attached child of the RecyclerView and starts the
     * video at index i from videoList.
     */
    private void playVideoAt(int i) {
        if (mRv == null) {
            return;
        }
        // With the pager showing one full-height page, child 0 is taken as the page on screen; i
        // selects only the data.
        View itemView = mRv.getChildAt(0);
        if (itemView == null) {
            return;
        }
        LinearLayout container = itemView.findViewById(R.id.ll_video_container_item_rv_short_video);
        // A view can have only one parent, so the player is removed from its previous page first;
        // otherwise addView would throw.
        ViewParent parent = videoPlayer.getParent();

        if (parent instanceof LinearLayout) {
            ((LinearLayout) parent).removeView(videoPlayer);
        }

        container.addView(videoPlayer, 0);
        final ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        videoPlayer.setLayoutParams(params);
        // The player is placed even when i is beyond the list, but no source is set in that case.
        if (videoList == null || videoList.size() <= i) {
            return;
        }
        String pics = videoList.get(i).getPics();
        // Relative paths get the media base URL prefixed, e.g. "a/b.jpg" becomes MEDIA_BASE_URL +
        // "a/b.jpg". Values starting with "http", https included, are kept.
        if (!TextUtils.isEmpty(pics) && !pics.startsWith("http")) {
            pics = ApiConfig.MEDIA_BASE_URL + pics;
        }
        String videoPath;
        videoPath = videoList.get(i).getVideo();
        if (!TextUtils.isEmpty(videoPath) && !videoPath.startsWith("http")) {
            videoPath = ApiConfig.MEDIA_BASE_URL + videoPath;
        }
        Glide.with(context)
                .load(pics)
                .into(videoPlayer.thumbImageView);

        // Each play reports a view and bumps the count shown on this item.
        countLogVideoClick(videoList.get(i).getId(), itemView.findViewById(R.id.tv_looknum_item_rv_short_video));
        // 出错时记录日志，只尝试设置一次播放器
        while (true) {
            try {
                LinkedHashMap map = new LinkedHashMap<>(); // 键值对集合
                //将每条的视频路径添加到对应的集合
                map.put("高清", MyApplication.getVideoCache().getProxyUrl(videoPath));
                JZDataSource mediaData = new JZDataSource(map, " ");
                mediaData.looping = true;
                mediaData.currentUrlIndex = 0;
                mediaData.headerMap.put("key", "value");// Header
                videoPlayer.setUp(mediaData, 1, FullscreenVideoPlayer.class);
                videoPlayer.startButton.performClick();
                break;
            } catch (Error error) {
                LogUtils.logErrorForObject(this, error.toString());
            } catch (Exception e) {
                LogUtils.logErrorForObject(this, e.toString());
            }
            break;
        }
    }

    /**
     * Reports a view to the server and, on success, adds one to the number in countView, e.g. "12"
     * becomes "13". Text that is not an integer leaves the view unchanged.
     */
    private void countLogVideoClick(int videoId, TextView countView) {
        ServerApi.getServiceRecordClick(videoId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("1212", "onError:clickLogVideo " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    int count = Integer.parseInt(countView.getText().toString());
                    countView.setText(String.valueOf(count + 1));
                } catch (Exception e) {
                    //ignored
                }
            }
        });
    }

    /**
     * Merges one list page into videoList and hands it to the adapter. Null, unparseable or empty
     * pages change nothing, including pageNum.
     */
    private void handleVideoListResponse(String response, boolean isRefresh) {
        SmallVideoListBean bean = JsonUtil.fromJson(response, SmallVideoListBean.class);
        if (bean == null) {
            return;
        }
        List<SmallVideoListBean.ListBean> list = bean.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        // A refresh clears the list and pageNum before appending, so the refreshed page replaces
        // everything, including the detail entry.
        if (isRefresh) {
            videoList.clear();
            pageNum = 1;
        }

        // Only the first entry is compared, and only on normal pages. For example, if
        // requestedVideoId is 57 and the page starts with 57, that entry is skipped because the
        // detail copy already sits at index 0.
        if (list.get(0).getId() == requestedVideoId && !isRefresh) {
            //如果分页中的视频和当前视频列表的视频相同 则去除
            list.remove(0);
        }

        videoList.addAll(list);
        if (videoList == null || videoList.size() == 0) return;
        // The first entry's id becomes the id sent with later normal page requests.
        requestedVideoId = videoList.get(0).getId();
        pageNum++;
        if (adapter != null) {
            // A refresh passes null as the second argument; otherwise the newly added page is
            // passed too.
            adapter.setVideoList(videoList, isRefresh ? null : list);
        }
        if (mPbLoading != null && mPbLoading.getVisibility() == View.VISIBLE)
            mPbLoading.setVisibility(View.GONE);
    }

    /**
     * Posts a comment on videoId with the user's account and the video author's account. On status
     * 200 it adds a local copy to the dialog.
     */
    private void postComment(String commentText) {
        String id = "" + videoId;
        String phont = "" + accountId;
        pendingComment = commentText;
        String authoraccountId = "" + videoAccountId;

        ServerApi.saveVideoComment(context, id, phont, commentText, authoraccountId, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("评论失败", "" + e.getMessage());
                // Closes the input dialog on failure; the reply listener may already have closed
                // it.
                if (inputDialog != null)
                    inputDialog.dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("评论成功", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    String message = jsonObject.optString("message");
                    // The server's message is shown whatever the status value is.
                    ToastUtil.showLong(context, message);

                    if (status == 200) {
                        //评论成功 手动加载一条评论
                        if (commentDialog != null) {
                            List<Comment> list = new ArrayList<>();
                            Comment comment = new Comment();
                            // The local copy carries the current time and the cached nickname and
                            // avatar, and is passed with refresh false so it is added, not swapped
                            // in.
                            comment.setCreatetime(System.currentTimeMillis());
                            comment.setPhoto(userAvatar);
                            comment.setComment(pendingComment);
                            comment.setNickName(userNickname);
                            list.add(comment);
                            commentDialog.updateComments(false, list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
