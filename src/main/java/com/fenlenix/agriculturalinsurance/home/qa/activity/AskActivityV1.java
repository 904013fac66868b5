/*
 * Lets a user write a question with text, up to six photos, a category, a variety, an address and
 * optionally an expert, then sends it to the server as one upload. A submit click checks the text
 * length and passes the text to SensitiveTextChecker; only its pass result leads to
 * uploadQuestion, which compresses and watermarks each photo before calling ServerApi.uploadVideo.
 * Photos come back through onActivityResult into selectedPhotos, and refreshPhotoGrid merges them
 * into allPhotos and binds that list to the grid. When an upload fails, the form is saved as JSON
 * under "askFailCache" with the "askFail" flag set, and loadData offers to restore it the next
 * time the same account opens the page; otherwise loadData asks for location permission and
 * locates the user to fill in the address. Fields such as typeId, plantId, adCode and townCode are
 * written by several callbacks and read at submit time.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.AskFailMsgBean;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoFileUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SensitiveTextChecker;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.home.qa.bean.ExpertListBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.JiFenBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

public class AskActivityV1 extends BaseActivity {

    public static final int TYPE_REQUEST_CODE = 0;
    public static final int PLANT_REQUEST_CODE = 1;
    /**
     * Result code handed to the caller through setResult when the server accepts the question,
     * just before the page finishes.
     */
    public static final int ASK_SUCCESS_RESULT = 34;
    private static final String TAG = "AskActivity";
    /**
     * Holds only the latest batch from a picker result; refreshPhotoGrid appends it to allPhotos
     * or swaps it in, and updatePhotoVisibility reads it to decide what to show.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Mirrors allPhotos.size() after each merge and feeds the adapter's remaining-slot count, 6 -
     * photoCount.
     */
    private int photoCount;
    //品种id
    private String plantId = "";
    //品种名称
    private String plantName = "";
    //分类的id
    private String typeId = "";
    //分类的名称
    private String typeName = "";
    //多个类别
    private String typeIds = "";
    //问题内容
    private String questionContent = "";
    //提问者ID
    private String accountId = "";
    //区域编码
    private String townCode = "";
    //地址
    private String address = "";
    //用户角色
    private String roleType = "";
    /**
     * Read from SpUtils key "model_" in initViews; sent with the upload and saved in the failure
     * cache.
     */
    private String phoneModel;//手机型号
    //定位或选择得到的区域编码
    private String adCode = "";
    /**
     * Shown with "正在提交..." once the text passes the length check; dismissed by the checker's
     * non-pass branches and by both upload callbacks.
     */
    private SVProgressHUD progressHud;
    private Context context;
    /**
     * Filled from the JSON list returned by loadClassifyTags.
     */
    private List<SearchTypeBean> classifyTypes;
    /**
     * Set in loadData and used by the restore dialog's buttons to clear the saved draft.
     */
    private CacheManager cacheManager;
    /**
     * Empty unless an expert arrives in the launch intent, from the expert picker (result code
     * 2001), or from a restored draft; sent with the upload as-is.
     */
    private String expertId = "";
    private ExpertListBean expert;
    private String expertName = "";
    private ImageAdapter imageAdapter;
    /**
     * The list shown in the grid and uploaded; uploadQuestion compresses only its first 6 entries.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();
    /**
     * Maps each original photo path to its compressed, watermarked file; rebuilt on each upload
     * attempt.
     */
    private Map<String, File> photoFiles = new HashMap<>();
    private boolean unusedFlag;

    /**
     * Manual address picker; its listener overwrites adCode, townCode and address, just as a
     * location fix does.
     */
    private AddressDialog addressDialog;
    private SensitiveTextChecker sensitiveTextChecker;

    //问题类型的模式，0农业问题，1经验
    private int questionMode = 0;

    private PhotoPickerUtils.PhotoPickCallback photoPickListener = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int mode) {
            // Only modes 4 and 7 open the picker. Its result comes back with request code 233,
            // which appends photos, so it offers only the slots left of 6.
            if (mode == 4 || mode == 7) {
                PhotoPicker.builder()
                        .setPhotoCount(6 - allPhotos.size())
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(AskActivityV1.this, 233);
            }
        }
    };

    @BindView(R.id.title)         CustomTitleBar  titleBar;//头部标题
    @BindView(R.id.unanswer)      ImageView       unanswer;//帮助
    @BindView(R.id.et_question)   EditText        etQuestion;           //问题描述

    /**
     * Large add-photo image inside llAsk; a tap opens the pick dialog in mode 4, which
     * photoPickListener turns into a picker launch.
     */
    @BindView(R.id.iv_ask_big)    ImageView ivAskBig;
    @BindView(R.id.recyclerView)  RecyclerView recyclerView;

    @BindView(R.id.tv_select_expert)   TextView tvSelectExpert;//选择的专家
    @BindView(R.id.ll_select_expert)   LinearLayout llSelectExpert;

    @BindView(R.id.ll_select_plant)    LinearLayout llSelectPlant; //品种
    @BindView(R.id.tv_select_plant)    TextView     tvSelectPlant;

    @BindView(R.id.tv_select_type)    TextView tvSelectType;//选择的类别
    @BindView(R.id.ll_select_type)    LinearLayout llSelectType;

    @BindView(R.id.tv_select_address)  TextView tvSelectAddress;
    /**
     * Placeholder shown while no photos are picked; updatePhotoVisibility swaps it with
     * recyclerView.
     */
    @BindView(R.id.ll_ask)             LinearLayout llAsk;
    @BindView(R.id.btn_commit)         Button btnCommit;//提交按钮
    /**
     * Starts disabled and is enabled by the first non-empty text; uploadQuestion disables it again
     * while compressing and sending.
     */
    @BindView(R.id.tv_commit)          TextView        tvCommit;

    @BindView(R.id.rg_question_type_activity_ask_newer)
    RadioGroup mRgQuestionTypeActivityAskNewer;

    @BindView(R.id.rb_agricultural_question_activity_ask_newer)
    RadioButton mRbAgriculturalQuestionActivityAskNewer;     //农业生产问题
    @BindView(R.id.rb_experience_activity_ask_newer)
    RadioButton mRbExperienceActivityAskNewer;

    /**
     * Butter Knife routes clicks on all listed ids here; both commit views lead to the same
     * submitQuestion check.
     */
    @OnClick({R.id.btn_commit, R.id.unanswer, R.id.tv_commit,
            R.id.ll_select_plant, R.id.ll_select_type, R.id.tv_select_address,
            R.id.iv_ask_big, R.id.ll_select_expert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unanswer: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://help.example/resources/android/standard/wenda.html");
                intent.putExtra("title", "帮助");
                intent.putExtra("showshare", false);
                intent.putExtra("des", "");
                startActivity(intent);
                break;
            }
            case R.id.ll_select_plant: {
                Intent intent = new Intent(this, SearchTypeActivity.class);
                // Flag 1 opens SearchTypeActivity as a variety chooser; the chosen SearchTypeBean
                // comes back under the "type" extra.
                intent.putExtra("flag", 1);
                startActivityForResult(intent, PLANT_REQUEST_CODE);
                break;
            }
            case R.id.ll_select_type: {
                Intent intent = new Intent(this, SearchTypeActivity.class);
                // Flag 0 opens the same screen as a category chooser, returning its choice under
                // the same "type" extra.
                intent.putExtra("flag", 0);
                intent.putExtra("title", "选择分类");
                startActivityForResult(intent, TYPE_REQUEST_CODE);
                break;
            }
            case R.id.tv_select_address:
                // The listener registered in initViews receives the picked area and closes the
                // dialog.
                addressDialog.showDialog(this);
                break;

            case R.id.iv_ask_big:
                PhotoPickerUtils.showPickDialog(this, 4, photoPickListener);
                break;
            case R.id.btn_commit:
                submitQuestion();
                break;
            case R.id.tv_commit:
                submitQuestion();
                break;
        }
    }

    /**
     * 获取定位权限
     */
    private void requestLocationPermission() {
        // Locates at once when the checked permissions are already granted, or below Android M
        // where there are no runtime grants; otherwise requests them with code 1111, and
        // onRequestPermissionsResult continues from there.
        String[] permissions = {
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        };
        // From Android Q, background location is a separate permission, so it joins the request
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            };
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
            ) {
                //允许
                locateAddress();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 1111);
            }
        } else {
            //允许
            locateAddress();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_newer;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = AskActivityV1.this;
        // An expert passed by the launching page fixes who is asked, so the expert row replaces
        // the variety and category rows.
        expert = (ExpertListBean) getIntent().getParcelableExtra("expert");
        if (expert != null) {
            expertId = expert.getId() + "";
            llSelectExpert.setVisibility(View.VISIBLE);
            llSelectPlant.setVisibility(View.GONE);
            llSelectType.setVisibility(View.GONE);
            expertName = expert.getName();
            tvSelectExpert.setText(expertName);
        }

        // The text watcher below is what enables this button; submitQuestion still repeats the
        // content checks.
        tvCommit.setEnabled(false);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressHud = new SVProgressHUD(this);

        //创建GridLayout
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        // Photo thumbnails are laid out in three vertical columns.
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list; the picked code becomes both adCode and townCode, and
        // townCode is the one sent to the server.
        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String district, String town, String code) {
                adCode = code;
                townCode = adCode;
                tvSelectAddress.setText(province + city + district + town);
                address = province + city + district + town;
                addressDialog.dismiss();
            }
        });
        sensitiveTextChecker = new SensitiveTextChecker();
        sensitiveTextChecker.setCallback(new SensitiveTextChecker.ResultCallback() {
            @Override
            public void onResult(int type, String msg) {
                // Type 1 counts as a pass and sends the question. Types 0 and 2 show the checker's
                // message, and any other type is reported as a network failure.
                if (type == 1) {
                    uploadQuestion();
                } else if (type == 2) {
                    Toast.makeText(AskActivityV1.this, "" + msg, Toast.LENGTH_SHORT).show();
                    if (progressHud != null)
                        tvCommit.setEnabled(true);
                    progressHud.dismiss();
                } else if (type == 0) {
                    Toast.makeText(AskActivityV1.this, "" + msg, Toast.LENGTH_SHORT).show();
                    if (progressHud != null)
                        tvCommit.setEnabled(true);
                    progressHud.dismiss();
                } else if (type != 1) {
                    Toast.makeText(AskActivityV1.this, "联网失败", Toast.LENGTH_SHORT).show();
                    if (progressHud != null)
                        tvCommit.setEnabled(true);
                    progressHud.dismiss();
                }
            }
        });

        // Only ever enables the button; clearing the text afterwards leaves it enabled, and
        // submitQuestion rejects empty content itself.
        etQuestion.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    tvCommit.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneModel = SpUtils.getString("model_", "");

        // questionMode (0 or 1) goes into the upload; experience mode hides the variety and
        // category rows but keeps any typeId or plantId already picked, so they still form
        // typeIds.
        mRgQuestionTypeActivityAskNewer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_agricultural_question_activity_ask_newer:
                        questionMode = 0;
                        llSelectPlant.setVisibility(View.VISIBLE);
                        llSelectType.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_experience_activity_ask_newer:
                        questionMode = 1;
                        llSelectPlant.setVisibility(View.GONE);
                        llSelectType.setVisibility(View.GONE);
                        break;

                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 233 appends the picker's photos to the grid; request 666 replaces the whole list
        // with the returned one.
        super.onActivityResult(requestCode, resultCode, data);
        //返回图片
        if (requestCode == 233) {
            //判断结果码是否为确定
            if (resultCode == Activity.RESULT_OK) {
                //判断data不为空
                if (data != null) {
                    //获取选择的图片
                    this.selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    refreshPhotoGrid(233);
                }
            }
        } else if (requestCode == 666) {
            //判断结果码是否为确定
            if (resultCode == Activity.RESULT_OK) {
                //判断data不为空
                if (data != null) {
                    //获取选择的图片
                    this.selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    refreshPhotoGrid(666);
                }
            }
        } else if (resultCode == TYPE_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            // The chooser returns a SearchTypeBean; its numeric id is kept as a string so it can
            // be joined into typeIds.
            SearchTypeBean extra = (SearchTypeBean) data.getSerializableExtra("type");
            if (extra != null) {
                typeId = extra.getId() + "";
                typeName = extra.getName();
                tvSelectType.setText(typeName + "");
            }
        } else if (resultCode == PLANT_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            SearchTypeBean plantBeanExtra = (SearchTypeBean) data.getSerializableExtra("type");
            if (plantBeanExtra !=null){
                plantId = plantBeanExtra.getId() + "";
                plantName = plantBeanExtra.getName();
                tvSelectPlant.setText(plantName+"");
            }
        } else if (requestCode == 2000 && resultCode == 2001) {
            expert = (ExpertListBean) data.getParcelableExtra("expert");
            expertId = expert.getId() + "";
            expertName = expert.getName();
            tvSelectExpert.setText(expertName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates that locateAddress started, so the callback no longer writes to this
        // page's views.
        LocationUtils.stopLocation();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so Umeng times how long the page is visible.
        MobclickAgent.onPageEnd("提问");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code, and continues when either coarse or fine location is granted,
        // a looser rule than the all-granted pre-check in requestLocationPermission.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            //允许
            locateAddress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("提问");
    }

    private void submitQuestion() {
        // Gets typeIds from the two ids: typeId "5" and plantId "12" give "5,12"; only plantId
        // "12" gives "12"; with both empty the two inner checks run in turn and leave "".
        questionContent = etQuestion.getText().toString().trim();
        if ((typeId != null && !typeId.equals("")) && (plantId != null && !plantId.equals(""))) {
            typeIds = typeId + "," + plantId;
        } else {
            if (typeId == null || typeId.equals("")) {
                typeIds = plantId;
            }
            if (plantId == null || plantId.equals("")) {
                typeIds = typeId;
            }
        }
        if (TextUtils.isEmpty(plantId)) {
            plantId = "";
        }
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }
        // The length checks count characters of the trimmed text; a toast explains each failure,
        // and only the range test below decides whether to continue.
        if (TextUtils.isEmpty(questionContent.trim())) {
            ToastUtil.showLong(getApplicationContext(), "请输入内容");
        } else if (questionContent.length() < 10) {
            ToastUtil.showLong(getApplicationContext(), "提问内容不能少于10个字！");
        }
        if (questionContent.length() > 200) {
            ToastUtil.showLong(getApplicationContext(), "提问内容不能超过200字！");
        }

        // For example, 9 characters stop here with a toast, while 10 to 200 characters show the
        // progress HUD and go to the sensitive-text check.
        if (questionContent.length() <= 200 && questionContent.length() >= 10) {
            if (progressHud != null)
                progressHud.showWithStatus("正在提交...");
            // The result arrives in the callback set in initViews; only its pass type moves on to
            // uploadQuestion.
            sensitiveTextChecker.submitSensitiveCheck("", questionContent);
        }

    }

    /**
     * 开始定位
     */
    private void locateAddress() {
        // A fix replaces address, adCode and townCode, even after a manual choice from the address
        // dialog; a failure clears only address and keeps the last adCode.
        LocationUtils.startLocation();
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation aMapLocation) {
                tvSelectAddress.setText(aMapLocation.getAddress());
                address = aMapLocation.getAddress();
                adCode = aMapLocation.getAdCode();
                townCode = adCode;
            }

            @Override
            public void onLocationFailed() {
                tvSelectAddress.setText("定位失败，请手动选择");
                address = "";
            }
        });
    }

    /**
     * Reads the image size first without decoding pixels, then decodes at a sample size set by
     * file length, adds the logo watermark, fixes EXIF rotation and writes a JPEG at quality 50 to
     * a new file.
     */
    public File compressPhoto(Uri fileUri) {
        String path = fileUri.getPath();
        File f = new File(path);
        long length = f.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int picHeight = options.outHeight;
        int picWidth = options.outWidth;

        // The byte ratio to 300 KB is squared-rooted to turn an area ratio into a side ratio: a
        // 1,228,800-byte file gives sqrt(4) = 2, so after rounding inSampleSize is (int)(2.5) = 2.
        double size = Math.sqrt(((float) length) / (300 * 1024));

        if (size < 0) {
            size = 1;
            options.inSampleSize = (int) size;
        } else {
            options.inSampleSize = (int) (size + 0.5);
        }
        options.outHeight = (int) (picHeight / size);
        options.outWidth = (int) (picWidth / size);
        options.inJustDecodeBounds = false;
        // With inJustDecodeBounds off, this decode also overwrites options.outWidth and outHeight
        // with the sampled bitmap's real size, which the watermark size below then uses.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        //水印图片
        Bitmap waterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_shuiyin_color);
        // The watermark is a square one fifth of the decoded width, for example 200 x 200 for a
        // 1000-pixel-wide bitmap.
        int h = options.outWidth / 5;
        //水印图片的大小
        Bitmap thumbnailImage = ThumbnailUtils.extractThumbnail(waterBitmap, h, h);
        // Pixel margins from the right and bottom edges, passed to ImageLoader.addWatermark to
        // place the logo.
        int margin_right = 5, margin_bottom = 5;

        Bitmap waterBit = ImageLoader.addWatermark(AskActivityV1.this, bitmap, thumbnailImage, margin_right, margin_bottom);
        // Rotation is read from the original file's EXIF data, because the decoded bitmap carries
        // no orientation, and is applied after the watermark so the logo turns with the image.
        int rotation = BitmapUtil.readExifRotation(f.getPath());
        Bitmap bit = BitmapUtil.rotateBitmap(waterBit, rotation);

        File file = new File(PhotoFileUtils.createImageUri().getPath());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 50 shrinks the file further on top of the sampling above.
            bit.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("图片大小", file.length() + "压缩后");
        File endFile;
        // The bitmap is recycled once written to free its pixel memory; the returned file holds
        // the result.
        if (bit != null && !bit.isRecycled()) {
            bit.recycle();
            endFile = file;
        } else {
            endFile = new File(PhotoFileUtils.createImageUri().getPath());
            PhotoFileUtils.copyFile(file, endFile);
        }
        return endFile;
    }

    /**
     * Only the first 6 paths are compressed. photoFiles is cleared first and keyed by original
     * path, so it holds only this attempt's photos and a repeated path is sent once.
     */
    private void uploadQuestion() {
        // Both upload callbacks enable the button again, so it stays disabled for exactly one
        // attempt.
        tvCommit.setEnabled(false);
        photoFiles.clear();
        if (allPhotos != null && allPhotos.size() > 0) {
            Log.e(TAG, (allPhotos.size() + ""));
            for (int i = 0; i < allPhotos.size(); i++) {
                String path = allPhotos.get(i);
                if (i < 6 && !TextUtils.isEmpty(path)) {
                    File image = new File(path);
                    if (!image.exists()) {
                        try {
                            image.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A path whose file is missing was just created empty, so it is skipped here
                    // with any other zero-length file.
                    if (image.length() == 0) {
                        continue;
                    }
                    File file = null;
                    Uri uri = Uri.fromFile(image);
                    if (uri != null) {
                        // Compression runs inside this call, one photo after another, before the
                        // request starts.
                        file = compressPhoto(uri);
                    }
                    if (file.exists() && file.length() > 0) {
                        photoFiles.put(path + "", file);
                    }
                }
            }
        }
        btnCommit.setClickable(false);
        // Sends the account, address, text, area code, role, platform, model, joined type ids,
        // expert, questionMode and the compressed-file map in one request.
        ServerApi.uploadVideo(this, accountId + "", address + "", questionContent,
                townCode, roleType, "Android", phoneModel, typeIds, expertId,questionMode, photoFiles,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        tvCommit.setEnabled(true);
                        btnCommit.setClickable(true);
                        Log.e(TAG, e.getMessage() + "");
                        ToastUtil.showShort(AskActivityV1.this, "提问失败");
                        if (progressHud != null)
                            progressHud.dismiss();
                        // Sets the flag and saves the draft so loadData can offer to restore it;
                        // the draft keeps typeId and plantId apart, plus the original photo paths
                        // rather than the compressed files.
                        SpUtils.putBoolean("askFail", true);

                        AskFailMsgBean askFailMsgBean = new AskFailMsgBean();
                        askFailMsgBean.setAccountId(accountId);
                        askFailMsgBean.setAddress(address);
                        askFailMsgBean.setQuestionContent(questionContent);
                        askFailMsgBean.setTownCode(townCode);
                        askFailMsgBean.setRoleType(roleType);
                        askFailMsgBean.setPhonename(phoneModel);
                        askFailMsgBean.setTypeIds(typeId);
                        askFailMsgBean.setTypeName(typeName);
                        askFailMsgBean.setPinzhongId(plantId);
                        askFailMsgBean.setPinzhongName(plantName);
                        askFailMsgBean.setExpertID(expertId);
                        askFailMsgBean.setExpertName(expertName);
                        askFailMsgBean.setAllPhotos(allPhotos);

                        String s = JsonUtil.objectToJson(askFailMsgBean);
                        Log.e(TAG, s);

                        // An older draft is removed first, so the cache holds only the latest
                        // failed question.
                        if (!TextUtils.isEmpty(CacheManager.getInstance(MyApplication.getInstance()).getAsString("askFailCache"))) {
                            CacheManager.getInstance(MyApplication.getInstance()).remove("askFailCache");
                        }
                        CacheManager.getInstance(MyApplication.getInstance()).put("askFailCache", s);
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        if (progressHud != null) {
                            progressHud.dismiss();
                        }
                        tvCommit.setEnabled(true);
                        btnCommit.setClickable(true);

                        JiFenBean jiFenBean = null;
                        try {
                            // A body that does not parse leaves jiFenBean null, which selects the
                            // generic failure message below.
                            jiFenBean = new Gson().fromJson(response, JiFenBean.class);
                        } catch (Exception e) {

                        }
                        // Success is decided by the body text containing "200" anywhere, not by a
                        // parsed field.
                        if (response.contains("200")) {
                            SpUtils.putBoolean("askFail", false);
                            if (!TextUtils.isEmpty(CacheManager.getInstance(MyApplication.getInstance()).getAsString("askFailCache"))) {
                                CacheManager.getInstance(MyApplication.getInstance()).remove("askFailCache");
                            }
                            ToastUtil.showShort(AskActivityV1.this, "提问成功");
                            if (jiFenBean != null) {
                                // The points gained are shown only when positive; a score of 15
                                // against a previous score of 10 shows "积分+5.0" because of the
                                // float cast.
                                if ((jiFenBean.getScore() - jiFenBean.getPre_score()) > 0) {
                                    ToastUtil.showLong(AskActivityV1.this, "积分+" + (float) (jiFenBean.getScore() - jiFenBean.getPre_score()));
                                }
                            }
                            photoFiles.clear();
                            // The caller learns of success through ASK_SUCCESS_RESULT before this
                            // page closes.
                            setResult(ASK_SUCCESS_RESULT);
                            finish();
                        } else {
                            if (jiFenBean != null) {
                                ToastUtil.showShort(AskActivityV1.this, "" + jiFenBean.getMessage());
                            } else {
                                ToastUtil.showShort(AskActivityV1.this, "提问失败，请稍后重试");
                            }

                            // Same draft save as in onError, so a server-side rejection can also
                            // be restored next time.
                            SpUtils.putBoolean("askFail", true);
                            AskFailMsgBean askFailMsgBean = new AskFailMsgBean();
                            askFailMsgBean.setAccountId(accountId);
                            askFailMsgBean.setAddress(address);
                            askFailMsgBean.setQuestionContent(questionContent);
                            askFailMsgBean.setTownCode(townCode);
                            askFailMsgBean.setRoleType(roleType);
                            askFailMsgBean.setPhonename(phoneModel);
                            askFailMsgBean.setTypeIds(typeId);
                            askFailMsgBean.setTypeName(typeName);
                            askFailMsgBean.setPinzhongId(plantId);
                            askFailMsgBean.setPinzhongName(plantName);
                            askFailMsgBean.setExpertID(expertId);
                            askFailMsgBean.setExpertName(expertName);
                            askFailMsgBean.setAllPhotos(allPhotos);

                            String s = JsonUtil.objectToJson(askFailMsgBean);
                            Log.e(TAG, s);

                            if (!TextUtils.isEmpty(CacheManager.getInstance(MyApplication.getInstance()).getAsString("askFailCache"))) {
                                CacheManager.getInstance(MyApplication.getInstance()).remove("askFailCache");
                            }
                            CacheManager.getInstance(MyApplication.getInstance()).put("askFailCache", s);
                        }
                    }
                }
        );
    }

    /**
     * Asks the tag endpoint for the children of parentid = typeId + 300, for example 2 gives 302,
     * with the "typeId" request parameter fixed at "7"; the parsed list replaces classifyTypes.
     */
    private void loadClassifyTags(int typeId) {
        int parenetid = typeId + 300;
        Log.e(TAG, "parenetid=" + parenetid);
        OkHttpUtils.get()
                .url(ApiConfig.baseUrl + "/mobile/knowledge/getTags.shtml")
                .addParams("typeId", "7")
                .addParams("parentid", parenetid + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "getQuestionClassify_error" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getquestionclassify" + response);
                        Type type = new TypeToken<List<SearchTypeBean>>() {
                        }.getType();
                        classifyTypes = (List<SearchTypeBean>) JsonUtil.jsonToList(response, type);
                    }
                });
    }

    /**
     * Builds typeIds the same way as submitQuestion, and only enables the button when content,
     * adCode, plantId and typeId are all non-empty; it never disables it.
     */
    private void updateCommitEnabled() {
        questionContent = etQuestion.getText().toString().trim();
        if ((typeId != null && !typeId.equals("")) && (plantId != null && !plantId.equals(""))) {
            typeIds = typeId + "," + plantId;
        } else {
            if (typeId == null || typeId.equals("")) {
                typeIds = plantId;
            }
            if (plantId == null || plantId.equals("")) {
                typeIds = typeId;
            }
        }
        if (!TextUtils.isEmpty(questionContent) && !TextUtils.isEmpty(adCode) && !TextUtils.isEmpty(plantId) && !TextUtils.isEmpty(typeId)) {
            tvCommit.setEnabled(true);
        }

    }

    /**
     * updatePhotoVisibility runs before the merge, so the placeholder or grid choice follows the
     * latest batch in selectedPhotos, not the merged allPhotos.
     */
    public void refreshPhotoGrid(int requestCode) {
        Log.d("图片", "" + selectedPhotos.size());
        updatePhotoVisibility();

        if (requestCode == 666) {
            // Assigns the same list object, so allPhotos and selectedPhotos share contents until a
            // later pick replaces selectedPhotos.
            allPhotos = selectedPhotos;
            photoCount = allPhotos.size();
        } else if (requestCode == 233) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                // Appending keeps earlier photos; the picker was opened with 6 - allPhotos.size()
                // slots, so a normal pick stays within six.
                allPhotos.addAll(selectedPhotos);
                photoCount = allPhotos.size();
            }
        }

        //实例化适配器
        imageAdapter = new ImageAdapter(allPhotos,
                AskActivityV1.this,
                this,
                6,
               true);
        // Tells the adapter how many slots remain, for example 2 when 4 photos are shown.
        imageAdapter.setCurrentCount(6 - photoCount);

        // A fresh adapter is built and attached on each refresh, so the grid always shows the
        // current allPhotos.
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A missing account id gives "0", which is also what the saved draft's account is compared
        // with.
        accountId = SpUtils.getInt("accountId", 0) + "";
        int roleid = SpUtils.getInt("roleid", 0);
        // Role 30002 maps to role type "3" and role 30001 uses the stored userType; any other role
        // leaves roleType empty.
        if (roleid == 30002) {
            roleType = "3";
        } else if (roleid == 30001) {
            int userType = SpUtils.getInt("userType", 0);
            roleType = userType+"";
        }
        cacheManager = CacheManager.getInstance(MyApplication.getInstance());
        boolean askFail = SpUtils.getBoolean("askFail", false);
        if (askFail) {
            String askFailCache = cacheManager.getAsString("askFailCache");
            if (!TextUtils.isEmpty(askFailCache)) {
                final AskFailMsgBean askFailMsgBean = JsonUtil.fromJson(askFailCache, AskFailMsgBean.class);

                if (askFailMsgBean != null) {
                    final Dialog dialog = new DialogUtils.Builder(AskActivityV1.this)
                            .setTitle("提示")
                            .setMessage("您有提问失败的问题，是否重新提交？")
                            .setPositiveButton("是，恢复数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Restored photos go through the append path (233), so they
                                    // are added to any already in allPhotos.
                                    selectedPhotos.clear();
                                    selectedPhotos.addAll(askFailMsgBean.getAllPhotos());
                                    refreshPhotoGrid(233);
                                    address = askFailMsgBean.getAddress();
                                    tvSelectAddress.setText(address);
                                    etQuestion.setText(askFailMsgBean.getQuestionContent());
                                    townCode = askFailMsgBean.getTownCode();
                                    roleType = askFailMsgBean.getRoleType();
                                    // The draft's typeIds field holds the single typeId it was
                                    // saved from, so typeIds is rebuilt from typeId and plantId at
                                    // the next submit.
                                    typeId = askFailMsgBean.getTypeIds();
                                    String typeName = askFailMsgBean.getTypeName();
                                    if (!TextUtils.isEmpty(typeName)) {
                                        tvSelectType.setText(typeName);
                                    }
                                    plantId = askFailMsgBean.getPinzhongId();
                                    plantName = askFailMsgBean.getPinzhongName();
                                    if (!TextUtils.isEmpty(plantName)) {
                                        tvSelectPlant.setText(plantName);
                                    }
                                    expertId = askFailMsgBean.getExpertID();
                                    if (!TextUtils.isEmpty(expertId)) {
                                        llSelectExpert.setVisibility(View.GONE);
                                        llSelectPlant.setVisibility(View.GONE);
                                        llSelectType.setVisibility(View.GONE);
                                        expertName = askFailMsgBean.getExpertName();
                                        tvSelectExpert.setText(expertName);
                                    }
                                    // Keeping the draft does not start locating; the saved address
                                    // and townCode stay in use.
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("否，删除数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SpUtils.putBoolean("askFail", false);
                                    if (cacheManager != null && !TextUtils.isEmpty(cacheManager.getAsString("askFailCache"))) {
                                        cacheManager.remove("askFailCache");
                                    }
                                    dialog.dismiss();
                                    // Discarding the draft clears the flag and cache, then goes on
                                    // to locate the user as a fresh ask does.
                                    requestLocationPermission();
                                }
                            })
                            .create();
                    // The user must pick one of the two buttons, so the draft is either restored
                    // or deleted.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    String accountId1 =accountId+"";
                    // Only the account that saved the draft sees the dialog; for any other account
                    // the flag and cache are cleared without asking.
                    if (accountId1.equals(askFailMsgBean.getAccountId())) {
                        dialog.show();
                    } else {
                        SpUtils.putBoolean("askFail", false);
                        if (cacheManager != null) {
                            if (!TextUtils.isEmpty(cacheManager.getAsString("askFailCache"))) {
                                cacheManager.remove("askFailCache");
                            }
                        }
                    }
                } else {
                    requestLocationPermission();
                }
            }
        } else {
            requestLocationPermission();
        }

    }

    private void clearState() {
    }

    /**
     * Shows the placeholder when the latest batch is empty and the grid when it has photos.
     */
    public void updatePhotoVisibility() {
        if (selectedPhotos.size() > 0) {
            llAsk.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            llAsk.setVisibility(View.VISIBLE);
            selectedPhotos.clear();
            recyclerView.setVisibility(View.GONE);
        }
    }

}
