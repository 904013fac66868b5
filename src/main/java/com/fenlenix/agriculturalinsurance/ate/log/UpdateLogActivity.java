/*
 * Collects a service log entry (service type, text, location) and attaches one kind of media, then
 * uploads everything through ServerApi. The media can be up to six photos, one video or one voice
 * clip. The three mode flags and the two file maps are shared state: each attachment path sets one
 * mode, clears the other media and resets the maps, submitReport fills the maps, and uploadRecord
 * sends them together with the mode flags. Location comes from the location callback or from the
 * manual address dialog followed by an asynchronous geocode lookup. Photos are merged into a video
 * before upload; a picked video is compressed and handed to PreviewActivity, and a finished video
 * comes back through onNewIntent. A successful upload sets a result code and either finishes the
 * screen or, when the intent carried isGuiji, first uploads the saved map image through
 * uploadGuiji.
 */
package com.fenlenix.agriculturalinsurance.ate.log;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.dmcbig.mediapicker.PickerActivity;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.render.GLTextureView;
import com.hw.photomovie.render.GLTextureMovieRender;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.activity.PreviewActivity;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.VideoPlayerActivity;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageGridAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.fragment.AudioPlayFragment;
import com.fenlenix.agriculturalinsurance.common.fragment.RecordDialogFragment;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.FileSizeUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ImageGallery.ImageGalleryActivity;
import com.fenlenix.agriculturalinsurance.common.utils.AudioRecordChecker;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.bean.RecordLocationBean;
import com.fenlenix.agriculturalinsurance.home.log.bean.RecordingItem;
import com.fenlenix.agriculturalinsurance.home.log.bean.UpdateLoagResBean;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:   上报日志
 */
public class UpdateLogActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, ImageAdapter.OnImagesChangedListener {

