/*
 * Loads an account's registration record from the server, shows it for correction and sends the
 * corrected record back. onCreate attaches a NongjiRegisterFragment and then calls
 * loadCompleteInfo, whose response goes through fillInfo into the fragment, the feedback text, the
 * phone field and this activity's string fields. Pressing next calls validateForm, which takes the
 * fragment's params map and, if it is complete, overwrites those same fields through fillFromMap.
 * submitRegister then sends them, and on status 200 it opens LoginActivity and closes this screen.
 * userId is set only by fillInfo, so a submit before the load succeeds sends it as null.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.bean.CompleteInfoBean;
import com.fenlenix.agriculturalinsurance.common.fragment.NongjiRegisterFragment;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteInfoActivity extends AppCompatActivity {

    private static final String TAG = CompleteInfoActivity.class.getSimpleName();

    @BindView(R.id.title)
    CustomTitleBar titleBar;
    @BindView(R.id.edit_oneregister_phone)
    TextView phoneEditText;
    @BindView(R.id.button_oneregister_next)
    Button btNext;
    /**
     * Created in onCreate or recovered by container id; fillInfo and validateForm both go through
     * it, so it must exist before either runs.
     */
    private NongjiRegisterFragment nongjiFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private String phone = "";
    /**
     * realName through orgSource are the values submitRegister sends; fillInfo sets them from the
     * server and fillFromMap replaces all of them except userId with the fragment's input.
     */
    private String realName;
    private String ignoredText = "";
    private String emptyText = "";
    private String defaultCode = "30002";
    private String industryTypeId;
    private String industryType;
    private String extraText = "";
    private String orgId;
    private String orgName;
    private String orgLevel;
    private String userId;
    private String xzqhCode;
    private String orgSource;
    @BindView(R.id.feedbackinfo)
    TextView feedbackinfo;
    /**
     * The account whose record is loaded and submitted; it is -1 when the intent has no
     * "accountId" extra, and it is sent as a string, for example "-1".
     */
    private int accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completeinfo);
        ButterKnife.bind(this);
        accountId = getIntent().getIntExtra("accountId", -1);
        fragmentManager = getSupportFragmentManager();
        // The fragment instance is created (or the restored one taken) before loadCompleteInfo
        // starts, because fillInfo forwards the result to it.
        nongjiFragment = (NongjiRegisterFragment) fragmentManager.findFragmentById(R.id.nongjiinfo);
        if (nongjiFragment == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            nongjiFragment = new NongjiRegisterFragment();
            fragmentTransaction.add(R.id.nongjiinfo, nongjiFragment);
            fragmentTransaction.show(nongjiFragment);
            fragmentTransaction.commit();
        }
        loadCompleteInfo();
        setListeners();
    }

    /**
     * Fetches the audit record for accountId; only a parsed bean with status 200 reaches fillInfo.
     */
    private void loadCompleteInfo() {
        ServerApi.getRegisterAudit(this, accountId + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getmessageerror_" + e.getMessage());
                Toast.makeText(CompleteInfoActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, response + "");
                CompleteInfoBean completeinfobean = JsonUtil.fromJson(response, CompleteInfoBean.class);
                // An unparseable response ends here silently, with no toast.
                if (completeinfobean == null) {
                    return;
                }

                if (completeinfobean.getStatus() == 200) {
                    CompleteInfoBean.ResultBean resultBean = completeinfobean.getResult();
                    fillInfo(resultBean);
                } else {
                    String message = completeinfobean.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(CompleteInfoActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CompleteInfoActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * 读取手机号输入
     */
    private void readPhoneInput() {
        phone = phoneEditText.getText().toString().trim();
    }

    /**
     * 提交注册信息，服务端验证
     */
    private void submitRegister() {

        // The dialog is dismissed on every response path and on error, so it never stays on screen
        // after the call returns.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提交中...");
        progressDialog.show();
        ServerApi.improveAudit(
                this, accountId + "", userId, realName, industryTypeId, industryType, orgId, orgName, orgLevel, xzqhCode,
                orgSource, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("registerError", e + "");
                        Toast.makeText(CompleteInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("registerresponse", response + "");
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // optString turns a numeric status into text, so a JSON 200 and a JSON
                            // "200" both match here.
                            if (jsonObject.optString("status").equals("200")) {
                                progressDialog.dismiss();
                                Intent intent = new Intent(CompleteInfoActivity.this,
                                        LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (jsonObject.optString("status").equals("500")) {
                                progressDialog.dismiss();
                            } else {
                                Toast.makeText(CompleteInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                            // getString throws when "message" is absent, which lands in the catch
                            // block; there the dialog is dismissed again, which is harmless.
                            String message = jsonObject.getString("message");
                            Toast.makeText(CompleteInfoActivity.this, message + "", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("registeJSONError", e + "");
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    private void setListeners() {
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a complete form leads to a request; validateForm has already shown the
                // reason otherwise.
                boolean isValid = validateForm(true);
                if (isValid) {
                    // 发送注册请求
                    submitRegister();
                }
            }
        });
    }

    /**
     * The fragment decides completeness: its map carries a Boolean "statue" flag plus either the
     * field values or a "message". On success the values are copied into the fields that
     * submitRegister sends.
     */
    public boolean validateForm(Boolean forSubmit) {

        readPhoneInput();
        // nongjiFragment 负责提取自己填写的内容，判断信息是否已填写完整
        HashMap map = nongjiFragment.buildParams();
        // The cast expects "statue" to be a Boolean; the fragment must always put it into the map.
        boolean statue = (Boolean) map.get("statue");
        if (statue) {
            fillFromMap(map);
            return true;
        }
        Toast.makeText(this, "" + (String) map.get("message"), Toast.LENGTH_SHORT).show();
        return false;
    }


    /**
     * Numeric getters are turned into strings by concatenation, so for example an org id of 15
     * becomes "15", matching the String values that fillFromMap later stores.
     */
    private void fillInfo(CompleteInfoBean.ResultBean result) {
        nongjiFragment.fillInfo(result);
        // The reviewer's comment is shown only when present, so an empty info keeps the layout's
        // text.
        if (!TextUtils.isEmpty(result.getInfo())) {
            feedbackinfo.setText("审核意见：" + result.getInfo());
        }
        phoneEditText.setText(result.getPhone());
        realName = result.getName();
        xzqhCode = result.getXzqhcode();
        industryType = result.getCoreexperttype();
        industryTypeId = result.getCoreexperttypeid() + "";
        orgId = result.getOrgid() + "";
        orgName = result.getOrgname();
        orgSource = result.getOrgsource() + "";
        orgLevel = result.getLevel();
        userId = result.getId() + "";
    }

    private void fillFromMap(HashMap map) {
        realName = (String) map.get("realName");
        xzqhCode = (String) map.get("xzqhCode");
        // The keys must match the fragment's map exactly, including the capitalised
        // "IndustryTypeId" and "IndustryType".
        industryTypeId = (String) map.get("IndustryTypeId");
        industryType = (String) map.get("IndustryType");
        orgId = (String) map.get("orgId");
        orgName = (String) map.get("orgName");
        orgSource = (String) map.get("orgSource");
        orgLevel = (String) map.get("orgLevel");
    }
}
