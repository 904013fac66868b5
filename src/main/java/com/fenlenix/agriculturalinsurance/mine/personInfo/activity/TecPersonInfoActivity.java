/*
 * Edits a technician's profile. loadData fills the rows from the ATPersonalBeanTwo passed in the
 * intent extras. The row arrows open pickers whose results come back through onActivityResult,
 * onAddressSelected and onOrgSelected, and the commit button validates and posts everything
 * through ServerApi.improveExpert. The pickers write a set of shared fields (regionCode, orgCode
 * and the three id strings), and submitInfo reads them. When the "checkpic" extra is true the
 * screen is read-only, and because loadData calls addressPicker, which only initViews creates,
 * initViews has to run first.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.Address;
import com.fenlenix.agriculturalinsurance.common.bean.RegOrganizationBean;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialog;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressDialogEngine;
import com.fenlenix.agriculturalinsurance.common.utils.address.AddressItem;
import com.fenlenix.agriculturalinsurance.common.utils.ImageLoader;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.NetworkUtils;
import com.fenlenix.agriculturalinsurance.common.view.ATCircleImageView;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.common.view.OrgChooseDialog;
import com.fenlenix.agriculturalinsurance.home.qa.activity.SearchTypeActivity;
import com.fenlenix.agriculturalinsurance.home.qa.bean.JiFenBean;
import com.fenlenix.agriculturalinsurance.home.qa.bean.SearchTypeBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.ATPersonalBeanTwo;
import com.fenlenix.agriculturalinsurance.mine.personInfo.bean.PlantTypeBean;
import com.fenlenix.agriculturalinsurance.mine.personInfo.view.MyInfoView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Handles the address and organization callbacks and the avatar click itself. Request codes 0, 1,
 * 9 and 5 tie each launched picker to its branch in onActivityResult.
 */
