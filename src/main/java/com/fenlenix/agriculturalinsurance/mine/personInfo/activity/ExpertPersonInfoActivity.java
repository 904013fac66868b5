/*
 * Shows and edits an expert's profile. loadData fills the form from the ATPersonalBeanTwo passed
 * in the launching intent. initViews wires each row to a picker unless the intent asks for
 * read-only viewing. The pickers report back through onActivityResult, onAddressSelected and
 * onOrgSelected, which keep the chosen values in fields (cityCode, addressJson, orgType,
 * plantTypeIds, productIdsText, attentionIdsText) that submitInfo later sends in one request.
 * ID-card photos are uploaded as soon as they are picked, apart from that submit, and a successful
 * submit stores the returned score, sets result 201 and finishes.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.ExpertOrgBean;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.NetworkUtils;
import com.fenlenix.agriculturalinsurance.common.utils.PhotoPickerUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.AddressSelectorDialog;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.qa.activity.SearchTypeActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.JiFenBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.ATPersonalBeanTwo;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.ExpertUnitBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.PlantTypeBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.view.MyInfoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

/**
 * Acts as its own click listener for the head and ID-card views, and as the listener for both the
 * region dialog and the organization dialog, so every selection lands directly in this instance's
 * fields.
 */
public class ExpertPersonInfoActivity extends BaseActivity implements View.OnClickListener, AddressDialogEngine.OnAddressSelectedListener, AddressSelectorDialog.AddressSelectedListener {
    /**
     * Request code for MeHeadActivity; its result carries the head image file path under the
     * FILEPATH extra.
     */
    public static final int HEAD_REQUEST = 5;
    /**
     * Request code for SelectPlantTypeActivity. The attention and product pickers use the literal
     * codes 0 and 1, and the photo picker uses 233.
     */
    public static final int PLANT_REQUEST = 9;
    private static final String TAG = ExpertPersonInfoActivity.class.getSimpleName();

    @BindView(R.id.address)
    MyInfoView address;
    @BindView(R.id.job)
    MyInfoView job;
    @BindView(R.id.phone)
    MyInfoView phone;
    @BindView(R.id.questiontype)
    MyInfoView questiontype;
    @BindView(R.id.servicearea)
    MyInfoView servicearea;
    @BindView(R.id.touxiang)
    ATCircleImageView touxiang;
    @BindView(R.id.txt_shangchuantouxing)
    TextView txtShangchuantouxing;
    @BindView(R.id.unit)
    MyInfoView unit;
    @BindView(R.id.nickname)
    MyInfoView nickname;
    @BindView(R.id.shenfenzhengz)
    ImageView shenfenzhengz;
    @BindView(R.id.shengfenzhengf)
    ImageView shengfenzhengf;
    @BindView(R.id.noticetype)
    MyInfoView noticetype;
    @BindView(R.id.fdelete)
    TextView fdelete;
    @BindView(R.id.zdelete)
    TextView zdelete;
    @BindView(R.id.title)
    CustomTitleBar title;
    /**
     * Set by the front or back ID-card click before the picker opens, and read when the photo
     * result returns to choose the target view and the upload type "front" or "back". The picker
     * result itself carries no side, so this must be set before showPickDialog.
     */
    private boolean isFrontSide;
    private ArrayList<String> selectedPhotoPaths = new ArrayList<>();
    private AddressDialog addressDialog;
    /**
     * Items shown in orgDialog. loadOrgUnitList clears and refills this list, while
     * loadOrgsByRegion replaces it with the list parsed from its response.
     */
    private List<ExpertOrgBean.OrgsBean> orgList = new ArrayList<>();

    private AddressSelectorDialog orgDialog;
    /**
     * Region code sent by submitInfo and saved to preferences after a successful submit. It comes
     * from the profile in loadData (cleared when missing, "null" or "0") and is overwritten by
     * each region selection.
     */
    private String cityCode;
    /**
     * JSON of the selected Address, built only in onAddressSelected; until a region is picked in
     * this session it is still null when submitInfo sends it.
     */
    private String addressJson;

