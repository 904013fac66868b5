/*
 * Screen where the user titles a short video, records it through the camera screen, gets a
 * location and submits them in one upload. initViews stamps the current time, wires the address
 * picker and the 100-character title limit, and asks for location permission; once granted,
 * startLocation fills address and adCode. Tapping the add area checks camera, audio and storage
 * permissions and opens NewCameraActivity. The recorded path comes back through onNewIntent, which
 * builds a cover image and fills videoFiles. uploadVideo checks the title and videoFiles, posts
 * them with accountId and address, and re-enables the button when the upload fails.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.log.NewCameraActivity;
import com.fenlenix.agriculturalinsurance.common.activity.VideoPlayerActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/*
      上传小视频
*/
public class UploadSmallVideoActivity extends BaseActivity {
    /**
     * Request code for the location permission request; requestLocationPermission and
     * onRequestPermissionsResult use the literal 1001, which has the same value.
     */
    public static final int REQUEST_CODE_LOCATION = 1001;
    /**
     * Request code for the camera, audio and storage request; the click handler and
     * onRequestPermissionsResult use the literal 1002, which has the same value.
     */
    public static final int REQUEST_CODE_CAMERA = 1002;
    @BindView(R.id.tv_title_activity_upload_small_video)
    TextView mTvTitle;
    @BindView(R.id.iv_title_back_activity_upload_small_video)
    ImageView mIvTitleBack;
    @BindView(R.id.edt_title_activity_upload_small_video)
    EditText mEdtTitle;
    @BindView(R.id.tv_title_length_activity_upload_small_video)
    TextView mTvTitleLength;
    @BindView(R.id.iv_add_video_activity_upload_small_video)
    ImageView mIvAddVideo;
    @BindView(R.id.tv_add_video_activity_upload_small_video)
    TextView mTvAddVideo;
    @BindView(R.id.cl_add_video_activity_upload_small_video)
    ConstraintLayout mClAddVideo;
    @BindView(R.id.iv_cover_activity_upload_small_video)
    ImageView mIvCover;
    @BindView(R.id.cl_cover_activity_upload_small_video)
    ConstraintLayout mClCover;
    @BindView(R.id.tv_tips_video_activity_upload_small_video)
    TextView mTvTipsVideo;
    @BindView(R.id.cl_container_video_activity_upload_small_video)
    ConstraintLayout mClContainerVideo;
    @BindView(R.id.tv_time_activity_upload_small_video)
    TextView mTvTime;
    @BindView(R.id.tv_address_activity_upload_small_video)
    TextView mTvAddress;
    @BindView(R.id.tv_upload_activity_upload_small_video)
    TextView mTvUpload;
    /**
     * Set to this activity in initViews, before requestLocationPermission reads it for permission
     * checks.
     */
    private Context context;

