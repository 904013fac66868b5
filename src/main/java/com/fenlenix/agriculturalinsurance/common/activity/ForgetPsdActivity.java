/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for a verification
 * code, then submits that code with a new password. Each click first calls validateInputs, which
 * copies the trimmed view text into the phone, password and verifyCode fields that both server
 * calls then read. Asking for a code also starts a 60-second countdown that disables the get-code
 * text, and the code callback ends it early on failure so the user can retry. Only a successful
 * reset reply closes the activity.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPsdActivity extends AppCompatActivity {

    @BindView(R.id.title)
    CustomTitleBar titleBar;
    @BindView(R.id.edit_oneregister_phone)
    EditText phoneEditText;
    @BindView(R.id.edit_oneregister_psd)
    EditText psdEditText;
    @BindView(R.id.edit_oneregister_yanzhengma)
    EditText yanzhengmaEditText;
    @BindView(R.id.txt_oneregister_yanzhengma)
    TextView txtGetCode;
    @BindView(R.id.button_oneregister_next)
    Button btNext;

    /**
     * Created in setupListeners. The get-code click starts it, and the code callback stops it
     * early on a network error or a status "500" reply.
     */
    private CodeCountDownTimer codeTimer;
    private ProgressDialog progressDialog;
    /**
     * Copies of the inputs, refreshed by readInputs before each request; the server calls read
     * these fields, not the views.
     */
    private String phone = "";
    private String password = "";
    private String verifyCode = "";

    /**
     * Sends phone, password and verifyCode as last read by validateInputs(true). onDestroy sets
     * the dialog to null, so this check and the ones in the callbacks skip it if a reply arrives
     * after the activity is destroyed.
     */
    private void resetPassword() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        ServerApi.modifyPassword(ForgetPsdActivity.this, phone,
                password, verifyCode, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("forgetonError", "" + e);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(ForgetPsdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("forgetresponse", "" + response);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        try {
                            JSONObject responsejsonObject = new JSONObject(response);
                            // optString returns an empty string for a missing key, so a reply
                            // without status falls through to the plain failure toast. Only "200"
                            // finishes the activity, and "500" appends the server's message field
                            // to the toast.
                            if (responsejsonObject.optString("status").equals("200")) {
                                Toast.makeText(ForgetPsdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if (responsejsonObject.optString("status").equals("500")) {
                                Toast.makeText(ForgetPsdActivity.this, "修改失败，" + responsejsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ForgetPsdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ForgetPsdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                            Log.e("registeJSONError", "" + e);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        // Must run before setupListeners, which dereferences the bound views.
        ButterKnife.bind(this);
        // 初始化点击、点击监听
        setupListeners();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("修改中...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog = null;
        }
    }

    /**
     * Trimming means input that is only spaces counts as empty in the validateInputs checks.
     */
    private void readInputs() {
        phone = phoneEditText.getText().toString().trim();
        password = psdEditText.getText().toString().trim();
        verifyCode = yanzhengmaEditText.getText().toString().trim();
    }

    /**
     * Any parsed reply shows the server's message field as a toast. On a network error or status
     * "500", cancel stops further ticks, and the explicit onFinish call restores the get-code text
     * and re-enables it at once, since CountDownTimer.cancel does not call onFinish itself.
     */
    private void requestVerifyCode() {
        ServerApi.getPasswordCode(ForgetPsdActivity.this, phone, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("forgetcodeonError", "" + e);
                codeTimer.cancel();
                codeTimer.onFinish();
                Toast.makeText(ForgetPsdActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("forgetcoderesponse", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(ForgetPsdActivity.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.optString("status").equals("500")) {
                        codeTimer.cancel();
                        codeTimer.onFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("registeJSONError", "" + e);
                }

            }
        });
    }

    private void setupListeners() {
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInputs(true)) {
                    resetPassword();
                }
            }
        });

        txtGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false checks only the phone, so a code can be requested before the code
                // and password fields are filled.
                if (validateInputs(false)) {
                    requestVerifyCode();
                    codeTimer.start();
                }
            }
        });

        // 60 seconds in total, with a tick each second that redraws the remaining seconds.
        codeTimer = new CodeCountDownTimer(60000, 1000);
    }

    /**
     * Reads the views again, then checks in order: phone not empty, phone format via
     * TextDateUtils.isValidPhone, and, only when needVerifyCode is true, code not empty and then
     * password not empty. The first failing check shows its toast and returns false, so only one
     * message appears. For example, with a valid phone and an empty code, validateInputs(false)
     * returns true but validateInputs(true) stops at the code check.
     */
    public boolean validateInputs(Boolean needVerifyCode) {
        readInputs();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextDateUtils.isValidPhone(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (needVerifyCode && TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (needVerifyCode && TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * An inner class so that its callbacks can update txtGetCode directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            txtGetCode.setText("获取验证码");
            txtGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the text unclickable for the whole countdown until
            // onFinish enables it again. Integer division drops the fraction, so 45300 ms left
            // shows "45s".
            txtGetCode.setEnabled(false);
            txtGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
