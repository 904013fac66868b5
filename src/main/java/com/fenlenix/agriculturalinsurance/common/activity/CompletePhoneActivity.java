/*
 * Finishes a third-party login by binding a phone number to it. loadData takes the profile values
 * from the "map" extra. The code label asks the server to text a code to the typed phone and runs
 * a 60-second countdown. The next button sends the phone, the code and the profile to the server.
 * On status 200 the raw response goes back to the caller as the result, and the activity finishes.
 * Both buttons first pass validateInputs, which rereads the fields and checks only the code when
 * submitting.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompletePhoneActivity extends BaseActivity {
    @BindView(R.id.title)
    CustomTitleBar title;
    @BindView(R.id.edit_oneregister_phone)
    EditText editOneregisterPhone;
    @BindView(R.id.edit_oneregister_yanzhengma)
    EditText editOneregisterYanzhengma;
    @BindView(R.id.txt_oneregister_yanzhengma)
    TextView txtOneregisterYanzhengma;
    @BindView(R.id.button_oneregister_next)
    Button buttonOneregisterNext;

    /**
     * Both values are refreshed from the edit texts by readInputs on every validation, so they
     * always reflect the last click.
     */
    private String verifyCode = "";
    private String phone = "";
    /**
     * These five fields hold the profile values taken from the intent map in loadData; they are
     * sent unchanged with the bind request.
     */
    private String openId;
    private String uid;
    private String gender;
    private String screenName;
    private String iconUrl;
    private VerifyCodeTimer verifyTimer;
    private ProgressDialog progressDialog;
    /**
     * Passed to setResult as the result code, so the caller sees 325 when the bind succeeds.
     */
    public static final int REQUEST_CODE = 325;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_completephone;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Counts down 60000 ms in 1000 ms steps; each tick locks the code label and shows the
        // seconds left.
        verifyTimer = new VerifyCodeTimer(60000, 1000);
        txtOneregisterYanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = validateInputs(false);
                if (isValid) {
                    // 发送验证码请求
                    requestVerifyCode();
                    // The countdown starts as soon as the request is sent, not when it succeeds; a
                    // status 500 reply stops it early.
                    verifyTimer.start();
                }
            }
        });
        buttonOneregisterNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = validateInputs(true);
                if (isValid) {
                    submitCompletePhone();
                    // The button stays disabled until either callback re-enables it, which blocks
                    // duplicate submits while a request is pending.
                    buttonOneregisterNext.setEnabled(false);
                }
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
    }

    private void readInputs() {
        phone = editOneregisterPhone.getText().toString().trim();
        verifyCode = editOneregisterYanzhengma.getText().toString().trim();
    }

    private void submitCompletePhone() {
        progressDialog.show();
        ServerApi.getBindTokenPhoneCode(this, openId, uid, gender, screenName, iconUrl, verifyCode, phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("completePhoneActivity", e.getMessage() + "");
                Toast.makeText(CompletePhoneActivity.this, "联网失败，请稍后再试", Toast.LENGTH_SHORT).show();
                buttonOneregisterNext.setEnabled(true);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("completePhoneActivity", response + "");
                progressDialog.dismiss();
                buttonOneregisterNext.setEnabled(true);
                String message = "";
                // Status stays 0 when the map lacks "status", so such a reply goes down the
                // failure branch with an empty message.
                double status = 0;
                HashMap<String, Object> statusMap = JsonUtil.jsonToMap(response);
                if (statusMap != null) {
                    Object statusO = statusMap.get("status");
                    if (statusO != null) {
                        // The cast expects jsonToMap to hold the status as a Double, so 200
                        // arrives as 200.0 and still equals 200.
                        status = (double) statusO;
                    }
                    Object messageO = statusMap.get("message");
                    if (messageO != null) {
                        message = (String) messageO;
                    }
                    if (status == 200) {
                        Intent intent = new Intent();
                        Toast.makeText(CompletePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                        intent.putExtra("response", response);
                        // The whole server response is handed back under "response", for the
                        // caller to read the login data from.
                        CompletePhoneActivity.this.setResult(REQUEST_CODE, intent);
                        finish();
                    } else {
                        Toast.makeText(CompletePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * 请求向手机号发送验证码
     */
    private void requestVerifyCode() {
        ServerApi.getBindPhoneCode(this, phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("codeonError", e + "");
                Toast.makeText(CompletePhoneActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("coderesponse", response + "");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    Toast.makeText(CompletePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                    // cancel() alone does not call onFinish, so it is called by hand to reset the
                    // label and let the user ask again at once.
                    if (jsonObject.optString("status").equals("500")) {
                        verifyTimer.cancel();
                        verifyTimer.onFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("registeJSONError", e + "");
                }
            }
        });
    }

    /**
     * The phone must be non-empty and pass TextDateUtils.isMobilePhone; forSubmit adds a non-empty
     * code check, which is why requesting a code needs only the phone.
     */
    public boolean validateInputs(Boolean forSubmit) {
        readInputs();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextDateUtils.isMobilePhone(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (forSubmit) {
            if (TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Inner class so that it can update the code label of the activity it belongs to.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            txtOneregisterYanzhengma.setText("获取验证码");
            txtOneregisterYanzhengma.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            txtOneregisterYanzhengma.setEnabled(false);
            // Integer division floors the remainder, so 42,300 ms left shows "42s".
            txtOneregisterYanzhengma.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The "map" extra must be a serializable HashMap whose values under these keys are
        // strings.
        HashMap map = (HashMap) getIntent().getSerializableExtra("map");
        openId = (String) map.get("openid");
        uid = (String) map.get("uid");
        gender = (String) map.get("gender");
        screenName = (String) map.get("screen_name");
        iconUrl = (String) map.get("iconurl");
    }
}
