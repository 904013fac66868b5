/*
 * Plays one video full screen and lets the user layer edits on it: a filter, a beauty toggle,
 * stickers from assets, a colored text sticker, and background music fetched from a server and
 * played through BgmMusicPlayService. Publishing snapshots the overlay layout into a bitmap,
 * stamps a watermark near its lower-left corner, configures a VideoProcessor with that overlay,
 * beauty, filter, music and a new output path, and starts trimming. The processor's finish
 * callback posts to the main-thread Handler, which opens the page named in the launching intent
 * and passes the new file's path. Player callbacks also post to that Handler to flip the ready
 * flag and start a background polling loop that ends only after onDestroy sets destroyed. A result
 * from a service-record screen builds a detail URL and offers it through the UMeng share panel.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.log.UpdateLogActivity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.BgmMusicPlayService;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.adapter.ItemRvBgmAdapter;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.adapter.PreviewAdapter;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.bean.BgmData;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.filter.VideoFilterCallbacks;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.gpufilter.helper.MagicFilterType;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.media.VideoEvent;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.media.VideoPlayerCallbacks;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.processor.VideoProcessor;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.utils.PathUtils;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.widget.VideoPreviewView;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xinlan.imageeditlibrary.editimage.adapter.StickerAdapter;
import com.xinlan.imageeditlibrary.editimage.ui.ColorPicker;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * 视频预览界面
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener,
        VideoPlayerCallbacks.VideoPlayerListener,
        VideoFilterCallbacks.VideoFilterListener,
        View.OnTouchListener {

    private final String tag = PreviewActivity.class.getSimpleName();
    private LinearLayout optionLayout;  // 编辑按钮layout
    private LinearLayout wordEditLayout;
    private EditText wordEdit;
    private TextView wordConfirmButton;
    private ImageView colorButton;
    private RelativeLayout rootLayout;
    private RelativeLayout filterLayout;
    private TextStickerView textSticker;
    private VideoPreviewView videoView;
    private ImageView chartletButton;
    private ImageView wordButton;
    private ImageView bgmButton;
    /**
     * Written only on the main thread, by MSG_SET_READY and MSG_CLEAR_READY, and read by the
     * pollTask loop on its executor thread to decide whether to post ticks.
     */
    private boolean ready = false;
    private ImageView beautyButton;
    private TextView filterButton;
    private StickerView stickerPanel;
    private RecyclerView recyclerView;
    private PreviewAdapter filterAdapter;
    private StickerAdapter stickerAdapter;
    private ColorPicker colorPicker;
    private String videoUri;  // 要操作的视频uri路径
    /**
     * Not assigned in this class, so onCompletion always restarts the player at index 0, the only
     * entry in the list built in initData.
     */
    int videoIndex;
    /**
     * Eleven labels handed to PreviewAdapter; the clicked position is passed unchanged to
     * videoView.setCurFilter, so the order here must match the order the view uses for its
     * filters.
     */
    private String[] filterNames = new String[]{"正常", "暖调", "古风", "历史", "艺术", "复古", "油画", "色彩", "云端", "童话", "冷色调"};
    /**
     * Fully qualified class name resolved with Class.forName when leaving after a publish; it
     * comes from the "toPage" extra unless "toLog" replaces it with UpdateLogActivity.
     */
    private String targetPage;
    private boolean flag = false;
    /**
     * Last path chosen in the music list, possibly empty; publishVideo mixes it in only when
     * TextUtils.isEmpty is false.
     */
    private String bgmPath;
    private ItemRvBgmAdapter bgmAdapter;
    private Bitmap watermarkBitmap;
    private int screenWidth, screenHeight;
    private int reserved1, reserved2, reserved3, reserved4;
    private int reserved5, reserved6, reserved7, reserved8, reserved9, reserved10;
    /**
     * Starts as red; bindViews applies it to the text sticker and applyTextColor replaces it after
     * a pick in the color dialog.
     */
    private int textColor = Color.RED;
    /**
     * Built once by initShareDialog at the end of bindViews; both its buttons and MSG_SHARE_DONE
     * dismiss it.
     */
    private Dialog shareDialog;
    /**
     * Set by publishVideo before processing starts, so it already holds the output path when the
     * finish message or the dialog's confirm button forwards it.
     */
    private String editedVideoUri;
    private int requestType = 1;  // 背景音乐列表请求类型
    private String oldUrl;
    private TextView longitudeText;
    private TextView latitudeText;
    /**
     * Null until the first music pick; the same Intent is kept so onPause can stop the service and
     * onResume can restart it with the last chosen path.
     */
    private Intent bgmServiceIntent;
    /**
     * Message codes handled by the handler below; all of them are posted with sendEmptyMessage, so
     * only msg.what matters.
     */
    static final int MSG_START_POLL = 0;
    static final int MSG_SET_READY = 1;
    static final int MSG_POLL_TICK = 2;
    static final int MSG_CLEAR_READY = 3;
    static final int MSG_SHARE_DONE = 4;
    public static final int REQUEST_CODE_SERVICE_RECORD = 111;  // 服务记录请求code

    /**
     * Built in a field initializer, so it binds to the Looper of the thread creating the activity,
     * the main thread; messages from player, processor and poll threads therefore run their UI and
     * state work there. Returning false also lets the Handler's own handleMessage run, which does
     * nothing here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_POLL:
                    // 如果视频已播放，则启动polling
                    Executors.newSingleThreadExecutor().execute(pollTask);
                    break;

                case MSG_SET_READY:
                    // 改变视频状态，准备回放
                    ready = true;
                    break;

                case MSG_POLL_TICK:
                    break;

                case MSG_CLEAR_READY:
                    // 改变视频状态，暂停回放
                    ready = false;
                    break;

                case MSG_SHARE_DONE:
                    // 视频剪辑完, 处理完成 后 关闭动画 跳转到指定界面， 并传递数据（处理后的视频路径---editedVideoUri）
                    hideLoading();
                    shareDialog.dismiss();
                    try {
                        // The three extras are what the target page reads; if the class name
                        // cannot be resolved the exception is only printed and the user stays here
                        // with the spinner already hidden.
                        Intent intent = new Intent(PreviewActivity.this, Class.forName(targetPage));
                        intent.putExtra("editVideoUri", editedVideoUri);
                        intent.putExtra("shareEditVideo", true);
                        intent.putExtra("showPicVideo", showPicVideo);
                        startActivity(intent);
                        finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Updated by onFilterChanged whenever the preview view switches filter and handed to the
     * processor in publishVideo, so the exported file uses the filter last reported by the view.
     */
    private MagicFilterType filterType = MagicFilterType.NONE;
    /**
     * Read from the "showPicVideo" extra and only forwarded to the next page when leaving.
     */
    private boolean showPicVideo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_preview);
        // Order matters: initData uses views such as latitudeText, videoView and recyclerView,
        // which are only looked up in bindViews.
        bindViews();
        initData();
    }

    /**
     * Fills the screen from the launching Intent; loadBgmList is asynchronous, so its response is
     * handled later by parseBgmList, whose null check on bgmAdapter covers a reply arriving before
     * the adapter is created further down.
     */
    private void initData() {
        // 1.请求背景音乐列表，并加入list
        loadBgmList(true);

        // 2.初始化该页面对应的intent传递的数据
        Intent intent = getIntent();
        if (intent != null) {
            targetPage = intent.getStringExtra("toPage");
            videoUri = intent.getStringExtra("video_uri");
            oldUrl = intent.getStringExtra("oldUrl");
            Log.e(tag, "initData: " + videoUri);

            // 2.1 判断intent中是否有 发布日志 的标识
            toLog = intent.getBooleanExtra("toLog", false);
            // A true "toLog" extra overrides any "toPage" value, so the edited video always goes
            // to UpdateLogActivity in that case.
            if (toLog) {
                targetPage = UpdateLogActivity.class.getName();
            }

            // 2.2 判断intent中是否有 视频来自图片的标识
            showPicVideo = intent.getBooleanExtra("showPicVideo", false);

            // 2.3 判断位置信息是否显示，和经纬度是多少
            boolean isShowLocation = intent.getBooleanExtra("showLocation", false);
            // Both coordinates default to 0.0 when absent; they are shown only when "showLocation"
            // is true.
            double latitude = intent.getDoubleExtra("latitude", 0.0);
            double longitude = intent.getDoubleExtra("longitude", 0.0);

            if (isShowLocation) {
                latitudeText.setVisibility(View.VISIBLE);
                longitudeText.setVisibility(View.VISIBLE);
                // The latitude and longitude resource strings are used as String.format patterns
                // with the double as the single argument.
                latitudeText.setText(String.format(getResources().getString(R.string.latitude), latitude));
                longitudeText.setText(String.format(getResources().getString(R.string.longitude), longitude));
            }
        }

        // 3.初始化VideoPreviewView，并设置视频资源
        ArrayList<String> videoList = new ArrayList<>();
        // A missing "video_uri" extra leaves the list empty, and the empty list is still passed to
        // the view.
        if (videoUri != null) {
            videoList.add(videoUri);
        }
        videoView.setVideoPath(videoList);
        videoView.setIMediaCallback(this);

        // 4.设置视频滤镜Adapter
        filterAdapter = new PreviewAdapter(this, filterNames);
        // The filter adapter is only created here; it is attached to the shared RecyclerView when
        // the filter button is tapped.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // 5.获取屏幕宽高
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read once here from the default display and stored in the two fields.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        // 6.设置滤镜adapter的监听
        filterAdapter.setOnItemClickListener(new PreviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The list is hidden first, then the filter index is applied; runOnUiThread runs
                // the Runnable at once when already on the main thread and posts it otherwise.
                recyclerView.setVisibility(View.GONE);
                if (videoView != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            videoView.setCurFilter(position);
                            Log.e("PreviewActivity", "" + position);
                        }
                    });
                }
            }
        });

        // 7.设置背景音乐选择Adapter的监听
        bgmAdapter = new ItemRvBgmAdapter(this);
        // Picking a track plays it through BgmMusicPlayService, stores its path for publishing,
        // and swaps the list back for the option bar.
        bgmAdapter.setOnBgmSelectedListener(new ItemRvBgmAdapter.OnBgmSelectedListener() {
            @Override
            public void onBgmSelected(String path) {
                // An empty path leaves any running service untouched but still overwrites bgmPath
                // below, so publishVideo then uses the one-argument setInput.
                if (!TextUtils.isEmpty(path)) {  // 开启服务
                    if (bgmServiceIntent == null) {
                        Log.e(tag, "onClick:  开启新服务");
                        bgmServiceIntent = new Intent(PreviewActivity.this, BgmMusicPlayService.class);
                        bgmServiceIntent.putExtra("path", path);
                        startService(bgmServiceIntent);
                    } else {  // 停止本服务，开启新服务
                        Log.e(tag, "onClick:  停止服务，开启另一个服务");
                        // The service is stopped first and the same Intent is restarted with the
                        // new "path" extra, so only one track is played by it at a time.
                        stopService(bgmServiceIntent);
                        bgmServiceIntent.putExtra("path", path);
                        startService(bgmServiceIntent);
                    }
                }
                Log.e(tag, "onClick: " + path);
                recyclerView.setVisibility(View.GONE);
                bgmPath = path;
                optionLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化分享dialog
     */
    private void initShareDialog() {
        // The dialog is sized in dp converted with dpToPx, for example 300 dp by 150 dp becomes
        // 600 by 300 px at density 2.0.
        shareDialog = new Dialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View shareView = getLayoutInflater().inflate(R.layout.dialog_sharevideo2log, null);
        shareDialog.setContentView(shareView);
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dpToPx(this, 300);
        layoutParams.height = dpToPx(this, 150);
        window.setAttributes(layoutParams);

        TextView confirmButton = (TextView) shareView.findViewById(R.id.tv_confirm_dialog_sharevideo2log);
        TextView cancelButton = (TextView) shareView.findViewById(R.id.tv_cancle_dialog_sharevideo2log);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as MSG_SHARE_DONE: the dialog closes, the target page receives
                // the output path and flags, and this screen finishes.
                shareDialog.dismiss();
                try {
                    Intent intent = new Intent(PreviewActivity.this, Class.forName(targetPage));
                    intent.putExtra("editVideoUri", editedVideoUri);
                    intent.putExtra("shareEditVideo", true);
                    intent.putExtra("showPicVideo", showPicVideo);
                    startActivity(intent);
                    finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes this screen without opening the target page.
                shareDialog.dismiss();
                finish();
            }
        });
    }

    // 视频准备好回放
    @Override
    public void onVideoReady() {
        // Player callbacks only post messages, so the ready flag is always written on the main
        // thread by the handler.
        handler.sendEmptyMessage(MSG_SET_READY);
    }

    /**
     * Loops until destroyed is true, sleeping 200 ms per pass; while playback is not ready it only
     * waits, and while ready it posts MSG_POLL_TICK about five times a second.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // destroyed is checked once per pass, so a loop notices onDestroy within about one 200
            // ms sleep.
            while (!destroyed) {
                if (!ready) {
                    // 回放没有准备好时等待
                    try {
                        Thread.currentThread().sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                handler.sendEmptyMessage(MSG_POLL_TICK);
                try {
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    // 视频开始播放
    @Override
    public void onVideoStart() {
        // Each start posts MSG_START_POLL, which launches one more polling loop on a new executor.
        handler.sendEmptyMessage(MSG_START_POLL);
    }

    // 动画播放出现暂停时
    @Override
    public void onVideoPause() {
        // A pause clears ready through the handler, so polling loops fall back to waiting without
        // ticks.
        handler.sendEmptyMessage(MSG_CLEAR_READY);
    }

    @Override
    public void onVideoEvent(VideoEvent event) {
    }

    // 滤镜改变
    @Override
    public void onFilterChanged(MagicFilterType type) {
        // The type is stored for publishVideo; the posted Runnable is empty.
        filterType = type;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the preview view, so the view's own onTouchEvent
        // does not receive them.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Sticker, music and filter panels all share one RecyclerView, and whichever adapter was
        // set last decides what it shows.
        switch (v.getId()) {
            case R.id.img_chartlet_activity_video_preview:
                // The text editor is closed first so the sticker list and the editor are never
                // shown together.
                if (wordEditLayout.getVisibility() == View.VISIBLE) {
                    wordEditLayout.setVisibility(View.GONE);
                }

                optionLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(stickerAdapter);
                break;

            case R.id.img_word_activity_video_preview:
                // The text sticker becomes visible on the first tap and stays visible after the
                // editor closes, so its text remains on the overlay that publishVideo captures.
                textSticker.setVisibility(View.VISIBLE);
                wordEditLayout.setVisibility(View.VISIBLE);
                optionLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.tv_word_confirm_activity_video_preview:
                // Confirm only hides the editor; the text has already been copied to the sticker
                // by the TextWatcher.
                wordEditLayout.setVisibility(View.GONE);
                optionLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
            case R.id.iv_close:
                // The spinner is dismissed before finish so it does not outlive this screen.
                if (isLoading()) {
                    hideLoading();
                }
                finish();
                break;

            case R.id.iv_beauty:
                // The button's selected state is flipped alongside the view's beauty toggle, and
                // publishVideo reads that selected state to decide whether to call enableBeauty.
                videoView.toggleBeauty();
                if (beautyButton.isSelected()) {
                    beautyButton.setSelected(false);
                } else {
                    beautyButton.setSelected(true);
                }
                break;

            case R.id.tv_filter:
                // Unlike the sticker and music cases, the option bar stays visible while the
                // filter list is shown.
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(filterAdapter);
                break;

            case R.id.tv_publish_activity_video_preview:
                // 1.视频编辑页面的 发布 按钮
                publishVideo();
                break;

            // Calls the color listener directly with the color button, opening the picker dialog.
            case R.id.img_select_color_activity_video_preview:
                // 2.页面编辑按钮点击 -- 贴字颜色选择
                new ColorPickClickListener().onClick(colorButton);
                break;

            // Same layout switch as the sticker case but with the music adapter.
            case R.id.img_bgm_activity_video_preview:
                // 3.页面编辑按钮点击 -- 背景音乐图标
                if (wordEditLayout.getVisibility() == View.VISIBLE) {
                    wordEditLayout.setVisibility(View.GONE);
                }
                optionLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(bgmAdapter);
                break;
        }
    }

    /**
     * 处理编辑后的视频（水印、美颜、背景音乐、滤镜）并输出到新文件
     */
    private void publishVideo() {
        // Returns at once while a job is running, so a second tap on publish cannot start another
        // processor.
        if (isLoading()) {
            return;
        }
        videoView.pause();
        showLoading("视频处理中", false);

        VideoProcessor ffmpegTool = new VideoProcessor();
        // The drawing cache of the overlay layout captures stickers and text as they appear on
        // screen; it is copied with createBitmap before destroyDrawingCache because the cache
        // bitmap belongs to the view and is released with the cache.
        filterLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = filterLayout.getDrawingCache();
        Log.e(tag, "handleVideo: " + filterLayout.getDrawingCacheQuality());
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap);
            filterLayout.destroyDrawingCache();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The options object receives the decoded watermark's width in outWidth; the watermark
            // is then cut to a square of a fifth of that width, for example 500 px becomes 100 by
            // 100 px.
            Bitmap wartMark = BitmapFactory.decodeResource(getResources(), R.drawable.shuiyin, options);
            int width = options.outWidth;
            wartMark = ThumbnailUtils.extractThumbnail(wartMark, width / 5, width / 5);
            // Offsets 10 and 10 are given in dp and converted inside overlayWatermark, placing the
            // mark 10 dp from the left and bottom edges of the overlay.
            bitmap = overlayWatermark(bitmap, wartMark, 10, 10);
            // The combined overlay is handed over at position 0, 0 so it lines up with the frame's
            // top-left corner.
            ffmpegTool.addWatermark(bitmap, 0, 0);
        }
        if (beautyButton.isSelected()) {
            ffmpegTool.enableBeauty();
        }
        // With a music path the processor gets two inputs, the video and the track; otherwise only
        // the video.
        if (!TextUtils.isEmpty(bgmPath)) {
            ffmpegTool.setInput(videoUri, bgmPath);
        } else {
            ffmpegTool.setInput(videoUri);
        }

        // The output name is the current time in milliseconds plus ".mp4" under "video/clip/", so
        // each publish writes a new file.
        editedVideoUri = PathUtils.buildPath("video/clip/", System.currentTimeMillis() + ".mp4");
        ffmpegTool.setFilter(filterType);
        Log.e("PreviewActivity", "filterType:" + filterType);
        ffmpegTool.setOutput(editedVideoUri);
        // The finish callback only posts MSG_SHARE_DONE, so hiding the spinner and starting the
        // next page happen on the main thread.
        ffmpegTool.setOnFinishListener(new VideoProcessor.OnFinishListener() {
            @Override
            public void onFinish() {
                handler.sendEmptyMessage(MSG_SHARE_DONE);
            }
        });

        try {
            // The trim starts at 0 and ends at the view's duration multiplied by 1000. An
            // IOException hides the loading indicator and tells the user that processing failed.
            ffmpegTool.trim(0, videoView.getVideoDuration() * 1000);
        } catch (IOException e) {
            // On failure the spinner is hidden and a toast shown, leaving the user here with the
            // preview paused.
            e.printStackTrace();
            hideLoading();
            Toast.makeText(PreviewActivity.this, "视频处理失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When playback ends the first video is queued and played again, so the preview loops.
        videoView.playVideo(videoIndex);
        videoView.play();
    }

    /**
     * False until the first onResume, so play() is only called on later resumes, after onPause
     * paused the view.
     */
    private boolean resumed;
    /**
     * Set in onDestroy and read by every pollTask loop as its exit condition.
     */
    private boolean destroyed;
    private boolean toLog;

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            videoView.play();
        }
        // Restarts the music service with the Intent kept from the last pick, pairing with
        // stopService in onPause.
        if (bgmServiceIntent != null) {
            startService(bgmServiceIntent);
        }
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing both video and music keeps nothing playing while the screen is in the
        // background.
        if (videoView != null) {
            videoView.pause();
        }
        if (bgmServiceIntent != null) {
            stopService(bgmServiceIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first so a queued MSG_SHARE_DONE cannot start the next page
        // after this screen is gone; setting destroyed then lets polling loops exit.
        handler.removeCallbacksAndMessages(null);
        destroyed = true;
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when nothing is loading and the option bar is showing;
        // otherwise it closes the text editor and the shared list and shows the option bar, so
        // during processing back never leaves.
        if (!isLoading() && optionLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            wordEditLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            optionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载背景音乐列表，并解析显示
     *
     * @param isFirstLoad 是否第一次加载
     */
    private void loadBgmList(final boolean isFirstLoad) {
        // requestType selects which music list the server returns; the first load is started from
        // initData.
        ServerApi.getMusicList(requestType, new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed and any non-empty list replaces the adapter's items.
                parseBgmList(response, isFirstLoad);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged, so the music list keeps its previous contents, empty on
                // the first load.
                Log.e(tag, "onError: " + e.toString());
            }
        });
    }

    /**
     * 将背景音乐列表的json数据解析成json对象
     * 并展示
     *
     * @param response 返回的数据 json格式
     * @param isFirst  是否第一次加载
     */
    private void parseBgmList(String response, boolean isFirst) {
        // A null parse result, a null item list or an empty one all return early and leave the
        // adapter's current items as they are.
        BgmData bgmData = JsonUtil.fromJson(response, BgmData.class);
        if (null == bgmData) {
            return;
        }
        List<BgmData.BgmItem> items = bgmData.getItems();
        if (items == null || items.size() == 0) {
            return;
        }
        if (bgmAdapter != null) {
            bgmAdapter.setItems(items);
        }
    }

    /**
     * 绑定页面上的View
     */
    private void bindViews() {
        stickerPanel = findViewById(R.id.sticker_panel_activity_video_preview);
        chartletButton = findViewById(R.id.img_chartlet_activity_video_preview);
        wordButton = findViewById(R.id.img_word_activity_video_preview);
        videoView = findViewById(R.id.videoView);
        ImageView backButton = findViewById(R.id.iv_back);
        TextView editButton = findViewById(R.id.tv_publish_activity_video_preview);
        ImageView closeButton = findViewById(R.id.iv_close);
        beautyButton = findViewById(R.id.iv_beauty);
        recyclerView = findViewById(R.id.rv_preview_activity);
        filterButton = findViewById(R.id.tv_filter);
        optionLayout = findViewById(R.id.ll_option_activity_video_preview);
        wordEditLayout = findViewById(R.id.layout_edt_word_activity_video_preview);
        wordEdit = findViewById(R.id.edt_word_activity_video_preview);
        colorButton = findViewById(R.id.img_select_color_activity_video_preview);
        wordConfirmButton = findViewById(R.id.tv_word_confirm_activity_video_preview);
        rootLayout = findViewById(R.id.layout_root_activity_video_preview);//root layout
        filterLayout = findViewById(R.id.layout_word_filter_activity_video_preview);
        textSticker = findViewById(R.id.tv_word_activity_video_preview);
        bgmButton = findViewById(R.id.img_bgm_activity_video_preview);

        // Linking the text sticker to the EditText and giving it the current color happens before
        // any listener can change either.
        textSticker.setEditText(wordEdit);
        textSticker.setTextColor(textColor);
        filterButton.setOnClickListener(this);
        wordButton.setOnClickListener(this);
        chartletButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        // The view reports filter changes back to onFilterChanged, which keeps filterType in step
        // with the preview.
        videoView.setOnFilterChangeListener(this);
        videoView.setOnTouchListener(this);
        showLoading(false);
        colorButton.setOnClickListener(this);
        wordConfirmButton.setOnClickListener(this);
        bgmButton.setOnClickListener(this);
        colorPicker = new ColorPicker(this, 255, 255, 255);

        // 贴纸panel
        stickerAdapter = new StickerAdapter(this);

        // Disk cache location for the image loader used by the sticker adapter.
        File cacheDir = StorageUtils.getCacheDirectory(this);
        // maxMemory returns a long; it is capped at Integer.MAX_VALUE before the cast (a plain cast
        // keeps only the low 32 bits, which is 0 for a 4 GB heap). A fifth of it is passed on
        // below, for example 268435456 gives 53687091.
        int memoryCacheSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory());
        DisplayImageOptions defaultOptions =
                new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();

        // Thumbnails are held at most 480 by 800 in memory and on disk, loaded by three threads in
        // first-in first-out order, with one size per image kept in memory.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(this)
                        .memoryCacheExtraOptions(480, 800).defaultDisplayImageOptions(defaultOptions)
                        .diskCacheExtraOptions(480, 800, null)
                        .threadPoolSize(3)
                        .threadPriority(3)
                        .tasksProcessingOrder(QueueProcessingType.FIFO)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCache(new LruMemoryCache(memoryCacheSize / 5))
                        .diskCache(new UnlimitedDiskCache(cacheDir))
                        .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                        .imageDownloader(new BaseImageDownloader(this))
                        .imageDecoder(new BaseImageDecoder(false))
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .build();

        // ImageLoader is a process-wide singleton; once it has a configuration, later init calls
        // keep the existing one, so only the first screen to call this sets it.
        ImageLoader.getInstance().init(config);

        // The adapter lists images from the assets folder "stickers/type1", and its clicks return
        // asset-relative paths that loadAssetBitmap opens.
        stickerAdapter.addStickerImages("stickers/type1");

        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String path) {
                // The decoded sticker is added to the panel, whose content becomes part of the
                // overlay captured when publishing.
                stickerPanel.addBitImage(loadAssetBitmap(path));
                recyclerView.setVisibility(View.GONE);
                optionLayout.setVisibility(View.VISIBLE);
            }
        });

        wordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action closes the editor like the confirm button; returning
                // false keeps the default editor-action handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    wordEditLayout.setVisibility(View.GONE);
                    optionLayout.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        wordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is copied to the text sticker, so the overlay always shows the
                // current text.
                textSticker.setText(editable.toString());
            }
        });

        // The share dialog and the location views are set up here, so they exist before initData
        // runs.
        initShareDialog();
        longitudeText = (TextView) findViewById(R.id.tv_longitude_activity_video_preview);
        latitudeText = (TextView) findViewById(R.id.tv_latitude_activity_video_preview);
    }

    /**
     * Each click shows the picker and sets a fresh listener on its OK button, which applies the
     * chosen color and closes the dialog.
     */
    private final class ColorPickClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            colorPicker.show();
            Button okColor = (Button) colorPicker.findViewById(R.id.okColorButton);
            okColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyTextColor(colorPicker.getColor());
                    colorPicker.dismiss();
                }
            });
        }
    }

    /**
     * Opens a path under the app's assets and decodes it; the result is null if opening fails or
     * the stream cannot be decoded.
     */
    private Bitmap loadAssetBitmap(String path) {
        AssetManager assetManager = getResources().getAssets();
        InputStream inputStream = null;
        Bitmap image = null;
        try {
            inputStream = assetManager.open(path);
            image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return image;
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, for example
        // 10 dp at density 1.5 is 15.5 and becomes 15, and at density 3.0 is 30.5 and becomes 30.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Stores the color and applies it to both the color button's background and the text sticker
     * so they always match.
     */
    private void applyTextColor(int color) {
        textColor = color;
        colorButton.setBackgroundColor(textColor);
        textSticker.setTextColor(textColor);
    }

    /**
     * 由固定bitmap给定水印bitmap，加入主bitmap需要的位置
     *
     * @param src    主bitmap
     * @param drawer 水印bitmap
     * @return 返回给定位置放入水印后的bitmap
     */
    private Bitmap overlayWatermark(Bitmap src, Bitmap drawer, int offsetX, int offsetY) {
        // A null source returns null; otherwise a new ARGB_8888 bitmap of the same size gets the
        // source at the origin and the watermark near the lower-left corner.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // x is the left offset in pixels and y is height minus watermark height minus the bottom
        // offset, for example a 1920 px tall source with a 100 px mark at density 3.0 gives x 30
        // and y 1920 - 100 - 30 = 1790.
        canvas.drawBitmap(drawer, dpToPx(this, offsetX), height - drawer.getHeight() - dpToPx(this, offsetY), null);
        canvas.save();
        canvas.restore();

        return newBitmap;
    }

    /**
     * Share results only show toasts and log; none of them change this screen's state.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("HomeModelFarmActivity", "开始分享");
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PreviewActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PreviewActivity.this, "分享失败", Toast.LENGTH_LONG).show();
            Log.e("HomeModelFarmActivity", t.getMessage());
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PreviewActivity.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 分享网页
     */
    private void shareWeb(String url, String title) {
        // 兼容6.0动态权限申请
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and up, if any of these permissions is missing the whole list is requested
            // with request code 123 and the method returns without opening the share panel.
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.GET_ACCOUNTS};
            for (String permission : mPermissionList) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, mPermissionList, 123);
                    return;
                }
            }
        }

        // 分享链接
        UMWeb web = new UMWeb(url);
        // 设置缩略图
        UMImage thumb = new UMImage(this, R.drawable.zhongguonongji);
        // 设置分享图片标题
        web.setTitle(title);
        // 设置分享图片描述
        web.setDescription(title);
        // 设置分享缩略图
        web.setThumb(thumb);
        // Opens the share panel limited to four platforms for a web link whose title and
        // description are both the given title, with results going to shareListener.
        new ShareAction(PreviewActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the UMeng API so it can finish share flows that
        // returned through this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SERVICE_RECORD && data != null) {
            // A missing "id" extra yields -1, so the URL ends in "?id=-1"; an id of 42 gives
            // baseUrl plus "mobile/serviceRecord/detail.shtml?id=42".
            int batchId = data.getIntExtra("id", -1);
            String batchName = data.getStringExtra("title");
            String url = ApiConfig.baseUrl +
                    "mobile/serviceRecord/detail.shtml?id=" + batchId;

            shareWeb(url, batchName);
        }
    }
}
