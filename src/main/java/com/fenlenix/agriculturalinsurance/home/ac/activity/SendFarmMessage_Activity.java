/*
 * Lets a user file a farm-condition report: a category, a title, content of at least 30
 * characters, a location, an optional set of up to four photos or one video, and a public flag,
 * all uploaded through ServerApi.uploadServiceLog. The location comes from device positioning once
 * permission is granted, or from an address dialog whose choice also starts an AMap geocode query
 * to fill the coordinates. Photo mode and video mode exclude each other: entering one clears the
 * other, and the chosen files gather in uploadFiles under the keys that submitMessage sends. A
 * gallery video is compressed on a worker thread, and its output paths come back to this activity
 * as intent extras read in onNewIntent. Submitting runs validateAndSubmit, then optional photo
 * compression, then handler message 1, then submitMessage, which on success clears the form, sets
 * RESULT_SUBMITTED and finishes.
 */
package com.fenlenix.agriculturalinsurance.home.ac.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.VideoPlayerActivity;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.ScoreResponse;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.FileSizeUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SensitiveTextChecker;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.ac.adapter.PhotoAdapter;
import com.fenlenix.agriculturalinsurance.home.ac.bean.Voice;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class SendFarmMessage_Activity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {



    private static final String TAG = SendFarmMessage_Activity.class.getSimpleName();
    private AddressDialog addressDialog;
    private Spinner sickTypeSpinner;
    private EditText contentEdit;
    private EditText titleEdit;
    private TextView locationText;
    private CustomTitleBar titleBar;
    private ImageView pickVideoImage,deleteVideoImage, videoBackground,playVideoImage;

    private Switch isPublicSwitch;
    private Button submitButton;
    private ImageView unanswerImage;
    private GeocodeSearch geocodeSearch;
    private GeocodeQuery geocodeQuery;

    private ImageButton voiceButton;

    /**
     * Form values sent by submitMessage; they start empty so the request never carries null for a
     * field that was never filled in.
     */
    private String content="";
    private String title="";
    private String province="";
    private String city="";
    private String district="";
    private String longitude="";
    private String latitude="";
    private String address="";
    /**
     * Category code sent to the server; it equals the spinner position into categoryNames, and 0
     * (the placeholder entry) blocks submission in validateAndSubmit.
     */
    private int category=0;

    // 选中的图片集合
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Spinner entries in code order: index 0 is the placeholder and indexes 1 to 5 give category
     * codes 1 to 5, so choosing index 2 sends category "2".
     */
    private String[] categoryNames={"类别","病虫草害","苗情","自然灾害","墒情","疫情"};

    /**
     * Read from SpUtils in initViews with default 0 and sent as a string in every upload.
     */
    private int accountId;
    private ProgressDialog progressDialog;
    /**
     * Built with the no-argument constructor on the UI thread, so message 1 runs submitMessage on
     * the main looper even when it is sent after photo compression.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                submitMessage();
            }
        }
    };
    private String sickType;
    /**
     * Result code set just before finish() after a successful upload, so the calling screen can
     * tell that a report was filed.
     */
    public static final int RESULT_SUBMITTED = 3;
    private String adCode = "";
    private CacheManager cacheUtils;
    /**
     * 1 means public and 0 private; it is recomputed from the switch at the start of every
     * submitMessage call.
     */
    private int isPublic=1;
    /**
     * Number of photos now in photoPaths; pickPhotos and refreshPhotoGrid use 4 minus this value
     * as the count still allowed.
     */
    private int photoCount = 0;





    /**
     * Output video path and thumbnail path, both taken from intent extras in onNewIntent; an empty
     * videoUri stops the play button from doing anything.
     */
    private String videoUri,videoScreenshot;
    /**
     * Sent to the server with isPhotoMode so that it knows whether uploadFiles holds a video or
     * photos.
     */
    private boolean isVideoSelected;
    private File videoFile;
    private int videoLength;
    private LinearLayout videoLayout;
    private TextView videoLengthText;
    /**
     * Request code for the system video picker; onActivityResult only handles a video when this
     * code, RESULT_OK and a non-null data Uri are all present.
     */
    public final static int REQUEST_PICK_VIDEO = 111;
    /**
     * Files for the multipart upload, keyed "file" and "videoImg" for a video or "photo0" to
     * "photo3" for photos; each mode switch clears or trims it so the two kinds are not mixed.
     */
    HashMap<String, File> uploadFiles = new HashMap<>();
    /**
     * True after the photo picker is opened and false after a video is chosen; it is passed to the
     * upload with isVideoSelected.
     */
    private boolean isPhotoMode;
    /**
     * Shown during video compression; it is created once by showLoadingDialog and reused for every
     * later compression.
     */
    private ProgressDialog loadingDialog;
    private RecyclerView photoRecycler;
    /**
     * Adapter set in initViews over selectedPhotos; refreshPhotoGrid later swaps in an
     * ImageAdapter, so this one matters for the initial empty grid and the reset after a
     * successful upload.
     */
    private PhotoAdapter photoAdapter;

    // 待上传图片集合
    ArrayList<String> pendingPhotos = null;



    /**
     * Binds views and wires the address dialog, the text-check callback, the back button and the
     * help link; initViews calls it before initSpinner and bindListeners, which rely on these
     * fields.
     */
    private void initView() {
        sickTypeSpinner = findViewById(R.id.sicktype);
        titleBar = findViewById(R.id.sendmessage_title);
        photoRecycler=findViewById(R.id.photo_picker);
        submitButton = findViewById(R.id.message_comit);
        locationText = findViewById(R.id.sendmessage_location);
        isPublicSwitch = findViewById(R.id.ispublic);
        unanswerImage = findViewById(R.id.unanswer);
        contentEdit = findViewById(R.id.sendmessage_content);
        voiceButton = findViewById(R.id.iv_send_Content);
        titleEdit = findViewById(R.id.sendfarmmessage_title);

        // 视频
        pickVideoImage = (ImageView) findViewById(R.id.img_pick_video_at_activity_sendfarmmessage);
        videoLayout = (LinearLayout) findViewById(R.id.ll_video_at_activity_sendfarmmessage);
        videoBackground =(ImageView) findViewById(R.id.img_video_bg_at_activity_sendfarmmessage);
        deleteVideoImage =(ImageView) findViewById(R.id.img_video_delete_at_activity_sendfarmmessage);
        playVideoImage = (ImageView) findViewById(R.id.img_video_play_at_activity_sendfarmmessage);

        videoLengthText = (TextView) findViewById(R.id.tv_video_length_at_activity_sendfarmmessage);



        // Address picker that the location text opens; its callback overwrites the positioning
        // results with the user's own choice.
        addressDialog = new AddressDialog(this, new ArrayList());
        addressDialog.setAddressSelectListener(new AddressDialogEngine.AddressSelectListener() {
            @Override
            public void onAddressSelected(String province, String city, String district, String adCode) {
                // For the four directly governed municipalities the province name is stored as the
                // city, so the geocode query below searches within that name.
                SendFarmMessage_Activity.this.province =province;
                    // 直辖市以省名作为城市
                    if (province.equals("北京市")||province.equals("上海市")||province.equals("重庆市")||province.equals("天津市")){
                        SendFarmMessage_Activity.this.city = province;
                    }else {
                        SendFarmMessage_Activity.this.city = city;
                    }
                SendFarmMessage_Activity.this.district = district;
                // The label shows the callback's raw city argument, while the stored city may be
                // the province name set just above.
                locationText.setText(province + city + district);
                // The stored address joins only province and district, without the city.
                SendFarmMessage_Activity.this.address = province + district;
                SendFarmMessage_Activity.this.adCode = adCode;
                // A new GeocodeSearch is made on each selection; the query looks up the district
                // name inside the stored city, and onGeocodeSearched later writes its first hit
                // into longitude and latitude.
                geocodeSearch = new GeocodeSearch(SendFarmMessage_Activity.this);
                geocodeSearch.setOnGeocodeSearchListener(SendFarmMessage_Activity.this);
                // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                geocodeQuery = new GeocodeQuery(district, SendFarmMessage_Activity.this.city);
                geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
                addressDialog.dismiss();
            }
        });


        // Result codes handled by this callback: 1 goes straight to submitMessage, 2 and 0 show
        // the returned keyword, and any other value reports a network failure; every path except 1
        // dismisses the progress dialog.
        final SensitiveTextChecker sensitiveTextChecker=new SensitiveTextChecker();
        sensitiveTextChecker.setCallback(new SensitiveTextChecker.ResultCallback() {
            @Override
            public void onResult(int result,String keyword) {
                if (result==1){
                    submitMessage();
                }else if (result==2){
                    Toast.makeText(SendFarmMessage_Activity.this, ""+keyword, Toast.LENGTH_SHORT).show();
                    // The submit button is enabled again here so the user can edit and retry after
                    // a rejected text.
                    if (progressDialog != null) {
                        submitButton.setEnabled(true);
                    }
                    progressDialog.dismiss();
                }else if (result==0){
                    Toast.makeText(SendFarmMessage_Activity.this, ""+keyword, Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        submitButton.setEnabled(true);
                    }
                    progressDialog.dismiss();
                }else {
                    Toast.makeText(SendFarmMessage_Activity.this, "联网失败", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        submitButton.setEnabled(true);
                    }
                    progressDialog.dismiss();
                }
            }
        });

        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        unanswerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SendFarmMessage_Activity.this,WebViewActivity.class);
                intent.putExtra("url","http://agri-help.example/resources/android/standard/nongqing.html");
                intent.putExtra("title","帮助");
                intent.putExtra("showshare",false);
                intent.putExtra("des","");
                startActivity(intent);
            }
        });


        // Reports start as public, so isPublic is 1 unless the user turns the switch off.
        isPublicSwitch.setChecked(true);

        // 设置点击事件
        pickVideoImage.setOnClickListener(this);
        playVideoImage.setOnClickListener(this);
        deleteVideoImage.setOnClickListener(this);

    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile to take a full path instead of a private file name; it
        // deletes only an existing regular file and returns false for a directory or a missing
        // path.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }





    /**
     * Handles three results: 233 and 666 bring photo lists from the picker, and REQUEST_PICK_VIDEO
     * brings a gallery video that is checked for size and type, compressed, and sent back to this
     * activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    refreshPhotoGrid(233);
                }
            }
        }else if (requestCode == 666) {
            // Code 666 also replaces selectedPhotos, but refreshPhotoGrid treats it as a full
            // replacement of photoPaths, while 233 appends to it.
            if (resultCode == RESULT_OK && data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                refreshPhotoGrid(666);
            }
        } else if (requestCode == REQUEST_PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // 从相册选择视频
            Uri selectedMedia = data.getData();
            Log.e("视频地址", "" + selectedMedia);
            // Queries the file path and MIME type for the chosen Uri; either column index can be
            // -1 when the provider does not expose it, and the branches below depend on that.
            String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE};
            //从系统表中查询指定Uri对应的视频
            Cursor cursor = getContentResolver().query(selectedMedia, filePathColumn, null, null, null);
            // Only the first row is read, since a single picked Uri maps to one media record.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int mime_type_index= cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                Log.e("_data_num",""+column_index);
                Log.e("mime_type_num",""+mime_type_index);

                String videoPath = cursor.getString(column_index);
                Log.e("_data",""+videoPath);
                // FileSizeUtils is asked for the size with unit selector 3, and anything above 100
                // is rejected with a message that calls the limit 100M, before any compression
                // starts.
                double fileSize = FileSizeUtils.getFileSize(videoPath, 3);

                if(fileSize>100){
                    Toast.makeText(SendFarmMessage_Activity.this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no MIME column, the Uri text itself must contain ".mp4" or ".3gp" before
                // the video is accepted.
                if (mime_type_index==-1){
                    if (!(selectedMedia.toString().contains(".mp4"))&&!selectedMedia.toString().contains(".3gp")){
                        Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();

                    }else {
                        // The compression settings are the same in all three accepting branches:
                        // H.264 with an automatic variable bitrate, a thumbnail captured at 1, and
                        // framerate 0 and scale 0.0 passed as given.
                        AutoVBRMode mode = new AutoVBRMode();
                        final LocalMediaConfig config  = new LocalMediaConfig.Buidler()
                                .setVideoPath(videoPath)
                                .captureThumbnailsTime(1)
                                .doH264Compress(mode)
                                .setFramerate(0)
                                .setScale(0.0f)
                                .build();
                        // startCompress blocks, so it runs on a new thread, and only the dialog
                        // calls are posted back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showLoadingDialog("", "压缩中...", -1);
                                    }
                                });
                                // The returned bean supplies both the compressed video path and
                                // the thumbnail path used in the intent below.
                                final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean result = new LocalMediaCompress(config).startCompress();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                });
                                // Starting this same class with the paths as extras is how the
                                // compressed result reaches onNewIntent; no video_length extra is
                                // set, so onNewIntent reads -1 and leaves the length label as it
                                // was.
                                Intent intent = new Intent(SendFarmMessage_Activity.this, SendFarmMessage_Activity.class);
                                intent.putExtra("video_uri", result.getVideoPath());
                                intent.putExtra("video_screenshot", result.getPicPath());

                                startActivity(intent);
                            }
                        }).start();
                    }
                }else {
                    // With a MIME column, the value must contain "video" and the path must be
                    // non-empty; otherwise the same "not a video" toast as the other branches
                    // appears.
                    String mime_type_value= cursor.getString(mime_type_index);
                    Log.e("mime_type_num",""+mime_type_value);
                    if (!TextUtils.isEmpty(mime_type_value)&&mime_type_value.contains("video")){
                            // 判断视频文件是否存在
                        if (!TextUtils.isEmpty(videoPath)) {
                            AutoVBRMode mode = new AutoVBRMode();
                            final LocalMediaConfig config  = new LocalMediaConfig.Buidler()
                                    .setVideoPath(videoPath)
                                    .captureThumbnailsTime(1)
                                    .doH264Compress(mode)
                                    .setFramerate(0)
                                    .setScale(0.0f)
                                    .build();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoadingDialog("", "压缩中...", -1);
                                        }
                                    });
                                    final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean result = new LocalMediaCompress(config).startCompress();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog();
                                        }
                                    });
                                    Intent intent = new Intent(SendFarmMessage_Activity.this, SendFarmMessage_Activity.class);
                                    intent.putExtra("video_uri", result.getVideoPath());
                                    intent.putExtra("video_screenshot", result.getPicPath());

                                    startActivity(intent);
                                }
                            }).start();
                        }else {
                            Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                    }
                }

            }else if (cursor == null ){
                // Without a cursor, the Uri path itself is used both for the size check and as the
                // compression input.
                Log.e("cursor==null","true");
                if (!(selectedMedia.toString().contains(".mp4"))&&!selectedMedia.toString().contains(".3gp")){
                    Toast.makeText(this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();
                }else {
                    double fileSize = FileSizeUtils.getFileSize(selectedMedia.getPath(), 3);
                    if(fileSize>100){
                        Toast.makeText(SendFarmMessage_Activity.this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AutoVBRMode mode = new AutoVBRMode();
                    final LocalMediaConfig config  = new LocalMediaConfig.Buidler()
                            .setVideoPath(selectedMedia.getPath())
                            .captureThumbnailsTime(1)
                            .doH264Compress(mode)
                            .setFramerate(0)
                            .setScale(0.0f)
                            .build();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingDialog("", "压缩中...", -1);
                                }
                            });
                            final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean result = new LocalMediaCompress(config).startCompress();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingDialog();
                                }
                            });
                            Intent intent = new Intent(SendFarmMessage_Activity.this, SendFarmMessage_Activity.class);
                            intent.putExtra("video_uri", result.getVideoPath());
                            intent.putExtra("video_screenshot", result.getPicPath());
                            startActivity(intent);
                        }
                    }).start();
                }
            } else {
                // A cursor that exists but has no first row only logs; no toast or compression
                // follows.
                Log.e("cursor==null","false");
                if (cursor.moveToFirst()) {
                    Log.e("cursor.moveToFirst()", "true");
                } else {
                    Log.e("cursor.moveToFirst()", "false");
                }

            }
        }
    }




    /**
     * Dispatches the clicks registered with this listener; the title and content fields are also
     * registered here but fall to the default branch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pick_video_at_activity_sendfarmmessage:
                // 获取视频
                showVideoPickDialog();
                break;
            case R.id.img_video_delete_at_activity_sendfarmmessage:
                // 删除视频
                clearVideo();
                break;
            case R.id.img_video_play_at_activity_sendfarmmessage:
                // 播放视频
                if(!videoUri.equals("")){
                    // The path goes to VideoPlayerActivity under the "path" extra.
                    startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("path", videoUri));
                }
                break;
            // The dialog is built in initView, so a click before initView has run is ignored by
            // the null check.
            case R.id.sendmessage_location:
                if (addressDialog != null) {
                    addressDialog.showDialog(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pending handler messages are dropped and the handler nulled so that a queued message 1
     * cannot call submitMessage after destruction; positioning is also stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 避免内存泄漏
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        LocationUtils.stopLocation();
    }


    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rcode) {
        // An empty or missing result leaves the earlier coordinates in place, whether they came
        // from positioning or an earlier geocode.
        if (result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first geocode hit is used, and it overwrites any coordinates that positioning
        // set.
        longitude=String.valueOf(result.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude());
        latitude = String.valueOf(result.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The extras come from the video compression thread in onActivityResult; a missing or
        // empty video_uri shows an error toast and leaves the form unchanged.
        videoUri = intent.getStringExtra("video_uri");
        videoScreenshot= intent.getStringExtra("video_screenshot");
        // -1 marks a missing length, and the label is then left untouched.
        videoLength = intent.getIntExtra("video_length", -1);
        Log.e("videoUri", "" + videoUri);
        if (videoUri != null && !videoUri.equals("") ) {
            videoFile = new File(videoUri);
            videoLayout.setVisibility(View.VISIBLE);
            isPhotoMode=false;
            isVideoSelected = true;
            if(videoLength != -1){
                videoLengthText.setVisibility(View.VISIBLE);
                // Integer division comes first: a length of 15300 gives 15300 / 100 = 153, then
                // 153 / 10.0 = 15.3, so the label reads "15.3s".
                videoLengthText.setText((double)(videoLength / 100 / 10.0) + "s");
            }
            // Clearing before adding the video makes sure no photo entries travel with it.
            uploadFiles.clear();
            uploadFiles.put("file", videoFile);

            // The thumbnail is shown and uploaded as "videoImg" only when its path is set;
            // otherwise a grey background stands in and no thumbnail key is added.
            if(videoScreenshot!=null&&!videoScreenshot.equals("")){
                Bitmap bitmap = BitmapFactory.decodeFile(videoScreenshot);
                videoBackground.setImageBitmap(bitmap);
                File file = new File(videoScreenshot);
                uploadFiles.put("videoImg", file);
            }else{
                videoBackground.setBackgroundColor(Color.parseColor("#b7b5b5"));
            }

        } else {
            Toast.makeText(this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
        }
        Log.e("NNNNNN ", "" + videoUri);
        super.onNewIntent(intent);
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Coordinates are taken from the query point echoed in the result, not from any returned
        // address.
        longitude=String.valueOf(result.getRegeocodeQuery().getPoint().getLongitude());
        latitude = String.valueOf(result.getRegeocodeQuery().getPoint().getLatitude());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.at_activity_sendfarmmessage;
    }


    private ArrayList<String> selectedPhotos=new ArrayList<>();
    /**
     * One constant binds the pick-photo view id; pickPhotos receives its resId, and its ordinal
     * (0) is the permission request code in checkPermissionAndPickPhoto.
     */
    enum RequestCode {
        PickPhototv(R.id.img_pick_photo),;
        @IdRes
        final int resId;

        RequestCode(@IdRes int resId) {
            this.resId = resId;
        }
    }



    /**
     * Asks for camera and storage permissions through BaseActivity, then opens the small-video
     * recorder; a denial only shows a toast.
     */
    private void recordVideo() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        String[] permissionDescriptions = {
                "相机，读写存储卡"
        };
        // 检查多个权限并回调
        checkAndRequestPermissions(this, permissions, permissionDescriptions, new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // The recorder is set to 360 by 480, a maximum of 20 * 1000 = 20000 and a minimum
                // of 1500 in the library's time unit, at most 20 frames per second and a bitrate
                // of 600 * 1000.
                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .fullScreen(false)
                        .smallVideoWidth(360)
                        .smallVideoHeight(480)
                        .recordTimeMax(20 * 1000)
                        .recordTimeMin(1500)
                        .maxFrameRate(20)
                        .videoBitrate(600 * 1000)
                        .captureThumbnailsTime(1)
                        .build();
                // This class name is handed to the recorder as the activity to return to.
                MediaRecorderActivity.goSmallVideoRecorder(SendFarmMessage_Activity.this, SendFarmMessage_Activity.class.getName(), config);
            }

            @Override
            public void onDenied() {
                // 有权限被拒绝
                Toast.makeText(SendFarmMessage_Activity.this, "您已拒绝app调用相机", Toast.LENGTH_LONG).show();
            }
        });
    }

    //提交消息网络请求
    private void submitMessage() {
        // The switch is read at send time, so toggling it after validation but before the handler
        // runs still takes effect.
        if (isPublicSwitch.isChecked()) {
            isPublic = 1;
        } else {
            isPublic = 0;
        }
        // All the form fields, the file map, the mode flags and the public flag go in one call;
        // the callback below runs the success or failure handling.
        ServerApi.uploadServiceLog(
                this,
                address,
                province,
                city,
                district,
                longitude,
                latitude,
                "" + accountId,
                content,
                title,
                "" + category,
                uploadFiles,
                "file",
                adCode,
                isPublic,
                isPhotoMode,
                isVideoSelected,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(SendFarmMessage_Activity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                        dismissDialogSafely(progressDialog);
                        submitButton.setEnabled(true);
                        Log.e(TAG, "error " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "response " + response);
                        submitButton.setEnabled(true);
                        // Success needs a parsed body whose status is 200; a parse failure or any
                        // other status falls to the error branch.
                        ScoreResponse scoreResponse = JsonUtil.fromJson(response, ScoreResponse.class);
                        if (scoreResponse != null && scoreResponse.getStatus() == 200) {
                            // A successful upload resets the stored failure flag and removes any
                            // cached failed draft.
                            SpUtils.putBoolean("sendFramMsgFail", false);
                            if (cacheUtils != null) {
                                String sendFramMsgFailCache = cacheUtils.getAsString("sendFramMsgFailCache");
                                if (!TextUtils.isEmpty(sendFramMsgFailCache)) {
                                    cacheUtils.remove("sendFramMsgFailCache");
                                }
                            }
                            // clearVideo also wipes the app storage directory, which removes the
                            // compressed video and thumbnail once they have been uploaded.
                            clearVideo();
                            Toast.makeText(SendFarmMessage_Activity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            // The reward is the difference between the new and previous score, for
                            // example 120 - 115 = 5, shown as "积分+5.0"; no toast appears when it
                            // is 0 or less.
                            float rewardScore = scoreResponse.getScore() - scoreResponse.getPre_score();
                            if (rewardScore > 0) {
                                ToastUtil.showLong(SendFarmMessage_Activity.this, "积分+" + rewardScore);
                            }
                            // The new total is cached under the user's number for other screens to
                            // read.
                            String userNumber = UserCache.getUserNumber(SendFarmMessage_Activity.this);
                            UserCache.putFloat(SendFarmMessage_Activity.this, userNumber, scoreResponse.getScore());
                            dismissDialogSafely(progressDialog);
                            contentEdit.setText("");
                            // 清空已选照片
                            selectedPhotos.clear();
                            titleEdit.setText("");
                            photoAdapter.notifyDataSetChanged();
                            // The form is cleared before finishing, then RESULT_SUBMITTED (3)
                            // tells the caller that the report was accepted.
                            setResult(RESULT_SUBMITTED);
                            finish();
                            Log.e(TAG, "我提交了");
                        } else {
                            dismissDialogSafely(progressDialog);
                            String errorMsg = "";
                            // The error text comes from the "message" key of the response; when it
                            // is missing or empty a generic retry toast is shown.
                            HashMap<String, Object> map = JsonUtil.jsonToMap(response);
                            if (map != null) {
                                errorMsg = (String) map.get("message");
                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtil.showWithDuration(SendFarmMessage_Activity.this, errorMsg, Toast.LENGTH_SHORT);
                            } else {
                                Toast.makeText(SendFarmMessage_Activity.this, "上传失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 验证提交内容
     */
    private void validateAndSubmit() {

        // Both fields are trimmed, so whitespace does not count toward the title check or the
        // 30-character minimum.
        content = contentEdit.getText().toString().trim();
        title = titleEdit.getText().toString().trim();
        // The checks run in order (category, then title, then content length); the first one that
        // fails shows its toast, re-enables the button and stops.
        if (category == 0) {
            Toast.makeText(this, "请选择上报类别！", Toast.LENGTH_SHORT).show();
            submitButton.setEnabled(true);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "提交标题不能为空！", Toast.LENGTH_SHORT).show();
            submitButton.setEnabled(true);
            return;
        }
        // Length counts characters after trimming, so 29 Chinese characters are rejected and 30
        // pass.
        if (TextUtils.isEmpty(content) || content.length() < 30) {
            Toast.makeText(this, "提交内容不能少于30字", Toast.LENGTH_SHORT).show();
            submitButton.setEnabled(true);
            return;
        }
            // The dialog is created anew on each submit, and the button is disabled until the
            // upload callback or a text-check rejection enables it again.
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("正在提交，请稍后");
        submitButton.setEnabled(false);
            progressDialog.setCancelable(true);
            progressDialog.show();
            // With photos, prepareImageFiles compresses them and then sends message 1 itself;
            // without photos message 1 is sent at once, so submitMessage is reached through the
            // handler on both paths.
            if (selectedPhotos.size()!=0) {
                prepareImageFiles();
            } else {
                handler.sendEmptyMessage(1);

            }
        }

        /**
         * 启动定位
         */
        private void startLocation() {
            // The callback is set right after start, and each fix overwrites the province, city,
            // district, address, code and coordinates that the address dialog may also write.
            LocationUtils.startLocation();
            LocationUtils.setCallback(new LocationUtils.LocationCallback() {
                @Override
                public void onLocationChanged2(AMapLocation aMapLocation) {
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    district = aMapLocation.getDistrict();
                    address = aMapLocation.getAddress();
                    locationText.setText(aMapLocation.getAddress());
                adCode = aMapLocation.getAdCode();
                longitude = String.valueOf(aMapLocation.getLongitude());
                latitude = String.valueOf(aMapLocation.getLatitude());
            }

            @Override
            public void onLocationFailed() {
                // On failure the address is reset to empty so that a stale value is not uploaded,
                // and the label asks the user to pick one by hand.
                locationText.setText("定位失败，请手动选择");
                address = "";
            }
        });
    }

    /**
     * 请求定位权限并启动定位
     */
    private void requestLocationAndLocate() {
            // Only coarse location is requested; a denial leaves the manual address dialog as the
            // only way to set a location.
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            String[] permissionDescriptions = {
                    "定位"

            };
        checkAndRequestPermissions(this, permissions, permissionDescriptions, new BaseActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    // 权限申请成功，开始定位
                    startLocation();
                }

                @Override
                public void onDenied() {
                    locationText.setText("定位失败，请手动选择");
                    Toast.makeText(SendFarmMessage_Activity.this, "获取定位权限失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                }
            });
        }


        /**
         * 清除所有图片
         */
        private void clearPhotos() {
            // 隐藏图片
            photoRecycler.setVisibility(View.GONE);
            // Resetting photoCount to 0 lets the next photo pick allow the full four again.
            photoPaths.clear();  // 清空已选图片
            photoCount = 0;

            // 更新适配器
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }




        /**
         * Safe to call before any compression, since the dialog is only created on first use.
         */
        private void dismissLoadingDialog() {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }

        /**
         * Removes only the video keys from uploadFiles, so photo entries survive; the video layout
         * is hidden and the video flag cleared.
         */
        private void clearVideo() {
            videoLayout.setVisibility(View.GONE);
            uploadFiles.remove("file");
            uploadFiles.remove("videoImg");
            isVideoSelected = false;
            // The whole storage directory is removed recursively, including the directory itself,
            // as deleteDirectory shows below.
            deleteDirectory(MyApplication.getStoragePath());

        }


        /**
         * 初始化类别选择和定位
         */
        private void initSpinner() {
            // 使用 ArrayAdapter 将数组与 Spinner 关联
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_spinner_item, categoryNames);
            // The adapter wraps categoryNames directly, so the spinner position matches the array
            // index used in the selection listener.
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sickTypeSpinner.setAdapter(adapter);
            sickTypeSpinner.setVisibility(View.VISIBLE);
            // The cache is fetched here because submitMessage relies on it to remove a stored
            // failed draft, and location permission is requested as soon as the spinner is ready.
            cacheUtils = CacheManager.get(MyApplication.getInstance());
                    requestLocationAndLocate();
        }

        /**
         * Wires voice input, the photo picker, the location label, the submit button and the
         * category spinner; initViews runs it after initView, which fills in these fields.
         */
        private void bindListeners() {
            // 设置监听器
            contentEdit.setOnClickListener(this);
            titleEdit.setOnClickListener(this);
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startVoiceRecognition(SendFarmMessage_Activity.this);
                }
            });
            // The photo button passes through the permission check before the picker opens.
            findViewById(R.id.img_pick_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissionAndPickPhoto(RequestCode.PickPhototv);
                }
            });
            locationText.setOnClickListener(this);

            // Submission always goes through validation first and never calls submitMessage
            // directly.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateAndSubmit();
                }
            });
            // 设置Spinner的选中项改变时的监听器
        sickTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen label is mapped back to a code by string comparison; for example
                    // position 3 gives "自然灾害" and category 3, while position 0 resets category to
                    // 0.
                    sickType=categoryNames[position];
                    if (sickType.equals("病虫草害")){
                        category=1;
                    }else if (sickType.equals("苗情")){
                        category=2;
                    }else if (sickType.equals("自然灾害")){
                        category=3;
                    }else if (sickType.equals("墒情")){
                        category=4;
                    }else if (sickType.equals("疫情")){
                        category=5;
                    }else if (sickType.equals("其他")){
                        category=6;
                    }else if (sickType.equals("类别")){
                        category=0;
                    }
                    // A toast confirms the choice for every entry except the placeholder.
                    if (category!=0){
                        Toast.makeText(SendFarmMessage_Activity.this, "您选择了" + categoryNames[position], Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        /**
         * Shows a bottom sheet with record, pick from gallery and cancel; both video choices
         * switch to video mode and drop any selected photos and upload files first.
         */
        private void showVideoPickDialog() {
            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

            LayoutInflater inflater=LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.item_dialog_video, null);

            TextView paishe_video = (TextView) view
                    .findViewById(R.id.video_paishe);
            TextView pick_video = (TextView) view
                    .findViewById(R.id.video_phone);
            TextView back = (TextView) view
                    .findViewById(R.id.back_pic);
            // 相机录制
            paishe_video.setOnClickListener(new View.OnClickListener() {
                /**
                 * 相机录制
                 */
                @Override
                public void onClick(View v) {
                    isPhotoMode=false;
                    isVideoSelected = true;
                    // The upload map is emptied before recording so photo files cannot be sent
                    // along with the recorded video.
                    uploadFiles.clear();
                    clearPhotos();
                    dialog.dismiss();
                    recordVideo();
                }
            });
            // 取消
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // 相册选取
            pick_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    isPhotoMode=false;
                    isVideoSelected = true;
                    uploadFiles.clear();
                    clearPhotos();
                    dialog.dismiss();
                    // Without both storage permissions, the request is made with code 1 and the
                    // picker is not opened on this tap; the user taps again once permission has
                    // been granted.
                    if ((ContextCompat.checkSelfPermission(SendFarmMessage_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                            (ContextCompat.checkSelfPermission(SendFarmMessage_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        // 未授权，申请授权（从相册选择视频需要读取存储卡的权限）
                        ActivityCompat.requestPermissions(SendFarmMessage_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                    } else {
                        // 选择视频
                        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        pickIntent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                "video/*");
                        startActivityForResult(pickIntent, REQUEST_PICK_VIDEO);
                    }

                }
            });
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            // The sheet sits at the bottom, raised by 20 pixels through lp.y.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 20;
            dialogWindow.setAttributes(lp);

            // The activity window is dimmed to 0.6 alpha while the sheet is open, and the dismiss
            // listener below restores it to 1.
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            // 设置背景暗度
            layoutParams.alpha = 0.6f;
            this.getWindow().setAttributes(layoutParams);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.show();
            // The listener is attached after show(), and it also covers dismissals caused by the
            // record and gallery buttons.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    // 恢复背景亮度
                    layoutParams.alpha = 1f;
                    getWindow().setAttributes(layoutParams);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });
        }



        /**
         * Compresses each non-empty path in photoPaths and stores the result as "photo" plus its
         * index, then sends message 1 so submitMessage runs on the UI thread.
         */
        private void prepareImageFiles() {
            // The loop index also forms the key, so with three photos the keys are photo0, photo1
            // and photo2.
            for (int i = 0; i < photoPaths.size(); i++) {
                if (!TextUtils.isEmpty(photoPaths.get(i))) {
                    File file = new File(photoPaths.get(i));
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // BitmapUtil returns a new compressed file that takes the rotation into
                    // account, and that file is what gets uploaded instead of the original.
                    File photoFile = BitmapUtil.compressUriWithRotation(Uri.fromFile(file));
                    uploadFiles.put("photo" + i, photoFile);
                }
            }
            // Sent after the loop, so every photo has been compressed before submitMessage reads
            // uploadFiles.
            handler.sendEmptyMessage(1);
        }
        @Override
        protected void loadData() {
            super.loadData();
        }


        /**
         * accountId is read first, then views, spinner and listeners are set up, and finally the
         * initial photo grid is attached with four columns.
         */
        @Override
        protected void initViews() {
            super.initViews();
        // 0 is the default when no account id has been stored.
        accountId = SpUtils.getInt("accountId", 0);
            initView();
            initSpinner();
            bindListeners();
            // The adapter shares the selectedPhotos list, so clearing that list and notifying it
            // empties the grid.
            photoAdapter = new PhotoAdapter(this, selectedPhotos);
        photoRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        photoRecycler.setAdapter(photoAdapter);

        }


        /**
         * 权限都已授予时跳转图片选择；
         * 否则在用户未勾选不再提示的情况下请求权限
         */
        private void checkPermissionAndPickPhoto(@NonNull RequestCode requestCode) {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // All three permissions must be granted to open the picker; if some are missing and no
            // rationale is pending they are requested, and in any other case the tap does nothing.
            if ((readPermission == PackageManager.PERMISSION_GRANTED) &&
                    (cameraPermission == PackageManager.PERMISSION_GRANTED) &&
                    (writePermission == PackageManager.PERMISSION_GRANTED)) {
                pickPhotos(requestCode.resId);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // 直接请求权限
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        requestCode.ordinal());
            }
        }

        /**
         * 跳转图片选择
         *
         * @param requestCode 标识，最终需要根据标识判断当前到底选择的是哪一项的图片
         */
        private void pickPhotos(@IdRes int requestCode) {

            // Only the pick-photo view id opens the picker; any other id does nothing.
            if (requestCode == R.id.img_pick_photo) {
                // 最多4张，计算还能选择的数量
                int imageCount = 4 - photoCount;
                // For example, with 3 photos already chosen, 4 - 3 = 1 more can be picked; at 4
                // the picker stays closed.
                if (imageCount > 0) {
                    me.iwf.photopicker.PhotoPicker.builder()
                            .setPhotoCount(imageCount)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .start(this, 233);
                }

                // Photo mode is set and the video cleared even when the picker does not open
                // because four photos are already chosen.
                isPhotoMode = true;
                isVideoSelected = false;

                // Entering photo mode removes any video from uploadFiles and wipes the storage
                // directory.
                clearVideo();
            }

        }

        /**
         * Parses the recognizer JSON into Voice and joins the first candidate word of each
         * segment; for segments whose first words are "今天", "天气" and "好" the result is "今天天气好".
         */
        public String parseVoiceResult(String jsonData) {
            Voice resultBean = new Gson().fromJson(jsonData, Voice.class);
            StringBuffer ret = new StringBuffer();

            // Only the first candidate of each segment is kept; other candidates are dropped.
            for (Voice.WSBean wsBean : resultBean.ws) {
                String str = wsBean.cw.get(0).w;
                ret.append(str);
            }
            return ret.toString();
        }

        /**
         * 安全地关闭ProgressDialog
         *
         * @param dialog 需要关闭的ProgressDialog
         */
        public void dismissDialogSafely(ProgressDialog dialog) {
            // Dismisses only a showing dialog, and only when its base context is not a finishing
            // or destroyed activity, which avoids dismissing against a window that is being torn
            // down.
            if (dialog != null && dialog.isShowing()) {
                // Ensure the context of the dialog is an Activity context
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                // When the base context is not an activity, the dialog is dismissed without the
                // lifecycle checks.
                if (context instanceof Activity) {
                    // isDestroyed exists only from API 17, so older devices check isFinishing
                    // alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    // If the context is not an Activity, just dismiss the dialog
                    dialog.dismiss();
                }
            }
        }

        /**
         * 图片选择完成后让RecyclerView刷新
         */
        public void refreshPhotoGrid(int requestCode) {
            // Merges the picker result into photoPaths, updates photoCount, and replaces the grid
            // adapter with an ImageAdapter set to a limit of four.
            Log.d("图片", "" + selectedPhotos.size());
            // For code 666 the selected list becomes photoPaths itself, so both fields then refer
            // to the same list.
            if (requestCode == 666) {
                photoPaths = selectedPhotos;
                photoCount = photoPaths.size();
            } else if (requestCode == 233) {
                // 将刚才选择的图片加入之前的选择集合
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    // For code 233 new picks are appended; with 2 already chosen and 1 new,
                    // photoCount becomes 3.
                    photoPaths.addAll(selectedPhotos);
                    photoCount = photoPaths.size();
                }
            }

            // 构建图片适配器
            ImageAdapter imageAdapter = new ImageAdapter(photoPaths, this, this,4, true);
            // The adapter is told how many more can be added, for example 4 - 3 = 1.
            imageAdapter.setCurrentCount(4 - photoCount);
            if (photoCount > 0) {
                photoRecycler.setVisibility(View.VISIBLE);
            } else {
                photoRecycler.setVisibility(View.GONE);

            }
            photoRecycler.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();

        }




        /**
         * Opens the speech dialog for Mandarin Chinese; a nonzero init code is only logged, and a
         * result fills the content field.
         */
        private void startVoiceRecognition(Activity activity) {
            // 初始化识别对话框
            RecognizerDialog recognizerDialog = new RecognizerDialog(activity, code -> {
                Log.e(TAG, "SpeechRecognizer init() code = " + code);
                if (code != 0) {
                    Log.e(TAG, "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            });
            // 设置语言
            recognizerDialog.setParameter("language", "zh_cn");
            // Language and accent are set before show() so the dialog starts with these values.
            recognizerDialog.setParameter("accent", "mandarin");
            recognizerDialog.setListener(new RecognizerDialogListener() {
                @Override
                public void onResult(RecognizerResult recognizerResult, boolean b) {
                    // Text is taken only from results delivered with the flag false, and it
                    // replaces the field content instead of appending; the cursor then moves to
                    // the end.
                    if (!b) {
                        String result = parseVoiceResult(recognizerResult.getResultString());
                        if (result != null) {
                            contentEdit.setText(result);
                            contentEdit.setCursorVisible(true);
                            contentEdit.setSelection(contentEdit.getText().length());
                        }
                    }
                }

                @Override
                public void onError(SpeechError speechError) {

                }


            });
            recognizerDialog.show();
        }

        // 删除目录及其下所有文件

        public boolean deleteDirectory(String dir) {
            // 如果 dir 不以文件分隔符结尾，自动添加文件分隔符
            if (!dir.endsWith(File.separator))
                dir = dir + File.separator;
            // A trailing separator is added first, so "a/b" and "a/b/" name the same directory; a
            // missing path or a regular file returns false.
            File dirFile = new File(dir);
            // 如果dir对应的文件不存在，或者不是一个目录，则退出
            if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
                return false;
            }
            // The flag starts true so that an empty directory goes straight to deleting itself.
            boolean flag = true;
            // 删除文件夹下的所有文件(包括子目录)
            File[] files = dirFile.listFiles();
            // Files go through the deleteFile override and subdirectories recurse; the first
            // failure stops the loop.
            for (int i = 0; i < files.length; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                } // 删除子目录
                else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag)
                        break;
                }
            }
            // The directory itself is removed only when every child was deleted, and the return
            // value reports whether that final delete worked.
            if (!flag)
                return false;
            // 删除当前目录
            if (dirFile.delete()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 显示正在加载中的对话框
         *
         * @param message 加载框显示的文字提示
         */
        private void showLoadingDialog(String title, String message, int theme) {
            // The dialog is built only on the first call, so the theme and window settings from
            // that call stay for later ones; a theme of 0 or less, such as the -1 passed here,
            // uses the default.
            if (loadingDialog == null) {
                if (theme > 0) {
                    loadingDialog = new ProgressDialog(this, theme);
                } else {
                    loadingDialog = new ProgressDialog(this);
                }
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
                loadingDialog.setIndeterminate(true);
            }
            // The title is set only when non-empty, and the message is replaced on each call
            // before the dialog is shown.
            if (!StringUtils.isEmpty(title)) {
                loadingDialog.setTitle(title);
            }

            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }
