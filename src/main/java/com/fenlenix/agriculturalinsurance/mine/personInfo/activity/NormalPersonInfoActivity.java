/*
 * Shows a member's profile (name, phone, region, avatar, followed question categories and
 * products) from a PersonBean passed in the launching intent. It lets the user edit and submit
 * that profile unless the "checkpic" extra puts the screen in read-only mode. Pickers report back
 * through onActivityResult under request codes 0 (categories), 1 (products) and 5 (avatar), and
 * the address dialog reports through onAddressSelected. The shared fields for region code, remark
 * and comma-wrapped id strings are what submitInfo sends to ServerApi.improveMember. Organization
 * options are fetched by a shortened region code into the dialog that is already showing.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.RegOrganizationBean;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.NetworkUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.OrgChooseDialog;
import com.fenlenix.agriculturalinsurance.home.qa.activity.SearchTypeActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.JiFenBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.PersonBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.view.MyInfoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class NormalPersonInfoActivity extends BaseActivity implements AddressDialogEngine.OnAddressSelectedListener, View.OnClickListener, OrgChooseDialog.OrgSelectListener {
    private static final String TAG = NormalPersonInfoActivity.class.getSimpleName();
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.touxiang)
    ATCircleImageView touxiang;
    @BindView(R.id.txt_shangchuantouxing)
    TextView txtShangchuantouxing;
    @BindView(R.id.nickname)
    MyInfoView nickname;
    @BindView(R.id.servicearea)
    MyInfoView servicearea;
    @BindView(R.id.unit)
    MyInfoView unit;
    @BindView(R.id.job)
    MyInfoView job;
    @BindView(R.id.noticetype)
    MyInfoView noticetype;
    @BindView(R.id.phone)
    MyInfoView phone;
    @BindView(R.id.questiontype)
    MyInfoView questiontype;
    private AddressDialog addressDialog;
    /**
     * Administrative region code of the chosen area; empty means none, and checkRegionSelected
     * also treats "0" as none. It is sent on submit and is the input to loadOrganizations.
     */
    private String regionCode = "";
    /**
     * JSON of the picked province, city, county and town names, set in onAddressSelected.
     */
    private String addressJson;
    private OrgChooseDialog orgDialog;
    /**
     * Organizations from the latest loadOrganizations response; cleared when the network is
     * unavailable.
     */
    private List<RegOrganizationBean.ListBean> orgList;
    private String picUrl;
    /**
     * Id of the chosen organization; reset to 0 whenever the area dialog is opened.
     */
    private int orgIndex = 0;
    private String remark = "";
    /**
     * Selected ids are kept wrapped in commas, e.g. ids 3 and 7 give ",3,7,"; an empty string
     * means nothing is selected.
     */
    private String noticeTypeIds = "";
    private String questionTypeIds = "";
    private int userId;
    /**
     * Current selections; passed to SearchTypeActivity as the "type" extra to preselect, and
     * replaced by its result.
     */
    private ArrayList<SearchTypeBean> noticeTypes = new ArrayList<SearchTypeBean>();
    private ArrayList<SearchTypeBean> questionTypes = new ArrayList<SearchTypeBean>();
    /**
     * True when the "checkpic" extra asks for read-only mode; loadData also uses it to choose
     * placeholder texts.
     */
    private boolean checkPic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tecinfo;
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        String nName = nickname.getText();
        // TextUtils.isEmpty treats null as empty, so a missing name is sent as "".
        final String getnName = TextUtils.isEmpty(nName) ? "" : nName;
        // Account id from preferences, 0 when absent, sent as a string.
        String accountId = SpUtils.getInt("accountId", 0) + "";
        ServerApi.improveMember(NormalPersonInfoActivity.this, accountId, getnName,
                regionCode, remark, noticeTypeIds, questionTypeIds,
                userId + "", new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        JiFenBean bean = new Gson().fromJson(response, JiFenBean.class);
                        // Success is decided by the substring "200" anywhere in the raw response,
                        // after the bean has already been parsed from it.
                        if (response.contains("200")) {
                            SpUtils.putString("citycode", regionCode);
                            ToastUtil.showWithDuration(NormalPersonInfoActivity.this, "上传成功", Toast.LENGTH_SHORT);
                            // Points gained are the returned score minus the previous score; e.g.
                            // score 15 and pre_score 10 show a gain of 5.0, while equal scores
                            // only log.
                            double resJiFen = bean.getScore();//返回回来的积分
                            double preJiFen = bean.getPre_score();//本来的积分
                            float nowEx = (float) resJiFen;
                            // Caches the current points as a float under the user's number key.
                            UserCache.putFloat(NormalPersonInfoActivity.this, UserCache.getUserNumber(NormalPersonInfoActivity.this), nowEx);
                            if (resJiFen - preJiFen != 0) {
                                double addJiFen = resJiFen - preJiFen;
                                if (addJiFen != 0)
                                    addJiFen = Math.abs(addJiFen);
                                Toast.makeText(getApplicationContext(), "获得积分" + addJiFen, Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e(TAG, "未获得积分");
                            }
                            UserCache.putFloat(NormalPersonInfoActivity.this, UserCache.getUserNumber(NormalPersonInfoActivity.this), nowEx);
                            // Reports result code 201 to the launching activity and closes the
                            // screen.
                            setResult(201);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the screen stays open so the user can submit
                        // again.
                        Log.e("updatetecinfo_error", e.getMessage() + "");
                    }
                });
    }

    /**
     * 选择机构
     */
    private void chooseOrganization() {
        // Opens the picker only when the organization row no longer shows the placeholder text;
        // otherwise asks for a service area first.
        if (!"选择服务区域".equals(unit.getText().toString())) {
            if (orgDialog == null) {
                orgDialog = new OrgChooseDialog(this);
            }
            // Offline, the stale list is cleared and a warning shown, but the dialog still opens
            // and the request is still made.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (orgList != null) {
                    orgList.clear();
                }
                ToastUtil.showLong(this, "网络不可用，请检查网络");
            }
            if (orgDialog != null) {
                // Empties the dialog first so the previous region's organizations are not shown
                // while the new request is pending.
                orgDialog.setData((List<RegOrganizationBean.ListBean>) null);
            }
            // Asynchronous; its response fills the dialog after it is shown below.
            loadOrganizations(regionCode);
            orgDialog.setOrgSelectListener(this);
            orgDialog.show();
        } else {
            ToastUtil.showLong(this, "请先选择服务区域");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the question-category picker started from the questiontype row.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // A null or empty "type" list clears both the label and the ids.
                questionTypes = (ArrayList<SearchTypeBean>) data.getSerializableExtra("type");
                if (questionTypes == null || questionTypes.size() <= 0) {
                    questiontype.setText("");
                    questionTypeIds = "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    StringBuilder ids = new StringBuilder();
                    // Names are joined with commas between them, while every id gets a trailing
                    // comma.
                    for (int i = 0; i < questionTypes.size(); i++) {
                        if (i == questionTypes.size() - 1) {
                            builder.append(questionTypes.get(i).getName());
                        } else {
                            builder.append(questionTypes.get(i).getName() + ",");
                        }
                        ids.append(questionTypes.get(i).getId() + ",");
                    }
                    // The leading comma completes the wrapped form, e.g. ids 3 and 7 give ",3,7,",
                    // which loadData unwraps by dropping the first and last character.
                    ids.insert(0, ",");
                    questiontype.setText("关注分类：" + builder.toString());
                    questionTypeIds = ids.toString();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                noticeTypes = (ArrayList<SearchTypeBean>) data.getSerializableExtra("type");
                if (noticeTypes == null || noticeTypes.size() <= 0) {
                    noticetype.setText("");
                    noticeTypeIds = "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    StringBuilder ids = new StringBuilder();
                    for (int i = 0; i < noticeTypes.size(); i++) {
                        if (i == noticeTypes.size() - 1) {
                            builder.append(noticeTypes.get(i).getName());
                        } else {
                            builder.append(noticeTypes.get(i).getName() + ",");
                        }
                        ids.append(noticeTypes.get(i).getId() + ",");
                    }
                    ids.insert(0, ",");
                    noticetype.setText("关注品种：" + builder.toString());
                    noticeTypeIds = ids.toString();
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String filePath = data.getStringExtra("FILEPATH");
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    Log.i("", "headFile: 转换前");
                    touxiang.setImageBitmap(bitmap);
                    Log.i("", "headFile: 转换后");
                    Intent intent = new Intent();
                    intent.putExtra("FILEPATH", filePath);
                    Log.d("传回的头像数据", filePath + "me");
                    setResult(5, intent);
                    setResult(201);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the avatar opens MeHeadActivity with the current picture URL; its answer
            // arrives under request code 5.
            case R.id.touxiang:
                Intent intent = new Intent();
                intent.setClass(this, MeHeadActivity.class);
                intent.putExtra("picUrl", picUrl);
                startActivityForResult(intent, 5);
                break;
        }
    }

    /**
     * Gates submission: a region code that is empty or "0" shows a toast and returns false.
     */
    private boolean checkRegionSelected() {
        if (TextUtils.isEmpty(regionCode) || "0".equals(regionCode)) {
            ToastUtil.showWithDuration(this, "请选择区域", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Stored user id, -1 when absent; sent with the submission.
        userId = SpUtils.getInt("userId", -1);
        Bundle bundle = getIntent().getExtras();
        // The profile comes from the "ppersonalinfo" extra; without it the fields keep their
        // defaults.
        PersonBean ppersonalinfo = (PersonBean) bundle.getSerializable("ppersonalinfo");
        if (ppersonalinfo == null) return;
        if (ppersonalinfo == null) return;
        String nName = ppersonalinfo.getName();
        if (!TextUtils.isEmpty(nName)) {
            nickname.setText(nName);
        } else {
            nickname.setText("");
        }
        String meNum = ppersonalinfo.getPhone();
        if (!TextUtils.isEmpty(meNum)) {
            phone.setText(meNum);
        }
        // The stored address may carry backslash escapes and surrounding brackets; removing every
        // backslash and square bracket leaves one JSON object for Address, e.g. [{\"city\":\"A\"}]
        // becomes {"city":"A"}.
        String meAddress = ppersonalinfo.getCropaddress();
        if (!TextUtils.isEmpty(meAddress)) {
            meAddress = meAddress.replaceAll("\\\\", "");
            meAddress = meAddress.replace("[", "").replace("]", "");
            Log.e("ddd", meAddress);
            Address address = JsonUtil.fromJson(meAddress, Address.class);
            String province = address.getProvince();
            String city = address.getCity();
            String county = address.getCounty();
            String town = address.getTown();
            // Empty parts and the literal text "null" become "" so the label never shows the word
            // null.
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
            String regionName = province + city + county + town;
            servicearea.setText("所在区域：" + regionName);
        }
        // The code is kept only when it is non-empty and not "null" or "0"; otherwise it becomes
        // "", so submission stays blocked until an area is picked.
        regionCode = ppersonalinfo.getXzqhcode();
        if (!TextUtils.isEmpty(regionCode) && !("null".equals(regionCode)) && !("0".equals(regionCode)))
            regionCode = ppersonalinfo.getXzqhcode();
        else
            regionCode = "";
        picUrl = ppersonalinfo.getPic();
        // Loads the avatar from its URL, or shows the default icon when there is none.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.displayImage(this, touxiang, picUrl);
        } else {
            touxiang.setImageResource(R.drawable.nongjirenyuan_tx_icon);
        }
        //关注问题类型
        List<String> myattentionList = ppersonalinfo.getMyattentionList();
        // The stored category ids use the wrapped form ",3,7,".
        String myattention = ppersonalinfo.getMyattention();
        if (TextUtils.isEmpty(myattention)) {
            // With nothing stored, only read-only mode shows a placeholder label.
            if (checkPic)
                questiontype.setText("擅长问题类型");
        } else {
            // A lone "," means nothing is selected. The product section below still runs.
            if (myattention.equals(",")) {
                questionTypeIds = "";
            } else {
                // Dropping the wrapping commas and splitting turns ",3,7," into ["3","7"]; names
                // and ids are paired by index, so both lists need the same order and every id must
                // parse as an integer.
                List<String> myAttentionsId = Arrays.asList(myattention.substring(1, myattention.length() - 1).split(","));
                if (myattentionList != null && myattentionList.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < myattentionList.size(); i++) {
                        if (i == myattentionList.size() - 1) {
                            builder.append(myattentionList.get(i));
                        } else {
                            builder.append(myattentionList.get(i) + ",");
                        }
                        SearchTypeBean bean = new SearchTypeBean();
                        bean.setName(myattentionList.get(i));
                        bean.setId(Integer.parseInt(myAttentionsId.get(i)));
                        questionTypes.add(bean);
                    }
                    questiontype.setText("关注种类：" + builder.toString());
                    // The ids are kept in the wrapped form received, matching what
                    // onActivityResult builds.
                    questionTypeIds = ppersonalinfo.getMyattention();
                }
            }

        }
        //产品
        List<String> productsList = ppersonalinfo.getProductsList();
        if (productsList == null || productsList.size() <= 0) {
            if (checkPic)
                noticetype.setText("关注品种");
        } else {
            String crop = ppersonalinfo.getCrop();
            // A lone "," means no products are selected; returning here ends loadData, as products
            // are handled last.
            if (crop.equals(",")) {
                return;
            } else {
                if (!TextUtils.isEmpty(crop)) {
                    // Unwraps and pairs product ids with names the same way as categories.
                    List<String> productsId = Arrays.asList(crop.substring(1, crop.length() - 1).split(","));
                    if (productsList != null && productsList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < productsList.size(); i++) {
                            if (i == productsList.size() - 1) {
                                builder.append(productsList.get(i));
                            } else {
                                builder.append(productsList.get(i) + ",");
                            }
                            SearchTypeBean bean = new SearchTypeBean();
                            bean.setName(productsList.get(i));
                            bean.setId(Integer.parseInt(productsId.get(i)));
                            noticeTypes.add(bean);
                        }
                        noticetype.setText("关注品种：" + builder.toString());
                        noticeTypeIds = ppersonalinfo.getCrop();
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The organization and job rows are hidden on this screen.
        unit.setVisibility(View.GONE);
        job.setVisibility(View.GONE);
        // Placeholder area text, overwritten by loadData or onAddressSelected once an area is
        // known.
        servicearea.setText("选择区域");

        // getExtras must be non-null here; the flag defaults to editable when absent.
        checkPic= getIntent().getExtras().getBoolean("checkpic",false);
        if(!checkPic){
            // The area dialog starts from one top-level entry, "全国" with code "990000".
            ArrayList<AddressItem> provinceItems = new ArrayList<>();
            provinceItems.add(new AddressItem("全国", "990000"));

            addressDialog = new AddressDialog(this, provinceItems);
            touxiang.setOnClickListener(this);
            servicearea.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a new area invalidates the organization, so its id and label are
                    // reset.
                    addressDialog.showDialog(NormalPersonInfoActivity.this);
                    orgIndex = 0;
                    unit.setText("请选择机构");
                }
            });

            unit.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseOrganization();
                }
            });

            noticetype.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NormalPersonInfoActivity.this, SearchTypeActivity.class);
                    // Flag 1 with request code 1 selects products; the current choices are passed
                    // so they appear preselected.
                    intent.putExtra("flag", 1);
                    intent.putExtra("title", "选择品种");
                    intent.putExtra("type", noticeTypes);
                    intent.putExtra("ismore", true);
                    startActivityForResult(intent, 1);
                }
            });
            questiontype.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NormalPersonInfoActivity.this, SearchTypeActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("title", "选择分类");
                    intent.putExtra("type", questionTypes);
                    intent.putExtra("ismore", true);
                    startActivityForResult(intent, 0);
                }
            });
            title.setCommitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission only proceeds once a region is selected.
                    if (checkRegionSelected()) {
                        submitInfo();
                    }
                }
            });

            // Registered after the dialog is built so area picks reach onAddressSelected.
            addressDialog.setOnAddressSelectedListener(this);
        }else{
            // Read-only mode hides the commit action, locks the name and hides every row arrow; no
            // click listeners are attached, so the avatar and rows stay inert.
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
        // Back closes the screen in both modes.
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onAddressSelected(String provinceName, String cityName, String districtName, String streetName, String regionCode) {
        // The label concatenates the names without separators.
        servicearea.setText("所在区域：" + provinceName + cityName + districtName + streetName);

        // The parameter shares the field's name, so "this." is required to update the field.
        this.regionCode = regionCode;

        Address address = new Address();
        address.setProvince(provinceName);
        address.setCity(cityName);
        address.setCounty(districtName);
        address.setTown(streetName);
        // Only the names are serialized; the code is kept separately in regionCode.
        addressJson = new Gson().toJson(address);

        addressDialog.dismiss();
    }

    /**
     * 机构选择回调
     */
    @Override
    public void onOrgSelected(String organName, int organId, String code) {
        // An empty name keeps the previous label, but the id is always updated.
        if (!TextUtils.isEmpty(organName)) {
            unit.setText(organName);
        }
        orgIndex = organId;
    }

    /**
     * 获取机构列表
     */
    public void loadOrganizations(String code) {
        // Fetches organizations for a region code and pushes them into the open dialog.
        String url = ApiConfig.baseUrl + "user/orgChoose.shtml";

        if (!TextUtils.isEmpty(code) && code.length() > 2) {
            code.substring(0, 2);
        }
        // With no code no request is made, so the dialog keeps the empty list set by
        // chooseOrganization.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // strip trailing zeros from the region code
        int index = code.length() - 1;
        int count = 0;
        while (index > 0 && code.charAt(index) == '0') {
            count++;
            index--;
        }

        code = code.substring(0, code.length() - count);

        PostFormBuilder build = OkHttpUtils.post();
        build.addParams("code", code);

        build.url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("获取结果", response);
                // A parsed bean replaces orgList; an empty list shows a toast, and the dialog is
                // refreshed only if it exists.
                RegOrganizationBean mBean = new Gson().fromJson(response, RegOrganizationBean.class);
                if (mBean != null) {
                    orgList = mBean.getList();
                    if (orgList.size() == 0) {
                        ToastUtil.showLong(NormalPersonInfoActivity.this, "暂时还没有数据!");
                    }
                    if (orgDialog != null) {
                        orgDialog.setData(orgList);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors are only logged; the dialog stays empty.
                LogUtils.logErrorWithTag(e + "", "联网错误");
            }
        });
    }
}