    private static final String TAG = "UpdateLogActivity";
    @BindView(R.id.tb_ServiceReporting) CustomTitleBar tbServiceReporting;
    @BindView(R.id.title) EditText title;
    @BindView(R.id.content) EditText content;
    @BindView(R.id.isshowLocation) Switch isshowLocation;
    @BindView(R.id.message_comit) TextView messageComit;
    @BindView(R.id.rcy_ServiceReporting) RecyclerView rcyServiceReporting;
    @BindView(R.id.iv_service_reporting_add_pic) RelativeLayout ivServiceReportingAddPic;
    @BindView(R.id.gl_activity_updatelog_new) GLTextureView mGl;
    @BindView(R.id.img_add_video_activity_updatelog_new) ImageView mImgAddVideo;
    @BindView(R.id.rel_video_play) LinearLayout relVideoPlay;
    @BindView(R.id.img_video_delete) ImageView imgVideoDelete;
    @BindView(R.id.img_video_bg) ImageView imgVideoBg;
    @BindView(R.id.img_video_play) ImageView imgVideoPlay;
    @BindView(R.id.location) TextView location;
    @BindView(R.id.img_update_log_picture) ImageView imgUpdateLogPicture;
    @BindView(R.id.lin_update_log_picture) LinearLayout linUpdateLogPicture;
    @BindView(R.id.img_update_log_voice) ImageView imgUpdateLogVoice;
    @BindView(R.id.choicetype) LinearLayout choicetype;
    @BindView(R.id.servicetype) TextView servicetype;
    @BindView(R.id.lin_upload_log_voice_play) LinearLayout linUploadLogVoicePlay;
    @BindView(R.id.img_update_log_video) ImageView imgUpdateLogVideo;
    @BindView(R.id.img_upload_log_voice_play) ImageView imgUploadLogVoicePlay;
    @BindView(R.id.iv_delete) ImageView imgUploadLogVoiceDelete;
    @BindView(R.id.txt_audiolength) TextView txtAudioLength;
    @BindView(R.id.txt_video_length) TextView txtVideoLength;
    @BindView(R.id.imageup) LinearLayout imageup;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.unanswer) ImageView unanswer;
    @BindView(R.id.img_record) ImageView imgRecord;
    @BindView(R.id.txt_disance) TextView txtDistance;
    @BindView(R.id.lin_record) LinearLayout linRecord;
    @BindView(R.id.txt_1) TextView txtTishi;
    /**
     * Service types offered in the picker; the code sent to the server is the list index plus one,
     * so the fourth entry, index 3, is sent as "4".
     */
    private String[] SERVICE_TYPES = {"业务包村", "进村入户", "学习观摩", "技术培训", "技术咨询", "灾害应急",
            "购销服务", "政策宣传"};

    /**
     * Holds the latest batch returned by the photo picker or passed in the intent; it is only a
     * staging list that gets appended to selectedImages.
     */
    private ArrayList<String> selectedPhotos;
    /**
     * Paths of all photos currently attached, shown by imageGridAdapter and read by composeVideo
     * and submitReport; the grid adapter is built over this same list object, so removals made in
     * the delete callback are visible to the adapter.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Number of photo slots still free out of six, kept as 6 minus the count of selectedImages;
     * for example, two attached photos leave the picker allowed to return four more.
     */
    private int maxImages = 6;
    /**
     * Administrative area and address text; they are filled by the location callback or the
     * address dialog, and submitReport falls back to the saved service area when adCode is still
     * empty.
     */
    private String province = "", city = "", county = "",district = "",address = "";
    private String longitude = "", latitude = "", serviceTypeCode = "";
    private String dateText, contentText, titleText;
    private String publishType = "1";//上报事务类型
    private boolean showPicVideo;//是否展示视频图片
    private boolean showLocation = true; //定位开关
    private CacheManager cacheManager;//缓存管理
    /**
     * Upload map for compressed photos, keyed "photo0", "photo1" and so on, built in submitReport
     * from selectedImages.
     */
    private HashMap<String, File> photoFiles = new HashMap<>();
    /**
     * Upload map for non-photo media: "vfile" holds a video, "videoImg" its thumbnail, and "file"
     * a voice recording, so voice also travels in this map.
     */
    private HashMap<String, File> videoFiles = new HashMap<>();
    /**
     * Only one of these is set true by each attachment path; they decide which media submitReport
     * prepares and are passed to the upload call.
     */
    boolean imageMode, videoMode, voiceMode;
    private ArrayList<String> serviceTypeOptions;
    private GLTextureMovieRender glSurface;
    private com.hw.photomovie.PhotoMoviePlayer photoMovie;
    /**
     * The MP4 produced from the photos by composeVideo; while it is null and photos are attached,
     * pressing submit composes the video first instead of uploading.
     */
    private File composedVideo;
    /**
     * Area code from location or the address dialog; when empty at submit time the saved
     * "citycode" value is used instead.
     */
    private String adCode = "";
    private String serviceType;
    private AddressDialog addressDialog;
    private ProgressDialog progressDialog;
    /**
     * Voice clip length in whole seconds, computed in loadVoice from the stored milliseconds.
     */
    int voiceLength = 0;
    private File voiceFile;
    private File videoFile;
    private SVProgressHUD loadingHud;
    private com.bigkoo.pickerview.OptionsPickerView pickerView;
    private String videoScreenshot;

    private ImageAdapter imageAdapter;
    String platform = "Android";
    private int serviceTypeIndex;


    /**
     * Video length in milliseconds; submitReport turns it into seconds only for the duration of
     * the upload call and then restores it.
     */
    int videoLength = 0;
    String videoUri = "";
    String voicePath = "";
    /**
     * Request code for the single-video picker; onActivityResult matches on it together with a
     * specific result code.
     */
    private final int requestVideo = 1312;
    private boolean hasVoiceRecord;
    private boolean shareEditVideo = false;
    private int accountId;
    private ImageGridAdapter imageGridAdapter;

    /**
     * Set from the isGuiji extra; when true the screen shows the distance panel and, after a
     * successful log upload, calls uploadGuiji instead of finishing directly.
     */
    private boolean fromGuiji = false;
    private float distance;
    private int duration;
    private String guijiJson;


    /**
     * Shows a bottom sheet with three actions: record a new video, pick one from the device, or
     * cancel. Both video actions first switch the screen to video mode and discard any photos,
     * voice and file map entries. The activity window is dimmed while the sheet is open.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_dialog_video, null);
        TextView video_paishe = (TextView) inflate.findViewById(R.id.video_paishe);
        TextView video_phone = (TextView) inflate.findViewById(R.id.video_phone);
        TextView back_pic = (TextView) inflate.findViewById(R.id.back_pic);
        video_paishe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording path: clears the other media before startRecord so no earlier
                // attachment leaks into the upload.
                imageMode = false;
                voiceMode = false;
                videoMode = true;
                videoFiles.clear();
                photoFiles.clear();
                clearImages();
                clearVoice();
                dialog.dismiss();
                startRecord();
            }
        });
        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        video_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                imageMode = false;
                voiceMode = false;
                videoMode = true;
                photoFiles.clear();
                videoFiles.clear();
                clearImages();
                clearVoice();
                dialog.dismiss();
                // Storage permissions are checked before opening the picker; if either is missing
                // the request also asks for audio recording, and the picker is not opened in that
                // case.
                if (ContextCompat.checkSelfPermission(UpdateLogActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(UpdateLogActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //权限还没有授予，申请权限
                    ActivityCompat.requestPermissions(
                            UpdateLogActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    //权限已经有了，打开视频选择
                    Intent intent = new Intent(UpdateLogActivity.this, PickerActivity.class);
                    intent.putExtra("select_mode", 102);
                    // The size cap of 104857600 bytes equals 100 × 1024 × 1024, the same 100M
                    // limit reported later when a picked file is too large; only one item may be
                    // selected.
                    intent.putExtra("max_select_size", 104857600L);
                    intent.putExtra("max_select_count", 1);
                    startActivityForResult(intent, requestVideo);
                }
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        // Lowers the activity window alpha to 0.6 so the content behind the sheet appears dimmed;
        // the dismiss listener sets it back to 1.
        WindowManager.LayoutParams lp2 = getWindow().getAttributes();
        lp2.alpha = 0.6f;
        getWindow().setAttributes(lp2);    // 弹窗显示时调暗背景
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Restores full opacity of the activity window when the sheet closes by any action
                // or by the cancel entry.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                UpdateLogActivity.this
                        .getWindow()
                        .addFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    /**
     * Turns the location switch on by default, so showLocation is true unless the user switches it
     * off before submitting, and routes the title bar back arrow to onBackPressed.
     */
    private void setupTitleBar() {
        //设置定位默认打开
        isshowLocation.setChecked(true);

        tbServiceReporting.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Overrides Context.deleteFile, which normally takes the name of an app-private file, so that
     * it takes a full path instead; it returns true only when the path is an existing regular file
     * and the delete succeeds, and false for directories or missing paths.
     */
    @Override
    public boolean deleteFile(String file) {
        boolean flag = false;
        File _f = new File(file);
        if (_f.isFile() && _f.exists()) {
            flag = _f.delete();
        }
        return flag;
    }


    /**
     * Handles two results: photos from the picker started with request code 233, and a single
     * video from the media picker. For a video, the path is resolved through the ContentResolver,
     * checked for size and type, compressed on a background thread, and passed to PreviewActivity,
     * after which this activity finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker result; a cancelled pick leaves the current photos untouched.
        if (requestCode == 233) {
            if (resultCode != RESULT_OK) {
                return;
            }
                if (data != null)
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // New photos are appended to those already attached and the free slot count is
                // recomputed, e.g. 2 existing plus 3 new leave 1 slot.
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    selectedImages.addAll(selectedPhotos);
                    maxImages = 6 - selectedImages.size();
                }
                refreshImageList();
        }
        // Only the combination of the video request code, that specific result code and non-null
        // data is treated as a picked video.
        if (requestCode == requestVideo && resultCode == 19901026 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Spaces are stripped from the path and the file is renamed to match, so the URI
                // and compressor both use the space-free path.
                String path = uri.getPath();
                File f = new File(path);
                path = path.replaceAll(" ", "");
                File newFile = new File(path);
                //给文件重命名
                f.renameTo(newFile);
                uri = Uri.fromFile(new File(path));
                Log.e("视频地址", "" + uri);

                boolean headerIsMp4;
                ContentResolver resolver = getContentResolver();
                String[] cloums = new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.MIME_TYPE,
                };
                String data_path = null;
                // Queries the file URI for its data path and MIME type; the three outcomes are a
                // row found, no cursor at all, or a cursor with no row.
                Cursor cursor = resolver.query(uri, cloums, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int _data_num = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    final int mime_type_num = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                    Log.e("_data_num", _data_num + "");
                    Log.e("mime_type_num", mime_type_num + "");
                    try {
                        data_path = cursor.getString(_data_num);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                    }
                    // Without a readable data path the video cannot be compressed, so the user is
                    // told the format is not supported and nothing else happens.
                    if (data_path == null) {
                        //uri
                        Toast.makeText(this, "暂不支持上传该格式视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Log.e("_data", data_path + "");
                    // The returned size is compared with 100; above that the user is told the
                    // video exceeds 100M and the pick is dropped.
                    double fileSize = FileSizeUtils.getFileSize(data_path, 3);
                    if (fileSize > 100) {
                        Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // When the provider has no MIME column, the type is judged only by whether
                        // the URI text contains ".mp4" or ".3gp".
                        if (mime_type_num == -1) {
                            boolean exists = uri.toString().contains(".mp4") || uri.toString().contains(".3gp");
                            if (exists) {
                                AutoVBRMode mode = new AutoVBRMode();
                                final LocalMediaConfig liveConfig = new LocalMediaConfig.Buidler()
                                        .setVideoPath(data_path)
                                        .captureThumbnailsTime(1)
                                        .doH264Compress(mode)
                                        .setFramerate(0)
                                        .setScale(0.0F)
                                        .build();
                                // Compression runs off the main thread; the spinner is shown and
                                // dismissed through runOnUiThread because ProgressDialog must be
                                // touched on the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showProgress("", "压缩中...", -1);
                                            }
                                        });
                                        // startCompress blocks until the H.264 re-encode with the
                                        // auto VBR mode ends and returns the result holding the
                                        // output path.
                                        final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean b = new LocalMediaCompress(liveConfig).startCompress();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //压缩完毕
                                                dismissProgress();
                                            }
                                        });
                                        // The compressed file goes to PreviewActivity with toLog
                                        // set and the current showPicVideo flag; this activity
                                        // then finishes, so the log form is rebuilt when the flow
                                        // returns.
                                        Intent intent1 = new Intent(UpdateLogActivity.this, PreviewActivity.class);
                                        intent1.putExtra("video_uri", b.getVideoPath());
                                        intent1.putExtra("toLog", true);
                                        intent1.putExtra("showPicVideo", showPicVideo);
                                        startActivity(intent1);
                                        UpdateLogActivity.this.finish();
                                    }
                                }).start();
                            } else {
                                Toast.makeText(this, "暂不支持上传该格式视频，目前仅支持MP4与3gp格式的视频", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With a MIME column present, the file is accepted only if the type
                            // text contains "video" and a data path was found; anything else gets
                            // an error toast.
                            String mine_type = null;
                            try {
                                mine_type = cursor.getString(mime_type_num);
                            } catch (Exception e) {
                                Log.e(TAG, e.toString());
                            }
                            Log.e("mime_type_num", mine_type + "");
                            if (!TextUtils.isEmpty(mine_type) && mine_type.contains("video") && !TextUtils.isEmpty(data_path)) {
                                AutoVBRMode mode = new AutoVBRMode();
                                final LocalMediaConfig liveConfig = new LocalMediaConfig.Buidler()
                                        .setVideoPath(data_path)
                                        .captureThumbnailsTime(1)
                                        .doH264Compress(mode)
                                        .setFramerate(0)
                                        .setScale(0.0F)
                                        .build();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showProgress("", "压缩中...", -1);
                                            }
                                        });
                                        final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean b = new LocalMediaCompress(liveConfig).startCompress();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //压缩完毕
                                                dismissProgress();
                                            }
                                        });
                                        Intent intent1 = new Intent(UpdateLogActivity.this, PreviewActivity.class);
                                        intent1.putExtra("video_uri", b.getVideoPath());
                                        intent1.putExtra("toLog", true);
                                        intent1.putExtra("showPicVideo", showPicVideo);
                                        startActivity(intent1);
                                        UpdateLogActivity.this.finish();
                                    }
                                }).start();
                            } else {
                                Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                } else if (cursor == null) {
                    // No cursor was returned, so the URI path itself is used: the same extension
                    // test, the same 100 size limit, then the same compress and preview sequence.
                    Log.e("cursor==null", "true");
                    boolean exists = uri.toString().contains(".mp4") || uri.toString().contains(".3gp");
                    if (exists) {
                        double fileSize = FileSizeUtils.getFileSize(uri.getPath(), 3);
                        if (fileSize > 100) {
                            Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AutoVBRMode mode = new AutoVBRMode();
                        final LocalMediaConfig liveConfig = new LocalMediaConfig.Buidler()
                                .setVideoPath(uri.getPath())
                                .captureThumbnailsTime(1)
                                .doH264Compress(mode)
                                .setFramerate(0)
                                .setScale(0.0F)
                                .build();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress("", "压缩中...", -1);
                                    }
                                });
                                final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean b = new LocalMediaCompress(liveConfig).startCompress();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //压缩完毕
                                        dismissProgress();
                                    }
                                });
                                Intent intent1 = new Intent(UpdateLogActivity.this, PreviewActivity.class);
                                intent1.putExtra("video_uri", b.getVideoPath());
                                intent1.putExtra("toLog", true);
                                intent1.putExtra("showPicVideo", showPicVideo);
                                startActivity(intent1);
                                UpdateLogActivity.this.finish();
                            }
                        }).start();
                    } else {
                        Toast.makeText(this, "暂不支持上传该格式视频，目前仅支持MP4与3gp格式的视频", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A cursor exists but has no first row; this branch only logs and does not
                    // attach or report anything to the user.
                    Log.e("cursor==null", "false");
                    headerIsMp4 = cursor.moveToFirst() ? true : false;
                    if (headerIsMp4) {
                        Log.e("cursor.moveToFirst()", "true");
                    } else {
                        Log.e("cursor.moveToFirst()", "false");
                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("Log", "Back");
        super.onBackPressed();
    }
    /**
     * Central click handler bound by ButterKnife for every listed view id; the media cases follow
     * the same rule as elsewhere, setting one mode flag and clearing the other media before
     * opening a picker or recorder.
     */
    @OnClick({R.id.img_update_log_picture, R.id.img_update_log_voice, R.id.img_update_log_video, R.id.img_video_delete, R.id.img_back_activity_updatelog_new, R.id.img_add_video_activity_updatelog_new, R.id.img_video_play, R.id.iv_service_reporting_add_pic, R.id.location, R.id.message_comit, R.id.choicetype, R.id.img_upload_log_voice_play, R.id.iv_delete, R.id.unanswer,R.id.image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                showImagePicker();
                break;
            // Add-video button: same clearing and permission logic as the pick action in
            // showDialog, but without the bottom sheet.
            case R.id.img_add_video_activity_updatelog_new:
                imageMode = false;
                voiceMode = false;
                videoMode = true;
                photoFiles.clear();
                videoFiles.clear();
                clearImages();
                clearVoice();
                if (ContextCompat.checkSelfPermission(UpdateLogActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(UpdateLogActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //权限还没有授予，申请权限
                    ActivityCompat.requestPermissions(
                            UpdateLogActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    //权限已经有了，打开视频选择
                    Intent intent = new Intent(this, PickerActivity.class);
                    intent.putExtra("select_mode", 102);
                    intent.putExtra("max_select_size", 104857600L);
                    intent.putExtra("max_select_count", 1);
                    startActivityForResult(intent, requestVideo);
                }
                break;
            // Removing the video hides its panel, deletes the recorder's storage folder, forgets
            // the path and shows the add button again.
            case R.id.img_video_delete:
                clearVideo();
                videoFiles.clear();
                videoUri = "";
                videoMode = false;
                mImgAddVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.img_back_activity_updatelog_new:
                finish();
                break;
            case R.id.img_video_play:
                if (!videoUri.equals("")) {
                    startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("path", videoUri));
                }
                break;
            // Removing voice deletes the audio file and drops the "file" entry from the media map
            // so it is not uploaded.
            case R.id.iv_delete:
                clearVoice();
                videoFiles.remove("file");
                voiceMode = false;
                break;
            case R.id.message_comit:
                // Photos without a composed video are turned into one first; composeVideo calls
                // submitForm itself when recording ends, so this branch does not submit directly.
                if(imageMode && composedVideo == null && selectedImages!=null && selectedImages.size()!=0){
                    ToastUtil.showLong(this, "您上传的图片需合成视频，请稍等");
                    composeVideo();
                } else{
                    submitForm();
                }
                break;
            case R.id.img_upload_log_voice_play:
                RecordingItem item = new RecordingItem();
                String filePath;
                long elapsed;
                // Plays either the in-memory recording or, when hasVoiceRecord is false, the path
                // and length last saved in shared preferences; the stored value is cast to int for
                // the player item.
                if (hasVoiceRecord){
                    filePath = voicePath;
                    elapsed = voiceLength;
                } else{
                    filePath = SpUtils.getString("audio_path", "");
                    elapsed = SpUtils.getLong("elpased", 0L);
                }
                item.setFilePath(filePath);
                item.setLength((int)elapsed);
                AudioPlayFragment.newInstance(item).show(getSupportFragmentManager(),AudioPlayFragment.class.getSimpleName());
                break;
            case R.id.iv_service_reporting_add_pic:
                showImagePicker();
                break;
            case R.id.location:
                addressDialog.showDialog(this);
                break;
            case R.id.choicetype:
               showServiceTypePicker(1);
                break;
            case R.id.img_update_log_picture:
                showImagePicker();
                break;
            case R.id.img_update_log_video:
                showDialog();
                break;
            case R.id.img_update_log_voice:
                // Voice recording requires the audio permission; without it a toast is shown and
                // the permission is requested with REQUEST_AUDIO_PERMISSION.
                if (AudioRecordChecker.hasPermission(this)) {
                    imageMode = false;
                    voiceMode = true;
                    videoMode = false;
                    photoFiles.clear();
                    videoFiles.clear();
                    // A previous recording is cleared only if one exists or its player row is
                    // visible, then photos and video are cleared before the recorder dialog opens.
                    if (voiceFile != null || linUploadLogVoicePlay.getVisibility() == View.VISIBLE) {
                        clearVoice();
                    }
                    clearImages();
                    clearVideo();
                    RecordDialogFragment dialog = RecordDialogFragment.newInstance();
                    dialog.show(getSupportFragmentManager(), RecordDialogFragment.class.getSimpleName());
                    dialog.setRecordResultListener(new RecordDialogFragment.RecordResultListener() {
                        @Override
                        public void onRecordResult(boolean ok) {
                            Log.e("111111",""+ok);
                            // A successful recording is loaded from shared preferences by
                            // loadVoice; a failed one has its file removed, then the dialog is
                            // closed in both cases.
                            if (ok) {
                                loadVoice();
                            } else {
                                deleteFile(voicePath);
                            }
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(this, "请打开录音权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION);
                }
                break;
            case R.id.unanswer:
                Intent intent = new Intent(UpdateLogActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://service.example/resources/android/standard/rizhi.html");
                intent.putExtra("title", "帮助");
                intent.putExtra("showshare",false);
                intent.putExtra("des","");
                        UpdateLogActivity.this.startActivity(intent);
                break;
        }
    }

    /**
     * Stops the location updates started by startLocation so the callback no longer writes into
     * this activity.
     */
    @Override
    protected void onDestroy() {
        Log.e("Log", "Destory");
        super.onDestroy();
        LocationUtils.stopLocation();
        if (loadingHud != null) {
            loadingHud = null;
        }
    }

    /**
     * Callback for the geocode query started after a manual address choice; only the first match
     * is used, and an empty or missing result leaves the previous coordinates.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        longitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        latitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
    }

    /**
     * Receives a finished video as extras video_uri, video_screenshot and video_length; the add
     * button is hidden before the extras are checked.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.t(TAG).d("onNewIntent() called with: intent = [" + intent + "]");
        mImgAddVideo.setVisibility(View.GONE);
        videoUri = intent.getStringExtra("video_uri");
        videoScreenshot = intent.getStringExtra("video_screenshot");
        // A missing length extra yields -1, which keeps the duration label hidden.
        videoLength = intent.getIntExtra("video_length", -1);
        if (videoUri != null && !videoUri.equals("")) {
            videoFile = new File(videoUri);
            relVideoPlay.setVisibility(View.VISIBLE);
            videoMode = true;
            if (videoLength != -1) {
                txtVideoLength.setVisibility(View.VISIBLE);
                // Integer division drops the last two digits before the double division: 12345 ms
                // gives 123, then 12.3, shown as "12.3s".
                txtVideoLength.setText((double) (videoLength / 100) / 10 + "s");
            }
            photoFiles.clear();
            videoFiles.clear();
            // The video replaces any previous media in the maps; the screenshot, when present, is
            // added as "videoImg" and shown as the background, otherwise a grey background is
            // used.
            videoFiles.put("vfile", videoFile);
            if (videoScreenshot != null && !videoScreenshot.equals("")) {
                Bitmap bitmap = BitmapFactory.decodeFile(videoScreenshot);
                imgVideoBg.setImageBitmap(bitmap);
                File file = new File(videoScreenshot);
                videoFiles.put("videoImg", file);
            } else {
                imgVideoBg.setBackgroundColor(Color.parseColor("#b7b5b5"));
            }
        } else {
            Toast.makeText(this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
        }
        super.onNewIntent(intent);
    }

    /**
     * Ends the analytics page named in onResume; the two calls are kept paired across the
     * lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("上报日志");
        MobclickAgent.onPause(this);
    }

    /**
     * Reverse-geocode callback; it copies the coordinates of the queried point, not of a returned
     * address.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        longitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        latitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());//获取坐标
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("上报日志");
        MobclickAgent.onResume(this);
    }


    /**
     * Asks for camera and storage permissions, then switches to photo mode and opens the photo
     * picker limited to the remaining slots with request code 233.
     */
    private void showImagePicker() {
        String message = "相机，读取存储卡";
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        checkAndRequestPermissions(this, perms, new String[]{message}, new PermissionCallback() {
            @Override
            public void onGranted() {
                linUpdateLogPicture.setVisibility(View.VISIBLE);
                imageMode = true;
                voiceMode = false;
                videoMode = false;
                photoFiles.clear();
                videoFiles.clear();
                // With zero free slots the picker is not opened and the six-photo limit is shown
                // instead; voice and video are cleared either way.
                if (maxImages > 0)
                    me.iwf.photopicker.PhotoPicker.builder()
                            .setPhotoCount(maxImages)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(UpdateLogActivity.this, 233);
                else
                    Toast.makeText(UpdateLogActivity.this, "最多上传6张图片", Toast.LENGTH_SHORT).show();
                clearVoice();
                clearVideo();
            }
            @Override
            public void onDenied() {
                Toast.makeText(UpdateLogActivity.this, "获取权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds an MP4 slideshow from selectedImages with a gradient transition, rendered through mGl
     * and written by GLMovieRecorder into the external cache folder. A non-cancellable horizontal
     * dialog shows progress, and when recording finishes the dialog closes and submitForm runs,
     * which then finds composedVideo set.
     */
    private void composeVideo() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("合成视频");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        File folder = getExternalCacheDir();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file name carries a timestamp down to seconds, such as
        // photo_movie_2020_01_02_03_04_05.mp4; composedVideo is set before recording starts.
        composedVideo = new File(folder, String.format("photo_movie_%s.mp4", new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(System.currentTimeMillis())));
        if (selectedImages != null && selectedImages.size() != 0) {
            List<com.hw.photomovie.model.PhotoData> photoList = new ArrayList<>(selectedImages.size());
            for (String path : selectedImages) {
                photoList.add(new com.hw.photomovie.model.SimplePhotoData(this, path, 2));
            }
            com.hw.photomovie.model.PhotoSource movieSource = new com.hw.photomovie.model.PhotoSource(photoList);
            com.hw.photomovie.record.GLMovieRecorder movieWriter = new com.hw.photomovie.record.GLMovieRecorder(this);
            int width = com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(this);
            int height = com.dmcbig.mediapicker.utils.ScreenUtils.getScreenHeight(this);
            // Bitrate follows screen pixel count: 1080 × 2340 = 2,527,200 exceeds 1,500,000 and
            // gets 8,000,000, while 720 × 1280 = 921,600 gets 4,000,000.
            int size = width * height;
            int bitrate;
            if (size > 1500 * 1000) {
                bitrate = 8000000;
            } else {
                bitrate = 4000000;
            }
            movieWriter.configOutput(width, height, bitrate, 30, 1, composedVideo.getAbsolutePath());
            com.hw.photomovie.PhotoMovie photoMovie = PhotoMovieFactory.generatePhotoMovie(movieSource, PhotoMovieFactory.PhotoMovieType.GRADIENT);
            GLTextureMovieRender glSurface = new GLTextureMovieRender(mGl);
            com.hw.photomovie.render.GLSurfaceMovieRenderer movieRenderer = new com.hw.photomovie.render.GLSurfaceMovieRenderer(glSurface);
            movieRenderer.setPhotoMovie(photoMovie);
            movieWriter.setDataSource(movieRenderer);
            movieWriter.startRecord(new com.hw.photomovie.record.GLMovieRecorder.OnRecordListener() {
                @Override
                public void onRecordFinish(boolean succeed) {
                    progressDialog.dismiss();
                    submitForm();
                }
                @Override
                public void onRecordProgress(int current, int all) {
                    // Converts recorder progress to a percentage, e.g. 45 of 180 frames gives 25.
                    progressDialog.setProgress((int) ((float) current / all * 100f));
                }
            });
        }
    }

    /**
     * Asks the server, for the saved city code, whether extra input is enabled there, and shows or
     * hides the video button, voice button and hint text accordingly. Network errors and
     * unparsable JSON leave the buttons as readIntentExtras set them.
     */
    private void checkFlag() {
        Log.e("Updatalog_flagError", "" +  SpUtils.getString("citycode", ""));
        ServerApi.getIsShow(this, SpUtils.getString("citycode", ""), new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Updatalog_flagError", "" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("Updatalog_flag", "" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // With status true, the video button follows showPicVideo and the
                                // hint appears; with false, video and hint are hidden; the voice
                                // button is hidden in both cases.
                                if (jsonObject.getBoolean("status")) {
                                    if (showPicVideo){
                                        imgUpdateLogVideo.setVisibility(View.VISIBLE);
                                    }else{
                                        imgUpdateLogVideo.setVisibility(View.GONE);
                                    }
                                    imgUpdateLogVoice.setVisibility(View.GONE);

                                    txtTishi.setVisibility(View.VISIBLE);
                                } else {
                                    imgUpdateLogVideo.setVisibility(View.GONE);
                                    imgUpdateLogVoice.setVisibility(View.GONE);
                                    txtTishi.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
        });
    }

    /**
     * Registers the location callback and then starts location; the callback must be set first so
     * the first fix is not missed.
     */
    private void startLocation() {
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation location) {
                province = location.getProvince();
                city = location.getCity();
                county = location.getDistrict();
                district = location.getDistrict();
                address = location.getAddress();
                UpdateLogActivity.this.location.setText(location.getAddress());
                UpdateLogActivity.this.location.getTypeface();
                adCode = location.getAdCode();//获得区域编码
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                // After a successful fix the location text is no longer clickable, so the manual
                // address dialog is only reachable after a failure.
                UpdateLogActivity.this.location.setClickable(false);
            }

            @Override
            public void onLocationFailed() {
                // On failure the address is cleared and the text becomes clickable, opening the
                // address dialog through the click handler.
                UpdateLogActivity.this.location.setText("定位失败，请手动选择");
                address = "";
                UpdateLogActivity.this.location.setClickable(true);
            }
        });
        LocationUtils.startLocation();
    }

    /**
     * Location starts only after the coarse location permission is granted; on denial the fields
     * stay empty and submit later falls back to the saved area.
     */
    private void requestLocationPermission() {
        String message = "定位";
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION};
        checkAndRequestPermissions(this, perms, new String[]{message}, new PermissionCallback() {
            @Override
            public void onGranted() {
                locate();
            }
            @Override
            public void onDenied() {
                Toast.makeText(UpdateLogActivity.this, "获取定位权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the path and length that the recorder dialog stored in shared preferences and attaches
     * the clip as the only media.
     */
    private void loadVoice() {
        voicePath = SpUtils.getString("audio_path", "");
        // The cast applies before the division, so 7450 ms becomes 7 seconds; fractions are
        // dropped.
        voiceLength = (int) SpUtils.getLong("elpased", 0L) / 1000; //该录音文件时长
        if (!voicePath.equals("")) {
            voiceFile = new File(voicePath);
            linUploadLogVoicePlay.setVisibility(View.VISIBLE);
            videoFiles.clear();
            photoFiles.clear();
            // Voice is stored under "file" in videoFiles, after both maps are emptied, so no photo
            // or video rides along.
            videoFiles.put("file", voiceFile);
            txtAudioLength.setText(voiceLength + "s");
        } else {
            Toast.makeText(UpdateLogActivity.this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the photo list and restores all six slots; the adapter is refreshed only if it
     * exists.
     */
    private void clearImages() {
        linUpdateLogPicture.setVisibility(View.GONE);
        maxImages = 6;
        selectedImages.clear();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * Hides the video panel and deletes the whole recorder storage folder, including any recorded
     * clip.
     */
    private void clearVideo() {
        relVideoPlay.setVisibility(View.GONE);
        deleteDirectory(MyApplication.getStoragePath());
    }

    /**
     * Deletes the current recording if its path is known; otherwise it deletes voice.mp3 in the
     * external path.
     */
    private void clearVoice() {
        linUploadLogVoicePlay.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(voicePath))
            deleteFile(voicePath);
        else
            deleteFile(MyApplication.getExternalPath() + "voice.mp3");
    }

    /**
     * Creates the submit progress HUD and the service type picker and copies SERVICE_TYPES into
     * the list the picker shows; it runs after readIntentExtras in initViews, so loadingHud is
     * null until then and every use checks for null.
     */
    private void initPickers() {
        loadingHud = new SVProgressHUD(this);
        // 页面选择框
        pickerView = new com.bigkoo.pickerview.OptionsPickerView<String>(this);

        serviceTypeOptions = new ArrayList<>();

        for (int i = 0; i < SERVICE_TYPES.length; i++) {
            serviceTypeOptions.add(SERVICE_TYPES[i]);
        }
    }

    /**
     * Applies every entry route from the launching intent: the isGuiji distance panel with its
     * photos and map image, a single shared picture, a photo list, or a shared edited video. It
     * also starts the location permission request, builds the address dialog and, except for a
     * shared video, runs checkFlag.
     */
    private void readIntentExtras() {
        accountId = SpUtils.getInt("accountId", 0);
        cacheManager = CacheManager.getInstance(MyApplication.getInstance());
        // accountId and cacheManager are read first because uploadGuiji and the success callback
        // use them.
        fromGuiji = getIntent().getBooleanExtra("isGuiji", false);
        if (fromGuiji) {
            linRecord.setVisibility(View.VISIBLE);
            RecordLocationBean bean = getIntent().getParcelableExtra("bean");
            if (bean != null){
                Log.e(TAG, "initViews: " + bean.toString() );
                this.distance = bean.getDistance();
                // Both branches show distance / 1000 with two decimals, e.g. 1234.5 becomes
                // "1.23".
                if (distance/1000 < 0.01){
                    DecimalFormat df = new DecimalFormat("######0.00");
                    String val = df.format(distance/1000);
                    txtDistance.setText(String.valueOf(val));
                }else{
                    DecimalFormat df = new DecimalFormat("######0.00");
                    String val = df.format(distance/1000);
                    txtDistance.setText(String.valueOf(val));
                }
                this.duration = bean.getDuration();
                new com.google.gson.Gson();

                // The JSON sent by uploadGuiji is taken from shared preferences, not from the
                // intent.
                guijiJson = SpUtils.getString("GUIJI_JSON", "");
            }
            // Photos passed with the isGuiji flag replace voice and video; photo mode is set only
            // if the list is not empty.
            ArrayList<String> allist1 = getIntent().getStringArrayListExtra("allist");
            if (allist1 != null){
                linUpdateLogPicture.setVisibility(View.VISIBLE);
                clearVoice();
                clearVideo();
                voiceMode = false;
                videoMode = false;
                photoFiles.clear();
                videoFiles.clear();
                selectedImages.addAll(getIntent().getStringArrayListExtra("allist"));
                // Remaining slots follow the same rule as elsewhere, e.g. four passed photos leave
                // 2.
                maxImages = 6 - selectedImages.size();
                if (selectedImages.size() > 0){
                    imageMode = true;
                }else{
                    imageMode = false;
                }
                refreshImageList();
            }
            // Shows the map image from external storage and opens it full screen in the gallery
            // when tapped; uploadGuiji later uploads this same file.
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+ "/test_map.png");
            imgRecord.setImageBitmap(bitmap);
            imgRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String filePath = Environment.getExternalStorageDirectory()+"/test_map.png";
                    String[] paths = new String[1];
                    paths[0] = filePath;
                    ImageGalleryActivity.start(UpdateLogActivity.this, paths,0);
                }
            });
        }else{
            linRecord.setVisibility(View.GONE);
        }
        // Called on every entry route so location is attempted before the user fills the form.
        requestLocationPermission();
        Intent intent = getIntent();
        // showPicVideo controls whether the photo and video buttons are visible and is forwarded
        // to PreviewActivity after a video is compressed.
        showPicVideo = intent.getBooleanExtra("showPicVideo", false);
        if (showPicVideo){
            imgUpdateLogVideo.setVisibility(View.VISIBLE);
            imgUpdateLogPicture.setVisibility(View.VISIBLE);
        }else{
            imgUpdateLogVideo.setVisibility(View.GONE);
            imgUpdateLogPicture.setVisibility(View.GONE);
        }

        // A single shared picture switches the form to photo mode with that one image attached.
        final String sharepic = intent.getStringExtra("sharepic");
        if (!TextUtils.isEmpty(sharepic)) {
            linUpdateLogPicture.setVisibility(View.VISIBLE);
            clearVoice();
            clearVideo();
            imageMode = true;
            voiceMode = false;
            videoMode = false;
            photoFiles.clear();
            videoFiles.clear();
            selectedPhotos = new ArrayList<>();
            selectedPhotos.add(sharepic);
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                selectedImages.addAll(selectedPhotos);
                maxImages = 6 - selectedImages.size();
            }
            refreshImageList();
        }

        // A photo list extra is handled like the shared picture; both can apply, and their images
        // are appended to selectedImages in order.
        List<String> piclist = getIntent().getStringArrayListExtra("piclist");
        Log.e(TAG, "initViews: " + piclist );
        if (piclist != null && piclist.size() > 0){
            linUpdateLogPicture.setVisibility(View.VISIBLE);
            clearVoice();
            clearVideo();
            imageMode = true;
            voiceMode = false;
            videoMode = false;
            photoFiles.clear();
            videoFiles.clear();
            selectedPhotos = new ArrayList<>();
            selectedPhotos.addAll(piclist);
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                selectedImages.addAll(selectedPhotos);
                maxImages = 6 - selectedImages.size();
            }
            refreshImageList();
        }

        // 判断是否转发分享视频
        shareEditVideo = intent.getBooleanExtra("shareEditVideo", false);

        // A shared edited video is attached directly: a thumbnail is made, saved as a JPEG in the
        // cache, and its duration is read in milliseconds.
        if (shareEditVideo) {
            videoUri = intent.getStringExtra("editVideoUri");

            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoUri, MediaStore.Video.Thumbnails.MINI_KIND);
            //或者通过我们下面自定义的获取视频第一帧的方法
            if (videoThumbnail == null) {
                videoThumbnail = getVideoFrame(videoUri);
            }

            // Thumbnail file is cacheDir/image/<current millis>.jpg; saveBitmap creates the folder
            // and reports failure for a null bitmap.
            String imgUri = getExternalCacheDir() + File.separator
                    + "image" + File.separator;
            String imgName = System.currentTimeMillis() + ".jpg";
            saveBitmap(videoThumbnail, imgUri, imgName);
            // getVideoDuration returns 0 on a read error, and 0 differs from -1, so the label then
            // reads "0.0s".
            videoLength = getVideoDuration(videoUri);

            Log.e("videoUri", "" + videoUri);
            if (videoUri != null && !videoUri.equals("")) {
                videoFile = new File(videoUri);
                relVideoPlay.setVisibility(View.VISIBLE);
                imgUpdateLogVoice.setVisibility(View.GONE);
                imageMode = false;
                voiceMode = false;
                videoMode = true;
                clearImages();
                clearVoice();
                if (videoLength != -1) {
                    txtVideoLength.setVisibility(View.VISIBLE);
                    // Same conversion as in onNewIntent: 12345 ms is shown as "12.3s".
                    txtVideoLength.setText((double) (videoLength / 100) / 10 + "s");
                }
                photoFiles.clear();
                videoFiles.clear();
                videoFiles.put("vfile", videoFile);
                if (videoThumbnail != null) {
                    imgVideoBg.setImageBitmap(videoThumbnail);
                    File file = new File(imgUri + imgName);
                    videoFiles.put("videoImg", file);
                } else {
                    imgVideoBg.setBackgroundColor(Color.parseColor("#b7b5b5"));
                }
            } else {
                Toast.makeText(UpdateLogActivity.this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
            }
            Log.e("NNNNNN ", "" + videoUri);
        }

        rcyServiceReporting.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The address dialog starts with an empty list and supplies province, city, county, detail
        // address and city code when the user picks.
        addressDialog = new AddressDialog(UpdateLogActivity.this, new ArrayList<>());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(final String province, final String city, final String county, final String detailAddress, String cityCode) {
                UpdateLogActivity.this.province = province;
                // For these four municipalities the province name also serves as the city, so the
                // geocode query and the upload use it as the city.
                if (province.equals("北京市") || province.equals("上海市") || province.equals("重庆市") || province.equals("天津市")) {
                    UpdateLogActivity.this.city = province;
                } else {
                    UpdateLogActivity.this.city = city;
                }
                UpdateLogActivity.this.county = county;
                UpdateLogActivity.this.location.setText(province + city + county + detailAddress);
                address = province + city+county+detailAddress;
                adCode = cityCode;
                // Starts an asynchronous geocode of the county within the city; its result arrives
                // in onGeocodeSearched, which fills longitude and latitude.
                GeocodeSearch geocodeSearch = new GeocodeSearch(UpdateLogActivity.this);
                geocodeSearch.setOnGeocodeSearchListener(UpdateLogActivity.this);
                GeocodeQuery query = new GeocodeQuery(county, UpdateLogActivity.this.city);
                geocodeSearch.getFromLocationNameAsyn(query);
                addressDialog.dismiss();
            }
        });
        // checkFlag is skipped for a shared video so the server response cannot change the button
        // visibility set for that route.
        if (!shareEditVideo)
            checkFlag();
    }

    private void locate() {
        startLocation();
    }

    /**
     * Returns the duration in milliseconds as reported by MediaPlayer, or 0 when the source cannot
     * be opened.
     */
    private int getVideoDuration(String videoUri) {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(videoUri);
            mp.prepare();
            return mp.getDuration();//获得视频时长，但为毫秒
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * After camera, storage and audio permissions are granted, the recorder folder is emptied and
     * the small video recorder is started with this class name.
     */
    private void startRecord() {
        String message = "相机，读写存储卡,录制音频";
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        checkAndRequestPermissions(this, perms, new String[]{message}, new PermissionCallback() {
            @Override
            public void onGranted() {
                deleteDirectory(MyApplication.getStoragePath());
                // Recording is 480 × 360, from 1500 ms to 20 × 1000 = 20000 ms long, at most 20
                // frames per second and 600 × 1000 = 600000 bitrate.
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(480)
                        .smallVideoHeight(360)
                        .recordTimeMax(20 * 1000)
                        .recordTimeMin(1500)
                        .maxFrameRate(20)
                        .videoBitrate(600 * 1000)
                        .captureThumbnailsTime(1)
                        .build();
                MediaRecorderActivity.goSmallVideoRecorder(UpdateLogActivity.this, UpdateLogActivity.class.getName(), config);
            }
            @Override
            public void onDenied() {
                Toast.makeText(UpdateLogActivity.this, "您已拒绝app调用相机", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Request code used when asking for the audio permission from the voice button.
     */
    public static final int REQUEST_AUDIO_PERMISSION = 111;

    /**
     * Validates the form and starts the upload; the submit button is disabled first and re-enabled
     * on every validation exit and in both upload callbacks, so double submits are blocked while a
     * request runs.
     */
    private void submitForm() {
        messageComit.setEnabled(false);
        titleText = title.getText().toString().trim();
        contentText = content.getText().toString().trim();
        dateText = DateUtils.formatDateTime(System.currentTimeMillis());
        boolean checked = isshowLocation.isChecked();
        if (checked) {
            showLocation = true;
        } else {
            showLocation = false;
        }
        if (TextUtils.isEmpty(serviceTypeCode)) {
            ToastUtil.showLong(UpdateLogActivity.this, "请选择服务类型");
            messageComit.setEnabled(true);
            return;
        }
        // Emptiness is tested on the trimmed text but length on the raw field, so 30 to 200
        // characters pass: 29 is rejected, 200 accepted, 201 rejected.
        if (TextUtils.isEmpty(contentText) || content.length() < 30) {
            ToastUtil.showLong(UpdateLogActivity.this, "填报信息不能少于30个字！");
            messageComit.setEnabled(true);
            return;
        }
        if (content.length() > 200) {
            messageComit.setEnabled(true);
            ToastUtil.showLong(UpdateLogActivity.this, "填报信息不能超过200个字！");
            return;
        }
        if (loadingHud != null)
            loadingHud.showWithStatus("正在提交中...");
        submitReport(contentText, titleText, dateText);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Order matters: readIntentExtras builds views and the address dialog, initPickers then
     * creates the HUD and picker, and setupTitleBar sets the switch and back button.
     */
    @Override
    protected void initViews() {
        super.initViews();
        readIntentExtras();
        initPickers();
        setupTitleBar();
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setTransparentStatusBar(this);
    }
    /**
     * Shows the photo grid when photos exist, creating the adapter once over selectedImages with a
     * limit of six; the action listener is set again on each call.
     */
    public void refreshImageList() {
        if (selectedImages.size() > 0) {
            rcyServiceReporting.setVisibility(View.VISIBLE);
            if (imageGridAdapter == null){
                imageGridAdapter = new ImageGridAdapter(selectedImages,this);
                imageGridAdapter.setMaxCount(6);
            }
            imageGridAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
                @Override
                public void onDeleteClick(View view, int position) {
                    // Deleting a photo updates the shared list and the free slots, e.g. removing
                    // one of three leaves 4 slots.
                    if (position < selectedImages.size()) {
                        selectedImages.remove(position);
                        imageGridAdapter.notifyItemRemoved(position);
                        if(selectedImages.size()>0){
                            maxImages = 6 - selectedImages.size();
                        } else{
                            maxImages = 6;
                        }
                    }
                }

                @Override
                public void onItemClick(View view, int position) {
                    me.iwf.photopicker.PhotoPreview.builder()
                            .setPhotos(selectedImages)
                            .setCurrentItem(position)
                            .start(UpdateLogActivity.this);
                }

                @Override
                public void onAddClick(View view) {
                    // Adding from the grid asks for exactly the remaining count; results return
                    // through request code 233 like the other photo picks.
                    me.iwf.photopicker.PhotoPicker.builder()
                            .setPhotoCount(6-selectedImages.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(UpdateLogActivity.this, 233);
                }
            });
            rcyServiceReporting.setAdapter(imageGridAdapter);
        } else {
            rcyServiceReporting.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatelog_new;
    }
    /**
     * Returns a frame chosen by MediaMetadataRetriever; used only when the thumbnail helper
     * returns null.
     */
    public Bitmap getVideoFrame(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(uri);
        return retriever.getFrameAtTime();
    }
    /**
     * Writes the bitmap as an 80-quality JPEG into path/fileName, creating one folder level if
     * needed; it returns false on any file error or when the bitmap is null.
     */
    private boolean saveBitmap(Bitmap b, String path, String fileName) {
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdir();
        }
        try {
            File imagePath = new File(path, fileName);
            if (!imagePath.exists()) {
                imagePath.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(imagePath);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            b.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Configures and shows the option picker; only index 1, the service type list, is set up, and
     * the dismiss listener does nothing.
     */
    private void showServiceTypePicker(final int index) {
        pickerView.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        if (index == 1) {
            pickerView.setPicker(serviceTypeOptions);
            pickerView.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    serviceType = serviceTypeOptions.get(options1);
                    servicetype.setText(serviceType);
                    // Stores the picked label and its code, e.g. the first entry, index 0, becomes
                    // "1".
                    serviceTypeCode = String.valueOf(options1 + 1);
                }
            });
        }
        pickerView.setCyclic(false);
        // The picker opens with the second option preselected.
        pickerView.setSelectOptions(1);
        pickerView.show();
    }


    /**
     * Uploads the saved route JSON, account, distance, duration and map image linked to the new
     * log id. Without the map image file the HUD is hidden and the method returns, leaving the
     * activity open.
     */
    private void uploadGuiji(int id){
        if (loadingHud != null){
            loadingHud.show();
        }
        File guijiFile = new File(Environment.getExternalStorageDirectory()+ "/test_map.png");
        Map<String,File> bitmaps = new HashMap<>();
        if (guijiFile.exists()){
            bitmaps.put("pic",guijiFile);
        }else{
            if (loadingHud != null)
                loadingHud.dismiss();
            return;
        }
        ServerApi.saveRecordPath(this, guijiJson, accountId+"", distance, id, duration, bitmaps, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e );
                if(loadingHud != null){
                    loadingHud.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response );
                if(loadingHud != null){
                    loadingHud.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Only status 200 sets result 191, marks the shared preference flag and
                    // finishes; other statuses and errors keep the screen open.
                    if (status == 200){
                        setResult(191);
                        SpUtils.putBoolean("IS_GUIJI_UPDATE",true);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Turns the current mode into files and fields for the upload: compresses photos, attaches a
     * composed video, drops voice or video whose file is missing, and fills the area from saved
     * preferences when no area code is known.
     */
    private void submitReport(String content, String title, String dateText) {
        // 获取UserId，如果没有即为0
        int userId = SpUtils.getInt("userId", 0);
        if (imageMode) {
            if (selectedImages != null && selectedImages.size() > 0) {
                File compressedFile = null;
                for (int i = 0; i < selectedImages.size(); ++i) {
                    // Only the first six photos are compressed; the rest are skipped.
                    if (i >= 6){
                        continue;
                    }
                    if (!TextUtils.isEmpty(selectedImages.get(i))) {
                        File f = new File(selectedImages.get(i));
                        if (!f.exists()) {
                            try {
                                f.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Uri uri = Uri.fromFile(f);
                        if (uri != null) {
                            // Each photo is compressed with rotation applied; only a non-empty
                            // result is put under "photo" plus its index.
                            compressedFile = BitmapUtil.compressUriWithRotation(uri);
                        }
                        if (compressedFile != null) {
                            if (compressedFile.length() > 0)
                                photoFiles.put("photo" + i, compressedFile);
                        }
                    }
                }
                // A composed slideshow turns on video mode as well, its duration is read in
                // milliseconds, and the first compressed photo becomes its thumbnail.
                if (composedVideo != null) {
                    videoMode = true;
                    videoFile = composedVideo;
                    videoLength = getVideoDuration(videoFile.getAbsolutePath());
                    videoFiles.put("vfile", composedVideo);
                    videoFiles.put("videoImg", photoFiles.get("photo0"));
                }
            }
        }
        // Voice mode is dropped when no recording file exists, so the server never gets a voice
        // flag without a file.
        if (voiceMode) {
            if (voiceFile == null || !voiceFile.exists()) {
                voiceMode = false;
                voiceLength = 0;
            }
        }
        // Keeps the millisecond length so it can be restored after the upload call, and a second
        // submit after a failure starts again from milliseconds.
        int videoLengthMs = videoLength;
        if (videoMode) {
            if (videoFile == null || !videoFile.exists()) {
                videoMode = false;
                videoLength = 0;
            }
            // Until the upload call videoLength is in seconds, e.g. 12345 ms becomes 12.
            if (videoLength != 0) {
                videoLength = videoLength / 1000;
            }
        }
        // Without an area code the saved city code and the saved service area JSON with Province,
        // City and County are used; if that JSON cannot be parsed, the previous area values are
        // kept.
        if(TextUtils.isEmpty(adCode)){
            adCode = SpUtils.getString("citycode", "");
            String area = SpUtils.getString("servicEarea", "");
            try {
                JSONObject areaJson = new JSONObject(area);
                province = areaJson.getString("Province");
                city = areaJson.getString("City");
                county = areaJson.getString("County");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            address = province + city + county;
        }
        uploadRecord(adCode, serviceTypeCode, title, content, address, province, city, county, longitude, latitude, dateText, String.valueOf(userId), String.valueOf(accountId), photoFiles, videoFiles, publishType);
        // Puts back the millisecond value that was converted to seconds for the upload.
        videoLength = videoLengthMs;
    }

    /**
     * Sends the form and both file maps through ServerApi with the mode flags and lengths.
     * submitReport passes the address string in the dataTime slot and the formatted submit time in
     * locationTime.
     */
    private void uploadRecord(String adCode, String serviceTypeCode, String titleContent, String reportContent,
                              String dataTime, String province, String city, String county, String longitude, String latitude,
                              String locationTime,
                              String userId, String accountId, HashMap<String, File> photoList, HashMap<String, File> videoList, String publishType) {

        ServerApi.uploadServiceRecordWithMaps(
                UpdateLogActivity.this, adCode, serviceTypeCode, titleContent, reportContent, dataTime,
                province, city, county, longitude, latitude,
                locationTime,
                userId, accountId,
                "file", photoList, videoList, publishType, showLocation, imageMode, videoMode, voiceMode, voiceLength, videoLength, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadingHud != null)
                            loadingHud.dismiss();
                        messageComit.setEnabled(true);
                        Log.e("updatelogerror", "" + e.getMessage());
                        Toast.makeText(UpdateLogActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                    }
                    private String message;
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("SerViceReporting", response);
                        if (loadingHud != null)
                            loadingHud.dismiss();
                        if (messageComit != null) {
                            messageComit.setEnabled(true);
                        }
                        UpdateLoagResBean updatelog = JsonUtil.fromJson(response, UpdateLoagResBean.class);
                        // Status 200 means success; anything else, including an unparsable
                        // response, goes to the failure branch.
                        if (updatelog != null && updatelog.getStatus() == 200) {
                            // 成功后将上报失败标志设置为false
                            SpUtils.putBoolean("updateLogFail", false);
                            // 成功后，清除上报失败的缓存
                            if (cacheManager != null && !TextUtils.isEmpty(cacheManager.getAsString("updateLogFailCache"))) {
                                cacheManager.remove("updateLogFailCache");
                            }
                            UserCache.putFloat(UpdateLogActivity.this, UserCache.getUserNumber(UpdateLogActivity.this), (float) updatelog.getScore());
                            // The points gained are score minus previous score, e.g. 120 − 115
                            // shows "积分+5.0"; nothing is shown when the difference is zero or
                            // negative.
                            float integralNum = (float) (updatelog.getScore()-updatelog.getPre_score());//获得积分
                            if (integralNum > 0) {
                                ToastUtil.showLong(UpdateLogActivity.this, "积分+"  + (float) (updatelog.getScore() - updatelog.getPre_score()));
                            }
                            if (content != null) {
                                content.setText("");
                            }
                            if (imageAdapter != null) {
                                imageAdapter.notifyDataSetChanged();
                            }
                            // Result 11 marks a normal success; for a shared video it is replaced
                            // with 111 and an intent carrying the new log id and title.
                            setResult(11);
                            if (loadingHud != null)
                                loadingHud.dismiss();
                            if (selectedImages != null)
                                selectedImages.clear();

                            // The id and title come from the response, so the caller can link the
                            // shared video to the new log.
                            if (shareEditVideo){
                                Intent intent1 = new Intent(UpdateLogActivity.this, PreviewActivity.class);
                                intent1.putExtra("id", updatelog.getResult().getId());
                                intent1.putExtra("title", updatelog.getResult().getTitle());
                                setResult(111, intent1);
                                SpUtils.putBoolean("IS_LOG_UPDATE",true);
                            }
                            // With the isGuiji flag the activity stays open until uploadGuiji
                            // finishes; otherwise it finishes right away.
                            if (fromGuiji){
                                uploadGuiji(updatelog.getResult().getId());
                            }else {
                                finish();
                            }
                        } else {
                            // On failure the server's message field is shown if present, otherwise
                            // a generic upload failure toast.
                            HashMap<String, Object> map = JsonUtil.jsonToMap(response);
                            if (map != null) {
                                message = (String) map.get("message");
                            }
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(UpdateLogActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(UpdateLogActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Recursively deletes a directory and all its contents, returning false if the path is not an
     * existing directory or any entry cannot be removed.
     */
    public boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        // A separator is added first so "/a/b" becomes "/a/b/"; the listing then covers files and
        // subdirectories.
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else { //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前空目录
        return dirFile.delete();
    }

    /**
     * Listener from ImageAdapter; it replaces the photo list reference and switches between the
     * empty upload prompt and the add button, recomputing free slots.
     */
    @Override
    public void onImagesChanged(ArrayList<String> imageList) {
        selectedImages = imageList;
        if (selectedImages.size()>0){
            imageup.setVisibility(View.GONE);
            ivServiceReportingAddPic.setVisibility(View.VISIBLE);
            maxImages = 6 - selectedImages.size();
        } else{
            ivServiceReportingAddPic.setVisibility(View.INVISIBLE);
            imageup.setVisibility(View.VISIBLE);
            maxImages = 6;
        }
    }

    /**
     * Shows the shared spinner dialog, creating it once and reusing it afterwards; title and
     * message are updated on each call.
     */
    private void showProgress(String title, String text, int theme) {
        if (progressDialog == null) {
            // A theme of 0 or less uses the default dialog style; the callers pass -1.
            if (theme > 0) {
                progressDialog = new ProgressDialog(this, theme);
            } else {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);//设置进度条是否是不明确的
        }
        if (!StringUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(text);
        progressDialog.show();

    }
}
