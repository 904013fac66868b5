/*
 * Shows one short video, picked by the "id" extra of the launching intent, in a full-screen
 * vertical pager with view counting, comments and a download option. initViews sets up the pager,
 * adapter, dialogs and listeners, then loadVideoDetail fetches the video and turns it into a
 * one-item list for the adapter. playVideoAt moves the single shared LogVideoPlayer into the
 * visible row, loads the thumbnail, plays the URL through the app's video cache and counts a view.
 * currentVideoId and currentAccountId are shared by the comment flows, downloads need storage
 * permission on API 23 and up, and the player is released on pause and restarted on resume.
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
import com.fenlenix.agriculturalinsurance.common.view.CustomReplyDialog;
import com.fenlenix.agriculturalinsurance.common.view.CustomShareDownloadDialog;
import com.fenlenix.agriculturalinsurance.common.view.FullscreenVideoPlayer;
import com.fenlenix.agriculturalinsurance.common.view.QMUIProgressBar;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.CommentDialogFragment;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.common.view.layoutmanager.OnViewPagerListener;
import com.fenlenix.agriculturalinsurance.common.view.layoutmanager.ViewPagerLayoutManager;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.LogVideoPlayer;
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

public class MyVideoPlayActivity extends BaseActivity {

    /**
     * A single player instance shared by every page; playVideoAt takes it out of its previous row
     * and inserts it into the current one.
     */
    private LogVideoPlayer videoPlayer;

    @BindView(R.id.rv_activity_small_video)
    RecyclerView mRv;
    @BindView(R.id.refresh_activity_small_video)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.img_back_activity_small_video)
    ImageView mImgBack;
    @BindView(R.id.pb_loading_activity_small_video)
    ProgressBar mPbLoading;
    private ItemRvSmallVideoAdapter videoAdapter;
    /**
     * Page most recently passed to playVideoAt from onPageSelected; starts at 0, the first page,
     * and decides which page release resets the player and which selections are repeats.
     */
    private int currentPosition;
    /**
     * Backing list handed to the adapter; loadVideoDetail replaces its contents with exactly one
     * item.
     */
    private List<SmallVideoListBean.ListBean> videoList = new ArrayList<>();
    /**
     * Read from the intent's "id" extra, 0 when the extra is absent, and sent as the id of the
     * detail request.
     */
    private int intentVideoId;
    private int defaultPage = 1;
    /**
     * Signed-in account id from preferences (0 if unset), sent with the detail, share and
     * comment-save requests.
     */
    private int accountId;
    private CommentDialogFragment commentDialog;
    /**
     * Video that comment requests target; set by the detail response, by page selection and by the
     * comment button.
     */
    private int currentVideoId;
    /**
     * Author of the current video, sent with each saved comment.
     */
    private int currentAccountId;
    private Context context;
    private CustomReplyDialog commentInputDialog;
    private String userNickname;
    private String userAvatar;
    /**
     * Keeps the last submitted text so the success callback can echo it into the comment list.
     */
    private String commentContent;
    private CustomShareDownloadDialog shareDialog;
    /**
     * Assigned only when the download dialog inflates its layout, so every use is null-checked.
     */
    private QMUIProgressBar downloadProgressBar;
    private CommonDialog downloadDialog;
    private TextView downloadStateText;
    /**
     * URL and file name are captured from the share dialog's download callback so downloadVideo
     * can run later, for example after a permission prompt.
     */
    private String downloadUrl;
    private String downloadFileName;
    /**
     * Next comment page to request; set to 1 on refresh and advanced only when a page returns at
     * least one comment.
     */
    private int commentPageIndex;
    /**
     * Request code sent with the storage permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_video;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any Error thrown by the player library while releasing is logged so teardown can finish.
        try {
            Jzvd.releaseAllVideos();
        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground; onResume tries to restart
        // it.
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
      resumePlayer();
    }


    /**
     * Saves the video to DCIM/Camera under downloadFileName; if a file with that name already
     * exists, it only reports the folder and does not download again. Otherwise it shows the
     * progress dialog and streams the file with OkHttpUtils.
     */
    private void downloadVideo() {
        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
                "/Camera";
        File file = new File(storePath, downloadFileName);
        if (file.exists()) {
            ToastUtil.showLong(context, "视频已保存至" + storePath);
            return;
        }

        if (downloadDialog != null) {
            downloadDialog.show();
        }

        OkHttpUtils//
                .get()//
                .url(downloadUrl)//
                .build()//
                .execute(new FileCallBack(storePath, downloadFileName)//
                {
                    @Override
                    public void onResponse(File file, int id) {
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }

                        // A media-scan broadcast makes the new file visible to gallery apps.
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        context.sendBroadcast(intent);

                        ToastUtil.showLong(context, "视频已保存至" + storePath);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        if (downloadProgressBar != null) {
                            // progress arrives as a fraction and is scaled to a percentage, e.g.
                            // 0.42 becomes 42.
                            downloadProgressBar.setProgress((int) (progress * 100));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.t("SmallVideoActivity").e(e.toString());
                        // Removes any partial file at the target path so the exists() check in a
                        // later call does not treat it as already saved.
                        file.delete();
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        ToastUtil.showLong(context, "视频保存失败");
                    }
                });
    }


    /**
     * Requests the detail for intentVideoId; errors are ignored. On success it copies the fields
     * into a ListBean, makes that the only list item and plays position 0.
     */
    private void loadVideoDetail() {
        ServerApi.getVideoDetail(intentVideoId, accountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Logger.t("SmallVideoActivity").d("onResponse() called with: response = [" + response + "], id = [" + id + "]");
                SmallVideoDetailsBean smallVideoDetailsBean = JsonUtil.fromJson(response, SmallVideoDetailsBean.class);
                // A response that is missing or cannot be parsed leaves the list empty, and
                // nothing plays.
                if (smallVideoDetailsBean == null || smallVideoDetailsBean.getInfo() == null) {
                    return;
                }
                SmallVideoDetailsBean.InfoBean info = smallVideoDetailsBean.getInfo();

                SmallVideoListBean.ListBean listBean = new SmallVideoListBean.ListBean();
                // Setting the ids here lets comments work on the first video without a page
                // change.
                currentVideoId = info.getId();
                currentAccountId = info.getAccountId();
                listBean.setLikecount(info.getLikecount());
                listBean.setId(info.getId());
                listBean.setNickname(info.getNickname());
                listBean.setPhoto(info.getPhoto());
                listBean.setPics(info.getImages());
                listBean.setTitle(info.getTitle());
                listBean.setVideo(info.getVideo());
                listBean.setReadcount(info.getReadcount());
                listBean.setReplycount(info.getReplycount());
                listBean.setAccountId(info.getAccountId());

                // Clearing before adding keeps the pager at exactly one item.
                videoList.clear();
                videoList.add(listBean);

                if (videoAdapter != null) {
                    videoAdapter.setVideoList(videoList, null);
                }

                // If no row is attached yet, playVideoAt returns without playing; the layout
                // manager's onInitComplete also calls playVideoAt(0).
                playVideoAt(0);
            }
        });
    }

    /**
     * Restarts playback by clicking the player's start button, but only when its state is 6 or 0;
     * any other state is left alone.
     */
    private void resumePlayer() {
        if (videoPlayer != null) {
            int state = videoPlayer.state;
            if (state == 6 || state == 0) {
                videoPlayer.startButton.performClick();
            }
        }
    }

    /**
     * Catches both Error and Exception from the player library so pausing never crashes the
     * activity.
     */
    private void releasePlayer() {
        try {
            Jzvd.releaseAllVideos();
        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        } catch (Exception e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
    }

    /**
     * The order matters: context is assigned before the dialogs that take it are built, the
     * adapter exists before its listeners are set, and the detail load starts only after all
     * listeners are in place.
     */
    @Override
    protected void initViews() {
        super.initViews();

        StatusBarUtils.setFullScreenLayout(this);

        context = this;
        userNickname = SpUtils.getString("userNikeName", "");
        userAvatar = SpUtils.getString("userAvatarpic", "");
        // A vertical layout manager plus a PagerSnapHelper make each fling settle on exactly one
        // full-height item.
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, LinearLayout.VERTICAL);
        mRv.setLayoutManager(viewPagerLayoutManager);

        PagerSnapHelper mLinearSnapHelper = new PagerSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(mRv);
        videoAdapter = new ItemRvSmallVideoAdapter(this);
        mRv.setAdapter(videoAdapter);
        accountId = SpUtils.getInt("accountId", 0);

        // Pull-to-refresh stays disabled, and onPageSelected disables it again on each page
        // change.
        mRefresh.setEnabled(false);

        videoPlayer = new LogVideoPlayer(this);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                playVideoAt(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Resets the shared player only when the page leaving the screen is the one
                // playing.
                if (currentPosition == position) {
                    videoPlayer.reset();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (mRefresh != null) {
                    mRefresh.setEnabled(false);
                }

                // Selecting the same page again is ignored so playback does not restart.
                if (currentPosition == position) {
                    return;
                }
                // playVideoAt checks the list size on its own, so calling it before the bounds
                // check below is harmless.
                playVideoAt(position);
                currentPosition = position;

                if (videoList == null || videoList.size() <= position || position < 0) {
                    return;
                }

                SmallVideoListBean.ListBean videoBean = videoList.get(position);
                currentVideoId = videoBean.getId();
                currentAccountId = videoBean.getAccountId();

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        mRefresh.setOnRefreshListener(() -> {
            if (videoPlayer != null) {
                try {
                    videoPlayer.reset();
                } catch (Error e) {
                    LogUtils.logErrorForObject(this, e.toString());
                }
            }

            // The refresh handler stops the player and clears the intent id.
            intentVideoId = 0;
        });

        commentDialog = new CommentDialogFragment();
        shareDialog = new CustomShareDownloadDialog();

        //隐藏分享
        shareDialog.setShareVisible(false);

        commentInputDialog = new CustomReplyDialog(context);


        commentInputDialog.setReplyListener(content -> {
            // Empty input is ignored and the input dialog stays open.
            if (!TextUtils.isEmpty(content)) {
                sendComment(content);
                commentInputDialog.dismissDialog();
            }
        });

        commentDialog.setOnRefreshListener(new CommentDialogFragment.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads the next page and keeps commentPageIndex as it is.
                loadComments(false);
            }
        });

        videoAdapter.setCommentListener(new ItemRvSmallVideoAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(SmallVideoListBean.ListBean data) {
                // Opens the comment sheet, points currentVideoId at this video, then loads the
                // first page of comments.
                commentDialog.showAt(getSupportFragmentManager(), "", data.getId(), data.getAccountId());
                currentVideoId = data.getId();

                loadComments(true);
            }
        });

        videoAdapter.setShareListener(new ItemRvSmallVideoAdapter.ShareClickListener() {
            @Override
            public void onShareClick(SmallVideoListBean.ListBean data) {
                // Copies the list item into the LogVideoBean shape that the share dialog takes.
                LogVideoBean.ListBean bean = new LogVideoBean.ListBean();
                bean.setImgHeight(data.getImgHeight());
                bean.setContent(data.getTitle());
                bean.setId(data.getId());
                bean.setLike(data.isIsLike());
                bean.setNickName(data.getNickname());
                bean.setPhoto(data.getPhoto());
                bean.setVideofile(data.getVideo());
                bean.setVideoimgpath(data.getPics());
                shareDialog.show(getSupportFragmentManager(), "share", bean, accountId);
            }
        });

        downloadDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_download_progress)
                .setHeight(SmartUtil.dp2px(150.0F))
                .setWidth(SmartUtil.dp2px(150.0F))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View childView) {
                        downloadProgressBar = childView.findViewById(R.id.pb_dialog_download_progress);
                        downloadStateText = childView.findViewById(R.id.tv_state_dialog_download_progress);

                        downloadProgressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.ProgressTextGenerator() {
                            @Override
                            public String generateText(QMUIProgressBar qmuiProgressBar, int value, int maxValue) {
                                // Integer percentage of value over maxValue, e.g. 37 of 100 gives
                                // "37%".
                                return (value * 100) / maxValue + "%";
                            }
                        });
                    }
                })
                .setCanceledOnTouchOutside(false)
                .build(context);

        shareDialog.setOnDownloadListener(new CustomShareDownloadDialog.OnDownloadListener() {
            @Override
            public void onDownload(String url, String name) {
                Logger.t("SmallVideoActivity").d("onDownloadListener() called with: downloadUrl = [" + url + "], fileName = [" + name + "]");
                downloadUrl = url;
                downloadFileName = name;
                // On API 23 and up, writing to storage needs a runtime permission; when it is
                // missing, only the request is made here and no download starts. Below 23 the
                // download starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PERMISSION_REQUEST_CODE);
                    } else {
                        downloadVideo();
                    }
                } else {
                    downloadVideo();
                }
            }
        });

        commentDialog.setOnCommentClickListener(view -> {
            Object obj = view.getParent();
            commentInputDialog.showDialog();
        });
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives id 0, and the detail request is still sent.
            intentVideoId = intent.getIntExtra("id", 0);
            loadVideoDetail();
        }
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * With refresh true it restarts at page 1. An error or an unparsable response passes null to
     * updateComments with the same refresh flag; otherwise each result becomes a Comment (avatar,
     * name, time, content), and an empty page is delivered as an empty list without advancing the
     * page index.
     */
    private void loadComments(boolean refresh) {
        if (refresh) {
            commentPageIndex = 1;
        }
        ServerApi.getVideoCommentList(currentVideoId, commentPageIndex, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (commentDialog != null) {
                    commentDialog.updateComments(refresh, null);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogCommentBean commentBean = JsonUtil.fromJson(response, LogCommentBean.class);
                if (commentBean == null) {
                    if (commentDialog != null) {
                        commentDialog.updateComments(refresh, null);
                    }
                    return;
                }

                List<LogCommentBean.ResultBean> result = commentBean.getResult();
                List<com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment> comments = new ArrayList<>();
                if (result != null && result.size() > 0) {
                    for (LogCommentBean.ResultBean bean : result) {
                        com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment comment
                                = new com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean.Comment(bean.getAccountPic(),
                                bean.getAccountName(), bean.getCreatetime(), bean.getContent());

                        comments.add(comment);
                    }

                    commentPageIndex++;
                }
                if (commentDialog != null) {
                    commentDialog.updateComments(refresh, comments);
                }
            }
        });
    }

    /**
     * The target row is the RecyclerView's first attached child, since snapping keeps one item on
     * screen; position only selects which list data to use. It returns early when the view or the
     * row does not exist yet.
     */
    private void playVideoAt(int position) {
        if (mRv == null) {
            return;
        }
        View itemView = mRv.getChildAt(0);
        if (itemView == null) {
            return;
        }
        LinearLayout vpLay = itemView.findViewById(R.id.ll_video_container_item_rv_short_video);
        // A view can have only one parent, so the player is detached from its old row before being
        // inserted at index 0 of the new container.
        ViewParent viewParent = videoPlayer.getParent();
        if (viewParent instanceof LinearLayout) {
            ((LinearLayout) viewParent).removeView(videoPlayer);
        }
        vpLay.addView(videoPlayer, 0);
        // After addView the container has given the player layout params, which are set to fill
        // the container.
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.setLayoutParams(layoutParams);


        TextView readView = (TextView) itemView.findViewById(R.id.tv_looknum_item_rv_short_video);

        if (videoList != null && videoList.size() > position) {
            String imgPath = videoList.get(position).getPics();

            // Relative paths get MEDIA_BASE_URL prepended, e.g. "a/b.jpg" becomes MEDIA_BASE_URL +
            // "a/b.jpg"; values starting with "http" are used as they are.
            if(!TextUtils.isEmpty(imgPath)&&!imgPath.startsWith("http")){
                imgPath = ApiConfig.MEDIA_BASE_URL + imgPath;
            }
            String videoPath = videoList.get(position).getVideo();

            if(!TextUtils.isEmpty(videoPath)&&!videoPath.startsWith("http")){
                videoPath = ApiConfig.MEDIA_BASE_URL + videoPath;
            }

            Glide.with(context)
                    .load(imgPath)
                    .into(videoPlayer.thumbImageView);

            // 点击阅读量
            increaseLookCount(videoList.get(position).getId(), readView);

            // tries to set up the player; a failure is logged and not retried
            boolean isSuccess = false;
            while (!isSuccess) {
                try {
                    LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                    // The player gets the cache proxy URL rather than the remote URL, as the
                    // single quality entry in the map.
                    hashMap.put("高清", MyApplication.getVideoCache().getProxyUrl(videoPath));
                    JZDataSource mediaData = new JZDataSource(hashMap, " ");
                    // Playback loops, and index 0 selects the map's only entry.
                    mediaData.looping = true;  //是否循环播放
                    mediaData.currentUrlIndex = 0;  //默认的清晰度
                    mediaData.headerMap.put("key", "value");
                    // Sets up the player with screen argument 1 and FullscreenVideoPlayer as the
                    // full-screen class, then starts playback by clicking its start button.
                    videoPlayer.setUp(mediaData, 1, FullscreenVideoPlayer.class);
                    videoPlayer.startButton.performClick();
                    isSuccess = true;
                } catch (Error e) {
                    isSuccess = false;
                    LogUtils.logErrorForObject(this, e.toString());
                    break;
                } catch (Exception e) {
                    isSuccess = false;
                    LogUtils.logErrorForObject(this, e.toString());
                    break;
                }
            }
        }
    }

    /**
     * Reports one view of the video; on success it adds one to the number shown in textView, e.g.
     * "12" becomes "13", and text that is not a number is left unchanged.
     */
    private void increaseLookCount(int id, TextView textView) {
        ServerApi.getServiceRecordClick(id, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("1212", "onError:clickLogVideo " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    textView.setText("" + (Integer.parseInt(textView.getText().toString()) + 1));
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Posts the comment with the video id, the sender's account, the text and the video author's
     * id, all as strings. A network error only closes the input dialog.
     */
    private void sendComment(String commentContent) {
        this.commentContent = commentContent;
        ServerApi.saveVideoComment(context, currentVideoId + "", accountId + "", commentContent,
                currentAccountId+"", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("评论失败", e.getMessage() + "");
                        if (commentInputDialog != null) {
                            commentInputDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("评论成功", response + "");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            String massage = jsonObject.optString("message");

                            // The server's message is shown for any response that parses, whether
                            // or not it succeeded.
                            ToastUtil.showLong(context, massage);

                            // On status 200, a local Comment with the current time and the stored
                            // avatar and nickname is appended as a load-more, so it appears
                            // without reloading the list.
                            if (status == 200) {
                                if (commentDialog != null) {
                                    List<Comment> comment = new ArrayList<>();
                                    Comment com = new Comment();
                                    com.setCreatetime(System.currentTimeMillis());
                                    com.setPhoto(userAvatar);
                                    com.setComment(MyVideoPlayActivity.this.commentContent);
                                    com.setNickName(userNickname);
                                    comment.add(com);

                                    commentDialog.updateComments(false, comment);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
