/*
 * Collects a farming question, then sends it: text of 10 to 200 characters, up to six photos, a
 * type and a variety chosen in SearchTypeActivity, and an address taken from device location or
 * from an address dialog. Tapping commit runs a sensitive-text check first, and only a pass result
 * from its callback calls uploadQuestion. uploadQuestion compresses and watermarks each photo and
 * posts everything through ServerApi. When a send fails, the form is stored as JSON under the
 * "askFailCache" key and the "askFail" preference is set, so that loadData can offer to restore it
 * the next time the screen opens for the same account. Form state lives in fields shared by the
 * click handler, activity results, location callbacks and network callbacks.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.adapter.ImageAdapter;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.AskFailMsgBean;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.BitmapUtil;
import com.fenlenix.agriculturalinsurance.common.utils.CacheManager;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LocationUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoFileUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SensitiveTextChecker;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.DialogUtils;
import com.fenlenix.agriculturalinsurance.home.qa.bean.JiFenBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * Description：提问
 */
public class AskActivity extends BaseActivity {


    @BindView(R.id.iv_title_back_activity_ask)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_tips_activity_ask)
    TextView mTvTips;
    @BindView(R.id.edt_content_activity_ask)
    EditText mEdtContent;
    @BindView(R.id.tv_tips_pic_activity_ask)
    TextView mTvTipsPic;
    @BindView(R.id.cl_add_pic_activity_ask)
    ConstraintLayout mClAddPic;
    @BindView(R.id.rv_pic_activity_ask)
    RecyclerView mRvPic;
    @BindView(R.id.tv_type_q_activity_ask)
    TextView mTvTypeQ;
    @BindView(R.id.tv_address_activity_ask)
    TextView mTvAddress;
    @BindView(R.id.tv_variety_type_activity_ask)
    TextView mTvVarietyType;
    @BindView(R.id.tv_commit_activity_ask)
    TextView mTvCommit;
    /**
     * Shown while the sensitive-text check and the upload run, and dismissed in their callbacks.
     */
    private SVProgressHUD progressHud;
    private ImageAdapter imageAdapter;
    private Context context;
    /**
     * The list from the most recent picker result or restore. It decides photo-area visibility and
     * is merged into allPhotos by refreshPhotoGrid.
     */
    private ArrayList<String> selectedPhotos;
    private List<SearchTypeBean> searchTypeList;
    private AddressDialog addressDialog;
    private String varietyId;
    private String varietyName;
    private String typeId;
    private String typeName;
    /**
     * Type and variety ids joined for the server, built in submitQuestion, for example "5,12".
     */
    private String typeAndVarietyIds;
    private String questionContent;
    private String accountId;
    private String phoneModel;
    private String address;
    private String adCode;
    private String townCode;
    private String roleType;
    /**
     * Sent with every upload and saved in the failure cache. No shown code sets it to anything
     * other than "".
     */
    private String expertId = "";
    private String expertName;
    /**
     * The accumulated photo paths that are shown in the grid and uploaded. These are original
     * paths, not the compressed copies.
     */
    private ArrayList<String> allPhotos;
    /**
     * Original path mapped to its compressed, watermarked file. It is rebuilt on each upload
     * attempt.
     */
    private Map<String, File> compressedPhotos;
    /**
     * Size of allPhotos after the last refresh. 6 minus this value is the number of slots still
     * offered by the adapter.
     */
    private int photoCount;
    /**
     * Passed to the upload as is. Nothing in this class assigns it, so it keeps the int default 0.
     */
    private int questionType;
    /**
     * Used as the request code when starting SearchTypeActivity, and also matched against
     * resultCode in onActivityResult. The chooser must therefore return 0 for a type and 1 for a
     * variety.
     */
    public static final int RESULT_TYPE = 0;
    public static final int RESULT_VARIETY = RESULT_TYPE + 1;
    private CacheManager cacheManager;
    private boolean locationRequested;
    private SensitiveTextChecker sensitiveTextChecker;

    /**
     * Every string starts as "" so that concatenation, equality checks and the failure cache never
     * meet a null from this class.
     */
    public AskActivity() {
        selectedPhotos = new ArrayList<>();
        varietyId = "";
        varietyName = "";
        typeId = "";
        typeName = "";
        typeAndVarietyIds = "";
        questionContent = "";
        accountId = "";
        address = "";
        adCode = "";
        townCode = "";
        roleType = "";
        expertId = "";
        expertName = "";
        allPhotos = new ArrayList<>();
        compressedPhotos = new HashMap<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 233 and 666 are checked first. Any other request is routed by its result
        // code to the type or variety branch.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 处理选中的图片列表的集合
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // 233 is the code photoPickListener uses, so these paths are appended to the
                    // photos already chosen.
                    refreshPhotoGrid(233);
                }
            }
        } else if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 处理选中的图片列表的集合
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // A result under 666 replaces the whole photo list instead of appending to it,
                    // as handled in refreshPhotoGrid.
                    refreshPhotoGrid(666);
                }
            }
        } else if (resultCode == RESULT_TYPE) {
            if (data == null) {
                return;
            }
            SearchTypeBean o = (SearchTypeBean) data.getSerializableExtra("type");
            if (o != null) {
                // The id is turned into a string so it can be joined into typeAndVarietyIds later.
                typeId = o.getId() + "";
                typeName = o.getName();
                mTvTypeQ.setText(typeName + "");
            }
        } else if (resultCode == RESULT_VARIETY) {
            if (data == null) {
                return;
            }
            SearchTypeBean o = (SearchTypeBean) data.getSerializableExtra("type");
            if (o != null) {
                varietyId = o.getId() + "";
                varietyName = o.getName();
                mTvVarietyType.setText(varietyName + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理定位
        LocationUtils.stopLocation();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts, so the analytics page time covers only the
        // visible period.
        MobclickAgent.onPageEnd("提问");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode and grantResults are not consulted. Current permission state is read again
        // instead, and coarse or fine alone is enough to start locating.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果定位权限已有，直接启动定位
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("提问");
    }

    @OnClick({R.id.iv_title_back_activity_ask, R.id.tv_address_activity_ask, R.id.tv_type_q_activity_ask, R.id.tv_variety_type_activity_ask, R.id.tv_commit_activity_ask, R.id.cl_add_pic_activity_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back_activity_ask:
                // Leaves without saving. Only a failed send writes the form to the cache.
                finish();
                break;
            case R.id.tv_address_activity_ask:
                addressDialog.showDialog(this);
                break;
            case R.id.tv_type_q_activity_ask:
                Intent intent1 = new Intent(this, SearchTypeActivity.class);
                intent1.putExtra("flag", 0);
                intent1.putExtra("title", "选择分类");
                startActivityForResult(intent1, RESULT_TYPE);
                break;
            case R.id.tv_variety_type_activity_ask:
                Intent intent2 = new Intent(this, SearchTypeActivity.class);
                intent2.putExtra("flag", 1);
                startActivityForResult(intent2, RESULT_VARIETY);
                break;
            case R.id.tv_commit_activity_ask:
                // All validation happens in submitQuestion. The button is disabled only once an
                // upload begins.
                submitQuestion();
                break;
            case R.id.cl_add_pic_activity_ask:
                PhotoPickerUtils.showPickDialog(AskActivity.this, 4, photoPickListener);
                break;
            default:
        }
    }

    /**
     * 6 minus allPhotos.size() keeps the total at six. For example, with 4 photos already picked,
     * the picker offers 2 more.
     */
    private PhotoPickerUtils.PhotoPickCallback photoPickListener = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int count) {
            // The picker opens only when the callback reports 4 or 7. It returns under request
            // code 233, so new picks are appended to the existing photos and only the slots left
            // of 6 are offered.
            if (count == 4 || count == 7) {
                PhotoPicker.builder()
                        .setPhotoCount(6 - allPhotos.size())
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(AskActivity.this, 233);// Request Code
            }
        }
    };

    /**
     * 申请定位权限
     */
    private void requestLocationPermission() {
        // Coarse and fine are always asked for. On API 29 and above the background permission is
        // added to the same request.
        String[] permission = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
        // Android 10加入了“申请后台（定位）权限”这一限制
        if (Build.VERSION.SDK_INT >= 29) {
            permission = new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        }

        // Locating starts at once only when all three permissions already pass the check.
        // Otherwise the system dialog is shown and onRequestPermissionsResult decides whether to
        // locate.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                locate();
            } else {
                // Request code 1111 is not compared in onRequestPermissionsResult. That method
                // reacts to any permission result.
                ActivityCompat.requestPermissions(this, permission, 1111);
            }

        } else {
            // 23版本以下，直接启动定位
            locate();
        }
    }

    /**
     * 提交问题
     */
    private void submitQuestion() {
        // 问题内容
        questionContent = mEdtContent.getText().toString().trim();

        // 问题分类和品种的拼接串
        if (typeId != null && !typeId.equals("") && varietyId != null && !varietyId.equals("")) {
            // With typeId "5" and varietyId "12" this gives "5,12". If only one id is set, that id
            // alone is used. If both are empty, the result is "".
            typeAndVarietyIds = typeId + "," + varietyId;
        } else {
            if (typeId == null || typeId.equals("")) {
                typeAndVarietyIds = varietyId;
            }
            if (varietyId == null || varietyId.equals("")) {
                typeAndVarietyIds = typeId;
            }
        }
        // 品种id为空时
        if (TextUtils.isEmpty(varietyId)) {
            // TextUtils.isEmpty is also true for null, so a null id becomes "" before it can reach
            // the failure cache.
            varietyId = "";
        }
        // 问题分类id为空时
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }

        // 问题内容为空
        if (TextUtils.isEmpty(questionContent.trim())) {
            ToastUtil.showLong(getApplicationContext(), "请输入内容");
        } else {
            // 问题描述，最少10个字
            if (questionContent.length() < 10) {
                // This toast does not stop the flow by itself. The range check below is what keeps
                // a 9-character question from being sent.
                ToastUtil.showLong(getApplicationContext(), "提问内容不能少于10个字！");
            }

            // 问题描述，最多200个字
            if (questionContent.length() > 200) {
                ToastUtil.showLong(getApplicationContext(), "提问内容不能超过200字！");
            }
            // 提交
            if (questionContent.length() <= 200 && questionContent.length() >= 10) {
                // The HUD is hidden again only in the upload callbacks or in the sensitive text
                // callback, which sends the question once the text passes.
                if (progressHud != null) {
                    progressHud.showWithStatus("正在提交...");
                }
                // The check runs asynchronously. Its callback, set in initViews, decides whether
                // uploadQuestion runs or the HUD is hidden.
                sensitiveTextChecker.submitSensitiveCheck("", questionContent);
            }
        }
    }

    /**
     * 获取所在地区的编码
     */

    private void locate() {
        // Location is started before the callback is set, and each call replaces the previous
        // callback.
        LocationUtils.startLocation();
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation location) {
                // 定位成功
                mTvAddress.setText(location.getAddress());
                address = location.getAddress();
                adCode = location.getAdCode();
                // townCode is taken straight from the location's area code, the same way the
                // address dialog sets it.
                townCode = adCode;
            }

            @Override
            public void onLocationFailed() {
                // 定位失败
                mTvAddress.setText("定位失败，请手动选择");
                // Only the address text is cleared. Any adCode or townCode from an earlier fix or
                // dialog choice is kept.
                address = "";
            }
        });
    }

    private void uploadQuestion() {
        // Commit stays disabled until onResponse or onError turns it back on, so a second tap
        // cannot start another upload.
        mTvCommit.setEnabled(false);
        compressedPhotos.clear();
        if (allPhotos != null && allPhotos.size() > 0) {
            for (int i = 0; i < allPhotos.size(); i++) {
                String s = allPhotos.get(i);
                // At most the first 6 paths are sent. A path whose file is gone is created empty
                // and then skipped. Only a non-empty result is kept.
                if (i < 6 && !TextUtils.isEmpty(s)) {
                    File file1 = null;
                    File file = new File(s);
                    // A missing file is created empty. The length check below then leaves it out
                    // of the upload.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri fileUri = Uri.fromFile(file);
                    if (fileUri != null && file.length() > 0) {
                        // Each photo is decoded, watermarked, rotated and written as a new JPEG,
                        // so uploads never send the original file.
                        file1 = compressImage(fileUri);
                    }
                    if (file1 != null && file1.exists() && file1.length() > 0) {
                        // Keyed by the original path, so the same photo added twice is uploaded
                        // once. The map is cleared at each submit, so it holds only this
                        // attempt's photos.
                        compressedPhotos.put(s + "", file1);
                    }
                }
            }
        }
        // Clickability is switched off along with enabled, and both are restored together in the
        // callbacks.
        mTvCommit.setClickable(false);
        // Only the compressed files in the map are sent. Photos that failed compression are
        // dropped from this attempt without notice.
        ServerApi.uploadVideo(this, accountId + "", address + "", questionContent, townCode, roleType, "Android", phoneModel, typeAndVarietyIds, expertId, questionType, compressedPhotos, new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                if (progressHud != null) {
                    progressHud.dismiss();
                }
                if (mTvCommit != null) {
                    mTvCommit.setEnabled(true);
                    mTvCommit.setClickable(true);
                }
                JiFenBean jiFenBean = null;
                try {
                    // A body that does not parse leaves jiFenBean null. The generic failure toast
                    // or the score toast is then skipped.
                    jiFenBean = new Gson().fromJson(s, JiFenBean.class);
                } catch (Exception e) {

                }

                // Success is judged by the text "200" appearing anywhere in the raw body, not by a
                // parsed field.
                if (s.contains("200")) {
                    SpUtils.putBoolean("askFail", false);
                    // A stored failed question is removed once a send succeeds, so the restore
                    // dialog will not come back.
                    if (!TextUtils.isEmpty(CacheManager.get(MyApplication.getInstance()).getAsString("askFailCache"))) {
                        CacheManager.get(MyApplication.getInstance()).remove("askFailCache");
                    }
                    ToastUtil.showShort(AskActivity.this, "提问成功");
                    if (jiFenBean != null) {
                        if (jiFenBean.getScore() - jiFenBean.getPre_score() > 0) {
                            // With score 15 and pre_score 10, the float cast makes the toast show
                            // "积分+5.0". No toast is shown when the difference is zero or below.
                            ToastUtil.showLong(AskActivity.this, "积分+" + (float) (jiFenBean.getScore() - jiFenBean.getPre_score()));
                        }
                    }
                    // 清除压缩后的图片
                    compressedPhotos.clear();
                    // Result code 34 tells the calling screen that a question was posted before
                    // this one closes.
                    setResult(34);
                    finish();
                } else {
                    if (jiFenBean != null) {
                        ToastUtil.showShort(AskActivity.this, jiFenBean.getMessage() + "");
                    } else {
                        ToastUtil.showShort(AskActivity.this, "提问失败，请稍后重试");
                    }
                    // A failure stores the whole form, including the original photo paths and the
                    // current account id, which loadData later compares.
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
                    askFailMsgBean.setPinzhongId(varietyId);
                    askFailMsgBean.setPinzhongName(varietyName);
                    askFailMsgBean.setExpertID(expertId);
                    askFailMsgBean.setExpertName(expertName);
                    askFailMsgBean.setAllPhotos(allPhotos);
                    String objectToJson = JsonUtil.objectToJson(askFailMsgBean);
                    Log.e("AskActivity", objectToJson);
                    // The old entry is removed before the new one is written, so only the most
                    // recent failed question is kept.
                    if (!TextUtils.isEmpty(CacheManager.get(MyApplication.getInstance()).getAsString("askFailCache"))) {
                        CacheManager.get(MyApplication.getInstance()).remove("askFailCache");
                    }
                    CacheManager.get(MyApplication.getInstance()).put("askFailCache", objectToJson);
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // View fields are null-checked because this callback can arrive after the screen
                // is gone.
                if (mTvCommit != null) {
                    mTvCommit.setEnabled(true);
                    mTvCommit.setClickable(true);
                }
                ToastUtil.showShort(AskActivity.this, "提问失败");
                if (progressHud != null) {
                    progressHud.dismiss();
                }

                // Saved the same way as a non-200 response, so loadData cannot tell a network
                // error from a server refusal.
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
                askFailMsgBean.setPinzhongId(varietyId);
                askFailMsgBean.setPinzhongName(varietyName);
                askFailMsgBean.setExpertID(expertId);
                askFailMsgBean.setExpertName(expertName);
                askFailMsgBean.setAllPhotos(allPhotos);
                String objectToJson = JsonUtil.objectToJson(askFailMsgBean);
                Log.e("AskActivity", objectToJson);
                if (!TextUtils.isEmpty(CacheManager.get(MyApplication.getInstance()).getAsString("askFailCache"))) {
                    CacheManager.get(MyApplication.getInstance()).remove("askFailCache");
                }
                CacheManager.get(MyApplication.getInstance()).put("askFailCache", objectToJson);

            }
        });

    }

    /**
     * 更新图片区域显示状态
     */
    public void updatePhotoVisibility() {
        // Visibility follows selectedPhotos, the latest pick, not the merged allPhotos.
        // refreshPhotoGrid calls this before merging.
        if (selectedPhotos.size() > 0) {
            mClAddPic.setVisibility(View.GONE);
            mTvTipsPic.setVisibility(View.GONE);
            mRvPic.setVisibility(View.VISIBLE);
        } else {
            mClAddPic.setVisibility(View.VISIBLE);
            mTvTipsPic.setVisibility(View.VISIBLE);
            selectedPhotos.clear();
            mRvPic.setVisibility(View.GONE);
        }
    }

    public File compressImage(Uri uri) {
        // The URI comes from Uri.fromFile, so its path is the plain file path the decoder reads.
        String imgPath = uri.getPath();
        File oldFile = new File(imgPath);
        long oldLength = oldFile.length();
        // 设置图片的最终输出大小，单位为KB。
        double maxSize = 300.00;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        //开始读入图片，此时把opts.inJustDecodeBounds 设回true了
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        //原分辨率
        int destHeight = opts.outHeight;
        int destWidth = opts.outWidth;
        // Scale is the square root of file size over the 300 KB target, because pixel count grows
        // with the square of each side. For example, a 1228800-byte file gives ratio 4 and scale
        // 2.
        double scale = Math.sqrt((float) oldLength / (float) (maxSize * 1024));
        if (scale < 0.0) {
            scale = 1;
            opts.inSampleSize = (int) scale;
        } else {
            // Rounding to the nearest integer turns scale 2.0 into inSampleSize 2. A 76800-byte
            // file gives scale 0.5 and inSampleSize 1, which means no subsampling.
            opts.inSampleSize = (int) (scale + 0.5);
        }
        destHeight = (int) (destHeight / scale);
        destWidth = (int) (destWidth / scale);
        // 缩放的目标分辨率
        opts.outHeight = destHeight;
        opts.outWidth = destWidth;
        // 根据缩放量读入缩略图
        opts.inJustDecodeBounds = false;
        // Decoding with inJustDecodeBounds false overwrites outWidth and outHeight with the
        // decoded bitmap's real size, so width below is the actual decoded width.
        Bitmap decodeFile = BitmapFactory.decodeFile(imgPath, opts);
        Bitmap logoBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.logo_shuiyin_color);
        int width = opts.outWidth;
        // The logo is cropped to a square one fifth of the photo width. A 2000-pixel-wide photo
        // gets a 400x400 watermark.
        Bitmap logoBitmap = ThumbnailUtils.extractThumbnail(logoBitmap1, width / 5, width / 5);
        Bitmap createBitmap = ImageLoader.addWatermark(this, decodeFile, logoBitmap, 5, 5);
        // 读取图片中相机方向信息
        int ori = BitmapUtil.readExifRotation(oldFile.getPath());
        Bitmap newbitmap = BitmapUtil.rotateBitmap(createBitmap, ori);
        File file = new File(PhotoFileUtils.createImageUri().getPath());
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 50 JPEG is written to a new file from PhotoFileUtils. The original photo is
            // never overwritten.
            newbitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("图片大小", file.length() + "压缩后");
        File newFile;
        // The bitmap is recycled once it has been written. The returned file is the one just
        // written, or a copy made in the else branch.
        if (newbitmap != null && !newbitmap.isRecycled()) {
            newbitmap.recycle();
            newFile = file;
        } else {
            newFile = new File(PhotoFileUtils.createImageUri().getPath());
            PhotoFileUtils.copyFile(file, newFile);
        }
        return newFile;
    }

    public void refreshPhotoGrid(int type) {
        Log.d("图片", selectedPhotos.size() + "");
        updatePhotoVisibility();

        // 666 makes allPhotos the same list object as selectedPhotos. The link holds until a later
        // picker result assigns a new selectedPhotos.
        if (type == 666) {
            allPhotos = selectedPhotos;
            photoCount = allPhotos.size();
        } else if (type == 233) {
            // An empty or null pick under 233 leaves allPhotos and photoCount unchanged.
            if (null != selectedPhotos && selectedPhotos.size() > 0) {
                allPhotos.addAll(selectedPhotos);
                photoCount = allPhotos.size();
            }
        }
        // A new adapter is built on every refresh, with a limit of six. With 4 photos,
        // setCurrentCount gets 2.
        imageAdapter = new ImageAdapter(allPhotos, this, AskActivity.this, 6, true);
        imageAdapter.setCurrentCount(6 - photoCount);

        mRvPic.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The account id is stored as an int and defaults to 0, so an account that is not logged
        // in becomes "0".
        accountId = SpUtils.getInt("accountId", 0) + "";
        cacheManager = CacheManager.get(MyApplication.getInstance());
        boolean askFail = SpUtils.getBoolean("askFail", false);
        // The restore dialog is considered only when the failure flag is set and the cache holds
        // JSON that parses.
        if (askFail) {
            String askFailCache = cacheManager.getAsString("askFailCache");
            if (!TextUtils.isEmpty(askFailCache)) {
                AskFailMsgBean askFailMsgBean = JsonUtil.fromJson(askFailCache, AskFailMsgBean.class);
                if (askFailMsgBean != null) {
                    Dialog dialog = new DialogUtils.Builder(this).setTitle("提示").setMessage("您有提问失败的问题，是否重新提交？").setPositiveButton("是，恢复数据", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedPhotos.clear();
                            selectedPhotos.addAll(askFailMsgBean.getAllPhotos());
                            // Restored paths go through the appending 233 path, onto an allPhotos
                            // that is still empty when the screen opens.
                            refreshPhotoGrid(233);
                            // Location is not requested on restore. Address, town code and role
                            // come from the cached form instead.
                            address = askFailMsgBean.getAddress();
                            mTvAddress.setText(address);
                            mEdtContent.setText(askFailMsgBean.getQuestionContent());
                            townCode = askFailMsgBean.getTownCode();
                            roleType = askFailMsgBean.getRoleType();
                            typeId = askFailMsgBean.getTypeIds();
                            String typeName = askFailMsgBean.getTypeName();
                            if (!TextUtils.isEmpty(typeName)) {
                                mTvTypeQ.setText(typeName);
                            }
                            varietyId = askFailMsgBean.getPinzhongId();
                            varietyName = askFailMsgBean.getPinzhongName();
                            if (!TextUtils.isEmpty(varietyName)) {
                                mTvVarietyType.setText(varietyName);
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton("否，删除数据", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining clears both the flag and the cached form, then gathers
                            // location and role as a fresh question would.
                            SpUtils.putBoolean("askFail", false);
                            if (cacheManager != null) {
                                if (!TextUtils.isEmpty(cacheManager.getAsString("askFailCache"))) {
                                    cacheManager.remove("askFailCache");
                                }
                            }
                            dialog.dismiss();
                            requestLocationPermission();
                            setStoredRoleType();
                        }
                    }).create();
                    // The dialog cannot be dismissed without a choice, so one of the two buttons
                    // always decides what happens to the cache.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // A cached question from another account is discarded without a prompt, so it
                    // is never shown to the wrong user.
                    if ((accountId + "").equals(askFailMsgBean.getAccountId())) {
                        dialog.show();
                    } else {
                        SpUtils.putBoolean("askFail", false);
                        if (cacheManager != null) {
                            if (!TextUtils.isEmpty(cacheManager.getAsString("askFailCache"))) {
                                cacheManager.remove("askFailCache");
                            }
                        }
                    }
                }else {
                    // The cached JSON could not be turned into an object, so the flow falls back
                    // to locating only.
                    requestLocationPermission();
                }
            }
        } else {
            requestLocationPermission();
            // roleType is set from the stored role unless a failed question is restored. A
            // restored question brings its own roleType.
            setStoredRoleType();
        }
    }

    /** 30002 maps to "3", 30001 to the stored userType; any other role leaves roleType as it is. */
    private void setStoredRoleType() {
        // Example: roleid 30001 with userType 2 gives roleType "2". The default 0 matches neither
        // branch.
        int roleid = SpUtils.getInt("roleid", 0);
        if (roleid == 30002) {// 专家类型
            roleType = "3";
        } else if (roleid == 30001) {// 农民类型
            int usertype = SpUtils.getInt("userType", 0);
            roleType = usertype + "";
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // requestLocationPermission and onRequestPermissionsResult read this field, and onDestroy
        // sets it back to null.
        this.context = this;

        progressHud = new SVProgressHUD(this);
        // Photos are shown in three vertical columns of a staggered grid.
        mRvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String provinceName, String cityName, String countyName, String streetName, String adcode) {
                // A manual choice overwrites both the location result and the town code that is
                // sent, since townCode copies the selected adcode.
                adCode = adcode;
                townCode = adCode;
                mTvAddress.setText(provinceName + cityName + countyName + streetName);
                address = provinceName + cityName + countyName + streetName;
                addressDialog.dismiss();
            }
        });
        // The callback is set before any commit tap can call submitSensitiveCheck, so a result
        // always has a handler.
        sensitiveTextChecker=new SensitiveTextChecker();
        sensitiveTextChecker.setCallback(new SensitiveTextChecker.ResultCallback() {
            @Override
            public void onResult(int errorCode, String message) {
                // Code 1 passes the check and sends the question. Every other code shows a
                // message, re-enables commit and hides the HUD.
                if (errorCode == 1) {
                    uploadQuestion();
                } else {
                    if (errorCode == 2) {
                        Toast.makeText(AskActivity.this, message + "", Toast.LENGTH_SHORT).show();
                        if (progressHud != null) {
                            mTvCommit.setEnabled(true);
                        }
                        progressHud.dismiss();
                    } else if (errorCode == 0) {
                        Toast.makeText(AskActivity.this, message + "", Toast.LENGTH_SHORT).show();

                        if (progressHud != null) {
                            mTvCommit.setEnabled(true);
                        }
                        progressHud.dismiss();
                    } else {
                        Toast.makeText(AskActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                        if (progressHud != null) {
                            mTvCommit.setEnabled(true);
                        }
                        progressHud.dismiss();
                    }
                }
            }
        });
        // The phone model is read from a stored preference rather than queried from the device
        // here.
        phoneModel = SpUtils.getString("model_", "");

        SpannableString spannableString = new SpannableString("您还可以输入200字");
        // The color span runs from index 6, right after the fixed six-character prefix, up to but
        // not including the last character, so only the number is highlighted.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F78C32")), 6, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text over 200 characters is cut to 200 and the cursor moved to the end. The
                // setText call fires this method again, but the length is then 200, so it does not
                // repeat.
                if (s.length() > 200) {
                    mEdtContent.setText(s.toString().substring(0, 200));
                    mEdtContent.setSelection(mEdtContent.getText().length());
                }
                // The counter shows 200 minus the current length. Pasting 205 characters leaves
                // 200 and shows 0.
                SpannableString spannableString = new SpannableString("您还可以输入" + (200 - mEdtContent.getText().length()) + "字");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F78C32")), 6, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTips.setText(spannableString);
            }
        });
    }

    @Override
    protected void prepare() {
        super.prepare();
        // Runs after the base class's preparation and sets a white status bar through
        // StatusBarUtils.
        StatusBarUtils.setStatusBarColor(this, R.color.white);

        StatusBarUtils.setStatusBarDarkMode(this, true, false);

    }

}
