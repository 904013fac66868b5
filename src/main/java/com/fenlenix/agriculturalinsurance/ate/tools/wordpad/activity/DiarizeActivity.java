/*
 * Runs the screen for writing a new diary entry or editing an existing one, with title, content,
 * mood, weather, photos, address, date and a public/private flag. initViews reads the account id
 * from preferences and the diary id from the intent. A nonzero id makes loadDiary fill the fields
 * from the server. Mood and weather share one grid RecyclerView, and mSelectType tells its click
 * listener which list is showing. Photo picks come back through onActivityResult and build up in
 * mSelectedPhotos, and the location client or the address dialog writes mAddress. saveDiary checks
 * the text, builds a map of photo files and sends the whole state through ServerApi.saveDiary.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jzxiang.pickerview.data.Type;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter.ItemRvMoodWeatherAdapter;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.DiaryDetailBean;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.MoodWeatherBean;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageGridAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名: DiarizeActivity
 * <p>
 * 手记
 */

public class DiarizeActivity extends BaseActivity {
    /**
     * Same values as the literals mSelectType takes in the click handler and item listener: 1
     * means the mood list, 2 means the weather list.
     */
    private static final int TYPE_MOOD = 1;
    private static final int TYPE_WEATHER = 2;
    @BindView(R.id.title_activity_diarize)
    CustomTitleBar mTitle;
    @BindView(R.id.tv_date_activity_diarize)
    TextView mTvDate;
    @BindView(R.id.rv_activity_diarize)
    RecyclerView mRv;
    @BindView(R.id.tv_address_activity_diarize)
    TextView mTvAddress;
    @BindView(R.id.edt_title_activity_diarize)
    EditText mEdtTitle;
    @BindView(R.id.edt_content_activity_diarize)
    EditText mEdtContent;
    @BindView(R.id.tv_word_count_activity_diarize)
    TextView mTvWordCount;
    @BindView(R.id.cl_bottom_activity_diarize)
    ConstraintLayout mClBottom;
    @BindView(R.id.rv_img_activity_diarize)
    RecyclerView mRvImg;
    @BindView(R.id.cb_public_activity_diarize)
    CheckBox mCbPublic;
    @BindView(R.id.img_clear_activity_diarize)
    ImageView mImgClear;
    @BindView(R.id.img_add_photo_activity_diarize)
    ImageView mImgAddPhoto;
    @BindView(R.id.img_location_activity_diarize)
    ImageView mImgLocation;
    @BindView(R.id.img_mood_activity_diarize)
    ImageView mImgMood;
    @BindView(R.id.img_weather_activity_diarize)
    ImageView mImgWeather;
    /**
     * Built in initDatePicker with a callback that rewrites mTvDate with the chosen time.
     */
    private TimePickerDialog mDatePicker;
    private Context mContext;
    private ItemRvMoodWeatherAdapter mMoodWeatherAdapter;
    /**
     * Built by initMoods, with entry i holding id i and the drawable mMoodIcons[i], so a grid
     * position, an id and an icon index all match.
     */
    private List<MoodWeatherBean> mMoods;
    private List<MoodWeatherBean> mWeathers;
    private ImageGridAdapter mPhotoAdapter;


    //选中的图片列表
    private int mMaxPhotos = 6;
    /**
     * Holds picker paths in grid order; onDeleteClick removes by grid position, so the order must
     * match what the adapter shows.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();
    /**
     * Written by the location listener, the address dialog or loadDiary, whichever runs last;
     * saveDiary sends it even when it is still null.
     */
    private String mAddress;
    /**
     * An index into mMoodIcons; it stays 0 unless the user picks a mood or a loaded diary supplies
     * one that is in range.
     */
    private int mMoodId;
    private int mWeatherId;
    private TextView mCommitView;//保存按钮
    private int mAccountId;
    /**
     * 0 when mCbPublic is checked (public), 1 otherwise; it is 0 before any click or load.
     */
    private int mPrivateFlag;
    /**
     * Set by the mood or weather icon click before the shared grid is shown, and read by the
     * grid's item listener to choose which list the position indexes.
     */
    private int mSelectType = 1;
    /**
     * Written from inside the Glide callback in loadImageFile and returned by that method.
     */
    private File mPhotoFile;


