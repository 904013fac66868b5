/*
 * Drives a form for filing a service log. The user writes 30 to 200 characters, picks one of eight
 * service types, and gets a location either from AMap or from an address dialog. The log can carry
 * one kind of attachment: up to six photos, one recorded or picked video, or a voice clip. The
 * pictureMode, videoMode and voiceMode flags, together with the shared fileParams map, track which
 * attachment kind is active, and the photo, video and voice handlers clear the other kinds' views
 * and files when they switch. Videos picked from storage are compressed on a worker thread and
 * sent back to this activity as an intent that onNewIntent reads. Submitting gathers the fields in
 * submitLog and hands them to uploadLog, whose callbacks re-enable the button and finish the
 * activity on success.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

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
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PreviewActivity;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageGridAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.fragment.AudioPlayFragment;
import com.fenlenix.agriculturalinsurance.common.fragment.RecordDialogFragment;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.AudioRecordChecker;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.FileSizeUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.log.bean.RecordingItem;
import com.fenlenix.agriculturalinsurance.home.log.bean.UpdateLoagResBean;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OldUpdateLogActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, ImageAdapter.OnImagesChangedListener {

    // 弹出对话框,调用摄像头
    private void showDialog() {

        // Builds a bottom action sheet with three choices: record a new video, pick one from
        // storage, or cancel. While it shows, the activity window's alpha is lowered to 0.6, and
        // the dismiss listener set below restores it to 1.0.
        final Dialog dialog = new Dialog(OldUpdateLogActivity.this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(OldUpdateLogActivity.this);
        View v = inflater.inflate(R.layout.item_dialog_video, null);
        // 得到加载view
        TextView video_paishe = (TextView) v.findViewById(R.id.video_paishe);
        TextView video_phone = (TextView) v.findViewById(R.id.video_phone);
        TextView back_pic = (TextView) v.findViewById(R.id.back_pic);
        //摄像
        video_paishe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording switches the form into video mode. The other two flags are cleared and
                // fileParams is emptied, so no earlier photo or voice file can be sent with the
                // video.
                pictureMode = false;
                voiceMode = false;
                videoMode = true;
                fileParams.clear();
                clearPictures();//清空图片
                clearVoice();//清空语音
                dialog.dismiss();

                // recordVideo asks for camera, storage and audio permissions before the recorder
                // opens, which is why the sheet is dismissed first.
                recordVideo();

            }
        });
        //取消
        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //手机本地
        video_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                pictureMode = false;
                voiceMode = false;
                videoMode = true;
                fileParams.clear();
                clearPictures();//清空图片
                clearVoice();//清空语音
                dialog.dismiss();
                //判断是否具有存储的权限
                if (ContextCompat.checkSelfPermission(OldUpdateLogActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(OldUpdateLogActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


                    // Both read and write storage must already be granted. Otherwise the else
                    // branch only requests permissions with code 1, also asking for audio, and the
                    // picker is not opened on this tap.
                    Intent intent = new Intent(OldUpdateLogActivity.this, PickerActivity.class);
                    intent.putExtra("select_mode", 102);//设置模式
                    // The size cap is given in bytes: 100 * 1024 * 1024 = 104857600.
                    // onActivityResult checks the size again against 100 after the picker returns
                    // under REQUEST_PICK_VIDEO.
                    intent.putExtra("max_select_size", 100 * 1024 * 1024L);  //视频大小为100M
                    intent.putExtra("max_select_count", 1);  //最多1个
                    startActivityForResult(intent, REQUEST_PICK_VIDEO);
                } else {
                    //否则申请文件操作的权限
                    ActivityCompat.requestPermissions(OldUpdateLogActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
                    }, 1);
                }

            }
        });
        dialog.setContentView(v);
        // 获取window
        Window window = dialog.getWindow();
        // 设置位置
        window.setGravity(Gravity.BOTTOM);
        // The sheet is anchored to the bottom and lifted by 20 pixels through the y offset of the
        // dialog's own window attributes.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);
        // Dimming is applied to the activity window, not to the dialog. It must therefore be
        // undone in the dismiss listener, or the screen would stay at 0.6 alpha.
        WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.6f;  // 背景区域透明度
        getWindow().setAttributes(wlBackground);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();

        // The listener is attached after show(). It runs on every dismissal, whether from one of
        // the three buttons or from cancelling the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                wlBackground.alpha = 1.0f;
                getWindow().setAttributes(wlBackground);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }


    /**
     * ButterKnife view bindings. choicetype opens the service-type picker, location opens the
     * address dialog, and the three img_update_log_* views start photo, video and voice attachment
     * through onClick.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.choicetype)
    LinearLayout choicetype;
    @BindView(R.id.servicetype)
    TextView servicetype;
    @BindView(R.id.unanswer)
    ImageView unanswer;
    @BindView(R.id.isshowLocation)
    Switch isshowLocation;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.imageup)
    LinearLayout imageup;
    @BindView(R.id.img_update_log_picture)
    ImageView imgUpdateLogPicture;
    @BindView(R.id.lin_update_log_picture)
    LinearLayout linUpdateLogPicture;

    /**
     * Video preview row: relVideoPlay holds the thumbnail in imgVideoBg, the play and delete
     * buttons, and the duration text. It is shown when a video is attached and hidden by
     * clearVideo.
     */
    @BindView(R.id.img_video_bg)
    ImageView imgVideoBg;
    @BindView(R.id.img_video_delete)
    ImageView imgVideoDelete;
    @BindView(R.id.img_video_play)
    ImageView imgVideoPlay;
    @BindView(R.id.rel_video_play)
    LinearLayout relVideoPlay;
    @BindView(R.id.txt_video_length)
    TextView txtVideoLength;
    @BindView(R.id.img_update_log_video)
    ImageView imgUpdateLogVideo;

    @BindView(R.id.message_comit)
    TextView messageComit;
    @BindView(R.id.iv_ServiceReporting_AddPic)
    RelativeLayout ivServiceReportingAddPic;
    @BindView(R.id.rcy_ServiceReporting)
    RecyclerView rcyServiceReporting;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.tb_ServiceReporting)
    CustomTitleBar tbServiceReporting;
    /**
     * Voice row: linUploadLogVoicePlay is shown after a recording loads and is hidden by
     * clearVoice. The view iv_delete is bound under the name imgUploadLogVoiceDelete.
     */
    @BindView(R.id.img_upload_log_voice_play)
    ImageView imgUploadLogVoicePlay;
    @BindView(R.id.lin_upload_log_voice_play)
    LinearLayout linUploadLogVoicePlay;
    @BindView(R.id.img_update_log_voice)
    ImageView imgUpdateLogVoice;
    @BindView(R.id.iv_delete)
    ImageView imgUploadLogVoiceDelete;

    /**
     * Tip text whose visibility follows the status flag fetched in checkUploadFlag.
     */
    @BindView(R.id.txt_1)
    TextView txtTishi;

    @BindView(R.id.title)
    EditText title;

    @BindView(R.id.txt_audiolength)
    TextView txtAudioLength;

    private com.bigkoo.pickerview.OptionsPickerView pickerView;
    private ProgressDialog progressDialog;
    /**
     * Path of the attached video, empty when there is none. The play button only acts when it is
     * non-empty, and clearVideo resets it to empty.
     */
    String videoUri = "";  //获取视频后的返回地址
    private String videoScreenshot;   //获取到视频的截图
    private ImageAdapter imageAdapter;  //图片Adapter
    /**
     * Service types in picker order. The code sent to the server is the index plus one, so 技术培训 at
     * index 3 becomes "4".
     */
    private String[] serviceTypeNames = {"业务包村", "进村入户", "学习观摩", "技术培训", "技术咨询", "灾害应急", "购销服务", "政策宣传"};
    private ArrayList<String> serviceTypeList;
    private String serviceTypeName;
    /**
     * Paths of picked photos. submitLog turns at most the first six into upload files, and both
     * clearPictures and a successful upload empty the list.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Attachment kind flags. The photo, video and voice handlers set one flag and clear the other
     * two, and uploadLog sends all three to the server.
     */
    boolean pictureMode;
    boolean videoMode;
    boolean voiceMode;

    ///图片，视频和语音
    private int maxPhotoCount = 6;
    /**
     * maxPhotoCount just above is the number of free slots out of six; for example, two photos
     * leave 6 - 2 = 4. selectedPhotos holds only the latest picker result, which is then appended
     * to photoPaths.
     */
    private ArrayList<String> selectedPhotos;
    private ImageGridAdapter photoAdapter;
    //定位 选择地址
    private AddressDialog addressDialog;
    /**
     * Address parts are filled either by the location callback or by the address dialog and
     * default to empty strings. When no city code was obtained, submitLog refills province, city,
     * county and fullAddress from stored preferences.
     */
    private String province = "";
    private String city = "";
    private String county = "";
    private String district = "";
    private String fullAddress = "";
    /**
     * Coordinates are kept as strings and stay empty until a location fix or a geocode result
     * arrives.
     */
    private String longitude = "";
    private String latitude = "";
    /**
     * The default code matches the first picker entry, so a log submitted without choosing a type
     * is sent with "1". reportType is passed to the upload unchanged.
     */
    private String serviceTypeCode = "1";
    private String reportType = "1";
    /**
     * Mirrors the isshowLocation switch and is read again on each submit.
     */
    private boolean showLocation = true;
    /**
     * Files for the upload, keyed "file" for a video or voice file, "videoImg" for the video
     * thumbnail, and "photo0" to "photo5" for compressed photos.
     */
    private HashMap<String, File> fileParams = new HashMap<>();

    //城市编码
    private String cityCode = "";
    //提交按钮加载动画
    private SVProgressHUD loadingHud;
    //语音时长
    int voiceLength = 0;
    //视频时长
    int videoLength = 0;
    //平台
    String platform = "Android";
    //语音文件
    private File voiceFile;
    //视频文件
    private File videoFile;

    /**
     * Voice file path last loaded from SpUtils. clearVoice deletes this file, or a fixed voice.mp3
     * under the external path when the path is empty.
     */
    String voicePath = "";
    /**
     * Request code for the storage video picker. Its result is only handled when the picker
     * returns the result code 19901026 together with data.
     */
    private final int REQUEST_PICK_VIDEO = 1312;

    /**
     * Trimmed form values and an id captured when submit is pressed. deviceId holds the current
     * date-time string from DateUtils.
     */
    private String logTitle;
    private String logContent;
    private String deviceId;
    /**
     * accountId is read from SpUtils in initIntent and defaults to 0 when it is not stored.
     */
    private int accountId;
    /**
     * Used after a successful upload to drop the "updateLogFailCache" entry.
     */
    private CacheManager cacheManager;
    //是否来自视频编辑
    private boolean isEditVideo = false;
    //是否是使用本地录音
    private boolean useLocalVoice;

    /**
     * Overrides Context.deleteFile, which normally deletes an app-private file by name, so here
     * the argument is a full path. Every caller of deleteFile on this activity gets this behavior.
     * Returns false when the path is missing or is a directory.
     */
    @Override
    public boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two results are handled: request code 233 from PhotoPicker for photos, and
        // REQUEST_PICK_VIDEO for a stored video. Any other request code passes through with no
        // effect here.
        super.onActivityResult(requestCode, resultCode, data);


        // 处理图片选择结果
        if (requestCode == 233 && resultCode == RESULT_OK) {
            if (data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            // New picks are appended, so the free slots shrink. For example, with 2 photos present
            // and 3 picked, photoPaths holds 5 and maxPhotoCount becomes 1.
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                photoPaths.addAll(selectedPhotos);
                maxPhotoCount = 6 - photoPaths.size();
            }
            // refreshPhotoList runs even when nothing new came back, so the grid visibility always
            // matches photoPaths after a photo result.
            refreshPhotoList();
        }

        if (requestCode == REQUEST_PICK_VIDEO && resultCode == 19901026 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Spaces are stripped from the path by renaming the file on disk; for example,
                // "/My Clip.mp4" becomes "/MyClip.mp4". The steps below use the renamed path.
                String path = uri.getPath();
                //新建file类
                File f = new File(path);
                //去除空格
                String path1 = path.replaceAll(" ", "");
                //重新生成文件
                f.renameTo(new File(path1));
                Uri newuri = Uri.fromFile(new File(path1));

                Log.e("视频地址", "" + newuri);

                // The renamed file URI is queried for its DATA and MIME_TYPE columns. The branches
                // below handle a cursor with a row, a null cursor, and a cursor with no first row.
                String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(newuri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int _data_num = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int mime_type_num = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);


                    Log.e("_data_num", _data_num + "");
                    Log.e("mime_type_num", mime_type_num + "");

                    String data_string;

                    // A failure while reading DATA is caught and treated as null, which leads to
                    // the unsupported-format toast.
                    try {
                        data_string = cursor.getString(_data_num);
                    } catch (Exception e) {
                        Log.e("OldUpdateLogActivity", e.toString());
                        data_string = null;
                    }


                    if (data_string == null) {
                        Toast.makeText(this, "暂不支持上传该格式视频", Toast.LENGTH_SHORT).show();
                    } else {

                        Log.e("_data", data_string);


                        // Oversized files are rejected before any compression starts. The size
                        // from FileSizeUtils is compared with 100.0, the limit the toast reports
                        // as 100M.
                        if (FileSizeUtils.getFileSize(data_string, 3) > 100.0) {
                            Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        } else if (mime_type_num == -1) {
                            if (newuri.toString().contains(".mp4") || newuri.toString().contains(".3gp")) {
                                AutoVBRMode mode = new AutoVBRMode();

                                // Compression settings for LocalMediaCompress. The source is the
                                // resolved DATA path and the H.264 compress mode is a default
                                // AutoVBRMode; the same settings are repeated in the two branches
                                // below.
                                final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                        .setVideoPath(data_string)
                                        .captureThumbnailsTime(1)
                                        .doH264Compress(mode)
                                        .setFramerate(0)
                                        .setScale(0.0f)
                                        .build();

                                // startCompress returns its result directly, so it runs on a new
                                // thread. The progress dialog is shown and dismissed through
                                // runOnUiThread because dialogs must be touched on the main
                                // thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        OldUpdateLogActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showProgress("", "压缩中...", -1);
                                            }
                                        });

                                        LocalMediaCompress on = new LocalMediaCompress(config);
                                        com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean onResult = on.startCompress();

                                        OldUpdateLogActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                dismissProgress();

                                            }
                                        });


                                        // The compressed video and its thumbnail path are sent to
                                        // this same activity under the video_uri and
                                        // video_screenshot keys that onNewIntent reads. No
                                        // video_length extra is set, so the duration label is not
                                        // made visible for these videos.
                                        Intent intent = new Intent(OldUpdateLogActivity.this, OldUpdateLogActivity.class);
                                        intent.putExtra("video_uri", onResult.getVideoPath());
                                        intent.putExtra("video_screenshot", onResult.getPicPath());
                                        startActivity(intent);
                                    }
                                }).start();
                            } else {
                                Toast.makeText(this, "暂不支持上传该格式视频，目前仅支持MP4与3gp格式的视频", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            // When a MIME_TYPE column exists, the file is accepted only if the
                            // type contains "video" and the DATA path is non-empty. The
                            // compress-and-relaunch steps then match the branch above.
                            String mime_type1;
                            try {
                                mime_type1 = cursor.getString(mime_type_num);

                            } catch (Exception e) {
                                mime_type1 = null;

                                Log.e("OldUpdateLogActivity", e.toString());
                            }
                            Log.e("mime_type_num", "" + mime_type1);


                            if (!TextUtils.isEmpty(mime_type1) && mime_type1.contains("video") && !TextUtils.isEmpty(data_string)) {

                                AutoVBRMode mode = new AutoVBRMode();
                                final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                        .setVideoPath(data_string)
                                        .captureThumbnailsTime(1)
                                        .doH264Compress(mode)
                                        .setFramerate(0)
                                        .setScale(0.0f)
                                        .build();

                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        OldUpdateLogActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showProgress("", "压缩中...", -1);
                                            }
                                        });
                                        LocalMediaCompress on = new LocalMediaCompress(config);
                                        com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean onResult = on.startCompress();

                                        OldUpdateLogActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                dismissProgress();

                                            }
                                        });

                                        Intent intent = new Intent(OldUpdateLogActivity.this, OldUpdateLogActivity.class);
                                        intent.putExtra("video_uri", onResult.getVideoPath());
                                        intent.putExtra("video_screenshot", onResult.getPicPath());
                                        startActivity(intent);
                                    }
                                }).start();
                            } else {
                                Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }


                } else if (cursor == null) {
                    // A null cursor means the resolver returned nothing for the file URI. The
                    // URI's own path is then used both for the size check and as the compression
                    // source, again limited to .mp4 and .3gp names.
                    Log.e("cursor==null", "true");
                    if (newuri.toString().contains(".mp4") || newuri.toString().contains(".3gp")) {

                        String realPathFromUri = newuri.getPath();
                        if (FileSizeUtils.getFileSize(realPathFromUri, 3) > 100.0) {
                            Toast.makeText(this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        } else {
                            AutoVBRMode mode = new AutoVBRMode();
                            final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                    .setVideoPath(newuri.getPath())
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(mode)
                                    .setFramerate(0)
                                    .setScale(0.0f)
                                    .build();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    OldUpdateLogActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showProgress("", "压缩中...", -1);
                                        }
                                    });

                                    LocalMediaCompress on = new LocalMediaCompress(config);
                                    com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean onResult = on.startCompress();
                                    OldUpdateLogActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            dismissProgress();

                                        }
                                    });

                                    Intent intent = new Intent(OldUpdateLogActivity.this, OldUpdateLogActivity.class);
                                    intent.putExtra("video_uri", onResult.getVideoPath());
                                    intent.putExtra("video_screenshot", onResult.getPicPath());
                                    startActivity(intent);
                                }
                            }).start();
                        }


                    } else {
                        Toast.makeText(this, "暂不支持上传该格式视频，目前仅支持MP4与3gp格式的视频", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // A non-null cursor with no first row is only logged; no attachment is made
                    // and no message is shown.
                    Log.e("cursor==null", "false");
                    if (cursor.moveToFirst()) {
                        Log.e("cursor.moveToFirst()", "true");
                    } else {
                        Log.e("cursor.moveToFirst()", "false");

                    }
                }


            }
        }
    }

    /**
     * One ButterKnife handler serves every view listed in the annotation. The cases route to the
     * pickers, the voice recorder, playback, deletion, the help page and submission.
     */
    @OnClick({R.id.choicetype, R.id.message_comit, R.id.unanswer, R.id.location, R.id.image, R.id.img_update_log_picture, R.id.img_update_log_video, R.id.img_update_log_voice, R.id.iv_ServiceReporting_AddPic, R.id.iv_delete, R.id.img_video_play, R.id.img_video_delete, R.id.img_upload_log_voice_play})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choicetype:
                showServiceTypePicker(1);
                break;
            //选择地址
            case R.id.location:
                // Opens the address dialog. initIntent and a successful location fix make this
                // text unclickable, and a failed fix makes it clickable again.
                addressDialog.showDialog(this);
                break;
            case R.id.message_comit:

                // The button is disabled first to block repeat submits. Both early returns below
                // turn it back on, and so do both upload callbacks.
                messageComit.setEnabled(false);

                //点击提交按钮,判断输入的内容是否合法
                logTitle = title.getText().toString().trim();
                logContent = content.getText().toString().trim();
                deviceId = DateUtils.getCurrentDateTime();

                if (isshowLocation.isChecked()) {
                    showLocation = true;
                } else {
                    showLocation = false;
                }

                // Length is counted in chars after trimming: 29 is rejected, 30 to 200 pass, and
                // 201 is rejected. The title is not checked.
                if (TextUtils.isEmpty(logContent) || logContent.length() < 30) {
                    ToastUtil.showLong(this, "填报信息不能少于30个字！");
                    messageComit.setEnabled(true);

                    return;
                } else if (logContent.length() > 200) {
                    messageComit.setEnabled(true);
                    ToastUtil.showLong(this, "填报信息不能超过200个字！");
                    return;
                } else {
                    // onDestroy sets the HUD to null, which is why it is checked here.
                    if (loadingHud != null) {
                        loadingHud.showWithStatus("正在提交中...");
                    }
                    submitLog(logContent, logTitle, deviceId);
                }
                break;
            case R.id.unanswer:
                // Opens the help page in WebViewActivity with sharing turned off and an empty
                // description.
                Intent intent1 = new Intent(OldUpdateLogActivity.this, WebViewActivity.class);
                intent1.putExtra("url", "http://help.example/resources/android/standard/rizhi.html");
                intent1.putExtra("title", "帮助");
                intent1.putExtra("showshare", false);
                intent1.putExtra("des", "");
                startActivity(intent1);
                break;
            // Three separate views all open the same photo-picking flow.
            case R.id.image: //上传图片
                pickPhotos();
                break;
            case R.id.iv_ServiceReporting_AddPic: //上传图片

                pickPhotos();
                break;

            case R.id.img_update_log_picture: //上传图片
                pickPhotos();
                break;
            case R.id.img_update_log_voice:
                // Voice mode is entered only when recording is permitted. Otherwise a toast is
                // shown and RECORD_AUDIO is requested with RECORD_AUDIO_REQUEST_CODE.
                if (AudioRecordChecker.hasPermission(OldUpdateLogActivity.this)) {
                    pictureMode = false;
                    voiceMode = true;
                    videoMode = false;
                    // fileParams is emptied before clearVoice runs. clearVoice then still hides
                    // the old voice row and deletes the old recording from disk.
                    fileParams.clear();
                    //清空语音文件
                    if (voiceFile != null || linUploadLogVoicePlay.getVisibility() == View.VISIBLE) {
                        clearVoice();
                    }

                    clearPictures();
                    clearVideo();
                    // The record dialog reports whether recording succeeded. On success the new
                    // file is loaded through loadVoiceRecord, on failure the file at voicePath is
                    // deleted, and in both cases the dialog is closed.
                    RecordDialogFragment recordDialog = RecordDialogFragment.newInstance();
                    recordDialog.show(getSupportFragmentManager(), RecordDialogFragment.class.getSimpleName());
                    recordDialog.setRecordResultListener(new RecordDialogFragment.RecordResultListener() {
                        @Override
                        public void onRecordResult(boolean startSuccess) {
                            Log.e("111111", startSuccess + "");
                            if (startSuccess) {
                                loadVoiceRecord();
                            } else {
                                deleteFile(voicePath);

                            }
                            recordDialog.dismiss();
                        }
                    });

                } else {
                    Toast.makeText(this, "请打开录音权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO_REQUEST_CODE);
                }

                break;

            case R.id.img_update_log_video:
                showDialog();
                break;

            // VideoPlayLogActivity receives the local path with flag 11 and an empty image URL and
            // title.
            case R.id.img_video_play: //播放视频

                if (!videoUri.equals("")) {
                    startActivity(new Intent(OldUpdateLogActivity.this, VideoPlayLogActivity.class).putExtra("path", videoUri)
                            .putExtra("flag",11).putExtra("imgurl","").putExtra("title",""));
                }

                break;
            case R.id.img_video_delete: //删除视频

                clearVideo();
                break;
            case R.id.img_upload_log_voice_play: //播放语音
                // Playback data comes either from the voicePath and voiceLength fields or from the
                // SpUtils keys audio_path and elpased, chosen by useLocalVoice.
                RecordingItem item = new RecordingItem();
                if (useLocalVoice) {
                    item.setFilePath(voicePath);
                    item.setLength(voiceLength);
                } else {
                    item.setFilePath(SpUtils.getString("audio_path", ""));
                    item.setLength((int) SpUtils.getLong("elpased", 0L));
                }

                AudioPlayFragment
                        .newInstance(item)
                        .show(getSupportFragmentManager(), AudioPlayFragment.class.getSimpleName());
                break;

            case R.id.iv_delete:  //删除语音
                clearVoice();
                break;


        }
    }

    @Override
    protected void onNewIntent(Intent intent) {


        // Receives the compressed video sent by the worker thread in onActivityResult. A missing
        // or empty video_uri only shows an error toast and keeps the current attachment.
        String newVideoUri = intent.getStringExtra("video_uri");
        if (newVideoUri != null && (!newVideoUri.equals(""))) {
            videoUri = newVideoUri;
            videoScreenshot = intent.getStringExtra("video_screenshot");
            // The duration defaults to -1 when the extra is absent, which leaves the length label
            // untouched. The label shows tenths of a second from milliseconds: 12345 / 100 = 123
            // by integer division, then 123 / 10.0 = 12.3, shown as "12.3s".
            videoLength = intent.getIntExtra("video_length", -1);

            videoFile = new File(videoUri);
            relVideoPlay.setVisibility(View.VISIBLE);
            videoMode = true;
            if (videoLength != -1) {
                txtVideoLength.setVisibility(View.VISIBLE);
                txtVideoLength.setText((double) (videoLength / 100 / 10.0) + "s");
            }
            //value为文件
            fileParams.clear();
            // fileParams is reset, so only the video and, when present, its thumbnail are
            // uploaded.
            fileParams.put("file", videoFile);

            // Without a screenshot path, the preview gets a plain grey background and no videoImg
            // part is added.
            if (videoScreenshot == null || videoScreenshot.equals("")) {
                imgVideoBg.setBackgroundColor(Color.parseColor("#b7b5b5"));
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(videoScreenshot);
                imgVideoBg.setImageBitmap(bitmap);
                File file = new File(videoScreenshot);
                fileParams.put("videoImg", file);
            }

        } else {
            Toast.makeText(OldUpdateLogActivity.this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
        }

        super.onNewIntent(intent);
    }


    @Override
    protected void onDestroy() {
        Log.e("Log", "Destory");
        super.onDestroy();
        // Stops location updates, since the callback set in requestLocation writes into this
        // activity's views.
        LocationUtils.stopLocation();
        if (loadingHud != null) {
            loadingHud = null;
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("Log", "Back");
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_update_log;
    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    protected void initViews() {
        super.initViews();
        checkUploadFlag();
        initIntent();
        initServiceTypes();
        initTitleBar();
    }

    /**
     * Asks the server, using the city code stored in SpUtils, whether to show the tip. Both
     * outcomes show the video button and hide the voice button; only the tip's visibility depends
     * on the boolean status field. Bad JSON or a missing field is logged and leaves the views
     * unchanged.
     */
    private void checkUploadFlag() {

        Log.e("Updatalog_flagError", SpUtils.getString("citycode", "") + "");
        ServerApi.getIsShow(OldUpdateLogActivity.this, SpUtils.getString("citycode", ""), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("Updatalog_flagError", e + "");
            }

            @Override
            public void onResponse(String response, int i) {
                Log.e("Updatalog_flag", response + "");
                if (!TextUtils.isEmpty(response)) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("status");
                        if (status) {
                            imgUpdateLogVideo.setVisibility(View.VISIBLE);
                            imgUpdateLogVoice.setVisibility(View.GONE);
                            txtTishi.setVisibility(View.VISIBLE);

                        } else {
                            imgUpdateLogVideo.setVisibility(View.VISIBLE);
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

    private void startLocation() {
        requestLocation();
    }


    /**
     * The location switch starts checked, so showLocation is true unless the user turns the switch
     * off before submitting.
     */
    private void initTitleBar() {
        isshowLocation.setChecked(true);
        tbServiceReporting.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OldUpdateLogActivity.this.onBackPressed();
            }
        });
    }

    /**
     * 请求单次定位
     */
    private void requestLocation() {

        // Starts AMap location through LocationUtils and registers the callback. A fix fills every
        // address field and both coordinates, then locks the location text. A failure clears
        // fullAddress and unlocks the text for manual choice.
        LocationUtils.startLocation();
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation aMapLocation) {
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                // county and district both take AMap's district value, and the adcode becomes
                // cityCode for the upload.
                county = aMapLocation.getDistrict();
                district = aMapLocation.getDistrict();
                fullAddress = aMapLocation.getAddress();
                location.setText(aMapLocation.getAddress());
                location.getTypeface();

                cityCode = aMapLocation.getAdCode();
                longitude = String.valueOf(aMapLocation.getLongitude());
                latitude = String.valueOf(aMapLocation.getLatitude());
                location.setClickable(false);
            }

            @Override
            public void onLocationFailed() {

                location.setText("定位失败，请手动选择");
                fullAddress = "";
                location.setClickable(true);
            }
        });
    }

    // 申请定位权限,成功后开始定位
    private void requestLocationPermission() {
        // Only coarse location is requested. On grant a location fix is started; on denial only a
        // toast is shown.
        checkAndRequestPermissions(OldUpdateLogActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new String[]{"定位"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startLocation();
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(OldUpdateLogActivity.this, "获取定位权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Reads entry extras: sharepic starts picture mode with that one image, and shareEditVideo
     * with editVideoUri starts video mode with a thumbnail saved to the external cache. It also
     * builds the four-column photo grid and the address dialog.
     */
    private void initIntent() {


        location.setClickable(false);
        // accountId is 0 when nothing is stored under "accountId".
        accountId = SpUtils.getInt("accountId", 0);
        cacheManager = CacheManager.get(MyApplication.getInstance());
        requestLocationPermission();
        Intent intent = getIntent();
        // A shared picture becomes the first entry, which leaves 6 - 1 = 5 free slots.
        String sharepic = intent.getStringExtra("sharepic");
        if (!TextUtils.isEmpty(sharepic)) {
            linUpdateLogPicture.setVisibility(View.VISIBLE);
            clearVoice();//清空语音
            clearVideo();

            pictureMode = true;
            voiceMode = false;
            videoMode = false;
            fileParams.clear();
            selectedPhotos = new ArrayList<>();
            selectedPhotos.add(sharepic);
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                photoPaths.addAll(selectedPhotos);
                maxPhotoCount = 6 - photoPaths.size();
            }
            refreshPhotoList();

        }
        isEditVideo = intent.getBooleanExtra("shareEditVideo", false);
        if (isEditVideo) {
            videoUri = intent.getStringExtra("editVideoUri");

            // The mini thumbnail is written as a millisecond-named JPEG under the cache image
            // folder. That path plus name is added below as the videoImg part only when the bitmap
            // is not null, which matches saveBitmap returning early on null.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUri,
                    MediaStore.Images.Thumbnails.MINI_KIND);

            String path = getExternalCacheDir() + File.separator + "image" + File.separator;


            String name = System.currentTimeMillis() + ".jpg";
            OldUpdateLogActivity.this.saveBitmap(bitmap, path, name);

            // getVideoDuration returns milliseconds, and the label below uses the same
            // tenths-of-a-second formula as onNewIntent.
            videoLength = getVideoDuration(videoUri);
            Log.e("videoUri", videoUri + "");


            if (videoUri != null && (!videoUri.equals(""))) {

                videoFile = new File(videoUri);
                relVideoPlay.setVisibility(View.VISIBLE);
                pictureMode = false;
                voiceMode = false;
                videoMode = true;
                clearPictures();//清空图片
                clearVoice();//清空语音
                if (videoLength != -1) {
                    txtVideoLength.setVisibility(View.VISIBLE);
                    txtVideoLength.setText((double) (videoLength / 100 / 10.0) + "s");
                }
                //value为文件
                fileParams.clear();
                fileParams.put("file", videoFile);


                if (bitmap != null) {
                    imgVideoBg.setImageBitmap(bitmap);
                    File file = new File(path + name);
                    fileParams.put("videoImg", file);
                } else {
                    imgVideoBg.setBackgroundColor(Color.parseColor("#b7b5b5"));
                }

            } else {
                Toast.makeText(OldUpdateLogActivity.this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
            }

            Log.e("NNNNNN ", videoUri + "");

        }


        // Four-column vertical staggered grid for photo thumbnails.
        rcyServiceReporting.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        // The dialog starts with an empty list, and its selection listener fills the address
        // fields.
        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province1, String city1, String county1, String district, String adCode) {
                //取出已选择的省市区选项文字回调

                province = province1;
                // For these four municipalities the province name also serves as the city, so
                // picking 北京市 gives city "北京市". Other provinces use the picked city.
                if (province1.equals("北京市") || province1.equals("上海市") || province1.equals("重庆市") || province1.equals("天津市")) {
                    city = province1;
                } else {
                    city = city1;
                }

                county = county1;

                // The displayed and uploaded address joins the four parts without separators, and
                // the adcode replaces cityCode.
                location.setText(province1 + city1 + county1 + district);
                fullAddress = province1 + city1 + county1 + district;

                cityCode = adCode;

                //检索工具。
                GeocodeSearch geocoderSearch = new GeocodeSearch(OldUpdateLogActivity.this);
                //设置检索监听。
                geocoderSearch.setOnGeocodeSearchListener(OldUpdateLogActivity.this);
                //异步查询。
                GeocodeQuery query = new GeocodeQuery(county1, city);
                // onGeocodeSearched fills the coordinates asynchronously from the county and city
                // names. Until it returns, longitude and latitude keep their earlier values.
                geocoderSearch.getFromLocationNameAsyn(query);
                addressDialog.dismiss();
            }
        });
    }

    //地理编码回调。
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // A null or empty result leaves the previous coordinates in place; otherwise the point of
        // the first match is used.
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }

        longitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        latitude = String.valueOf(geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
    }

    //逆地理编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Copies the query point's coordinates back into the fields.
        longitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        latitude = String.valueOf(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());


    }

    //初始化服务类型
    private void initServiceTypes() {
        // Creates the loading HUD and the picker, and copies the eight names into serviceTypeList
        // because the picker takes a list.
        loadingHud = new SVProgressHUD(this);
        pickerView = new com.bigkoo.pickerview.OptionsPickerView(this);
        serviceTypeList = new ArrayList<>();

        //服务类型
        for (int i = 0; i < serviceTypeNames.length; i++) {
            serviceTypeList.add(serviceTypeNames[i]);
        }

    }

    // 声明定义的请求码常量
    public static final int RECORD_AUDIO_REQUEST_CODE = 111;

    //加载文件
    private void loadVoiceRecord() {
        // The voice path and duration are read from the SpUtils keys audio_path and elpased. The
        // stored duration is divided by 1000, so 5600 gives 5 seconds. An empty path shows an
        // error and adds no file.
        voicePath = SpUtils.getString("audio_path", "");
        voiceLength = (int) SpUtils.getLong("elpased", 0l) / 1000;
        if (!voicePath.equals("")) {
            voiceFile = new File(voicePath);
            linUploadLogVoicePlay.setVisibility(View.VISIBLE);
            // fileParams is cleared, so the voice file under "file" is the only upload part.
            fileParams.clear();
            fileParams.put("file", voiceFile);
            txtAudioLength.setText(voiceLength + "s");
        } else {
            Toast.makeText(OldUpdateLogActivity.this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }

    }


    //清空图片文件
    private void clearPictures() {
        // Hides the photo area and resets the free slots to six. fileParams is not touched here.
        linUpdateLogPicture.setVisibility(View.GONE);
        maxPhotoCount = 6;
        photoPaths.clear();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    //清空上传进度
    private void dismissProgress() {
        // Does nothing when no progress dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //清空视频文件
    private void clearVideo() {
        // The "file" and "videoImg" parts are removed only in video mode, so a voice file under
        // "file" survives a video clear in voice mode. This also empties the recorder's storage
        // folder.
        relVideoPlay.setVisibility(View.GONE);
        if (videoMode) {
            fileParams.remove("file");
            fileParams.remove("videoImg");
        }
        videoMode = false;
        videoUri = "";
        videoFile = null;
        videoLength = 0;
        deleteDirectory(MyApplication.getStoragePath());

    }

    //清空语音文件
    private void clearVoice() {
        // Removes the "file" part only in voice mode. The recording is deleted from disk, falling
        // back to voice.mp3 under the external path when voicePath is empty.
        linUploadLogVoicePlay.setVisibility(View.GONE);
        if (voiceMode) {
            fileParams.remove("file");
        }
        voiceFile = null;
        if (!TextUtils.isEmpty(voicePath)) {
            deleteFile(voicePath);
        } else {
            deleteFile(MyApplication.getExternalPath() + "voice.mp3");
        }

    }

    /**
     * Prepares a MediaPlayer on the path only to read its duration in milliseconds. An IOException
     * is logged and 0 is returned.
     */
    private int getVideoDuration(String videoPath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void recordVideo() {
        // Needs camera, both storage permissions and audio. On grant, the recorder's storage
        // folder is emptied first, then the recorder opens.
        checkAndRequestPermissions(OldUpdateLogActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                new String[]{"相机，读写存储卡,录制音频"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //先清空多余文件夹
                        deleteDirectory(MyApplication.getStoragePath());
                        // The recorder uses 480 by 360 frames, a record time range of 1500 to
                        // 20000, at most 20 frames per second, and a bitrate value of 10 * 60 *
                        // 1000 = 600000.
                        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                                .fullScreen(false)
                                .smallVideoWidth(480)
                                .smallVideoHeight(360)
                                .recordTimeMax(20000)
                                .recordTimeMin(1500)
                                .maxFrameRate(20)
                                .videoBitrate(10 * 60 * 1000)
                                .captureThumbnailsTime(1).build();
                        // This activity's class name is passed to the recorder as its target.
                        MediaRecorderActivity.goSmallVideoRecorder(OldUpdateLogActivity.this, OldUpdateLogActivity.class.getName(), config);
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(OldUpdateLogActivity.this, "您已拒绝app调用相机", Toast.LENGTH_LONG).show();
                    }
                });

    }


    /**
     * On grant, the form switches to picture mode and opens PhotoPicker with the free slot count
     * under request code 233. When no slots remain, the six-photo limit toast is shown instead.
     * Voice and video are cleared after the picker is started.
     */
    private void pickPhotos() {
        checkAndRequestPermissions(OldUpdateLogActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new String[]{"相机，读取存储卡"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        linUpdateLogPicture.setVisibility(View.VISIBLE);
                        pictureMode = true;
                        voiceMode = false;
                        videoMode = false;
                        fileParams.clear();
                        if (maxPhotoCount > 0) {
                            PhotoPicker.builder().setPhotoCount(maxPhotoCount).setShowCamera(true).setPreviewEnabled(false).start(OldUpdateLogActivity.this, 233);
                        } else {
                            Toast.makeText(OldUpdateLogActivity.this, "最多上传6张图片", Toast.LENGTH_SHORT).show();
                        }
                        clearVoice();//清空语音
                        clearVideo();
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(OldUpdateLogActivity.this, "获取权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Shows the grid only when photos exist. The adapter is built once over photoPaths with a cap
     * of six, but the action listener is set again on every call.
     */
    public void refreshPhotoList() {

        if (photoPaths.size() > 0) {
            rcyServiceReporting.setVisibility(View.VISIBLE);
            if (photoAdapter == null) {
                photoAdapter = new ImageGridAdapter(photoPaths, OldUpdateLogActivity.this);
                photoAdapter.setMaxCount(6);
            }
            photoAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
                @Override
                public void onDeleteClick(View view, int position) {
                    // The delete position is checked against the list size, and the free slots
                    // grow back; for example, removing one of four photos leaves 6 - 3 = 3.
                    if (position < photoPaths.size()) {
                        photoPaths.remove(position);
                        photoAdapter.notifyItemRemoved(position);
                        if (photoPaths.size() > 0) {
                            maxPhotoCount = 6 - photoPaths.size();
                        } else {
                            maxPhotoCount = 6;
                        }
                    }
                }

                @Override
                public void onItemClick(View view, int position) {
                    PhotoPreview.builder().setPhotos(photoPaths).setCurrentItem(position).start(OldUpdateLogActivity.this);
                }

                @Override
                public void onAddClick(View view) {
                    // Adding from the grid opens a picker with previews and GIFs, still limited to
                    // 6 minus the current count. Its result returns through request code 233.
                    PhotoPicker.builder().setPhotoCount(6 - photoPaths.size()).setShowCamera(true).setShowGif(true).setPreviewEnabled(true).start(OldUpdateLogActivity.this, 233);
                }
            });
            rcyServiceReporting.setAdapter(photoAdapter);
        } else {
            rcyServiceReporting.setVisibility(View.GONE);
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 80. Returns false for a null bitmap or an I/O error.
     * mkdir creates only the last folder level, so the parent folder must already exist.
     */
    private boolean saveBitmap(Bitmap bitmap, String path, String picName) {

        boolean isSuccess = false;

        if (bitmap == null) {
            return isSuccess;
        }

        File filePath = new File(path);

        //判断文件夹是否存在,如果不存在则创建文件夹

        if (!filePath.exists()) {

            filePath.mkdir();

        }

        FileOutputStream fos = null;

        try {

            File imageFile = new File(path, picName);

            if (!imageFile.exists()) {

                imageFile.createNewFile();

            }

            fos = new FileOutputStream(imageFile);

            BufferedOutputStream bos = new BufferedOutputStream(fos);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

            bos.flush();
            bos.close();

            isSuccess = true;

            return isSuccess;


        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }


        return isSuccess;

    }

    /**
     * Only pickType 1 sets the option list and the selection listener; any other value shows the
     * picker with whatever was set before. A selection stores the name and sets the code to the
     * index plus one.
     */
    private void showServiceTypePicker(final int pickType) {


        pickerView.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        //服务类型
        if (pickType == 1) {

            //选项1
            pickerView.setPicker(serviceTypeList);

            //返回的分别是三个级别的选中位置
            pickerView.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    serviceTypeName = serviceTypeList.get(options1);

                    servicetype.setText(serviceTypeName);
                    serviceTypeCode = String.valueOf(options1 + 1);
                }
            });
        }
        pickerView.setCyclic(false);
        // Preselects index 1, the second entry, when the picker opens. serviceTypeCode does not
        // change until the user makes a choice.
        pickerView.setSelectOptions(1);
        pickerView.show();
    }


    /**
     * message 提交
     *
     * @param content
     * @param title
     * @param deviceId
     */
    private void submitLog(String content, String title, String deviceId) {

        // userId is 0 when nothing is stored under "userId".
        int userid = SpUtils.getInt("userId", 0);
        //多张图片的处理
        if (pictureMode) {
            // In picture mode fileParams is rebuilt from scratch. Each of the first six non-empty
            // paths is passed through BitmapUtil.compressUriWithRotation and stored as "photo"
            // plus its index, so the third photo becomes "photo2".
            fileParams.clear();
            if (photoPaths != null && photoPaths.size() > 0) {
                Uri uri;
                File file = null;
                for (int i = 0; i < photoPaths.size(); i++) {
                    if (i < 6) {
                        if (!TextUtils.isEmpty(photoPaths.get(i))) {
                            File file2 = new File(photoPaths.get(i));
                            // A missing file is created empty before compression, and the length
                            // check below keeps only non-empty results.
                            if (!file2.exists()) {
                                try {
                                    file2.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            uri = Uri.fromFile(file2);


                            if (uri != null) {
                                file = BitmapUtil.compressUriWithRotation(uri);
                            }

                            if (file != null && file.length() > 0) {
                                fileParams.put("photo" + i, file);
                            }
                        }
                    }
                }
            }
        }
        //录音的处理
        if (voiceMode) {
            // If the recorded file is gone, voice mode is turned off and the length zeroed, so the
            // server is not told that a voice clip is attached.
            if (voiceFile == null || (!voiceFile.exists())) {
                //保证语音文件没有起到作用
                voiceMode = false;
                voiceLength = 0;
            }
        }
        //视频的处理
        if (videoMode) {
            // In the same way, a missing video file turns video mode off and zeroes the video
            // length.
            if (videoFile == null || (!videoFile.exists())) {
                videoMode = false;
                videoLength = 0;
            }
        }

        // Without a city code from location or the address dialog, the stored citycode is used,
        // and the address parts come from the servicEarea JSON keys Province, City and County. If
        // parsing fails, the earlier parts stay and fullAddress is still rebuilt from them.
        if (TextUtils.isEmpty(cityCode)) {

            cityCode = SpUtils.getString("citycode", "");

            String servicEarea = SpUtils.getString("servicEarea", "");
            try {
                JSONObject jsonObject = new JSONObject(servicEarea);
                province = jsonObject.getString("Province");
                city = jsonObject.getString("City");
                county = jsonObject.getString("County");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            fullAddress = province + city + county;


        }

        // Passes every field and the fileParams map to uploadLog.
        uploadLog(cityCode, serviceTypeCode, title, content, fullAddress, province, city, county, longitude, latitude, deviceId, String.valueOf(userid), String.valueOf(accountId), fileParams, reportType);

    }


    /**
     * 上传操作
     *
     * @param cityCode    城市编码
     * @param type        服务类型
     * @param title       标题
     * @param content     内容
     * @param address     地址
     * @param province    省市区
     * @param city        省市区
     * @param county      省市区
     * @param longitude   经度
     * @param latitude    纬度
     * @param deviceId    deviceId
     * @param userId      用户ID
     * @param accountId   accountId
     * @param picFilePath 上传的文件
     * @param reportType  reportType
     */
    private void uploadLog(String cityCode, String type, String title, String content, String address, String province, String city, String county, String longitude, String latitude, String deviceId, String userId, String accountId, HashMap<String, File> picFilePath, String reportType) {
        // Both callbacks hide the loading HUD and re-enable the submit button.
        // The video length is sent in whole seconds. For example, 12345 milliseconds becomes 12.
        ServerApi.uploadServiceRecord(this, cityCode, type, title, content, address, province, city, county, longitude, latitude, deviceId, userId, accountId, picFilePath, reportType, showLocation, pictureMode, videoMode, voiceMode, voiceLength, videoLength / 1000, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (loadingHud != null) {
                    loadingHud.dismiss();
                }

                messageComit.setEnabled(true);
                // A network failure shows a retry toast. Nothing in the form is cleared, so the
                // user can submit again.
                Log.e("updatelogerror", e.getMessage() + "");
                Toast.makeText(OldUpdateLogActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
            }

            // Holds the server message from a failed response; it is a field of this callback
            // object.
            private String errorMsg;

            @Override
            public void onResponse(String response, int i) {
                Log.e("SerViceReporting", response);
                if (loadingHud != null) {
                    loadingHud.dismiss();
                }

                messageComit.setEnabled(true);
                // Status 200 means success. Anything else, including a response that JsonUtil
                // cannot parse, goes to the failure branch.
                UpdateLoagResBean model = JsonUtil.fromJson(response, UpdateLoagResBean.class);
                if (model != null && model.getStatus() == 200) {

                    // Success clears the updateLogFail flag and any failure cache entry, then
                    // stores the new score for the current user number.
                    SpUtils.putBoolean("updateLogFail", false);
                    if (cacheManager != null && !TextUtils.isEmpty(cacheManager.getAsString("updateLogFailCache"))) {
                        cacheManager.remove("updateLogFailCache");
                    }
                    UserCache.putFloat(OldUpdateLogActivity.this, UserCache.getUserNumber(OldUpdateLogActivity.this), (float) model.getScore());

                    // The gain is shown only when it is positive; for example, score 15 and
                    // pre_score 12 gives "积分+3.0".
                    if ((float) (model.getScore() - model.getPre_score()) > 0) {
                        ToastUtil.showLong(OldUpdateLogActivity.this, "积分+" + (float) (model.getScore() - model.getPre_score()));
                    }

                    OldUpdateLogActivity.this.content.setText("");
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                    // Result code 11 is set first. In the edit-video case it is replaced by 111,
                    // with an intent carrying the new log's id and title.
                    setResult(11);
                    photoPaths.clear();

                    if (isEditVideo) {
                        Intent intent = new Intent(OldUpdateLogActivity.this, PreviewActivity.class);
                        intent.putExtra("id", model.getResult().getId());
                        intent.putExtra("title", model.getResult().getTitle());
                        setResult(111, intent);
                    }
                    finish();

                } else {
                    if (loadingHud != null) {
                        loadingHud.dismiss();
                    }

                    // The error text comes from the response's "message" key, with a generic toast
                    // when that key is absent or empty.
                    HashMap<String, Object> map = JsonUtil.toMap(response);
                    if (map != null) {
                        errorMsg = (String) map.get("message");
                    }
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Toast.makeText(OldUpdateLogActivity.this, errorMsg + "", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(OldUpdateLogActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }


    //删除目录及其中的所有文件
    public boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // A trailing separator is added first, so "/a/b" becomes "/a/b/".
            dir = dir + File.separator;
        }
        // Deletes every file and subfolder recursively, stopping at the first failure, and then
        // deletes the folder itself. Returns false if the path is missing, is not a folder, or
        // anything in it could not be deleted. Files are removed through the overridden
        // deleteFile.
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called by ImageAdapter: the adapter's list replaces photoPaths, and the add button and the
     * empty placeholder swap visibility. The free slots follow as 6 minus the count, or 6 when the
     * list is empty.
     */
    @Override
    public void onImagesChanged(ArrayList<String> photos) {
        photoPaths = photos;

        if (photoPaths.size() > 0) {
            imageup.setVisibility(View.GONE);
            ivServiceReportingAddPic.setVisibility(View.VISIBLE);
            maxPhotoCount = 6 - photoPaths.size();
        } else {
            ivServiceReportingAddPic.setVisibility(View.INVISIBLE);

            imageup.setVisibility(View.VISIBLE);
            maxPhotoCount = 6;
        }
    }

    /**
     * One ProgressDialog is created lazily and reused. A theme above zero selects the themed
     * constructor, so the -1 passed by the compression code gives the default one.
     * requestWindowFeature runs before the first show, as Dialog requires.
     */
    private void showProgress(String title, String message, int theme) {
        if (progressDialog == null) {
            if (theme > 0) {
                progressDialog = new ProgressDialog(this, theme);
            } else {
                progressDialog = new ProgressDialog(this);
            }

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);

        }
        // The title is set only when it is not blank, so the empty title passed during compression
        // changes nothing.
        if (!TextDateUtils.isBlank(title)) {
            progressDialog.setTitle(title);
        }


        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here pairs with onPageEnd in onPause under the same
        // page name.
        MobclickAgent.onPageStart("上报日志");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("上报日志");
        MobclickAgent.onPause(this);
    }

}