    private String photoUrl;
    private String productIds;
    private String attentionIds;
    private String nickName;
    /**
     * Set only by onAddressSelected and never from the loaded profile, so the unit picker stays
     * blocked until the user picks a region in this session.
     */
    private String regionCode;
    /**
     * Sent to SearchTypeActivity as the current product selection; seeded from the profile in
     * loadData and replaced by each picker result.
     */
    private ArrayList<SearchTypeBean> selectedProducts = new ArrayList<>();
    private ArrayList<SearchTypeBean> selectedAttentions = new ArrayList<>();
    /**
     * Read from preferences in loadData (-1 when absent) and sent with both the profile submit and
     * each ID-card upload.
     */
    private int userId;
    private List<ExpertUnitBean.ListBean> unitList;
    private String pendingValue;
    /**
     * Comma-joined ids without surrounding commas, e.g. "3,7", unlike productIdsText and
     * attentionIdsText.
     */
    private String plantTypeIds = "";
    /**
     * Ids wrapped in commas, e.g. ",3,7,". Picker results build this form and loadData copies the
     * server's myattention string as is; submitInfo sends it unchanged.
     */
    private String attentionIdsText;
    private int areaLevelValue = 1;
    /**
     * Same comma-wrapped form as attentionIdsText, for the product selection.
     */
    private String productIdsText;
    private String attentionRaw;
    private String productsRaw;
    /**
     * Ids split from myattention when it holds a comma; loadData reads it by the same index as the
     * name list, so both lists must line up.
     */
    private List<String> attentionIdArray;
    private List<String> tempNameList = new ArrayList<>();
    /**
     * Organization type set by onOrgSelected, reset to 0 when the service-area dialog is reopened,
     * and sent as text by submitInfo.
     */
    private int orgType;


    /**
     * Launches the single-photo picker, with camera and GIFs allowed and preview off, for pick
     * codes 4 or 7; the chosen photo comes back to onActivityResult under request code 233.
     */
    private PhotoPickerUtils.PhotoPickCallback photoPickCallback = new PhotoPickerUtils.PhotoPickCallback() {
        @Override
        public void onPick(int requestCode) {
            if (requestCode == 4 || requestCode == 7) {
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(false).start(ExpertPersonInfoActivity.this, 233);
            }
        }
    };