    /**
     * Request code for the location permission prompt; onRequestPermissionsResult matches it to
     * start locating.
     */
    private int mLocationRequestCode = 159;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;


    private Dialog mClearDialog;
    /**
     * 0 marks a new entry; any other value is the id from the intent, used to load the diary and
     * passed to saveDiary.
     */
    private int mDiaryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diarize;
    }

    /**
     * The array index is the mood id, so server mood values and picker positions both resolve
     * here; the drawables are not in file-name order, so mood 2 shows btn_face_1_click.
     */
    private int[] mMoodIcons = new int[]{R.drawable.btn_face_5_click, R.drawable.btn_face_2_click, R.drawable.btn_face_1_click, R.drawable.btn_face_3_click, R.drawable.btn_face_6_click, R.drawable.btn_face_4_click};
    /**
     * Same index-as-id scheme as mMoodIcons: weather 1 shows btn_weather_5_click.
     */
    private int[] mWeatherIcons = new int[]{R.drawable.btn_weather_1_click, R.drawable.btn_weather_5_click, R.drawable.btn_weather_4_click, R.drawable.btn_weather_3_click, R.drawable.btn_weather_2_click, R.drawable.btn_weather_6_click};

    /**
     * 初始化详情数据
     */
    private void loadDiary() {
        // Fetches the diary for mDiaryId and mAccountId; the callback fills every field, and a
        // network error only logs and shows a toast, leaving the form as it is.
        ServerApi.getDiaryDetails(this, mDiaryId, mAccountId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DiaryDetailActivity", e.toString());
                ToastUtil.showLong(mContext, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // A null bean is handled the same as a non-200 status: a no-data toast and no
                // field changes.
                DiaryDetailBean bean = JsonUtil.fromJson(response, DiaryDetailBean.class);
                if (bean == null) {
                    ToastUtil.showLong(mContext, "暂无数据");
                    return;
                }
                int status = bean.getStatus();
                // Only status 200 fills the form; any other status shows the no-data toast.
                if (status == 200) {
                    if (mEdtTitle != null) {
                        mEdtTitle.setText(bean.getTitle());
                    }
                    if (mEdtContent != null) {
                        mEdtContent.setText(bean.getContent());
                    }
                    //显示图片
                    String pics = bean.getPics();
                    if (pics != null) {
                        // pics is a comma-separated list of server paths. Each one is prefixed
                        // with ApiConfig.baseUrl, so "a.jpg,b.jpg" becomes two full URLs.
                        String[] split = pics.split(",");
                        if (split != null && split.length > 0) {
                            // Created on first use and appended to, so these URLs are kept apart
                            // from the local picks in mSelectedPhotos.
                            if (mServerPhotos == null) {
                                mServerPhotos = new ArrayList<>();
                            }
                            for (String p : split) {
                                mServerPhotos.add(ApiConfig.baseUrl + p);
                            }
                        }
                    }
                    // Server URLs are shown in the grid but not copied into mSelectedPhotos, so
                    // saveDiary uploads only photos picked in this session.
                    if (mServerPhotos != null && mServerPhotos.size() > 0) {
                        showPhotos(mServerPhotos);
                    }
                    //显示心情和天气
                    if (mMoodIcons.length > bean.getMood()) {
                        mMoodId = bean.getMood();
                        if (mImgMood != null) {
                            mImgMood.setImageResource(mMoodIcons[(bean.getMood())]);
                        }
                    }
                    if (mWeatherIcons.length > bean.getWeather()) {
                        mWeatherId = bean.getWeather();
                        if (mImgWeather != null) {
                            mImgWeather.setImageResource(mWeatherIcons[(bean.getWeather())]);
                        }
                    }
                    //日期
                    if (mTvDate != null) {
                        // Replaces the current time that initDatePicker put in this label with the
                        // entry's creation time.
                        mTvDate.setText(DateUtils.formatDate(bean.getCreatedate(), "yyyy年MM月dd日 HH:mm"));
                    }
                    if (mEdtContent != null) {
                        mEdtContent.setText(bean.getContent());
                    }

                    //地址
                    String address = bean.getAddress();
                    // An empty address leaves the label and mAddress unchanged, so only a real
                    // value makes the label visible.
                    if (mTvAddress != null && !TextUtils.isEmpty(address)) {
                        mTvAddress.setVisibility(View.VISIBLE);
                        mAddress = address;
                        mTvAddress.setText(address);
                    }
                    //隐私
                    mCbPublic.setChecked(bean.getIspublic()==0?true:false);
                    mPrivateFlag = mCbPublic.isChecked() ? 0 : 1;
                } else {
                    ToastUtil.showLong(mContext, "暂无数据");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = this;
        // Falls back to 0 when no account id is stored.
        mAccountId = SpUtils.getInt("accountId", 0);

        //获得手记id，如果是进入编辑的，则获取详情
        mDiaryId = getIntent().getIntExtra("id", 0);
        if (mDiaryId != 0) {
            loadDiary();

        }
        mMoodWeatherAdapter = new ItemRvMoodWeatherAdapter(this);
        // Six columns, one for each of the six icons in each set, so a set fills a single row.
        mRv.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        mRv.setAdapter(mMoodWeatherAdapter);

        //设置图片适配器
        if (mPhotoAdapter == null) {
            mPhotoAdapter = new ImageGridAdapter(this);
            mPhotoAdapter.setMaxCount(mMaxPhotos);
        }
        mRvImg.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAddClick(View view) {
                // Opens the picker with request code 233, which onActivityResult handles; with 2
                // photos already chosen it allows 4 more. This path does not check storage or
                // camera permissions.
                me.iwf.photopicker.PhotoPicker.builder()
                        .setPhotoCount(mMaxPhotos - mSelectedPhotos.size())
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(DiarizeActivity.this, 233);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                //如果下载的服务器的图片则清空，需要保存的本地图片
                if (mServerPhotos != null && mServerPhotos.size() > 0) {
                    mServerPhotos.clear();
                    mPhotoAdapter.setImagePaths(mServerPhotos);
                    mRvImg.setVisibility(View.GONE);
                }
                // A local photo is removed only when the position falls inside mSelectedPhotos;
                // once none are left the grid is hidden.
                if (mSelectedPhotos != null && position < mSelectedPhotos.size()) {
                    mSelectedPhotos.remove(position);
                    mPhotoAdapter.notifyItemRemoved(position);
                    if (mSelectedPhotos.size() == 0) {
                        mRvImg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Previews whichever list the adapter last received, either the server URLs or the
                // local picks.
                me.iwf.photopicker.PhotoPreview.builder()
                        .setPhotos(mPhotoAdapter.getImagePaths())
                        .setCurrentItem(position)
                        .start(DiarizeActivity.this);
            }
        });

        mMoodWeatherAdapter.setOnItemClickListener(new ItemRvMoodWeatherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The grid closes on any pick, even when the position is out of range.
                mRv.setVisibility(View.GONE);
                switch (mSelectType) {
                    case 1:
                        //设置心情
                        if (mMoods.size() > position) {
                            // Ids equal positions because initMoods built the list with index i;
                            // getValue holds a drawable resource that Glide loads into the icon.
                            mMoodId = mMoods.get(position).getId();
                            Glide
                                    .with(DiarizeActivity.this)
                                    .load(mMoods.get(position).getValue())
                                    .into(mImgMood);
                        }
                        break;
                    case 2:
                        //设置天气
                        if (mWeathers.size() > position) {
                            // Same scheme as the mood case, with the entries built by
                            // initWeathers.
                            mWeatherId = mWeathers.get(position).getId();
                            Glide
                                    .with(DiarizeActivity.this)
                                    .load(mWeathers.get(position).getValue())
                                    .into(mImgWeather);
                        }
                        break;
                }
            }
        });
        // Three columns for the photo grid.
        mRvImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Lists and pickers are built first, then listeners, then the location client; locating
        // does not begin until requestLocation or the permission callback starts it.
        initPickersAndData();
        bindListeners();
        initLocation();
    }

    /**
     * 初始化定位的一些参数
     */
    private void initLocation() {
        // The client is only built and given its listener here; the options are applied each time
        // locating starts.
        mLocationClient = new AMapLocationClient(MyApplication.getInstance());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        // The SignIn purpose takes effect only when setLocationOption is followed by a stop and
        // start, which both start paths do.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
    }

    private AddressDialog mAddressDialog;

    /**
     * 初始化需要的一些数据
     */
    private void initPickersAndData() {
        initDatePicker();
        initWeathers();
        initMoods();
        initAddressDialog();
    }

    private void initAddressDialog() {
        // Starts with an empty list; the dialog fills its own choices.
        mAddressDialog = new AddressDialog(this, new ArrayList<>());
        mAddressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String district, String street, String street_floor) {
                // Joins the parts with no separator and drops street_floor, so parts "A", "B",
                // "C", "D" give "ABCD".
                mAddress = province + city + district + street;
                mTvAddress.setText(mAddress);
                mAddressDialog.dismiss();
            }
        });
    }

    /**
     * 初始化天气数据
     */
    private void initWeathers() {
        // Entry i gets id i and icon mWeatherIcons[i], so position, id and icon index match.
        mWeathers = new ArrayList<>();
        for (int i = 0; i < mWeatherIcons.length; i++) {
            mWeathers.add(new MoodWeatherBean(i, mWeatherIcons[i]));
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        //点击返回
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //监听输入的文字长度
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips the count update on a null editable.
                if (editable == null) {
                    return;
                }
                // Counts characters of the raw text, spaces and newlines included, so "ab c" shows
                // 4; saveDiary trims only for its own check.
                mTvWordCount.setText(String.valueOf(editable.toString().length()));
            }
        });

        // Kept so saveDiary can disable the button during a request and callbacks can enable it
        // again.
        mCommitView = mTitle.getCommit();
        //保存按钮的点击事件
        mTitle.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDiary();
            }
        });
    }

    //原图
    private boolean mOriginalPhotos;

    /**
     * 保存手记
     */
    private void saveDiary() {
        //避免重复点击按钮
        mCommitView.setEnabled(false);
        //1、检查标题
        String title = mEdtTitle.getText().toString().trim();
        // A title of only whitespace trims to empty and is rejected; each early return enables the
        // button again so the user can retry.
        if (TextUtils.isEmpty(title)) {
            mCommitView.setEnabled(true);
            ToastUtil.showLong(this, "请填写标题");
            return;
        }
        //2、内容
        String content = mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            mCommitView.setEnabled(true);
            ToastUtil.showLong(this, "请填写内容");
            return;
        }
        //5、图片
        Map<String, File> photos = null;
        // photos stays null when nothing was picked, and that null is passed to
        // ServerApi.saveDiary.
        if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
            photos = new HashMap<>();
            for (int i = 0; i < mSelectedPhotos.size(); i++) {
                // Stops after six entries even if the list grew past the cap across several picks.
                if (i >= mMaxPhotos) {
                    break;
                }
                String path = mSelectedPhotos.get(i);
                // Any path starting with "http", https included, goes through loadImageFile; a
                // null result is skipped.
                if (path.startsWith("http")) {
                    //网络图片，下载
                    File file = loadImageFile(path);
                    if (file != null) {
                        // Keys use the list index, so skipped entries leave gaps, for example
                        // photo0 and photo2 with no photo1.
                        photos.put("photo" + i, file);
                        Log.e("xxx", "saveDiary: 保存成功");
                    }
                } else {
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(mSelectedPhotos.get(i));
                        // A missing path gets an empty file created; in compressed mode an empty
                        // result is then dropped by the length check below.
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Original mode sends the picked file unchanged; otherwise
                        // BitmapUtil.compressUriWithRotation makes a new file, and only a
                        // non-empty one is sent.
                        if (mOriginalPhotos) {
                            photos.put("photo" + i, file);
                        } else {
                            Uri uri = Uri.fromFile(file);
                            File file1 = null;
                            if (uri != null) {
                                file1 = BitmapUtil.compressUriWithRotation(uri);
                            }
                            if (file1 != null && file1.length() > 0) {
                                photos.put("photo" + i, file1);
                            }
                        }
                    }

                }

            }
        }
        //开始上传
        ServerApi.saveDiary(this, mDiaryId, title, content, mAccountId, mPrivateFlag, mMoodId, mWeatherId, photos, mAddress, new StringCallback() {
            // A failed request logs, shows a toast and enables the save button so the entry can be
            // sent again.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("DiarizeActivity", e.toString());
                ToastUtil.showLong(DiarizeActivity.this, "网络错误，请稍后重试");
                if (mCommitView != null) {
                    mCommitView.setEnabled(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("DiarizeActivity", response);
                // The button is enabled before parsing, so a non-200 reply leaves the screen open
                // and usable; only status 200 finishes it.
                if (mCommitView != null) {
                    mCommitView.setEnabled(true);
                }
                try {
                    // A reply missing status or message throws JSONException, which is caught, so
                    // no toast is shown.
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    String message = json.getString("message");
                    ToastUtil.showLong(DiarizeActivity.this, message);
                    if (status == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Full URLs built in loadDiary; null until a loaded diary has a pics value.
     */
    private ArrayList<String> mServerPhotos;
    /**
     * 显示图片
     */
    private void showPhotos(ArrayList<String> photos) {
        //显示图片
        if (photos.size() > 0) {
            // An empty list hides the grid; otherwise the adapter receives this list object
            // itself.
            mRvImg.setVisibility(View.VISIBLE);
            mPhotoAdapter.setImagePaths(photos);
        } else {
            mRvImg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null at once while mContext is non-null. Otherwise it clears mPhotoFile, starts a
     * Glide bitmap load whose callback stores the file from BitmapUtil.saveToCacheFile in
     * mPhotoFile, and returns whatever mPhotoFile holds when the method ends.
     */
    private File loadImageFile(String path) {
        if (mContext != null) {
            return null;
        }
        mPhotoFile = null;
        Glide.with(mContext)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        mPhotoFile = BitmapUtil.saveToCacheFile(bitmap);
                    }
                });
        return mPhotoFile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code every picker start in this class uses.
        if (requestCode == 233) {
            if (data != null) {
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Overwritten on each result, so the latest pick decides original or compressed
                // for all local photos.
                mOriginalPhotos = data.getBooleanExtra("SELECTED_ORIGINAL_PHOTOS", false);
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    if (mSelectedPhotos == null) {
                        mSelectedPhotos = new ArrayList<>();
                    }

                    // New picks are added after earlier ones, and the grid switches to this list,
                    // replacing any server URLs it was showing.
                    mSelectedPhotos.addAll(selectedPhotos);
                    showPhotos(mSelectedPhotos);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped, destroyed and nulled, so a later permission callback skips the
        // restart.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mContext = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 comes from the add-photo click. A single denied permission returns quietly; when
        // all are granted the picker opens with the remaining count and no GIF setting.
        if (requestCode == 1001) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                me.iwf.photopicker.PhotoPicker.builder()
                        .setPhotoCount(mMaxPhotos - mSelectedPhotos.size())
                        .setPreviewEnabled(true)
                        .setShowCamera(true)
                        .start(this, 233);
            }
        } else if (requestCode == mLocationRequestCode) {
            // Starts locating whenever this request code returns, whatever the grant results.
            if (mLocationClient != null) {
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }

        }
    }

    private void requestLocation() {
        // The address label is shown before the permission check, so it appears even if permission
        // is then refused.
        mTvAddress.setVisibility(View.VISIBLE);
        //请求定位权限
        int granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only coarse location is checked, but five permissions are requested, and the answer
        // arrives in onRequestPermissionsResult.
        if (granted == PackageManager.PERMISSION_GRANTED) {
            if (mLocationClient != null) {
                //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } else {
            String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE};

            ActivityCompat.requestPermissions(this, locationPermissions, mLocationRequestCode);
        }

    }

    /**
     * 初始化心情数据
     */
    private void initMoods() {
        // Built the same way as the weather list: entry i has id i and icon mMoodIcons[i].
        mMoods = new ArrayList<>();
        for (int i = 0; i < mMoodIcons.length; i++) {
            mMoods.add(new MoodWeatherBean(i, mMoodIcons[i]));
        }
    }

    /**
     * Ids that have no case in the switch below are ignored.
     */
    @OnClick({2131363855, R.id.cb_public_activity_diarize, R.id.img_add_photo_activity_diarize, R.id.img_clear_activity_diarize, R.id.img_location_activity_diarize, R.id.img_mood_activity_diarize, R.id.img_weather_activity_diarize, R.id.tv_address_activity_diarize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_public_activity_diarize:
                // The label changes only on click; checked means public and sets mPrivateFlag to
                // 0.
                mCbPublic.setText(mCbPublic.isChecked() ? "公开" : "不公开");
                mPrivateFlag = mCbPublic.isChecked() ? 0 : 1;
                break;
            case R.id.img_add_photo_activity_diarize:
                // On KITKAT and above, any one of the three permissions missing asks for all three
                // with code 1001 and returns; the picker then opens from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
                    int permission2 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    int permission3 = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
                    if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED || permission3 != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1001);
                        return;
                    }
                }
                me.iwf.photopicker.PhotoPicker.builder()
                        .setPhotoCount(mMaxPhotos - mSelectedPhotos.size())
                        .setPreviewEnabled(true)
                        .setShowCamera(true)
                        .start(this, 233);
                break;
            case R.id.img_clear_activity_diarize:
                showClearDialog();
                break;
            case R.id.img_location_activity_diarize:
                requestLocation();
                break;
            case R.id.img_mood_activity_diarize:
                // Set before the list is swapped so the shared item listener reads positions
                // against mMoods.
                mSelectType = 1;
                mRv.setVisibility(View.VISIBLE);
                mMoodWeatherAdapter.setMoods(mMoods);
                break;
            case R.id.img_weather_activity_diarize:
                // Set to 2 so the same grid listener reads positions against mWeathers.
                mSelectType = 2;
                mRv.setVisibility(View.VISIBLE);
                mMoodWeatherAdapter.setMoods(mWeathers);
                break;
            case R.id.tv_address_activity_diarize:
                // The dialog's listener writes mAddress and the label, then dismisses itself.
                mAddressDialog.showDialog(this);
                break;
        }
    }

    /**
     * 清空确定弹框
     */
    private void showClearDialog() {
        // Built and wired once, then shown again on later clicks.
        if (mClearDialog == null) {
            mClearDialog = new Dialog(this);
            Window window = mClearDialog.getWindow();
            window.addFlags(Window.FEATURE_NO_TITLE);
            mClearDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_confirm, null);
            mClearDialog.setContentView(view);
            //获取屏幕的宽度
            int width = getResources().getDisplayMetrics().widthPixels;

            WindowManager.LayoutParams lp = window.getAttributes();
            // 80 percent of the screen width, so 1080 pixels gives 864.
            lp.width = (int) (width * 0.8);
            mClearDialog.setCanceledOnTouchOutside(false);
            mClearDialog.getWindow().setAttributes(lp);

            TextView concel = view.findViewById(R.id.tv_concel_dialog_delete_confirm);
            TextView confirm = view.findViewById(R.id.tv_confirm_dialog_delete_confirm);
            concel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClearDialog != null && mClearDialog.isShowing()) {
                        mClearDialog.dismiss();
                    }
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm clears only the content; title, photos, mood, weather and address
                    // stay.
                    mClearDialog.dismiss();
                    mEdtContent.setText("");
                }
            });
            mClearDialog.show();
        } else {
            mClearDialog.show();
        }


    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // The label starts at the current time. The picker covers date and time (Type.ALL) and
        // starts at now, and its callback writes the chosen millis in the same format.
        mTvDate.setText(DateUtils.formatDate(System.currentTimeMillis(), "yyyy年MM月dd日 HH:mm"));
        mDatePicker = new TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setTitleStringId("选择日期")
                .setWheelItemTextNormalColor(getResources().getColor(R.color.black))
                .setThemeColor(getResources().getColor(R.color.global_color))
                .setWheelItemTextSize(15)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog dialog, long millis) {
                        mTvDate.setText(DateUtils.formatDate(millis, "yyyy年MM月dd日 HH:mm"));
                    }
                })
                .build();
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Each callback with a non-empty address replaces mAddress and the label; an empty
            // address leaves the previous value.
            String address = amapLocation.getAddress();
            if (mTvAddress != null && !TextUtils.isEmpty(address)) {
                mAddress = address;
                mTvAddress.setText(address);
            }
        }
    };
}