public class TecPersonInfoActivity extends BaseActivity
        implements AddressDialogEngine.OnAddressSelectedListener, View.OnClickListener, OrgChooseDialog.OrgSelectListener {

    private static final String TAG = TecPersonInfoActivity.class.getSimpleName();

    @BindView(R.id.title)
    CustomTitleBar title;

    @BindView(R.id.touxiang)
    ATCircleImageView touxiang;

    @BindView(R.id.nickname)
    MyInfoView nickname;
    @BindView(R.id.txt_shangchuantouxing)
    TextView txtShangchuantouxing;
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


    /**
     * Holds "" when no area is chosen, and checkInput rejects both "" and "0". loadOrganizations
     * also uses it as the query key.
     */
    private String regionCode = "";  //服务区域编码
    /**
     * 0 means no organization. Opening the area picker resets it to 0, because the organization
     * list depends on the region.
     */
    private int orgCode = 0; //机构编码
    /**
     * Job ids joined by commas with no outer commas, e.g. "3,7", as built for request 9 or read
     * from getMajortype.
     */
    private String jobIds = "";
    /**
     * Product ids wrapped in commas, e.g. ",3,7,", as built for request 1. loadData copies the
     * server string unchanged.
     */
    private String productIds = "";
    /**
     * Attention ids in the same wrapped form as productIds, built for request 0.
     */
    private String attentionIds = "";

    /**
     * Created in initViews in both modes. loadData and the area listener use it without a null
     * check.
     */
    private AddressDialog addressPicker;

    /**
     * JSON of the Address picked in onAddressSelected. It is set only there, so it stays null when
     * the user keeps the loaded area.
     */
    private String addressJson;

    private ATPersonalBeanTwo personalInfo;
    private ProgressDialog progressDialog;

    /**
     * Read from SpUtils in loadData, with -1 as the default, and sent as a string by submitInfo.
     */
    private int userId;
    /**
     * Latest list fetched by loadOrganizations. chooseOrganization clears it when the network is
     * unavailable.
     */
    private List<RegOrganizationBean.ListBean> orgList;
    private OrgChooseDialog orgChooseDialog;

    /**
     * Current selections, seeded from the profile in loadData and replaced by picker results. They
     * are passed back into SearchTypeActivity so it opens with them.
     */
    private ArrayList<SearchTypeBean> selectedProducts = new ArrayList<>();
    private ArrayList<SearchTypeBean> selectedAttentions = new ArrayList<>();
    /**
     * Copies of the id strings with the outer commas stripped, used only while loadData pairs ids
     * with names.
     */
    private String attentionStr;
    private String productsStr;

    /**
     * 头像Url
     */
    private String photoUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tecinfo;
    }


    /**
     * Each branch turns a picker result into label text and an id string. Names are joined with
     * commas between them only. A result other than RESULT_OK leaves the fields as they were,
     * while an OK result with an empty list clears them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                selectedAttentions = (ArrayList<SearchTypeBean>) data.getSerializableExtra("type");
                if (selectedAttentions != null && selectedAttentions.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder idSb = new StringBuilder();

                    for (int i = 0; i < selectedAttentions.size(); i++) {
                        if (i == selectedAttentions.size() - 1) {
                            sb.append(selectedAttentions.get(i).getName());
                        } else {
                            sb.append(selectedAttentions.get(i).getName() + ",");
                        }
                        idSb.append(selectedAttentions.get(i).getId() + ",");
                    }
                    // For ids 3 and 7 the loop builds "3,7," and the leading comma makes ",3,7,".
                    // loadData strips these outer commas with substring(1, length - 1) when the
                    // profile is reloaded.
                    idSb.insert(0, ",");
                    questiontype.setText("关注分类：" + sb.toString());
                    attentionIds = idSb.toString();

                } else {
                    questiontype.setText("");
                    attentionIds ="";
                }

            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                selectedProducts = (ArrayList<SearchTypeBean>) data.getSerializableExtra("type");
                if (selectedProducts != null && selectedProducts.size() > 0) {

                    StringBuilder sb = new StringBuilder();
                    StringBuilder idSb = new StringBuilder();

                    for (int i = 0; i < selectedProducts.size(); i++) {
                        if (i == selectedProducts.size() - 1) {
                            sb.append(selectedProducts.get(i).getName());
                        } else {
                            sb.append(selectedProducts.get(i).getName() + ",");
                        }
                        idSb.append(selectedProducts.get(i).getId() + ",");
                    }
                    idSb.insert(0, ",");
                    noticetype.setText("关注品种：" + sb.toString());
                    productIds = idSb.toString();

                } else {
                    noticetype.setText("");
                    productIds ="";
                }
            }
        } else if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                // Jobs use a different format: the separator goes only between items, so ids 3 and
                // 7 give "3,7". An empty result resets the label to the prompt text.
                ArrayList<PlantTypeBean> plantTypeBeans = data.getParcelableArrayListExtra("PlantTypeBeans");

                StringBuilder sb = new StringBuilder();
                StringBuilder idSb = new StringBuilder();
                if (plantTypeBeans != null && plantTypeBeans.size() >= 1) {
                    for (int i = 0; i < plantTypeBeans.size(); i++) {
                        if (i == plantTypeBeans.size() - 1) {
                            sb.append(plantTypeBeans.get(i).getName());
                            idSb.append(plantTypeBeans.get(i).getId());
                        } else {
                            sb.append(plantTypeBeans.get(i).getName() + ",");
                            idSb.append(plantTypeBeans.get(i).getId() + ",");
                        }
                    }
                    jobIds = idSb.toString();
                    job.setText("从事岗位：" + sb.toString());
                } else {
                    jobIds = "";
                    job.setText("请选择从事岗位");
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String picPath = data.getStringExtra("FILEPATH");
                // BitmapFactory.decodeFile returns null when the file can't be decoded.
                Bitmap bmp = BitmapFactory.decodeFile(picPath);
                Log.i("", "headFile: 转换前");
                touxiang.setImageBitmap(bmp);
                Log.i("", "headFile: 转换后");
                Intent intent = new Intent();
                intent.putExtra("FILEPATH", picPath);
                Log.d("传回的头像数据",picPath+"me");
                // The caller receives code 201, since the second setResult call replaces the first
                // one.
                this.setResult(5, intent);
                this.setResult(201);
            }
        }
    }

    /**
     * Only the avatar is handled. It opens MeHeadActivity with the current photo URL, and the
     * chosen file path comes back under request 5.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.touxiang:
                Intent intent = new Intent();
                intent.putExtra("picUrl", photoUrl);
                intent.setClass(this, MeHeadActivity.class);
                startActivityForResult(intent, 5);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the reference dropped, the network callbacks' null checks skip dismissing a dialog
        // of a destroyed screen.
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    /**
     * Service area and job are the only required fields; organization, products and attentions may
     * be empty. The first missing field is reported in a toast and ends the check.
     */
    private boolean checkInput() {

        if (TextUtils.isEmpty(regionCode) || "0".equals(regionCode)) {
            ToastUtil.showWithDuration(TecPersonInfoActivity.this, "请选择服务区域", Toast.LENGTH_SHORT);
            return false;
        } else if (TextUtils.isEmpty(jobIds)) {
            ToastUtil.showWithDuration(TecPersonInfoActivity.this, "请选择从事岗位", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 提交信息
     */
    private void submitInfo() {

        // A null name from the row becomes "", because TextUtils.isEmpty treats null as empty.
        String realName = nickname.getText();
        if (TextUtils.isEmpty(realName)){
            realName ="";
        }

        // The dialog is created once and reused, so repeated submits don't stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle("数据提交中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // All arguments are strings, in this order: account id from SpUtils (0 if absent), name,
        // the literal "2", region code, address JSON, organization id, the three id strings and
        // the user id.
        ServerApi.improveExpert(TecPersonInfoActivity.this, SpUtils.getInt("accountId", 0) + "", realName, "2",
                regionCode, addressJson, orgCode + "", jobIds, productIds, attentionIds, userId + "", new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, response);
                        // The body is parsed before success is known, so a failure response also
                        // goes through Gson.
                        JiFenBean jiFenBean = new Gson().fromJson(response, JiFenBean.class);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Success is detected by the text "200" appearing anywhere in the body.
                        // For any other body the dialog closes and the screen stays open with no
                        // message.
                        if (response.contains("200")) {
                            SpUtils.putString("citycode", regionCode);
                            ToastUtil.showWithDuration(TecPersonInfoActivity.this, "上传成功", Toast.LENGTH_SHORT);
                            double pre_score = jiFenBean.getPre_score();
                            double score = jiFenBean.getScore();
                            // Points earned are the new score minus the previous one, e.g. 15 - 10
                            // = 5. Because a double is concatenated, the toast reads "获得积分5.0". A
                            // zero difference only logs.
                            double dijfen = score - pre_score;
                            float score1 = ((float) score);
                            // The new score is cached as a float under the user number, and the
                            // same value is written again just before finishing.
                            UserCache.putFloat(TecPersonInfoActivity.this, UserCache.getUserNumber(TecPersonInfoActivity.this), score1);

                            if (dijfen != 0) {
                                String jifenz = Math.abs(dijfen)+"";
                                Toast.makeText(getApplicationContext(), "获得积分" + jifenz, Toast.LENGTH_SHORT).show();

                            } else
                                Log.e(TAG, "未获得积分");

                            UserCache.putFloat(TecPersonInfoActivity.this, UserCache.getUserNumber(TecPersonInfoActivity.this), score1);
                            // Result 201 tells the caller the profile was saved.
                            setResult(201);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() may be null, which the "" concatenation covers. Errors
                        // only close the dialog, and the user sees no message.
                        Log.e("updatetecinfo_error", e.getMessage() + "");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * Opens the organization dialog for the current region. The dialog shows empty at once and is
     * filled when the request in loadOrganizations returns. Without a region only a toast appears.
     */
    private void chooseOrganization() {

        if (!TextUtils.isEmpty(regionCode)) {
            if (orgChooseDialog == null) {
                orgChooseDialog = new OrgChooseDialog(this);

            }

            // When offline, the cached list is cleared and a toast is shown, but the request and
            // the dialog still go ahead.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                if (orgList != null) {
                    orgList.clear();
                }
                ToastUtil.showShort(this, "网络不可用，请检查网络");
            }

            // Clearing first keeps the previous region's organizations from showing while the new
            // request runs.
            if (orgChooseDialog != null)
                orgChooseDialog.setData(null);

            loadOrganizations(regionCode);
            orgChooseDialog.setOrgSelectListener(this);
            orgChooseDialog.show();

        } else {
            ToastUtil.showShort(this, "请先选择服务区域");
        }
    }

    /**
     * Fills the rows from the "ppersonalinfo" extra and derives the id fields from it. It returns
     * early when the bean or its data is null, leaving the rows blank and the fields empty. Ids
     * are paired with display names by index, so the server's id strings and name lists must line
     * up.
     */
    @Override
    protected void loadData() {
        super.loadData();
        // Stays -1 when no user id was stored.
        userId = SpUtils.getInt("userId", -1);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        personalInfo = (ATPersonalBeanTwo) bundle.getSerializable("ppersonalinfo");
        if (personalInfo == null) {
            return;
        }

        if (personalInfo.getData() == null) {
            return;
        }

        //用户名
        String realName = personalInfo.getData().getName();
        if (!TextUtils.isEmpty(realName)) {
            nickname.setText(realName);
        }

        if (!TextUtils.isEmpty(personalInfo.getData().getOrganizationcode())) {
            // parseInt throws if the stored organization code is not a plain integer. A null or
            // empty string is skipped and leaves orgCode at 0.
            orgCode = Integer.parseInt(personalInfo.getData().getOrganizationcode());
        }

        String servicearea1 = personalInfo.getData().getServicearea(); //服务地区解析
        if (!TextUtils.isEmpty(servicearea1)) {
            // Removing backslashes and every square bracket turns an escaped one-element array
            // such as [{\"province\":\"A\"}] into {"province":"A"}, which JsonUtil can read as a
            // single Address.
            servicearea1 = servicearea1.replaceAll("\\\\", "");

            servicearea1 = servicearea1.replace("[", "").replace("]", "");
            Address address = JsonUtil.fromJson(servicearea1, Address.class);
            String province = address.getProvince();
            String city = address.getCity();
            String county = address.getCounty();
            String town = address.getTown();

            // A missing value and the literal text "null" both display as nothing.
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
            servicearea.setText("服务区域：" + province + city + county + town);
        }
        // Concatenation gives the text "null" for a null value and "0" for zero. Both are
        // normalized to "", so checkInput treats them as no region.
        regionCode = personalInfo.getData().getXzqhcode() + ""; //行政区划编码
        if (TextUtils.isEmpty(regionCode) || "null".equals(regionCode) || "0".equals(regionCode)) {
            regionCode = "";
        } else {
            regionCode = personalInfo.getData().getXzqhcode() + "";
        }
        // 已有服务区域时隐藏右侧箭头
        if (!TextUtils.isEmpty(servicearea1)) {
            servicearea.setRithtArror(View.GONE);
        } else
            servicearea.setRithtArror(View.VISIBLE);


        String org = personalInfo.getData().getOrgName();
        if (!TextUtils.isEmpty(org)) {
            unit.setText(org);
        }

        // Kept so the avatar click can pass it to MeHeadActivity.
        photoUrl = personalInfo.getData().getPhoto(); //头像URL

        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.displayImage(TecPersonInfoActivity.this, touxiang, photoUrl);
        } else {
            touxiang.setImageResource(R.drawable.nongjirenyuan_tx_icon);
        }

        List<String> attentionList1 = personalInfo.getData().getMyattentionList();
        if (attentionList1 != null && attentionList1.size() > 0) {
            // Outer commas are stripped only when a comma is present: ",3,7," becomes "3,7", and a
            // bare "3" stays as is. The split then yields one id per name.
            attentionStr = personalInfo.getData().getMyattention();
            if (!attentionStr.contains(",")) {
                attentionStr =personalInfo.getData().getMyattention();
            } else {
                attentionStr = attentionStr.substring(1, attentionStr.length() - 1);
            }
            List<String> idList = Arrays.asList(attentionStr.split(","));

            if (attentionList1!= null && attentionList1.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < attentionList1.size(); i++) {
                    if (i == attentionList1.size() - 1) {
                        sb.append(attentionList1.get(i));
                    } else {
                        sb.append(attentionList1.get(i) + ",");
                    }
                    SearchTypeBean searchTypeBean = new SearchTypeBean();
                    searchTypeBean.setName(attentionList1.get(i));
                    // Each name takes the id at the same index. parseInt requires each id to be a
                    // plain integer.
                    searchTypeBean.setId(Integer.parseInt(idList.get(i)));
                    selectedAttentions.add(searchTypeBean);
                }
                questiontype.setText("关注种类：" + sb.toString());
                // attentionIds keeps the server string with its outer commas, the same form that
                // onActivityResult builds.
                attentionIds = personalInfo.getData().getMyattention();
            }
        }


        List<String> productsList1 = personalInfo.getData().getProductsList();
        if (productsList1 != null && productsList1.size() > 0) {
            String products = personalInfo.getData().getProducts();
            if (!products.contains(",")) {
                productsStr = products;
            } else {
                productsStr = products.substring(1, products.length() - 1);
            }
            // Same index pairing as for the attentions above.
            List<String> idList2 = Arrays.asList(productsStr.split(","));

            if (productsList1 != null && productsList1.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < productsList1.size(); i++) {
                    if (i == productsList1.size() - 1) {
                        sb.append(productsList1.get(i));
                    } else {
                        sb.append(productsList1.get(i) + ",");
                    }

                    SearchTypeBean searchTypeBean = new SearchTypeBean();
                    searchTypeBean.setName(productsList1.get(i));
                    searchTypeBean.setId(Integer.parseInt(idList2.get(i)));
                    selectedProducts.add(searchTypeBean);
                }
                noticetype.setText("关注品种：" + sb.toString());
                productIds = personalInfo.getData().getProducts();
            }
        }

        String job1 = personalInfo.getData().getMajorName();
        if (!TextUtils.isEmpty(job1)) {
            job.setText("从事岗位：" + job1);
            // jobIds is taken from getMajortype only when a job name exists. Once a job is known,
            // its arrow is hidden.
            jobIds = personalInfo.getData().getMajortype();
        }
        if (!TextUtils.isEmpty(jobIds)) {
            job.setRithtArror(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(personalInfo.getData().getTelephone())) {
            phone.setText(personalInfo.getData().getTelephone());
        }


        // Installs the same handler as initViews, here in both modes. Opening the picker drops the
        // chosen organization, because that organization belongs to the old region.
        servicearea.setRightArrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPicker.showDialog(TecPersonInfoActivity.this);
                orgCode = 0;
                unit.setText("请选择机构");
            }
        });

        // Registered again here. In edit mode initViews has already registered it.
        addressPicker.setOnAddressSelectedListener(this);

    }

    /**
     * Builds one of two modes from the "checkpic" extra. In edit mode every row gets a picker, and
     * the title's commit button runs checkInput and then submitInfo. In view mode editing is
     * turned off and the arrows are hidden. The back button finishes the screen in both modes.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        boolean show = extras.getBoolean("checkpic", false);
        if (!show) {
            ArrayList<AddressItem> list = new ArrayList<>();
            // The address picker starts from a single root entry with code "990000".
            list.add(new AddressItem("全国", "990000"));
            addressPicker = new AddressDialog(this, list);
            touxiang.setOnClickListener(this);

            servicearea.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addressPicker.showDialog(TecPersonInfoActivity.this);
                    orgCode = 0;
                    unit.setText("请选择机构");
                }
            });

            unit.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseOrganization();
                }
            });
            job.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TecPersonInfoActivity.this, SelectPlantTypeActivity.class);
                    // The current job ids are passed so the picker can start from them. The result
                    // returns under request 9.
                    intent.putExtra("jobid", jobIds);
                    intent.putExtra("typeid", "3");
                    intent.putExtra("title", "选择岗位");

                    startActivityForResult(intent, 9);
                }
            });
            noticetype.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TecPersonInfoActivity.this, SearchTypeActivity.class);
                    // Flag 1 opens the product list here, and flag 0 below opens the attention
                    // list. Each passes the current selection and allows several choices.
                    intent.putExtra("flag", 1);
                    intent.putExtra("title", "选择品种");
                    intent.putExtra("type", selectedProducts);
                    intent.putExtra("ismore", true);

                    startActivityForResult(intent, 1);
                }
            });
            questiontype.setRightArrorListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TecPersonInfoActivity.this, SearchTypeActivity.class);
                    intent.putExtra("flag", 0);
                    intent.putExtra("title", "选择分类");
                    intent.putExtra("type", selectedAttentions);
                    intent.putExtra("ismore", true);

                    startActivityForResult(intent, 0);
                }
            });
            title.setCommitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkInput()) {
                        submitInfo();
                    }
                }
            });

            addressPicker.setOnAddressSelectedListener(this);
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

            // A picker with no list still exists, so loadData can register its listener.
            addressPicker = new AddressDialog(this, null);
        }

        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Called by AddressDialog when the user finishes choosing. It updates the label, stores the
     * region code and serializes the four names with Gson into addressJson for submitInfo. The
     * organization was already reset when the picker opened.
     */
    @Override
    public void onAddressSelected(String province, String city, String county, String town, String code) {
        servicearea.setText("服务区域：" + province + city + county + town);
        Log.e(TAG, province + city + county + town + code);
        regionCode = code;
        Address address = new Address();
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        address.setTown(town);

        Gson gson = new Gson();
        addressJson = gson.toJson(address);

        addressPicker.dismiss();
    }

    @Override
    public void onOrgSelected(String name, int id, String parentId) {
        if (!TextUtils.isEmpty(name)) {
            unit.setText(name);
        }
        this.orgCode = id;
    }


    /**
     * Posts the region code to user/orgChoose.shtml with its trailing zeros removed and hands the
     * returned list to the dialog. An empty region returns without a request.
     */
    public void loadOrganizations(String regionCode) {
        String url = ApiConfig.baseUrl + "user/orgChoose.shtml";
        String code = "";
        if (!TextUtils.isEmpty(regionCode) && regionCode.length() > 2) {
            code = regionCode.substring(0, 2);
        }
        if (TextUtils.isEmpty(regionCode)) {
            return;
        }
        int trialingZeroCount = 0;

        // 统计编码末尾的0，查询时去掉
        for (int i = regionCode.length() - 1; i > 0; i--) {
            if (regionCode.charAt(i) == '0') {
                trialingZeroCount++;
            } else {
                break;
            }
        }

        // Counting stops at index 1, so the first character always stays: "370200" gives "3702",
        // "990000" gives "99", and "000000" gives "0".
        code = regionCode.substring(0, regionCode.length() - trialingZeroCount);

        PostFormBuilder postFormBuilder = OkHttpUtils
                .post();

        postFormBuilder.addParams("code", code);
        postFormBuilder
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.logErrorWithTag("" + e, "联网错误");
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("获取结果", s);
                Gson gson = new Gson();
                RegOrganizationBean regionCodes = gson.fromJson(s, RegOrganizationBean.class);
                if (regionCodes != null) {
                    orgList = regionCodes.getList();
                    // An empty list is still passed to the dialog after the toast, replacing
                    // whatever it showed.
                    if (orgList.size() == 0) {
                        ToastUtil.showShort(TecPersonInfoActivity.this, "暂时还没有数据!");
                    }
                    if (orgChooseDialog != null) {
                        orgChooseDialog.setData(orgList);
                    }
                }
            }
        });
    }
}
