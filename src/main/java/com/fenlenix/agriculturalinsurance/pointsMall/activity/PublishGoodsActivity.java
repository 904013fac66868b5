/*
 * Lets a user publish a points-mall goods listing: a title, type, price, stock, description, up to
 * six photos and one optional video, plus the phone, nickname and account id read from SpUtils and
 * the current location. Photos come back from the picker through onActivityResult under request
 * code 233 and are kept in selectedPhotos. A recorded video arrives later as an "editVideoUri"
 * extra in onNewIntent, which also saves a cover frame. All upload parts meet in the uploadFiles
 * map under the keys "vfile", "videoImg" and "file", and uploadGoods validates the form and sends
 * that map with the text fields in one server call.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.dmcbig.mediapicker.entity.Media;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.log.NewCameraActivity;
import com.fenlenix.agriculturalinsurance.common.activity.VideoPlayerActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageGridAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.FileSizeUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.MaxHeightRecyclerView;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.DialogConfig;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.ItemRvCommonCbAdapter;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonDialog;
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonRvCbBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//发布商品
public class PublishGoodsActivity extends BaseActivity {

    @BindView(R.id.title_view_activity_publish_goods)
    CustomTitleBar mTitleView;
    @BindView(R.id.edt_title_activity_publish_goods)
    EditText mEdtTitle;
    @BindView(R.id.tv_title_length_activity_publish_goods)
    TextView mTvTitleLength;
    @BindView(R.id.edt_price_activity_publish_goods)
    EditText mEdtPrice;
    @BindView(R.id.edt_remain_activity_publish_goods)
    EditText mEdtRemain;
    @BindView(R.id.tv_address_activity_publish_goods)
    TextView mTvAddress;
    @BindView(R.id.edt_des_activity_publish_goods)
    EditText mEdtDes;
    @BindView(R.id.tv_des_length_activity_publish_goods)
    TextView mTvDesLength;
    @BindView(R.id.cl_add_pic_activity_publish_goods)
    ConstraintLayout mClAddPic;
    @BindView(R.id.tv_tips_pic_activity_publish_goods)
    TextView mTvTipsPic;
    @BindView(R.id.rv_pic_activity_publish_goods)
    RecyclerView mRvPic;
    @BindView(R.id.cl_add_video_activity_publish_goods)
    ConstraintLayout mClAddVideo;
    @BindView(R.id.tv_tips_video_activity_publish_goods)
    TextView mTvTipsVideo;
    @BindView(R.id.cl_cover_activity_publish_goods)
    ConstraintLayout mClCover;
    /**
     * Besides starting the upload, this view serves as the double-submit guard: uploadGoods
     * disables it first and re-enables it on every exit that does not finish the activity.
     */
    @BindView(R.id.tv_upload_activity_publish_goods)
    TextView mTvUpload;
    @BindView(R.id.cl_container_pic_activity_publish_goods)
    ConstraintLayout mClContainerPic;
    @BindView(R.id.tv_add_pic_activity_publish_goods)
    TextView mTvAddPic;
    @BindView(R.id.iv_add_pic_activity_publish_goods)
    ImageView mIvAddPic;
    @BindView(R.id.cl_container_video_activity_publish_goods)
    ConstraintLayout mClContainerVideo;
    @BindView(R.id.tv_add_video_activity_publish_goods)
    TextView mTvAddVideo;
    @BindView(R.id.iv_add_video_activity_publish_goods)
    ImageView mIvAddVideo;
    @BindView(R.id.iv_cover_activity_publish_goods)
    ImageView mIvCover;
    @BindView(R.id.tv_title_price_activity_publish_goods)
    TextView mTvTitlePrice;
    @BindView(R.id.tv_unit_activity_publish_goods)
    TextView mTvUnit;
    @BindView(R.id.tv_title_remain_activity_publish_goods)
    TextView mTvTitleRemain;
    @BindView(R.id.tv_title_type_activity_publish_goods)
    TextView mTvTitleType;
    @BindView(R.id.tv_type_activity_publish_goods)
    TextView mTvType;
    /**
     * Backing list for the type dialog, refilled by loadTypes from the server response and handed
     * to typeAdapter.
     */
    private List<CommonRvCbBean> typeList = new ArrayList<>();
    /**
     * Built once in initViews through showTypeDialog, so it is non-null by the time the type view
     * can be tapped.
     */
    private CommonDialog typeDialog;
    @BindView(R.id.tv_phone_activity_publish_goods)
    TextView mTvPhone;

    private ArrayList<String> selectedPhotos = new ArrayList<>();  //保存已选择的图片
    /**
     * Filled by the location callback and sent with the upload; set to an empty string when
     * location fails.
     */
    private String address;
    /**
     * Region code from the last successful location fix, sent alongside the address.
     */
    private String adCode;
    /**
     * Copied from the picker result on every photo selection.
     */
    private boolean isOriginalPhoto;
    private ImageGridAdapter photoAdapter;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult, one
     * per permission group.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1001;
    public static final int REQUEST_CAMERA_PERMISSION = 1002;
    public static final int REQUEST_STORAGE_PERMISSION = 1003;
    /**
     * Recomputed in uploadGoods from whether uploadFiles holds a non-empty "vfile" map, and passed
     * to the server call.
     */
    private boolean hasVideo;
    private Context context;
    private String userPhone;
    private int accountId;
    private String userNickName;
    private ItemRvCommonCbAdapter typeAdapter;
    private SVProgressHUD progressHud;
    /**
     * Id and name of the confirmed type; uploadGoods refuses to send while typeName is empty, and
     * typeId is what the server receives.
     */
    private int typeId;
    private String typeName;
    /**
     * Compared only in onActivityResult, so its value does not collide with
     * REQUEST_LOCATION_PERMISSION, which is only compared in onRequestPermissionsResult.
     */
    private int videoRequestCode = 1001;
    /**
     * Path of the current video as delivered to onNewIntent; the cover click hands it to the
     * player.
     */
    private String videoPath;
    private File videoFile;
    /**
     * Duration in milliseconds from getVideoDuration, or 0 when the player cannot be prepared.
     */
    private int videoDuration = 0;
    /**
     * Created lazily by showProgress and reused afterwards, so dismissProgress must tolerate null.
     */
    private ProgressDialog progressDialog;

    /**
     * Multipart groups for the upload, keyed by part name; each inner map goes from a file key to
     * the file. onNewIntent rebuilds "vfile" and "videoImg", the delete button empties them, and
     * uploadGoods puts "file" just before sending.
     */
    private HashMap<String, Map<String, File>> uploadFiles = new HashMap<>();

    /**
     * Launches the in-app camera with this activity's class name as the return target; a recorded
     * video is handled when this activity later receives an intent carrying "editVideoUri" in
     * onNewIntent.
     */
    private void openCamera() {
        Intent intent = new Intent(context, NewCameraActivity.class);
        intent.putExtra("dateType", 3);
        intent.putExtra("over_activity_name", PublishGoodsActivity.class.getName());
        startActivity(intent);
    }

    /**
     * 隐藏dialog
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showTypeDialog() {
        // The dialog is built once and reused, so the adapter, the single-choice listener and the
        // confirm handler are wired only in the inflation callback rather than on each show.
        typeDialog = new CommonDialog.Builder()
                .setContentView(R.layout.dialog_common_rv_cb)
                .setCanceledOnTouchOutside(true)//触摸外面是否可以消失
                .setWidth((int) (0.8 * com.dmcbig.mediapicker.utils.ScreenUtils.getScreenWidth(context)))
                .setChildView(new DialogConfig.ViewInflatedListener() {
                    @Override
                    public void onViewInflated(View childView) {
                        TextView tvTitle = childView.findViewById(R.id.tv_title_dialog_common_rv_cb);
                        MaxHeightRecyclerView rvCommonCb = childView.findViewById(R.id.rv_dialog_common_rv_cb);
                        TextView tvConfirm = childView.findViewById(R.id.tv_confirm_dialog_common_rv_cb);
                        tvTitle.setText("选择类型");
                        rvCommonCb.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        // Reuses an existing adapter so the checked state and loaded items survive
                        // if the view is inflated again.
                        if (typeAdapter == null) {
                            typeAdapter = new ItemRvCommonCbAdapter(context);
                        }
                        rvCommonCb.setAdapter(typeAdapter);
                        // Types load asynchronously; when they arrive the first entry is
                        // pre-checked, so pressing confirm without tapping any row picks that
                        // first type.
                        loadTypes();
                        //单选
                        typeAdapter.setOnItemClickListener(new ItemRvCommonCbAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Enforces a single selection by rewriting every item: tapping
                                // position 2 of four rows leaves the checked flags as false,
                                // false, true, false.
                                List<CommonRvCbBean> list = typeAdapter.getItems();
                                for (int i = 0; i < list.size(); i++) {
                                    CommonRvCbBean bean = list.get(i);
                                    bean.setChecked(i == position);
                                }
                                typeAdapter.notifyDataSetChanged();
                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm does nothing and leaves the dialog open while the list
                                // is empty or nothing is checked; otherwise the first checked item
                                // becomes the chosen type.
                                List<CommonRvCbBean> list = typeAdapter.getItems();
                                if (list == null || list.size() == 0) {
                                    return;
                                }
                                CommonRvCbBean bean = null;
                                for (CommonRvCbBean cbBean : list) {
                                    if (cbBean.isChecked()) {
                                        bean = cbBean;
                                        break;
                                    }
                                }
                                if (bean == null) {
                                    return;
                                }
                                // The title is shown and kept in typeName, which uploadGoods
                                // checks, while the id in typeId is what is sent to the server.
                                mTvType.setText(bean.getTitle());
                                typeName = bean.getTitle();
                                typeId = bean.getId();
                                typeDialog.dismiss();
                            }
                        });
                    }
                })
                .build(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Profile values are read once per screen and reused for the upload; a missing account id
        // falls back to 0 and missing strings to empty.
        context = this;
        userPhone = SpUtils.getString("userNumber", "");
        mTvPhone.setText(userPhone);
        userNickName = SpUtils.getString("userNikeName", "");
        accountId = SpUtils.getInt("accountId", 0);
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input over 100 characters is cut to the first 100 and the cursor moved to the
                // end; setText fires this watcher again, but the second pass sees exactly 100
                // characters and does not truncate, so there is no loop. Pasting 120 characters
                // leaves 100 and the counter shows 100.
                if (s.length() > 100) {
                    mEdtTitle.setText(s.toString().substring(0, 100));
                    mEdtTitle.setSelection(mEdtTitle.getText().length());
                }
                // The counter text is the word_length_100 format filled with the current length
                // after any truncation.
                mTvTitleLength.setText((String.format(getString(R.string.word_length_100), mEdtTitle.getText().length())));
            }
        });
        mEdtDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same truncation as the title, with a 500-character limit; a 520-character paste
                // keeps the first 500 and the counter reads 500.
                if (s.length() > 500) {
                    mEdtDes.setText(s.toString().substring(0, 500));
                    mEdtDes.setSelection(mEdtDes.getText().length());
                }
                mTvDesLength.setText((String.format(getString(R.string.word_length_500), mEdtDes.getText().length())));
            }
        });

        // The grid caps at six images, the same number the picker launches use and the same cap
        // uploadGoods applies when building the photo parts.
        if (photoAdapter == null) {
            photoAdapter = new ImageGridAdapter(this);
            photoAdapter.setMaxCount(6);
        }
        mRvPic.setLayoutManager(new GridLayoutManager(context, 3));//三列
        mRvPic.setAdapter(photoAdapter);
        photoAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick(View view) {
                // Reopens the picker seeded with the current selection; the result comes back
                // under request code 233 and replaces selectedPhotos in onActivityResult.
                PhotoPicker.builder()
                        .setSelected(selectedPhotos)  // 已选图片
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(PublishGoodsActivity.this, 233);

            }

            @Override
            public void onDeleteClick(View view, int position) {
                // An out-of-range position is ignored so a stale click after a removal cannot
                // throw.
                if (selectedPhotos == null || selectedPhotos.size() <= position) {
                    return;
                }
                selectedPhotos.remove(position);
                photoAdapter.notifyItemRemoved(position);//RecyclerView 通知到固定的某一个子项要刷新显示数据
                // When the last photo goes, the grid is hidden and the add tile and tip return,
                // the reverse of what showPhotos does for a non-empty list.
                if (selectedPhotos.size() == 0) {
                    mRvPic.setVisibility(View.GONE);
                    mClAddPic.setVisibility(View.VISIBLE);
                    mTvTipsPic.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Preview opens on the tapped image, taking its path list from the adapter rather
                // than selectedPhotos.
                PhotoPreview.builder()
                        .setPhotos(photoAdapter.getImagePaths())
                        .setCurrentItem(position)//当前的位置
                        .start(PublishGoodsActivity.this);

            }
        });
        // The type dialog is prepared here, and location is requested as soon as the screen opens
        // so the address is usually filled before upload.
        showTypeDialog();
        checkLocationPermission();
    }

    @Override
    protected void prepare() {
        super.prepare();
        // White status bar with dark icons so the icons stay visible on the white background.
        StatusBarUtils.setStatusBarColor(this, R.color.white);//设置状态栏为白色
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 233 is shared by all three picker launches in this class, so every photo
        // selection ends here.
        if (requestCode == 233) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                isOriginalPhoto = data.getBooleanExtra("SELECTED_ORIGINAL_PHOTOS", false);
                // A missing or empty result leaves the existing selection and grid untouched.
                if (list != null && list.size() > 0) {
                    // The picker returns the full selection, so it replaces the current one.
                    selectedPhotos.clear();
                    selectedPhotos.addAll(list);
                    showPhotos(selectedPhotos);
                }
            }
        } else if (requestCode == videoRequestCode && resultCode == 19901026 && data != null) {
            ArrayList<Media> select = data.getParcelableArrayListExtra("select_result");
            // Only the first selected item is used, and only when its media type equals 3. With no
            // selection list, the plain data URI is used.
            if (select != null && select.size() > 0){
                if (select.get(0).getMediaType() == 3) {
                    Uri videoth = Uri.parse(select.get(0).getPath());
                    resultVideo(videoth);
                }
            }else {
                Uri uri = data.getData();
                resultVideo(uri);
            }
        }

    }

    /**
     * 展示图片
     * @param list
     */
    private void showPhotos(ArrayList<String> list) {
        // A non-empty list swaps the add tile for the grid and hands the paths to the adapter; an
        // empty list only hides the grid and leaves the tile as it was.
        if (list.size() > 0) {
            mRvPic.setVisibility(View.VISIBLE);
            mClAddPic.setVisibility(View.GONE);
            mTvTipsPic.setVisibility(View.GONE);
            photoAdapter.setImagePaths(list);
        } else {
            mRvPic.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Rechecks the current grant state instead of reading grantResults; either coarse
                // or fine location is enough to start locating.
                int coarsePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                int finePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
                if (coarsePermission == PackageManager.PERMISSION_GRANTED || finePermission == PackageManager.PERMISSION_GRANTED) {
                    requestLocation();
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                // All four of camera, audio and both storage permissions must be held before the
                // camera opens; otherwise the request ends silently.
                int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                int storagePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writeStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (cameraPermission == PackageManager.PERMISSION_GRANTED
                        && audioPermission == PackageManager.PERMISSION_GRANTED
                        && storagePermission == PackageManager.PERMISSION_GRANTED
                        && writeStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                // An empty grantResults array (an interrupted request) does nothing; any single
                // denial returns without opening the picker.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    //权限全部授予后打开相册
                    PhotoPicker.builder()
                            .setPhotoCount(6)
                            .setSelected(selectedPhotos)  // 已选图片
                            .setPreviewEnabled(true)
                            .setShowCamera(true)
                            .start(this, 233);
                }

                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cl_add_pic_activity_publish_goods, R.id.iv_delete_activity_publish_goods, R.id.tv_upload_activity_publish_goods, R.id.cl_add_video_activity_publish_goods, R.id.iv_cover_activity_publish_goods, R.id.tv_type_activity_publish_goods, R.id.tv_address_activity_publish_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_add_pic_activity_publish_goods://添加图片
                // On SDK 19 and above, read storage, write storage and camera must all be granted;
                // otherwise they are requested together and the picker is opened later from
                // onRequestPermissionsResult. Below SDK 19 the picker opens directly.
                int permissionWriteExternalStorage = 0;
                int showCamera;
                if (Build.VERSION.SDK_INT >= 19) {
                    //权限还没有授予，需要在这里写申请权限的代码,触发申请权限对话框
                    permissionWriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    showCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int storage = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED || showCamera != PackageManager.PERMISSION_GRANTED || storage != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_STORAGE_PERMISSION);
                        //请求码必须是唯一值
                        return;
                    }
                }
                //权限已经申请，则打开相册
                PhotoPicker.builder()
                        .setPhotoCount(6)//最大照片数
                        .setSelected(selectedPhotos)  // 已选图片
                        .setPreviewEnabled(true)
                        .setShowCamera(true)
                        .start(this, 233);
                break;
            case R.id.cl_add_video_activity_publish_goods:
                // Runtime permissions exist only from Android M, so older devices go straight to
                // the camera; on M and later any missing permission of the four triggers a
                // request, and the camera opens from onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int isPermiss = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    int isAudioPermiss = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                    int isStoragePermiss = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int isReadStoragePermiss = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (isPermiss != PackageManager.PERMISSION_GRANTED
                            || isAudioPermiss != PackageManager.PERMISSION_GRANTED
                            || isStoragePermiss != PackageManager.PERMISSION_GRANTED
                            || isReadStoragePermiss != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_CAMERA_PERMISSION);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
                break;
            case R.id.iv_delete_activity_publish_goods:
                // Restores the add-video tile and empties the video part groups, so the next
                // uploadGoods call computes hasVideo as false.
                mClAddVideo.setVisibility(View.VISIBLE);
                mClCover.setVisibility(View.GONE);
                videoFile = null;
                uploadFiles.get("vfile").clear();
                //没有视频截图时不存在videoImg
                Map<String, File> videoImgFiles = uploadFiles.get("videoImg");
                if (videoImgFiles != null) {
                    videoImgFiles.clear();
                }
                break;
            case R.id.iv_cover_activity_publish_goods://跳视频播放
                // Passes the saved video path to the player screen under the "path" extra.
                if (!videoPath.equals("")) {
                    startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("path", videoPath));
                }
                break;
            case R.id.tv_address_activity_publish_goods:
                // Retries location; after a successful fix the address view is disabled, so this
                // click only has an effect before a fix or after a failure.
                checkLocationPermission();
                break;
            case R.id.tv_type_activity_publish_goods:
                // Shows the dialog built in initViews; its confirm button writes the chosen type
                // back to mTvType, typeName and typeId.
                typeDialog.show();
                break;
            case R.id.tv_upload_activity_publish_goods:
                uploadGoods();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the type list and expects a JSON array of objects with "name" and "id". An empty
     * array, a parse error or a network error leaves the previous list as it was.
     */
    private void loadTypes() {
        ServerApi.getIndustryList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        if (typeList != null) {
                            typeList.clear();
                        }
                        // Each object becomes a checkbox row using its array index to pre-check
                        // only the first one, so a response of three types yields checked flags
                        // true, false, false.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            typeList.add(new CommonRvCbBean(object.optString("name"), object.optInt("id"), i == 0));
                        }
                        // The adapter exists only once the dialog view has been inflated; typeList
                        // is filled regardless.
                        if (typeAdapter != null) {
                            typeAdapter.setItems(typeList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //定位权限申请
    private void checkLocationPermission() {
        String[] permissions;
        // From Android Q background location is added to the request list, while only coarse and
        // fine are checked before requesting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//动态申请访问定位权限。
            //备注：需要申请的权限要在Mainfest文件申明。
            int permissionCOARSE = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionFINE = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            // A request is made only when neither coarse nor fine is granted; holding either one
            // goes straight to requestLocation, and the grant callback does the same.
            if (permissionCOARSE != PackageManager.PERMISSION_GRANTED && permissionFINE != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_LOCATION_PERMISSION);
            } else {
                requestLocation();
            }
        } else {
            requestLocation();
        }
    }

    //请求定位
    private void requestLocation() {
        // Each call installs a fresh callback before starting. A successful fix fills the address,
        // stores the region code and disables the view; a failure shows a retry message, empties
        // the address and enables the view so a tap retries.
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation aMapLocation) {
                mTvAddress.setText(aMapLocation.getAddress());
                mTvAddress.setEnabled(false);
                address = aMapLocation.getAddress();
                adCode = aMapLocation.getAdCode();
            }

            @Override
            public void onLocationFailed() {
                mTvAddress.setText("定位失败，请点击重新定位");
                address = "";
                mTvAddress.setEnabled(true);
            }
        });
        LocationUtils.startLocation();
    }

    private void uploadGoods() {
        // Disabled before validation so repeated taps cannot start a second upload; every
        // validation failure and every unsuccessful server result turns it back on.
        mTvUpload.setEnabled(false);
        // Checks run in a fixed order (title, type, price, stock, description, photos) and stop at
        // the first failing field with a toast naming it.
        String title = mEdtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showLong(context, "请输入商品标题");
            mTvUpload.setEnabled(true);
            return;
        }

        if (TextUtils.isEmpty(typeName)) {
            ToastUtil.showLong(context, "请选择商品类型");
            mTvUpload.setEnabled(true);
            return;
        }

        String price = mEdtPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showLong(context, "请输入商品价格");
            mTvUpload.setEnabled(true);
            return;
        }

        String remain = mEdtRemain.getText().toString().trim();
        if (TextUtils.isEmpty(remain)) {
            ToastUtil.showLong(context, "请输入商品库存");
            mTvUpload.setEnabled(true);
            return;
        }

        String desc = mEdtDes.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtil.showLong(context, "请输入商品描述");
            mTvUpload.setEnabled(true);
            return;
        }

        /**
         * 图片文件是上传的list
         */
        Map<String, File> photo = new HashMap<>();
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            // At most the first six paths are used. Each is turned into a compressed,
            // rotation-corrected file, and only non-empty results are kept, keyed by their
            // original index: if the second of three photos fails the keys are photo0 and photo2.
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (i >= 6) {
                    break;
                }
                if (!TextUtils.isEmpty(selectedPhotos.get(i))) {
                    File outputFile = new File(selectedPhotos.get(i));
                    // A path whose file is gone is created as an empty file before compression;
                    // the length check below keeps an empty result out of the upload.
                    if (!outputFile.exists()) {
                        try {
                            outputFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri uri = Uri.fromFile(outputFile);
                    File file = null;
                    if (uri != null) {
                        file = BitmapUtil.compressUriWithRotation(uri);
                    }
                    if (file != null && file.length() > 0) {
                        photo.put("photo" + i, file);
                    }
                }

            }
        }
        // Failing to produce any usable photo blocks the upload, even when a video is attached.
        if (photo.size() == 0) {
            ToastUtil.showLong(context, "请添加至少一张图片");
            mTvUpload.setEnabled(true);
            return;
        }
        // Replaces any photo group from an earlier attempt, so retries send only the current
        // selection.
        uploadFiles.put("file", photo);
        Map<String, File> videoFile = uploadFiles.get("vfile");
        // The video flag is derived from the "vfile" group that onNewIntent fills and the delete
        // button empties.
        if (videoFile != null && videoFile.size() > 0) {
            hasVideo = true;
        } else {
            hasVideo = false;
        }
        if (progressHud == null) {
            progressHud = new SVProgressHUD(context);
        }
        progressHud.showWithStatus("正在上传");
        // The unit is fixed as "元/斤" and two arguments are passed as null; the other values come
        // from the form, the chosen type, the stored profile and the last location result.
        ServerApi.createScoreProduct(typeId, title, desc, price, remain, "元/斤", null, null, accountId, userNickName, userPhone, address, adCode,
                hasVideo, uploadFiles, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the HUD is closed and the button is turned back on so
                        // the user can retry.
                        if (progressHud != null && progressHud.isShowing()) {

                            progressHud.dismiss();
                        }
                        ToastUtil.showLong(context, "网络错误，请稍后重试");
                        if (mTvUpload != null) {
                            mTvUpload.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A status of 200 closes the screen after showing the server's
                            // message; any other status or an unparsable body keeps the form open
                            // with the button turned back on.
                            int status = jsonObject.optInt("status");
                            ToastUtil.showLong(context, jsonObject.optString("message"));
                            if (status == 200) {
                                finish();
                            } else {
                                if (mTvUpload != null) {
                                    mTvUpload.setEnabled(true);
                                }
                            }
                        } catch (JSONException e) {
                            if (mTvUpload != null) {
                                mTvUpload.setEnabled(true);
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logDebug("onNewIntent", "PublishGoodsActivity");
        if (intent != null) {

            // Only intents carrying "editVideoUri" are handled; any other new intent returns here
            // with no change.
            videoPath = intent.getStringExtra("editVideoUri");
            if (videoPath == null) return;
            LogUtils.logDebug(videoPath, "PublishGoodsActivity");
            // If the thumbnail utility returns null, a frame from getVideoFrame is tried instead,
            // and that can also end as null.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
            if (bitmap == null) {
                bitmap = getVideoFrame(videoPath);
            }
            // The cover image is written as <external cache>/image/<current millis>.jpg, so each
            // recording gets a new file name.
            String imgFilePath = getExternalCacheDir() + File.separator + "image" + File.separator;
            String imgName = System.currentTimeMillis() + ".jpg";
            // The save result is not checked; with a null bitmap saveBitmap catches the resulting
            // NullPointerException and returns false.
            saveBitmap(bitmap, imgFilePath, imgName);
            videoDuration = getVideoDuration(videoPath);

            if (videoPath != null && !videoPath.equals("")) {
                videoFile = new File(videoPath);
                mClCover.setVisibility(View.VISIBLE);
                mClAddVideo.setVisibility(View.GONE);
                // Clearing the whole map also drops any earlier "file" group; that is acceptable
                // because uploadGoods rebuilds it, so only the video groups are recreated here.
                uploadFiles.clear();
                Map<String, File> uploadFiles2 = new HashMap<>();
                // The video group holds a single entry keyed by the file's own name.
                uploadFiles2.put(videoFile.getName(), videoFile);
                uploadFiles.put("vfile", uploadFiles2);
                // The cover file is registered for upload only when a bitmap was obtained; without
                // one the cover view just gets a grey background.
                if (bitmap != null) { //判断是否有视频截图
                    mIvCover.setImageBitmap(bitmap);
                    File videoImg = new File(imgFilePath + imgName);
                    Map<String, File> uploadFiles3 = new HashMap<>();
                    uploadFiles3.put(videoImg.getName(), videoImg);
                    uploadFiles.put("videoImg", uploadFiles3);
                } else {
                    mIvCover.setBackgroundColor(Color.parseColor("#b7b5b5"));
                }
            } else {
                Toast.makeText(PublishGoodsActivity.this, "获取视频文件错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 保存拍摄视频的1帧数据至本地
     *
     * @param mBitmap
     */
    private boolean saveBitmap(Bitmap mBitmap, String path, String name) {
        File savePath;
        // mkdir creates only the last directory level, so the parent cache directory has to exist
        // already.
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        savePath = new File(path);

        try {
            File f = new File(savePath, name);
            if (!f.exists()) {
                f.createNewFile();
            }

            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(f));
            // Writes the bitmap as JPEG at quality 80 and returns true; I/O errors and a null
            // bitmap each return false after printing the stack trace.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();

            return true;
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
    }

    /**
     * 得到视频时长
     *
     * @param url
     * @return
     */
    private int getVideoDuration(String url) {
        int duration = 0;
        // The player is prepared synchronously, so this blocks until the media is opened; the
        // duration is in milliseconds, and 0 is returned when opening fails with an IOException.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.prepare();
            duration = player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * 获取视频第一帧
     *
     * @param path
     * @return
     */
    public Bitmap getVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // getFrameAtTime with no arguments leaves the choice of frame to the retriever; this is
        // the fallback when no thumbnail could be created.
        retriever.setDataSource(path);
        Bitmap bitmap = retriever.getFrameAtTime();
        return bitmap;
    }

    private void compressVideo(String path) {
        LogUtils.logInfo("scalVideo() called with: path = [" + path + "]", "PublishGoodsActivity");
        if (path != null) {
            File file = new File(path);
            // Spaces are stripped from the whole path and the file renamed to match, so
            // "/storage/My Video.mp4" becomes "/storage/MyVideo.mp4" before the lookup.
            String newPath = path.replaceAll(" ", "");
            file.renameTo(new File(newPath));
            Uri uri = Uri.fromFile(new File(newPath));
            String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE};
            // Queries the file URI for its data path and MIME type; the branches below depend on
            // whether a cursor comes back and whether it has a first row.
            Cursor cursor = this.getContentResolver().query(uri,
                    proj, // Which columns to return
                    null, // WHERE clause; which rows to return (all rows)
                    null, // WHERE clause selection arguments (none)
                    null); // Order-by clause (ascending by name)

            String filePath = null;
            String mimeType = null;
            int mimeType_num;// mime_type
            int file_num;//_data
            if (cursor != null && cursor.moveToFirst()) {

                file_num = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                mimeType_num = cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE);
                Log.e("_data_num", "" + file_num);
                Log.e("mime_type_num", "" + mimeType_num);
                try {
                    // A row without a readable data path is rejected as an unsupported format.
                    filePath = cursor.getString(file_num);
                } catch (Exception e) {
                    Log.e("UpdateLogActivity", e.toString());
                }
                if (filePath == null) {
                    Toast.makeText(PublishGoodsActivity.this, "暂不支持上传该格式视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("_data", "" + filePath);
                // Sizes above 100 as reported by FileSizeUtils are rejected with the over-100M
                // toast before any compression starts.
                double fileSize = FileSizeUtils.getFileSize(filePath, 3);
                if (fileSize > 100) {
                    Toast.makeText(PublishGoodsActivity.this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no MIME column the format is judged by whether the URI string contains
                // ".mp4" or ".3gp"; otherwise the stored MIME type must contain "video".
                if (mimeType_num == -1) {


                    if (uri.toString().contains(".mp4") || uri.toString().contains(".3gp")) {
                        AutoVBRMode mode = new AutoVBRMode();
                        // The compression setup uses H.264 with AutoVBRMode and is identical in
                        // every branch of this method; only the input path differs.
                        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                .setVideoPath(filePath)
                                .captureThumbnailsTime(1)
                                .doH264Compress(mode)
                                .setFramerate(0)
                                .setScale(0F)
                                .build();

                        // Compression runs on a new thread so the UI stays responsive; the
                        // progress dialog is shown and dismissed through runOnUiThread because
                        // dialogs must be touched on the main thread.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        showProgress("", "压缩中...", -1);

                                    }
                                });
                                LocalMediaCompress compressor = new LocalMediaCompress(config);
                                final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean onlyCompressOverBean = compressor.startCompress();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                    }
                                });
                                // A successful compression restarts this activity with the
                                // compressed file under the "video_uri" extra; a null result ends
                                // after the progress dialog is dismissed.
                                if (onlyCompressOverBean != null) {
                                    Intent intent = new Intent(PublishGoodsActivity.this, PublishGoodsActivity.class);
                                    intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath());
                                    startActivity(intent);
                                }
                            }
                        };
                        Thread thread = new Thread(runnable);
                        thread.start();
                    } else {
                        Toast.makeText(PublishGoodsActivity.this, "暂不支持上传该格式视频，目前仅支持MP4与3gp格式的视频", Toast.LENGTH_SHORT).show();
                        return;

                    }


                } else {
                    try {
                        mimeType = cursor.getString(mimeType_num);
                    } catch (Exception e) {
                        Log.e("UpdateLogActivity", e.toString());
                    }
                    Log.e("mime_type_num", "" + mimeType);
                    // Requires a non-empty MIME type containing "video" and a non-empty data path;
                    // anything else only shows an error toast.
                    if (!TextUtils.isEmpty(mimeType) && mimeType.contains("video") && !TextUtils.isEmpty(filePath)) {

                        AutoVBRMode mode = new AutoVBRMode();
                        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                                .setVideoPath(filePath)
                                .captureThumbnailsTime(1)
                                .doH264Compress(mode)
                                .setFramerate(0)
                                .setScale(0F)
                                .build();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress("", "压缩中...", -1);
                                    }
                                });
                                LocalMediaCompress compressor = new LocalMediaCompress(config);
                                final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean onlyCompressOverBean = compressor.startCompress();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                    }
                                });
                                if (onlyCompressOverBean != null) {
                                    Intent intent = new Intent(PublishGoodsActivity.this, PublishGoodsActivity.class);
                                    intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath());
                                    startActivity(intent);
                                }
                            }
                        };
                        Thread thread = new Thread(runnable);
                        thread.start();

                    } else {
                        Toast.makeText(PublishGoodsActivity.this, "选择的不是视频或者地址错误,或定制机获取不到！", Toast.LENGTH_SHORT).show();

                    }
                }

            } else if (cursor == null) {
                Log.e("cursor==null", "true");
                // Without a cursor the URI's own path is used directly, after the same extension
                // check, an existence check and the same size limit.
                if (uri.toString().contains(".mp4") || uri.toString().contains(".3gp")) {

                    filePath = uri.getPath();
                    File file1 = new File(filePath);
                    if (!file1.exists()) {
                        Toast.makeText(PublishGoodsActivity.this, "暂不支持上传该格式视频，目前仅支持MP4与3gp格式的视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    double fileSize = FileSizeUtils.getFileSize(uri.getPath(), 3);
                    if (fileSize > 100) {
                        Toast.makeText(PublishGoodsActivity.this, "视频过大，超过100M！！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AutoVBRMode mode = new AutoVBRMode();
                    final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                            .setVideoPath(uri.getPath())
                            .captureThumbnailsTime(1)
                            .doH264Compress(mode)
                            .setFramerate(0)
                            .setScale(0F)
                            .build();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress("", "压缩中...", -1);

                                }
                            });
                            LocalMediaCompress compressor = new LocalMediaCompress(config);
                            final com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean onlyCompressOverBean = compressor.startCompress();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                }
                            });
                            if (onlyCompressOverBean != null) {
                                Intent intent = new Intent(PublishGoodsActivity.this, PublishGoodsActivity.class);
                                intent.putExtra("video_uri", onlyCompressOverBean.getVideoPath());
                                startActivity(intent);
                            }
                        }
                    };
                    Thread thread = new Thread(runnable);
                    thread.start();

                } else {
                    Toast.makeText(PublishGoodsActivity.this, "暂不支持上传该格式视频，目前仅支持MP4与3gp格式的视频", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A cursor with no first row only logs; no toast is shown and nothing is
                // compressed.
                Log.e("cursor==null", "false");
                if (cursor.moveToFirst()) {
                    Log.e("cursor.moveToFirst()", "true");
                } else {
                    Log.e("cursor.moveToFirst()", "false");
                }
            }
        }
    }

    private void resultVideo(Uri uri) {
        LogUtils.logInfo("resultVideo() called with: uri = [" + uri + "]", "PublishGoodsActivity");
        // A null URI is ignored. Otherwise the path loses its spaces as in compressVideo, and only
        // URIs containing ".mp4" or ".3gp" go on to compression, so other formats are dropped
        // without a message.
        if (uri == null) {
            return;
        }
        String videoPath = uri.getPath();
        File file = new File(videoPath);
        videoPath = videoPath.replaceAll(" ", "");
        file.renameTo(new File(videoPath));
        uri = Uri.fromFile(new File(videoPath));

        if (uri.toString().contains(".mp4") || uri.toString().contains(".3gp")) {
            compressVideo(videoPath);
        }
    }

    private void showProgress(String title, String dialogMesage, int theme) {
        // The dialog is created on first use and reused afterwards; a custom theme is applied only
        // when theme is positive, and the callers here pass -1, so the default theme is used.
        if (progressDialog == null) {
            if (theme > 0) {
                progressDialog = new ProgressDialog(this, theme);
            } else {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled by back or by touching outside, so it stays until
            // dismissProgress is called after compression.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }

        // An empty title is skipped; the message is always replaced before showing.
        if (!StringUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }

        progressDialog.setMessage(dialogMesage);
        progressDialog.show();
    }
}
