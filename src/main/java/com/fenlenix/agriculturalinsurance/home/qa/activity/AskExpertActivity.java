/*
 * Collects a question for an expert, with its text, a question category and a crop variety picked
 * in SearchTypeActivity, an address from location or an address dialog, and up to six photos, then
 * uploads it. A submit runs submitQuestion, which checks the length and starts an asynchronous
 * sensitive-text check. Only result 1 of that check leads to uploadQuestion, which compresses and
 * watermarks the photos and posts everything through ServerApi.uploadVideo. On success the stored
 * draft is cleared, the activity returns result 34 and finishes. A failed reply or a network error
 * saves the form as JSON under "askFailCache" and sets the "askFail" flag, so loadData can offer
 * to restore it the next time the screen opens for the same account.
 */
package com.fenlenix.agriculturalinsurance.home.qa.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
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

public class AskExpertActivity extends BaseActivity {
    /**
     * Passed to the upload as uploadMode, and only TYPE_PICTURE_TEXT is ever assigned to it in
     * this class.
     */
    public static final int TYPE_PICTURE_TEXT = 0, TYPE_VOICE = 1;
    @BindView(R.id.iv_title_back_activity_ask)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_commit_activity_ask)
    TextView mTvCommit;
    @BindView(R.id.tv_type_q_activity_ask)
    TextView mTvTypeQ;
    @BindView(R.id.tv_address_activity_ask)
    TextView mTvAddress;
    @BindView(R.id.rv_pic_activity_ask)
    RecyclerView mRvPic;
    @BindView(R.id.cl_add_pic_activity_ask)
    ConstraintLayout mClAddPic;
    @BindView(R.id.edt_content_activity_ask)
    EditText mEdtContent;
    @BindView(R.id.tv_tips_activity_ask)
    TextView mTvTips;
    @BindView(R.id.tv_tips_pic_activity_ask)
    TextView mTvTipsPic;
    @BindView(R.id.tv_variety_type_activity_ask)
    TextView mTvVarietyType;
    private Context context;
    /**
     * Paths returned by the most recent picker (233) or preview (666) result. Each result replaces
     * the whole list, and refreshPhotos decides whether those paths are appended to allPhotos or
     * replace it.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private SVProgressHUD progressHud;
    private ImageAdapter photoAdapter;
    /**
     * Category and variety ids are "" when nothing is chosen. At submit they are joined into
     * typeIds.
     */
    private String varietyId = "";
    private String varietyName = "";
    private String typeId = "";
    private String typeName = "";
    private String typeIds = "";
    private String questionContent = "";
    private String accountId = "";
    /**
     * address and townCode come from either the location callback or the address dialog, whichever
     * reported last. townCode always mirrors adCode.
     */
    private String address = "";//地址
    private String adCode = "";
    private String townCode = "";//地点code
    private String roleType = "";
    private String phoneModel;//手机型号
    private String expertId = "";
    private String expertName = "";
    private int industryType;
    private List<SearchTypeBean> searchTypes;
    /**
     * The photo list shown in the grid and sent with the upload. Picker results are appended to
     * it, and a preview result replaces it.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();
    /**
     * Size of allPhotos at the last refresh. The adapter's remaining capacity is 6 minus this
     * value.
     */
    private int photoCount;
    /**
     * Maps each original photo path to its compressed, watermarked file. It is rebuilt on each
     * upload attempt.
     */
    private Map<String, File> uploadFiles = new HashMap<>();
    private boolean hasUploadFiles;
    private int uploadMode = TYPE_PICTURE_TEXT;
    private AddressDialog addressDialog;
    private SensitiveTextChecker sensitiveTextChecker;
    private CacheManager dataCache;
    private boolean addressLocked;
    /**
     * Pick options 4 and 7 open the picker limited to the free slots. With 2 photos already chosen
     * the limit is 6 - 2 = 4. Request code 233 brings the chosen paths back through
     * onActivityResult.
     */
    private PhotoPickerUtils.PhotoPickCallback photoPickListener = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int i) {
            if (i == 4 || i == 7) {
                //打开图片选择器，最多6张
                PhotoPicker.builder()
                        .setPhotoCount(6 - allPhotos.size())
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(AskExpertActivity.this, 233);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片返回的数据
        if (requestCode == 233) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the newly picked batch arrives here, and refreshPhotos(233) appends it to
                // the existing photos.
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                //处理UI
                refreshPhotos(233);
            }
        } else if (requestCode == 666) {
            //图片预览
            if (resultCode == Activity.RESULT_OK && data != null) {
                //删除
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                //处理UI
                refreshPhotos(666);
            }
        } else if (resultCode == 0) {
            //分类
            if (data == null) {
                return;
            }
            SearchTypeBean serializableExtra = (SearchTypeBean) data.getSerializableExtra("type");
            if (serializableExtra != null) {
                // The id is stored as a string so it can be joined into typeIds later.
                typeId = serializableExtra.getId() + "";
                typeName = serializableExtra.getName();
                mTvTypeQ.setText(typeName + "");
            }
        } else if (resultCode == 1) {
            if (data == null) {
                return;
            }
            SearchTypeBean serializableExtra = (SearchTypeBean) data.getSerializableExtra("type");
            if (serializableExtra != null) {
                varietyId = serializableExtra.getId() + "";
                varietyName = serializableExtra.getName();
                mTvVarietyType.setText(varietyName + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in startLocation and drops the context kept for
        // permission checks.
        LocationUtils.stopLocation();
        context = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page view that onResume opens under the same name.
        MobclickAgent.onPageEnd("提问");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code. Location starts when either coarse or fine location is
        // granted (0 is PackageManager.PERMISSION_GRANTED), so a coarse-only grant still locates.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0
                ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            startLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("提问");
    }

    @OnClick({R.id.iv_title_back_activity_ask, R.id.tv_commit_activity_ask, R.id.tv_type_q_activity_ask, R.id.tv_address_activity_ask, R.id.cl_add_pic_activity_ask, R.id.tv_variety_type_activity_ask})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_back_activity_ask:
                finish();
                break;
            case R.id.tv_commit_activity_ask:
                //提交
                submitQuestion();
                break;
            case R.id.tv_type_q_activity_ask://问题分类
                intent = new Intent(this, SearchTypeActivity.class);
                intent.putExtra("flag", 0);
                intent.putExtra("title", "选择分类");
                // The reply is recognised by its resultCode (0 for category), not by this request
                // code.
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_variety_type_activity_ask://农作物分类
                intent = new Intent(this, SearchTypeActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_address_activity_ask:
                //地址
                addressDialog.showDialog(this);
                break;
            case R.id.cl_add_pic_activity_ask:
                //图片
                PhotoPickerUtils.showPickDialog(this, 4, photoPickListener);
                break;
        }
    }

    /**
     * Background location is only requested on Android Q and later. On M and later, location
     * starts at once only if all three permissions are already granted; otherwise the request goes
     * out with code 1111 and onRequestPermissionsResult continues. Below M, permissions are
     * granted at install time, so location starts directly.
     */
    private void requestLocationPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            if (
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0
                            &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0
                            &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == 0
            ) {
                //已有权限
                startLocation();
            } else {
                //请求权限
                ActivityCompat.requestPermissions(AskExpertActivity.this, permissions, 1111);
            }
        } else {
            startLocation();
        }
    }

    private void submitQuestion() {
        questionContent = mEdtContent.getText().toString().trim();
        // typeIds examples: category 12 with variety 34 gives "12,34", only category gives "12",
        // only variety gives "34", and neither gives "".
        if (typeId != null && !typeId.equals("") && varietyId != null && !varietyId.equals("")) {
            typeIds = typeId + "," + varietyId;
        } else {
            if (typeId == null || typeId.equals("")) {
                typeIds = varietyId;
            }
            if (varietyId == null || varietyId.equals("")) {
                typeIds = typeId;
            }
        }
        // Null ids are turned into "" only after typeIds has been built, so the draft saved on
        // failure holds strings.
        if (TextUtils.isEmpty(varietyId)) {
            varietyId = "";
        }
        if (TextUtils.isEmpty(typeId)) {
            typeId = "";
        }
        // Content must be 10 to 200 characters after trimming. Outside that range a toast is shown
        // and nothing is sent. Inside it, the HUD appears and the sensitive check starts.
        if (TextUtils.isEmpty(questionContent.trim())) {
            ToastUtil.showLong(getApplicationContext(), "请输入内容");
        } else {
            if (questionContent.length() < 10) {
                ToastUtil.showLong(getApplicationContext(), "提问内容不能少于10个字！");
            }
            if (questionContent.length() > 200) {
                ToastUtil.showLong(getApplicationContext(), "提问内容不能超过200字！");
            }
            if (questionContent.length() <= 200 && questionContent.length() >= 10) {
                if (null != progressHud) {
                    progressHud.showWithStatus("正在提交...");
                }
                // Asynchronous. The callback set in initViews either calls uploadQuestion or
                // dismisses the HUD.
                sensitiveTextChecker.submitSensitiveCheck("", questionContent);
            }
        }

    }

    /**
     * The callback is set after location starts, and it replaces any callback set earlier. On
     * failure the address is cleared, but adCode and townCode keep their previous values.
     */
    private void startLocation() {
        LocationUtils.startLocation();
        LocationUtils.setCallback(new LocationUtils.LocationCallback() {
            @Override
            public void onLocationChanged2(AMapLocation location) {
                // A successful fix overwrites any address chosen in the dialog, and the reverse is
                // also true.
                mTvAddress.setText(location.getAddress());
                address = location.getAddress();
                adCode = location.getAdCode();
                townCode = adCode;
            }

            @Override
            public void onLocationFailed() {
                mTvAddress.setText("定位失败，请手动选择");
                address = "";
            }
        });
    }

    /**
     * Builds the upload map from the first six paths. A path that does not exist gets an empty
     * file created for it. An empty file is never compressed, so it stays out of the map.
     */
    private void uploadQuestion() {
        mTvCommit.setEnabled(false);
        uploadFiles.clear();
        if (allPhotos != null && allPhotos.size() > 0) {
            for (int i = 0; i < allPhotos.size(); i++) {
                String s = allPhotos.get(i);
                // The i < 6 check caps the upload at six photos even if allPhotos holds more.
                if (i < 6 && !TextUtils.isEmpty(s)) {
                    File file = null;
                    File file1 = new File(s);
                    if (!file1.exists()) {
                        try {
                            file1.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri fromFile = Uri.fromFile(file1);
                    if (fromFile != null && file1.length() > 0) {
                        file = compressImage(fromFile);
                    }
                    // Empty source files and zero-length compressed output are left out of the upload map.
                    if (file != null && file.exists() && file.length() > 0) {
                        uploadFiles.put("" + s, file);
                    }
                }
            }
        }

        // uploadFiles is cleared at the start of every submit and again on success, so it holds
        // only the photos of the current attempt.
        hasUploadFiles = uploadFiles.size() > 0;

        // The commit view is both disabled and unclickable until onResponse or onError turns it
        // back on.
        mTvCommit.setClickable(false);
        ServerApi.uploadVideo(this, "" + accountId,
                "" + this.address, questionContent, townCode, roleType, "Android",
                phoneModel,
                typeIds, expertId, uploadMode, uploadFiles, new StringCallback() {

                    @Override
                    public void onResponse(String string, int id) {
                        // The HUD and button are restored before the reply is parsed, so they
                        // recover whatever the outcome.
                        if (null != progressHud) {
                            progressHud.dismiss();
                        }
                        if (mTvCommit != null) {
                            mTvCommit.setEnabled(true);
                            mTvCommit.setClickable(true);
                        }
                        // Parsing is guarded. Malformed JSON leaves jiFenBean null, which takes
                        // the failure branch with the generic message.
                        JiFenBean jiFenBean = null;
                        try {
                            Gson gson = new Gson();
                            jiFenBean = gson.fromJson(string, JiFenBean.class);
                        } catch (Exception ex) {
                            // 解析失败时 jiFenBean 保持为 null
                        }
                        // Success is decided by the parsed reply's status.
                        if (jiFenBean != null && jiFenBean.getStatus() == 200) {
                            //提问成功
                            SpUtils.putBoolean("askFail", false);
                            // Any saved draft is dropped once a question goes through, so it won't
                            // be offered again.
                            if (!TextUtils.isEmpty(CacheManager.get(MyApplication.getInstance())
                                    .getAsString("askFailCache"))) {
                                CacheManager.get(MyApplication.getInstance()).remove("askFailCache");
                            }
                            ToastUtil.showShort(AskExpertActivity.this, "提问成功");
                            if (jiFenBean != null) {
                                // A gain is shown only when the score rose. For example, score 110
                                // with pre_score 100 shows "积分+10.0" because of the float cast.
                                if ((jiFenBean.getScore() - jiFenBean.getPre_score()) > 0) {
                                    ToastUtil.showLong(AskExpertActivity.this, "积分+" + (float) (jiFenBean.getScore() - jiFenBean
                                            .getPre_score()));
                                }
                            }

                            uploadFiles.clear();
                            // Result code 34 tells the calling screen that a question was posted.
                            setResult(34);
                            finish();
                        } else {
                            //提问失败
                            if (jiFenBean != null) {
                                ToastUtil.showShort(AskExpertActivity.this, jiFenBean.getMessage() + "");
                            } else {
                                ToastUtil.showShort(AskExpertActivity.this, "提问失败，请稍后重试");
                            }

                            // Saves the form as a draft. typeId (the category alone) goes into the
                            // TypeIds field and the variety into the Pinzhong fields, matching how
                            // loadData reads them back.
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

                            // The JSON is logged, and any older cache entry is removed before the
                            // new one is stored, so at most one draft is kept.
                            String s = JsonUtil.objectToJson(askFailMsgBean);
                            Log.e("AskActivity", s);


                            if (!TextUtils.isEmpty(CacheManager.get(MyApplication.getInstance())
                                    .getAsString("askFailCache"))) {
                                CacheManager.get(MyApplication.getInstance()).remove("askFailCache");
                            }
                            CacheManager.get(MyApplication.getInstance())
                                    .put("askFailCache", s);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mTvCommit != null) {
                            mTvCommit.setEnabled(true);
                            mTvCommit.setClickable(true);
                        }

                        ToastUtil.showShort(AskExpertActivity.this, "提问失败");
                        if (null != progressHud) {
                            progressHud.dismiss();
                        }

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

                        String s = JsonUtil.objectToJson(askFailMsgBean);
                        Log.e("AskActivity", s);


                        if (!TextUtils.isEmpty(CacheManager.get(MyApplication.getInstance())
                                .getAsString("askFailCache"))) {
                            CacheManager.get(MyApplication.getInstance()).remove("askFailCache");
                        }
                        CacheManager.get(MyApplication.getInstance()).put("askFailCache", s);
                    }

                });
    }

    /**
     * 更新图片状态
     */
    public void updatePhotoVisibility() {
        // Visibility follows selectedPhotos, the latest returned batch, rather than allPhotos. An
        // empty batch brings back the add panel and its tip and hides the grid.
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

    /**
     * Scales the image down so it lands near 300 KB, adds the logo watermark, applies the EXIF
     * rotation and writes a JPEG at quality 50. Returns the written file.
     */
    public File compressImage(Uri fileUri) {
        String path = fileUri.getPath();
        File nf = new File(path);
        long size = nf.length();
        //按每张照片约 300*1024 = 307200 byte 计算采样率 = sqrt(原大小/目标大小)

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight, and
        // bitmap stays null.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        int oh = options.outHeight;
        int ow = options.outWidth;
        // sa = sqrt(size / 307200). A 4,915,200-byte file gives sqrt(16) = 4, so inSampleSize is
        // 4. A 1,200,000-byte file gives about 1.976, which rounds to 2. Files under about 300 KB
        // round to 0 or 1, and BitmapFactory treats any value up to 1 as 1.
        double sa = Math.sqrt((float) size / 307200L);
        if (sa < 0) {
            sa = 1;
            options.inSampleSize = 1;
        } else {
            options.inSampleSize = (int) (sa + 0.5);
        }

        oh /= sa;
        ow /= sa;
        options.outHeight = oh;
        options.outWidth = ow;
        options.inJustDecodeBounds = false;/*要转换为 Bitmap 了，先把 inJustDecodeBounds 修改为 false*/
        // The real decode. Afterwards options.outWidth holds the decoded width, which sizes the
        // watermark below.
        bitmap = BitmapFactory.decodeFile(path, options);
        //添加水印并按原图角度旋转
        Bitmap bt2 = BitmapFactory.decodeResource(getResources(), R.drawable
                .logo_shuiyin_color);
        int i1 = options.outWidth;
        // The watermark is a square one fifth of the decoded width. A 1000 px wide image gets a
        // 200×200 logo.
        Bitmap mark1 = ThumbnailUtils.extractThumbnail(bt2, i1 / 5, i1 / 5);
        Bitmap bitmap1 = ImageLoader.addWatermark(this, bitmap, mark1, 5, 5);

        // The angle is read from the original file's EXIF data, because the decoded bitmap has
        // lost that metadata.
        int angle = BitmapUtil.readExifRotation(nf.getPath());
        Bitmap bitmap2 = BitmapUtil.rotateBitmap(bitmap1, angle);
        // Output goes to a new path from PhotoFileUtils, so the user's original photo is left
        // unchanged.
        File outFile = new File(PhotoFileUtils.createImageUri().getPath());
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("图片大小", outFile.length() + "压缩后");
        File file;
        // Normally the bitmap is recycled to free memory and the written file is returned.
        // Otherwise the output is copied to a second new path.
        if (bitmap2 == null || bitmap2.isRecycled()) {
            file = new File(PhotoFileUtils.createImageUri().getPath());
            PhotoFileUtils.copyFile(outFile, file);
        } else {
            bitmap2.recycle();
            file = outFile;
        }
        return file;
    }

    /**
     * 刷新图片列表
     *
     * @param type 类型
     */
    public void refreshPhotos(int type) {
        // Callers set selectedPhotos before calling this. type 666 replaces the list and type 233
        // appends to it.
        Log.d("图片", "" + selectedPhotos.size());
        //处理UI
        updatePhotoVisibility();
        if (type == 666) {
            // This assigns the same list object, so allPhotos and selectedPhotos share one list
            // until selectedPhotos is reassigned.
            allPhotos = selectedPhotos;
            photoCount = allPhotos.size();
        } else if (type == 233) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                allPhotos.addAll(selectedPhotos);
                photoCount = allPhotos.size();
            }
        }
        // A fresh adapter is built on every refresh. It holds at most 6 photos, with 6 -
        // photoCount slots still open.
        photoAdapter = new ImageAdapter(allPhotos, this, this, 6, true);
        photoAdapter.setCurrentCount(6 - photoCount);
        mRvPic.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarDarkMode(this, true, false);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A missing account id is stored as "0". The draft check below compares against this
        // string.
        accountId = "" + SpUtils.getInt("accountId", 0);
        dataCache = CacheManager.get(MyApplication.getInstance());

        // A draft is offered only if the failure flag is set, the cache is not empty and the JSON
        // parses. If the parse gives null, location is requested instead.
        if (SpUtils.getBoolean("askFail", false)) {
            //提问失败
            String askFailCache = dataCache.getAsString("askFailCache");
            if (!TextUtils.isEmpty(askFailCache)) {
                AskFailMsgBean askFailMsgBean = JsonUtil.fromJson(askFailCache, AskFailMsgBean
                        .class);
                if (askFailMsgBean != null) {
                    Dialog dialog = new DialogUtils.Builder(this)
                            .setTitle("提示")
                            .setMessage("您有提问失败的问题，是否重新提交？")
                            .setPositiveButton("是，恢复数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //恢复数据

                                    selectedPhotos.clear();
                                    selectedPhotos.addAll(askFailMsgBean.getAllPhotos());
                                    refreshPhotos(233);

                                    address = askFailMsgBean.getAddress();

                                    mTvAddress.setText(address);
                                    mEdtContent.setText(askFailMsgBean.getQuestionContent());

                                    townCode = askFailMsgBean.getTownCode();
                                    roleType = askFailMsgBean.getRoleType();
                                    // The draft stored only the category id under TypeIds, so it
                                    // goes back into typeId, and the variety is restored
                                    // separately below.
                                    typeId = askFailMsgBean.getTypeIds();
                                    String typeName1 = askFailMsgBean.getTypeName();
                                    if (!TextUtils.isEmpty(typeName1)) {
                                        mTvTypeQ.setText(typeName1);
                                    }
                                    varietyId = askFailMsgBean.getPinzhongId();
                                    varietyName = askFailMsgBean.getPinzhongName();

                                    if (!TextUtils.isEmpty(varietyName)) {
                                        mTvVarietyType.setText(varietyName);
                                    }

                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("否，删除数据", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Discarding the draft clears the flag and the cache, then
                                    // runs the same location and role setup as a fresh open.
                                    SpUtils.putBoolean("askFail", false);
                                    if (dataCache != null && !TextUtils.isEmpty(dataCache
                                            .getAsString("askFailCache"))) {
                                        dataCache.remove("askFailCache");
                                    }
                                    dialog.dismiss();
                                    requestLocationPermission();
                                    setStoredRoleType();
                                }
                            }).create();

                    // The dialog cannot be dismissed without choosing one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // A draft saved under a different account is deleted without asking.
                    if (("" + accountId).equals(askFailMsgBean.getAccountId())) {
                        dialog.show();
                    } else {
                        SpUtils.putBoolean("askFail", false);
                        if (dataCache != null && !TextUtils.isEmpty(dataCache.getAsString("askFailCache"))) {
                            dataCache.remove("askFailCache");
                        }
                    }
                } else {
                    //获取定位权限
                    requestLocationPermission();
                }
            }
        } else {
            //获取定位权限
            requestLocationPermission();
            // roleType is derived here and after a discarded draft. 30002 maps to "3", 30001 to
            // the stored userType, and any other role leaves it "".
            setStoredRoleType();
        }
    }

    /**
     * Role 30002 maps to "3" and role 30001 to the stored userType. With userType 2 it gives "2",
     * and with no userType it gives "0".
     */
    private void setStoredRoleType() {
        int roleId = SpUtils.getInt("roleid", 0);
        if (roleId == 30002) {
            roleType = "3";
        } else if (roleId == 30001) {
            roleType = SpUtils.getInt("userType", 0) + "";
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Kept for the permission checks and cleared in onDestroy.
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            industryType = intent.getIntExtra("industryType", 0);
            // With no expertId extra, the id sent is "0".
            expertId = String.valueOf(intent.getIntExtra("expertId", 0));
        }
        progressHud = new SVProgressHUD(this);
        // The photo grid has three columns.
        mRvPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnAddressSelectedListener(new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String district, String town,
                                          String adCode1) {
                // Choosing from the dialog overwrites the address and codes from location. The
                // shown and sent address is the four parts joined with no separator.
                adCode = adCode1;
                townCode = adCode;
                mTvAddress.setText(province + city + district + town);
                address = province + city + district + town;
                addressDialog.dismiss();
            }
        });
        sensitiveTextChecker = new SensitiveTextChecker();
        sensitiveTextChecker.setCallback(new SensitiveTextChecker.ResultCallback() {
            @Override
            public void onResult(int resultCode, String text) {
                // Result 1 passes the check and sends the question. Every other result shows a
                // message and re-enables the commit button.
                if (resultCode == 1) {
                    uploadQuestion();
                } else {
                    // Results 2 and 0 show the checker's own text. Any other result shows a fixed
                    // network-failure message.
                    if (resultCode == 2) {
                        Toast.makeText(AskExpertActivity.this, "" + text, Toast.LENGTH_SHORT).show();
                        if (null != progressHud) {
                            mTvCommit.setEnabled(true);
                        }
                        progressHud.dismiss();
                    } else if (resultCode == 0) {
                        String content = "" + text;
                        Toast.makeText(AskExpertActivity.this, "" + content, Toast.LENGTH_SHORT).show();
                        if (null != progressHud) {
                            mTvCommit.setEnabled(true);
                        }
                        progressHud.dismiss();
                    } else {
                        Toast.makeText(AskExpertActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
                        if (null != progressHud) {
                            mTvCommit.setEnabled(true);
                        }
                        progressHud.dismiss();
                    }
                }
            }
        });

        // The phone model comes from preferences and is "" if it was never stored.
        phoneModel = SpUtils.getString("model_", "");

        SpannableString spannableString = new SpannableString("您还可以输入200字");

        // The counter text is 10 characters. The span runs from index 6 to length - 1 = 9, which
        // colours only the digits "200".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F78C32")), 6, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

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
                int length = s.length();
                // Cuts input to 200 characters. setText fires this watcher again with exactly 200
                // characters, which doesn't cut again, so there is no loop.
                if (length > 200) {
                    mEdtContent.setText(s.toString().substring(0, 200));
                    //prevent ArrayIndexOutOfBoundsException
                    mEdtContent.setSelection(mEdtContent.getText().length());
                }

                // The counter counts down from 200. With 37 characters typed it reads
                // "您还可以输入163字", and the span again covers only the digits.
                SpannableString spannableString = new SpannableString("您还可以输入" + (200 -
                        mEdtContent.getText().length()) + "字");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F78C32")), 6, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTips.setText(spannableString);

            }
        });
    }
}