    private ProgressDialog progressDialog;
    /**
     * Duration in milliseconds from getVideoDuration, or 0 when the player cannot prepare the
     * file.
     */
    private int videoDuration;
    private File videoFile;
    /**
     * Path of the recorded video, taken from the "editVideoUri" extra in onNewIntent and passed as
     * "path" to the player on a cover tap.
     */
    private String videoUri;
    private AddressDialog addressDialog;
    /**
     * Area code from whichever source reported last: a location fix or the address picker.
     */
    private String adCode;
    /**
     * Address text sent with the upload; null until a location result or a picker choice sets it,
     * and an empty string after a location failure.
     */
    private String address;
    private SVProgressHUD hud;
    /**
     * Read once from SpUtils under "accountId", falling back to 0 when nothing is stored.
     */
    private int accountId;
    /**
     * Upload payload keyed by part name: "file" maps the video's file name to the video, and
     * "videoImg" maps the cover jpg's name to the cover file. When it is empty, uploadVideo
     * refuses to send.
     */
    private HashMap<String, Map<String, File>> videoFiles = new HashMap<>();
    private int requestCode = 1001;

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        // Read once here, so the value is fixed for the life of this screen.
        accountId = SpUtils.getInt("accountId", 0);
        //显示当前时间
        mTvTime.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));

        // The dialog starts with an empty list and is only shown from the address text click.
        addressDialog = new AddressDialog(UploadSmallVideoActivity.this, new ArrayList<>());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String district, String street, String adCode) {
                // Qualified with the activity because the parameter adCode shadows the field; a
                // picker choice overwrites any earlier location result.
                UploadSmallVideoActivity.this.adCode = adCode;
                mTvAddress.setText(province + city + district + street);
                address = province + city + district + street;
                addressDialog.dismiss();
            }
        });

        //请求定位权限
        requestLocationPermission();

        //文字最多为100字
        mEdtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims pasted or typed overflow, e.g. 120 characters become the first 100.
                // setText fires this watcher again with length 100, which skips the branch.
                // setSelection moves the cursor back to the end, because setText resets it.
                if (s.length() > 100) {
                    mEdtTitle.setText(s.toString().substring(0, 100));
                    mEdtTitle.setSelection(mEdtTitle.getText().length());
                }
                //设置字数
                mTvTitleLength.setText(String.format(getString(R.string.word_length_100), mEdtTitle.getText().length()));
            }
        });
    }

    //请求定位权限
    private void requestLocationPermission() {
        String[] permissions;
        // From Android Q on, background location is asked for along with coarse and fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made only when both coarse and fine are denied; if either is granted,
            // location starts at once. Below M, permissions are granted at install, so location
            // starts directly.
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1001);
                // Location then starts from onRequestPermissionsResult, and only if the user
                // grants at least one of the two.
                return;
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.white);//设置状态栏颜色为白色
        // Dark status bar icons, so they stay visible on the white bar set above.
        StatusBarUtils.setStatusBarDarkMode(this, true, false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Receives the recorded video path when an intent is delivered to this existing instance.
        // It builds and saves a cover and fills videoFiles before the user can upload.
        super.onNewIntent(intent);
        LogUtils.logDebug("onNewIntent() called with: intent = [" + intent + "]", "UploadSmallVideoActivity");
        if (intent == null) {
            return;
        }
        videoUri = intent.getStringExtra("editVideoUri");
        if (videoUri == null) {
            return;
        }

        // A MINI_KIND thumbnail is tried first. If it is null, getVideoFrame asks
        // MediaMetadataRetriever for a frame instead.
        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(videoUri, MediaStore.Video.Thumbnails.MINI_KIND);
        if (bmp == null) {
            bmp = getVideoFrame(videoUri);
        }
        // The cover goes under the external cache dir in an image folder, named by the current
        // millisecond count plus ".jpg".
        String imagePath = getExternalCacheDir() + File.separator + "image" + File.separator;
        String imageName = System.currentTimeMillis() + ".jpg";
        // When bmp is null, compress throws a NullPointerException that saveBitmap catches, so
        // nothing is written and it returns false.
        saveBitmap(bmp, imagePath, imageName);
        videoDuration = getVideoDuration(videoUri);
        // videoUri is already non-null here, so this branch only rejects an empty path, which
        // shows the toast.
        if (videoUri != null && !videoUri.equals("")) {
            videoFile = new File(videoUri);
            //显示封面
            mClCover.setVisibility(View.VISIBLE);
            //隐藏添加视频
            mClAddVideo.setVisibility(View.GONE);
            // Clearing first makes a new recording replace the old entries, including a stale
            // "videoImg" when the new video yields no cover.
            videoFiles.clear();
            Map<String, File> map = new HashMap<>();
            map.put(videoFile.getName(), videoFile);
            videoFiles.put("file", map);
            // The cover part is added only when a bitmap exists; otherwise the cover shows a grey
            // background and the upload carries only "file".
            if (bmp != null) {
                mIvCover.setImageBitmap(bmp);
                File file = new File(imagePath + imageName);
                Map<String, File> videoImgMap = new HashMap<>();
                videoImgMap.put(file.getName(), file);
                videoFiles.put("videoImg", videoImgMap);
            } else {
                mIvCover.setBackgroundColor(Color.parseColor("#b7b5b5"));
            }
        } else {
            Toast.makeText(this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_small_video;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001: location starts if either coarse or fine is now granted. 1002: the camera opens
        // only if all four permissions are granted. A denial does nothing in both cases.
        if (requestCode == 1001) {
            //判断是否存在定位权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            }
        } else if (requestCode == 1002) {
            //判断权限是否获取成功，才打开摄像头
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                openCameraActivity();
            }
        }
    }

    @OnClick({R.id.iv_title_back_activity_upload_small_video, R.id.cl_add_video_activity_upload_small_video
            , R.id.iv_cover_activity_upload_small_video, R.id.tv_address_activity_upload_small_video, R.id.iv_delete_video_activity_upload_small_video
            , R.id.tv_upload_activity_upload_small_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back_activity_upload_small_video:
                finish();
                break;
            case R.id.cl_add_video_activity_upload_small_video:
                // On M and above, all four runtime permissions must already be held. Otherwise
                // they are requested and the camera opens from onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    int result3 = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                    int result4 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int result5 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (result == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED && (result5 == PackageManager.PERMISSION_GRANTED) && (result4 == PackageManager.PERMISSION_GRANTED)) {
                        openCameraActivity();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    }
                } else {
                    openCameraActivity();
                }

                break;
            case R.id.iv_cover_activity_upload_small_video:
                //播放视频
                if (!videoUri.equals("")) {
                    // Plays the selected video in VideoPlayerActivity, which receives the path
                    // under the "path" extra.
                    startActivity(new Intent(UploadSmallVideoActivity.this, VideoPlayerActivity.class).putExtra("path", videoUri));
                }
                break;
            case R.id.iv_delete_video_activity_upload_small_video:
                //清空数据，删除视频
                mClAddVideo.setVisibility(View.VISIBLE);
                mClCover.setVisibility(View.GONE);
                videoFile = null;
                videoFiles.clear();
                break;
            case R.id.tv_address_activity_upload_small_video:
                //显示地址弹窗
                addressDialog.show();
                break;
            case R.id.tv_upload_activity_upload_small_video:
                uploadVideo();
                break;
        }
    }

    //打开摄像头
    private void openCameraActivity() {
        // Passes the extras "dateType" = 3 and "over_activity_name" = this class's name to
        // NewCameraActivity.
        startActivity(new Intent(context, NewCameraActivity.class).putExtra("dateType", 3).putExtra("over_activity_name", UploadSmallVideoActivity.class.getName()));
    }

    private void dismissProgressDialog() {
        // The dialog is created only by showProgressDialog, so it may not exist yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    //开始定位
    private void startLocation() {
        //开启定位
        LocationUtils.startLocation();
        // On a fix, the address text is filled and disabled so the picker cannot replace it. On
        // failure, address is cleared and the text re-enabled so the user can pick one by hand.
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation locationResult2) {
                //获取到定位
                mTvAddress.setText(locationResult2.getAddress());
                mTvAddress.setEnabled(false);
                address = locationResult2.getAddress();
                adCode = locationResult2.getAdCode();
            }

            @Override
            public void onLocationFailed() {
                mTvAddress.setText("定位失败，请手动选择");
                address = "";
                mTvAddress.setEnabled(true);
            }
        });
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        //请稍后按钮设置为不可点击
        mTvUpload.setEnabled(false);
        // The button is disabled at the top to block repeated taps; each validation failure below
        // re-enables it before returning.
        String title = mEdtTitle.getText().toString().trim();//标题
        if (TextUtils.isEmpty(title)) {
            //提示
            mTvUpload.setEnabled(true);
            ToastUtil.showLong(context, "请输入视频标题");
            return;
        }
        // Empty when no video was recorded or it was deleted.
        if (videoFiles.size() == 0) {
            ToastUtil.showLong(context, "请选择或拍摄视频");
            //上传按钮设置为可点击
            mTvUpload.setEnabled(true);
            return;
        }
        // Created on the first upload and reused on later attempts.
        if (hud == null) {
            hud = new SVProgressHUD(this);
        }
        hud.showWithStatus("上传中");
        // Sends the title, accountId, address and videoFiles parts. adCode and videoDuration are
        // not included in this call.
        ServerApi.uploadQyVideo(title, accountId, address, videoFiles, new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                if (hud != null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                }
                try {
                    // The reply is read as JSON: "message" is always shown, and status 200 closes
                    // the screen. If the body cannot be parsed, the exception is only printed,
                    // after the hud is already dismissed.
                    JSONObject object = new JSONObject(s);
                    ToastUtil.showLong(context, object.optString("message"));
                    if (object.optInt("status") == 200) {
                        //成功关闭界面
                        finish();
                    } else {
                        // The view field may have been nulled by unbind if the screen was
                        // destroyed before the reply arrived.
                        if (mTvUpload != null) {
                            //请稍后按钮设置为可点击
                            mTvUpload.setEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.logDebug("onError() called with: call = [" + call + "], e = [" + e + "], id = [" + i + "]", "UploadVideoActivity");
                // Network failures dismiss the hud and re-enable the button, so the user can
                // retry.
                ToastUtil.showLong(context, "网络错误，请稍后重试");
                if (hud != null) {
                    if (hud.isShowing()) {
                        hud.dismiss();
                    }
                }
                if (mTvUpload != null) {
                    //请稍后按钮设置为可点击
                    mTvUpload.setEnabled(true);
                }

            }
        });
    }

    /**
     * 获取视频时长
     */
    private int getVideoDuration(String eidetVideoUrl) {
        // prepare reads the file synchronously, and getDuration returns milliseconds. An
        // IOException falls through to 0.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(eidetVideoUrl);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Used when the thumbnail call returns null. getFrameAtTime with no time argument picks a
     * frame on its own and may also return null.
     */
    public Bitmap getVideoFrame(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(uri);
        return retriever.getFrameAtTime();

    }

    /**
     * 存储图像
     */
    private boolean saveBitmap(Bitmap bm, String picName, String imageName) {
        try {
            // picName is a directory path ending in a separator. mkdir creates only its last
            // level, so the cache dir must already exist.
            File f = new File(picName);
            if (!f.exists()) {
                f.mkdir();
            }

            f = new File(picName, imageName);
            // An existing file with the same name is reused and overwritten. The image is written
            // as JPEG at quality 80.
            if (!f.exists()) {
                f.createNewFile();
            }

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The dialog is built once on the first call, with the theme only when it is above 0. Later
     * calls keep that style and only update the title (if non-empty) and the message.
     */
    private void showProgressDialog(String title, String message, int theme) {
        if (progressDialog == null) {
            if (theme > 0) {
                progressDialog = new ProgressDialog(this, theme);
            } else {
                progressDialog = new ProgressDialog(this);
            }
            //设置风格为圆形进度条
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            //设置无标题
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            //点击返回键，不让dialog dim调
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        if (!StringUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