    /**
     * Dispatches picker results by request code. Every branch acts only on RESULT_OK, so a
     * cancelled picker leaves the earlier selection and row text untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // Replaces the whole selection. For ids 3 and 7 named A and B, the loop yields the
                // row text "A,B" and the id string "3,7,", which becomes ",3,7," once the leading
                // comma is inserted.
                selectedAttentions = (ArrayList<SearchTypeBean>) data.getSerializableExtra("type");
                if (selectedAttentions != null && selectedAttentions.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb1 = new StringBuilder();
                    for (int i = 0; i < selectedAttentions.size(); i++) {
                        if (i == selectedAttentions.size() - 1) {
                            sb.append(selectedAttentions.get(i).getName());
                        } else {
                            sb.append(selectedAttentions.get(i).getName() + ",");
                        }
                        sb1.append(selectedAttentions.get(i).getId() + ",");
                    }
                    sb1.insert(0, ",");
                    questiontype.setText("关注分类：" + sb.toString());
                    attentionIdsText = sb1.toString();
                } else {
                    // An empty result clears both the row text and the ids, so submitInfo then
                    // sends an empty attention list.
                    questiontype.setText("");
                    attentionIdsText = "";
                }

            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Built the same way as the attention branch, feeding productIdsText and the
                // product row.
                selectedProducts = (ArrayList<SearchTypeBean>) data.getSerializableExtra("type");
                if (selectedProducts != null && selectedProducts.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sb1 = new StringBuilder();
                    for (int i = 0; i < selectedProducts.size(); i++) {
                        if (i == selectedProducts.size() - 1) {
                            sb.append(selectedProducts.get(i).getName());
                        } else {
                            sb.append(selectedProducts.get(i).getName() + ",");
                        }
                        sb1.append(selectedProducts.get(i).getId() + ",");
                    }
                    sb1.insert(0, ",");
                    noticetype.setText("关注品种：" + sb.toString());
                    productIdsText = sb1.toString();
                } else {
                    noticetype.setText("");
                    productIdsText = "";
                }
            }
        } else if (requestCode == PLANT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Plant types arrive as parcelables. Here the ids are joined without wrapping
                // commas, so ids 3 and 7 give "3,7".
                ArrayList<PlantTypeBean> plantTypeList = data.getParcelableArrayListExtra("PlantTypeBeans");
                if (plantTypeList != null && plantTypeList.size() >= 1) {
                    StringBuilder name = new StringBuilder();
                    StringBuilder id = new StringBuilder();
                    for (int i = 0; i < plantTypeList.size(); i++) {
                        if (i == plantTypeList.size() - 1) {
                            name.append(plantTypeList.get(i).getName());
                            id.append(plantTypeList.get(i).getId());
                        } else {
                            name.append(plantTypeList.get(i).getName() + ",");
                            id.append(plantTypeList.get(i).getId() + ",");
                        }
                    }
                    plantTypeIds = id.toString();
                    job.setText("研究领域：" + name.toString());
                } else {
                    // Choosing nothing empties plantTypeIds and puts the prompt text back on the
                    // row.
                    plantTypeIds = "";
                    job.setText("请选择领域");
                }
            }
        } else if (requestCode == 233 || requestCode == 666) {
            if (resultCode == RESULT_OK && data != null) {
                // Only the first path is used, which matches the picker's photo count of 1.
                selectedPhotoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                String photoUrl = selectedPhotoPaths.get(0);
                File selectedPhotoFile = new File(photoUrl);
                Uri photoUri = Uri.fromFile(selectedPhotoFile);
                // thumbnail(0.1F) first shows a preview at a tenth of full size; the placeholder
                // and error drawables cover loading and failure.
                RequestBuilder<Drawable> load = Glide.with(this).load(photoUri)
                        .apply(new RequestOptions()
                                .centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp).error
                                        (R.drawable.__picker_ic_broken_image_black_48dp)).thumbnail(0.1F);
                // The side recorded by onClick decides both which view shows the photo and which
                // type the upload uses.
                if (isFrontSide) {
                    load.into(shenfenzhengz);
                    uploadIdCard("front", selectedPhotoFile);
                } else {
                    load.into(shengfenzhengf);
                    uploadIdCard("back", selectedPhotoFile);

                }
            }
        } else if (requestCode == HEAD_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                // The head image is only decoded and shown here; its file path goes back to this
                // activity's caller in an intent and is not uploaded by this class.
                String filepath = data.getStringExtra("FILEPATH");
                Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                Log.i("", "headFile: 转换前");
                touxiang.setImageBitmap(bitmap);
                Log.i("", "headFile: 转换后");
                Intent mIntent = new Intent();
                mIntent.putExtra("FILEPATH", filepath);
                Log.d("传回的头像数据", filepath + "me");
                setResult(HEAD_REQUEST, mIntent);
                setResult(201);
            }
        }
    }

    /**
     * Handles only the head and ID-card views, whose listeners initViews registers in edit mode
     * only.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.touxiang:
                Intent headPicIntent = new Intent();
                headPicIntent.setClass(this, MeHeadActivity.class);
                // Hands the current photo URL to MeHeadActivity under picUrl; the new image comes
                // back under HEAD_REQUEST.
                headPicIntent.putExtra("picUrl", photoUrl);
                startActivityForResult(headPicIntent, HEAD_REQUEST);
                break;
            case R.id.shenfenzhengz:
                isFrontSide = true;
                // Both card sides open the same pick dialog with code 4; the side is told apart
                // only by isFrontSide.
                PhotoPickerUtils.showPickDialog(this, 4, photoPickCallback);
                break;
            case R.id.shengfenzhengf:
                isFrontSide = false;
                PhotoPickerUtils.showPickDialog(this, 4, photoPickCallback);
                break;
            case R.id.zdelete:
                // Deleting only resets the preview image and sends no request to remove the
                // uploaded card.
                shenfenzhengz.setImageResource(R.drawable.tianjia_icon);
                break;
            case R.id.fdelete:
                shengfenzhengf.setImageResource(R.drawable.tianjia_icon);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myinfo;
    }

    /**
     * Sends the whole profile in one improveExpert call, built from the values the pickers
     * gathered. Each callback branch closes the progress dialog, and the screen closes only when a
     * response contains "200".
     */
    private void submitInfo() {
        nickName = nickname.getText();
        // A null or empty nickname is sent as an empty string.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("数据提交中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The account id comes from preferences and defaults to 0, while userId was read earlier
        // in loadData.
        final int accountId2 = SpUtils.getInt("accountId", 0);
        // Arguments in order: account id, nickname, a fixed "1", cityCode, addressJson, orgType,
        // plantTypeIds, productIdsText, attentionIdsText and userId.
        ServerApi.improveExpert(ExpertPersonInfoActivity.this, accountId2 + "", nickName, "1", cityCode, addressJson, orgType + "", plantTypeIds, productIdsText, attentionIdsText, userId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("updateexpinfo_error", e.getMessage() + "");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {

                // For userArea 202 the account name is also updated through editAccount once the
                // first response succeeds. The score and success handling then run on that second
                // response, not on the first.
                if (SpUtils.getInt("userArea", 0) == 202 && response.contains("200")) {
                    ServerApi.editAccount(ExpertPersonInfoActivity.this, nickName, null, accountId2, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("updateexpinfo_error", e.getMessage() + "");
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e(TAG, "--" + response);
                            Gson gson2 = new Gson();
                            JiFenBean bean = gson2.fromJson(response, JiFenBean.class);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Success is detected by the substring "200" anywhere in the body, not
                            // by a parsed status field.
                            if (response.contains("200")) {
                                SpUtils.putString("citycode", cityCode);
                                ToastUtil.showWithDuration(ExpertPersonInfoActivity.this, "上传成功", Toast.LENGTH_SHORT);
                                // Score change example: pre_score 10 and score 15 give v = 5.0,
                                // which is shown in a toast as 5.0; a zero difference is only
                                // logged. The score is cached under the user number from
                                // UserCache.
                                double pre_score = bean.getPre_score();
                                double score = bean.getScore();
                                float TotalScore = (float)score;
                                UserCache.putFloat(ExpertPersonInfoActivity.this, UserCache.getUserNumber(ExpertPersonInfoActivity.this), (float) score);
                                double v = score - pre_score;
                                if (v != 0) {
                                    double abs = Math.abs(v);
                                    Toast.makeText(getApplicationContext(), "获得积分" + abs, Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.e(TAG, "未获得积分");
                                }
                                // Strips the leading comma, so ",3,7," becomes "3,7,"; these
                                // stripped values are only logged here.
                                if (!TextUtils.isEmpty(productIdsText)) {
                                    productIds = productIdsText.substring(1, productIdsText.length());
                                } else {
                                    productIds = "";
                                }
                                if (!TextUtils.isEmpty(attentionIdsText)) {
                                    attentionIds = attentionIdsText.substring(1, attentionIdsText.length());
                                } else {
                                    attentionIds = "";
                                }
                                String hehe = productIds + attentionIds;
                                Log.e(TAG, hehe + "---");

                                UserCache.putFloat(ExpertPersonInfoActivity.this, UserCache.getUserNumber(ExpertPersonInfoActivity.this), TotalScore);

                                // Result code 201 is set and the screen closed only on a
                                // successful response; on failure the screen stays open for
                                // another try.
                                setResult(201);
                                finish();
                            }
                        }
                    });
                } else {
                    // Any other area, or a first response without "200", is handled straight from
                    // the improveExpert body.
                    Log.e(TAG, "--" + response);
                    Gson gson2 = new Gson();
                    JiFenBean bean = gson2.fromJson(response, JiFenBean.class);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Same success handling as the editAccount branch above: save cityCode, show
                    // toasts, cache the score, then return 201 and finish.
                    if (response.contains("200")) {
                        SpUtils.putString("citycode", cityCode);
                        ToastUtil.showWithDuration(ExpertPersonInfoActivity.this, "上传成功", Toast.LENGTH_SHORT);
                        double pre_score = bean.getPre_score();
                        double score = bean.getScore();
                        float TotalScore = (float)score;
                        UserCache.putFloat(ExpertPersonInfoActivity.this, UserCache.getUserNumber(ExpertPersonInfoActivity.this), (float) score);
                        double v = score - pre_score;
                        if (v != 0) {
                            double abs = Math.abs(v);
                            Toast.makeText(getApplicationContext(), "获得积分" + abs, Toast.LENGTH_SHORT).show();
                        } else {
                            Log.e(TAG, "未获得积分");
                        }
                        if (!TextUtils.isEmpty(productIdsText)) {
                            productIds = productIdsText.substring(1, productIdsText.length());
                        } else {
                            productIds = "";
                        }
                        if (!TextUtils.isEmpty(attentionIdsText)) {
                            attentionIds = attentionIdsText.substring(1, attentionIdsText.length());
                        } else {
                            attentionIds = "";
                        }
                        String hehe = productIds + attentionIds;
                        Log.e(TAG, hehe + "---");
                        // Caches the same value as the putFloat above, since TotalScore is the
                        // float of score.
                        UserCache.putFloat(ExpertPersonInfoActivity.this, UserCache.getUserNumber(ExpertPersonInfoActivity.this), TotalScore);
                        setResult(201);
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Fetches expert organizations for regionCode with a GET and converts each ExpertUnitBean
     * entry into an OrgsBean, so the same dialog class can list them.
     */
    private void loadOrgUnitList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Log.e(TAG, "xzqhCode: " + regionCode);
        // regionCode is sent as the xzqhCode query parameter.
        OkHttpUtils.get().url(ApiConfig.baseUrl + "mobile/user/orgChooseExpert.shtml").addParams("xzqhCode", regionCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                if (!TextUtils.isEmpty(response)) {
                    ExpertUnitBean bean = JsonUtil.fromJson(response, ExpertUnitBean.class);
                    // An empty or unparsable response leaves orgList and the dialog as they were;
                    // the progress dialog is still dismissed below.
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        unitList = bean.getList();
                        // Cleared before refilling so entries from an earlier region do not
                        // remain.
                        orgList.clear();
                        for (int i = 0; i < unitList.size(); i++) {
                            ExpertOrgBean.OrgsBean orgsBean = new ExpertOrgBean.OrgsBean();
                            orgsBean.setName(unitList.get(i).getName());
                            orgsBean.setId(unitList.get(i).getId());
                            orgsBean.setType(unitList.get(i).getType());
                            orgList.add(orgsBean);
                        }
                        if (orgList == null || orgList.size() == 0) {
                            ToastUtil.showShort(ExpertPersonInfoActivity.this, "暂时还没有数据!");
                        }
                        if (orgDialog != null) {
                            orgDialog.setItems(orgList);
                        }
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Opens the organization dialog once the service-area row no longer shows the placeholder
     * prompt, loading organizations for cityCode through loadOrgsByRegion.
     */
    private void showServiceAreaOrgDialog() {
        if (!"请先选择单位所在地".equals(servicearea.getText().toString())) {
            if (orgDialog == null) {
                orgDialog = new AddressSelectorDialog(this);
            }
            // Without a network the list is cleared and a toast shown, but the dialog still opens
            // and the request is still sent.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (orgList != null) {
                    orgList.clear();
                }
                ToastUtil.showShort(this, "网络不可用，请检查网络");
            }
            if (orgDialog != null) {
                // Items are cleared before the request, so the dialog shows no earlier results
                // while the new ones load.
                orgDialog.setItems((List) null);
            }
            loadOrgsByRegion(cityCode);
            // The listener is set on each show; a chosen organization arrives in onOrgSelected.
            orgDialog.setOnAddressSelectedListener(this);
            orgDialog.show();
        } else {
            ToastUtil.showShort(this, "请先选择单位所在地");
        }
    }

    /**
     * Same flow as showServiceAreaOrgDialog, but gated on the region row and loaded through
     * loadOrgUnitList with regionCode; the unit row calls this only once regionCode is set.
     */
    private void showAddressOrgDialog() {
        if (!"请先选择单位所在地".equals(address.getText().toString())) {
            if (orgDialog == null) {
                orgDialog = new AddressSelectorDialog(this);
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (orgList != null) {
                    orgList.clear();
                }
                ToastUtil.showShort(this, "网络不可用，请检查网络");
            }
            if (orgDialog != null) {
                orgDialog.setItems((List) null);
            }
            loadOrgUnitList();
            orgDialog.setOnAddressSelectedListener(this);
            orgDialog.show();
        } else {
            ToastUtil.showShort(this, "请先选择单位所在地");
        }
    }

    /**
     * Fills the form from the serialized profile in the launching intent and seeds the selection
     * fields, so submitting without changes resends the stored values. Returns early, leaving the
     * defaults, when the bean or its data is missing.
     */
    @Override
    protected void loadData() {
        super.loadData();
        userId = SpUtils.getInt("userId", -1);
        ATPersonalBeanTwo beanTwo = (ATPersonalBeanTwo) getIntent().getExtras().getSerializable("ppersonalinfo");
        if (beanTwo == null) {
            return;
        }
        if (beanTwo.getData() == null) {
            return;
        }

        // This local shadows the field; the field is filled from the nickname row later in
        // submitInfo.
        String nickName = beanTwo.getData().getName();
        if (!TextUtils.isEmpty(nickName)) {
            nickname.setText(nickName);
        }
        String idcardfront = beanTwo.getData().getIdcardfront();
        if (!TextUtils.isEmpty(idcardfront)) {
            // Card images are stored as paths relative to baseUrl, while the head photo below is
            // loaded from photoUrl as given.
            ImageLoader.displayImage(this, shenfenzhengz, ApiConfig.baseUrl + idcardfront);
        } else {
            shenfenzhengz.setImageResource(R.drawable.zanwutupian_gb_bg);
        }
        String idcardback = beanTwo.getData().getIdcardback();
        if (!TextUtils.isEmpty(idcardback)) {
            ImageLoader.displayImage(this, shengfenzhengf, ApiConfig.baseUrl + idcardback);
        } else {
            shengfenzhengf.setImageResource(R.drawable.zanwutupian_gb_bg);
        }
        String servicearea = beanTwo.getData().getServicearea();
        String jsonStr = "";
        if (!TextUtils.isEmpty(servicearea)) {
            // The stored service area is JSON wrapped in brackets with escaped quotes. Removing
            // the backslashes and brackets leaves one object, e.g. [{\"province\":\"X\"}] becomes
            // {"province":"X"}.
            servicearea = servicearea.replaceAll("\\\\", "");
            servicearea = servicearea.replace("[", "");
            jsonStr = servicearea.replace("]", "");
            Log.e("ddd", jsonStr);
            Address address1 = JsonUtil.fromJson(jsonStr, Address.class);
            String province = address1.getProvince();
            String city = address1.getCity();
            String county = address1.getCounty();
            String town = address1.getTown();
            // Missing parts and the literal text "null" become empty, so they do not show up in
            // the joined area text.
            if (TextUtils.isEmpty(province) || "null".equals(province)) {
                province = "";
            }
            if (TextUtils.isEmpty(city) || "null".equals(city)) {
                city = "";
            }
            if (TextUtils.isEmpty(county) || "null".equals(county)) {
                county = "";
            }
            if (TextUtils.isEmpty(town) || "null".equals(town)) {
                town = "";
            }
            this.servicearea.setText("服务区域：" + province + city + county + town);
            address.setText("区域：" + province + city + county + town);
        }

        // String concatenation turns a missing code into "null", which is cleared here along with
        // "0".
        cityCode = beanTwo.getData().getXzqhcode() + "";
        if (TextUtils.isEmpty(cityCode) || "null".equals(cityCode) || "0".equals(cityCode)) {
            cityCode = "";
        } else {
            cityCode = beanTwo.getData().getXzqhcode() + "";
        }
        // The service-area arrow is hidden once an area is stored, and shown when none is.
        if (!TextUtils.isEmpty(jsonStr)) {
            this.servicearea.setRithtArror(View.GONE);
        } else {
            this.servicearea.setRithtArror(View.VISIBLE);
        }
        String orgName = beanTwo.getData().getOrgName();
        if (!TextUtils.isEmpty(orgName)) {
            unit.setText(orgName);
        }
        photoUrl = beanTwo.getData().getPhoto();
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.displayImage(this, touxiang, photoUrl);

        } else {
            touxiang.setImageResource(R.drawable.zhuanjia_icon);
        }
        final List<String> myattentionList = beanTwo.getData().getMyattentionList();
        if (myattentionList != null && myattentionList.size() > 0) {
            String myattention = beanTwo.getData().getMyattention();
            // A value holding a comma is expected in the ",3,7," form: dropping the first and last
            // character and splitting gives ids 3 and 7, paired with names by index. A value
            // without a comma is taken as one id.
            if (myattention.contains(",")) {
                attentionRaw = myattention.substring(1, myattention.length() - 1);
                attentionIdArray = Arrays.asList(attentionRaw.split(","));
            } else {
                attentionRaw = myattention;
            }
            if (myattentionList != null && myattentionList.size() > 0) {
                StringBuilder attentionBuffer = new StringBuilder();
                for (int i = 0; i < myattentionList.size(); i++) {
                    if (i == myattentionList.size() - 1) {
                        attentionBuffer.append(myattentionList.get(i));
                    } else {
                        attentionBuffer.append(myattentionList.get(i) + ",");
                    }

                    SearchTypeBean searchTypeBean = new SearchTypeBean();
                    searchTypeBean.setName(myattentionList.get(i));

                    if (!myattention.contains(",")) {
                        searchTypeBean.setId(Integer.parseInt(myattention));

                    } else {
                        // There must be at least as many ids as names; fewer ids throw
                        // IndexOutOfBoundsException, and a non-numeric id throws
                        // NumberFormatException.
                        searchTypeBean.setId(Integer.parseInt(attentionIdArray.get(i)));
                    }
                    selectedAttentions.add(searchTypeBean);
                }
                questiontype.setText("关注种类：" + attentionBuffer.toString());
                // The raw server string is kept as the id text, so submitInfo resends it
                // unchanged.
                attentionIdsText = beanTwo.getData().getMyattention();
            }
        } else {
            attentionIdsText = "";
        }
        final List<String> productsList = beanTwo.getData().getProductsList();
        if (productsList != null && productsList.size() > 0) {
            String products = beanTwo.getData().getProducts();
            // Products are always split afterwards, so a single id without commas gives a
            // one-element array.
            if (products.contains(",")) {
                productsRaw = products.substring(1, products.length() - 1);
            } else {
                productsRaw = products;
            }
            List<String> productsArray;
            productsArray = Arrays.asList(productsRaw.split(","));

            if (productsList != null && productsList.size() > 0) {
                StringBuilder productsBuffer = new StringBuilder();
                for (int i = 0; i < productsList.size(); i++) {
                    if (i == productsList.size() - 1) {
                        productsBuffer.append(productsList.get(i));
                    } else {
                        productsBuffer.append(productsList.get(i) + ",");
                    }
                    SearchTypeBean searchTypeBean1 = new SearchTypeBean();
                    searchTypeBean1.setName(productsList.get(i));
                    searchTypeBean1.setId(Integer.parseInt(productsArray.get(i)));
                    selectedProducts.add(searchTypeBean1);
                }
                noticetype.setText("关注品种：" + productsBuffer.toString());
                productIdsText = beanTwo.getData().getProducts();
            }
        } else {
            productIdsText = "";
        }
        String major = beanTwo.getData().getMajorName();
        if (!TextUtils.isEmpty(major)) {
            job.setText("研究领域：" + major);
            // The stored majortype becomes plantTypeIds, which SelectPlantTypeActivity receives as
            // the current selection.
            plantTypeIds = beanTwo.getData().getMajortype();
        }
        if (TextUtils.isEmpty(plantTypeIds)) {

        }
        String telephone = beanTwo.getData().getTelephone();
        if (!TextUtils.isEmpty(telephone)) {
            phone.setText(telephone);
        }
    }

    /**
     * Reads the checkpic extra. With false it wires every picker for editing; with true it clears
     * the commit text, locks the nickname and hides the row arrows for read-only viewing. The back
     * button finishes in both modes.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        boolean isLook = extras.getBoolean("checkpic", false);
        if (!isLook) {
            ArrayList<AddressItem> provinces = new ArrayList<>();
            // The region dialog starts from a single root item with code 990000.
            provinces.add(new AddressItem("全国", "990000"));
            addressDialog = new AddressDialog(ExpertPersonInfoActivity.this, provinces);

            touxiang.setOnClickListener(ExpertPersonInfoActivity.this);
            shenfenzhengz.setOnClickListener(ExpertPersonInfoActivity.this);
            shengfenzhengf.setOnClickListener(ExpertPersonInfoActivity.this);
            zdelete.setOnClickListener(ExpertPersonInfoActivity.this);
            fdelete.setOnClickListener(ExpertPersonInfoActivity.this);

            // The service-area and region arrows open the same addressDialog, and
            // onAddressSelected updates both rows and both codes whichever one opened it.
            servicearea.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    areaLevelValue = 3;
                    addressDialog.showDialog(ExpertPersonInfoActivity.this);
                    // Reopening the service area resets orgType and the unit text, so a unit
                    // picked for the earlier area is not kept.
                    orgType = 0;
                    unit.setText("请选择单位");
                }
            });
            address.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    areaLevelValue = 2;
                    addressDialog.showDialog(ExpertPersonInfoActivity.this);
                    address.setText("请选择单位");
                }
            });

            unit.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // regionCode is set only by a selection in this session, so a profile loaded
                    // with a region still needs one picked first.
                    if (TextUtils.isEmpty(regionCode)) {
                        Toast.makeText(ExpertPersonInfoActivity.this, "请先选择区域", Toast.LENGTH_SHORT).show();
                    } else {
                        showAddressOrgDialog();
                    }
                }
            });

            job.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExpertPersonInfoActivity.this, SelectPlantTypeActivity.class);
                    // Passes typeid 2 and the current plantTypeIds to the picker; the result
                    // returns under PLANT_REQUEST.
                    intent.putExtra("jobid", plantTypeIds);
                    intent.putExtra("typeid", "2");
                    intent.putExtra("title", "请选择研究领域");
                    startActivityForResult(intent, PLANT_REQUEST);
                }
            });
            noticetype.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExpertPersonInfoActivity.this, SearchTypeActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("title", "选择品种");
                    // The current selection goes out under "type", and the new one returns under
                    // the same key with request code 1.
                    intent.putExtra("type", selectedProducts);
                    intent.putExtra("ismore", true);
                    startActivityForResult(intent, 1);
                }
            });
            questiontype.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExpertPersonInfoActivity.this, SearchTypeActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("title", "选择分类");
                    intent.putExtra("type", selectedAttentions);
                    intent.putExtra("ismore", true);
                    startActivityForResult(intent, 0);
                }
            });
            addressDialog.setOnAddressSelectedListener(this);

            // isInputValid returns true for every input, so each commit tap submits.
            title.setCommitListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isInputValid()) {
                        submitInfo();
                    }
                }
            });

        } else {
            title.setTitleRight("");
            nickname.setEdit(false);
            txtShangchuantouxing.setVisibility(View.GONE);
            nickname.setRithtArror(View.INVISIBLE);
            servicearea.setRithtArror(View.INVISIBLE);
            unit.setRithtArror(View.INVISIBLE);
            job.setRithtArror(View.INVISIBLE);
            noticetype.setRithtArror(View.INVISIBLE);
            phone.setRithtArror(View.INVISIBLE);
            questiontype.setRithtArror(View.INVISIBLE);
        }
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private boolean isInputValid() {
        return true;
    }

    /**
     * Writes the chosen region to both rows and to both regionCode and cityCode, and serializes
     * the parts into addressJson for submitInfo.
     */
    @Override
    public void onAddressSelected(String province, String city, String county, String town, String regionCode) {
        address.setText("区域：" + province + city + county + town);
        this.regionCode = regionCode;
        servicearea.setText("服务区域：" + province + city + county + town);
        cityCode = regionCode;
        Address address1 = new Address();
        address1.setProvince(province);
        address1.setCity(city);
        address1.setCounty(county);
        address1.setTown(town);
        addressJson = new Gson().toJson(address1);
        addressDialog.dismiss();
    }

    @Override
    public void onOrgSelected(String unitStr, int type) {
        if (!TextUtils.isEmpty(unitStr)) {
            unit.setText(unitStr);
        }
        orgType = type;
        LogUtils.logInfo(type + unitStr, "专家机构机");
    }

    /**
     * Posts the region code with its trailing zeros removed, plus isStudy=1, then replaces orgList
     * with the response's organizations and hands them to the dialog when it exists. An empty code
     * returns without any request.
     */
    public void loadOrgsByRegion(String xzqh) {
        String url = ApiConfig.baseUrl + "mobile/user/orgChoose.shtml";
        if (TextUtils.isEmpty(xzqh))
            return;
        // Strip trailing zeros from the region code
        int i = xzqh.length() - 1;
        int s = 0;
        // The i > 0 bound keeps the first character, so "410100" becomes "4101" and "000000"
        // becomes "0".
        while (i > 0 && xzqh.charAt(i) == '0') {
            s++;
            i--;
        }
        xzqh = xzqh.substring(0, xzqh.length() - s);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addParams("xzqh", xzqh);
        postFormBuilder.addParams("isStudy", "1");
        postFormBuilder.url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.logInfo(e + "", "联网错误");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("获取结果", response);
                Gson gson2 = new Gson();
                ExpertOrgBean orgBean = gson2.fromJson(response, ExpertOrgBean.class);
                if (orgBean != null) {
                    orgList = orgBean.getOrgs();
                    if (orgList == null || orgList.size() == 0) {
                        ToastUtil.showShort(ExpertPersonInfoActivity.this, "暂时还没有数据!");
                    }
                    if (orgDialog != null) {
                        orgDialog.setItems(orgList);
                    }
                }
            }
        });
    }

    /**
     * Uploads one ID-card image as multipart form data with userId and the side type. Every
     * response, whatever its body, shows the success toast and sets result 201; only a transport
     * error shows the failure toast.
     */
    private void uploadIdCard(String type, File file) {
        OkHttpUtils.post().url(ApiConfig.baseUrl + "/mobile/expert/uploadIDcard.shtml")
                .addParams("userId", userId + "")
                .addFile("file", file.getName(), file)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                        setResult(201);
                    }
                });
    }

}
