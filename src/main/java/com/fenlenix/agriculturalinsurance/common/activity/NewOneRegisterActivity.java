/*
 * Runs a one-step sign-up screen where the user enters a phone number, password, SMS code and
 * optional invite code, and picks one of three roles. Pressing next runs validateForm, which first
 * re-reads every input into fields through collectInputs. It then either calls register directly
 * or, when an invite code was typed, checks that code remotely and registers only if it passes.
 * The get-code link validates everything except the SMS code, sends the code request and starts a
 * 60-second CodeCountDownTimer that keeps the link disabled. Choosing the 30001-2 role shows a
 * NongjiRegisterFragment, whose extra fields are copied into this activity during validation and
 * sent with the registration.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.fragment.NongjiRegisterFragment;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOneRegisterActivity extends AppCompatActivity {
    @BindView(R.id.title)
    CustomTitleBar titleBar;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.radiobutton_nongji)
    RadioButton nongjiRadioButton;
    @BindView(R.id.radiobutton_zhuanjia)
    RadioButton zhuangjiaRadioButton;
    @BindView(R.id.radiobutton_yiban)
    RadioButton yibanRadioButton;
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
    @BindView(R.id.invitednumber)
    EditText invitednumber;
    private String phone = "";
    private String password = "";
    private String verifyCode = "";
    /**
     * This default only holds until the first validation, because collectInputs overwrites roleId
     * every time and falls back to 30002 when no radio button is checked.
     */
    private String roleId = "30002";//注册类型编号（30001-1：专家    30002：一般用户    30001-2：农机手   ）
    private String inviteCode = "";
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Created in setupListeners, so it is null until onCreate has run; the verify-code callback
     * and the get-code click both dereference it.
     */
    private CodeCountDownTimer codeTimer;//验证码计时器
    /**
     * Created lazily the first time the 30001-2 button is checked, then only shown or hidden;
     * while it stays null, validateForm skips collecting its fields.
     */
    private NongjiRegisterFragment nongjiFragment;
    //农机手需要的参数
    private String orgName, orgId, orgSource, xzqhCode, IndustryTypeId, IndustryType, realName, orgLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_one_register);
        // Must run before setupListeners, which dereferences the bound views.
        ButterKnife.bind(this);
        setupListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onPageStart call in onResume so the analytics page session is closed on
        // every pause.
        MobclickAgent.onPageEnd("注册页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("注册页面");
        MobclickAgent.onResume(this);
    }

    /**
     * 收集页面信息
     */
    private void collectInputs() {
        // Trimmed so that a phone or code made only of spaces counts as empty in validateForm.
        phone = phoneEditText.getText().toString().trim();
        password = psdEditText.getText().toString().trim();
        verifyCode = yanzhengmaEditText.getText().toString().trim();
        // getCheckedRadioButtonId returns -1 when nothing is checked, which lands in the default
        // case.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radiobutton_nongji:
                roleId = "30001-2";
                break;
            case R.id.radiobutton_zhuanjia:
                roleId = "30001-1";
                break;
            case R.id.radiobutton_yiban:
                roleId = "30002";
                break;
            default:
                roleId = "30002";
                break;
        }
    }

    /**
     * 发送注册请求
     */
    private void register() {
        // Sends the collected fields plus the 30001-2 fields and shows a progress dialog until the
        // callback finishes. On status "200" it stores phone and password with SpUtils and opens
        // SetIconAndNickActivity with userId, accountId, roleId and the password as extras. For
        // "500" it shows a failure toast that includes the server message; any other status gets a
        // plain failure toast. Every branch, including the JSON and network failures, closes the
        // dialog through dismissProgress.
        Log.e("type", roleId + "");
        final ProgressDialog mDialog = new ProgressDialog(this);
        mDialog.setTitle("一键注册中...");
        mDialog.show();
        ServerApi.registerAccount(this, phone, roleId, password, verifyCode, inviteCode,
                realName, xzqhCode, IndustryTypeId, IndustryType, orgId, orgName, orgSource, orgLevel, new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("registerresponse", response + "");
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.optString("status").equals("200")) {
                                SpUtils.putString("userNumber", phone);
                                SpUtils.putString("password", password);
                                Intent intent = new Intent(NewOneRegisterActivity.this, SetIconAndNickActivity.class);
                                // This is a substring test on the raw text, not a key check. A
                                // score of 5 is concatenated as a double, so the toast shows 5.0.
                                if (response.contains("score")) {
                                    double score = obj.getDouble("score");
                                    if (score > 0) {
                                        Toast.makeText(NewOneRegisterActivity.this, "获得" + score + "积分", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                // optLong and optInt yield 0 when the key is absent, so the next
                                // screen then receives 0.
                                intent.putExtra("userId", obj.optLong("userId"));
                                intent.putExtra("accountId", obj.optInt("accountId"));
                                intent.putExtra("roleId", roleId);
                                intent.putExtra("pwd", password);
                                startActivity(intent);
                                dismissProgress(mDialog);
                            } else if (obj.optString("status").equals("500")) {
                                Toast.makeText(NewOneRegisterActivity.this, "注册失败" + obj.optString("message"), Toast.LENGTH_SHORT).show();
                                dismissProgress(mDialog);
                            } else {
                                Toast.makeText(NewOneRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                                dismissProgress(mDialog);
                            }
                            // Runs after whichever status branch was taken. If "msg" is missing,
                            // getString throws and the catch calls dismissProgress again, which
                            // does nothing once the dialog is no longer showing.
                            String msg = obj.getString("msg");
                            Toast.makeText(NewOneRegisterActivity.this, msg + "", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("registeJSONError", e + "");
                            dismissProgress(mDialog);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("registerError", e + "");
                        Toast.makeText(NewOneRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        dismissProgress(mDialog);
                    }
                });
    }

    /**
     * 发送验证码请求
     */
    private void requestVerifyCode() {
        // Requests an SMS code for the current phone and toasts the server's message. A "500"
        // status resets the countdown so the user can retry at once; a network error only toasts
        // and leaves the countdown running.
        ServerApi.getPhoneCode(this, phone, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e("coderesponse", response + "");
                try {
                    JSONObject obj = new JSONObject(response);
                    Toast.makeText(NewOneRegisterActivity.this, obj.optString("message"), Toast.LENGTH_SHORT).show();
                    if (obj.optString("status").equals("500")) {
                        // CountDownTimer.cancel does not call onFinish, so onFinish is called by
                        // hand to restore the label and re-enable the link.
                        codeTimer.cancel();
                        codeTimer.onFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("registeJSONError", e + "");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("codeonError", e + "");
                Toast.makeText(NewOneRegisterActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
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
                // validateForm(true) also requires the SMS code. The invite code is read only
                // here: an empty code registers at once, otherwise checkInviteCode calls register
                // only after the server accepts the code.
                if (validateForm(true)) {
                    inviteCode = invitednumber.getText().toString().trim();
                    if (TextUtils.isEmpty(inviteCode)) {
                        register();
                    } else {
                        checkInviteCode(inviteCode);
                    }
                }
            }
        });
        txtGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false skips the SMS-code check, since the code has not been sent yet.
                if (!validateForm(false)) {
                    return;
                }
                requestVerifyCode();
                // The countdown starts as soon as the request is issued, without waiting for the
                // asynchronous response.
                codeTimer.start();
            }
        });
        // 60000 ms in total with 1000 ms ticks drives the seconds shown on the get-code link. It
        // is assigned before any click can arrive, because clicks are delivered only after
        // onCreate returns.
        codeTimer = new CodeCountDownTimer(60000, 1000);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each check change opens a new transaction. For the other two roles, when the
                // fragment was never created, the transaction is simply never committed.
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radiobutton_nongji: {
                        if (nongjiFragment == null) {
                            nongjiFragment = new NongjiRegisterFragment();
                            // Add and show go into the same transaction, so the fragment appears
                            // on its first commit.
                            fragmentTransaction.add(R.id.nongjiinfo, nongjiFragment);
                            fragmentTransaction.show(nongjiFragment);
                        } else {
                            fragmentTransaction.show(nongjiFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    }
                    case R.id.radiobutton_zhuanjia:
                        if (nongjiFragment != null) {
                            fragmentTransaction.hide(nongjiFragment);
                            fragmentTransaction.commit();
                        }
                        break;
                    case R.id.radiobutton_yiban:
                        if (nongjiFragment != null) {
                            fragmentTransaction.hide(nongjiFragment);
                            fragmentTransaction.commit();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Drives the get-code link's label. onTick disables the link and shows the whole seconds left,
     * and onFinish restores the label and re-enables the link.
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
            txtGetCode.setEnabled(false);
            // Integer division truncates, so 45300 ms left shows as "45s".
            txtGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 当注册类型为农机手时,保存收集的用户信息
     *
     * @param map 农机手信息集合
     */
    @SuppressWarnings("UNCHECKED")
    private void saveOrgInfo(HashMap map) {
        // Copies eight values from the fragment's map by key. A missing key yields null, and a
        // non-String value makes the cast throw ClassCastException.
        realName = (String) map.get("realName");
        xzqhCode = (String) map.get("xzqhCode");
        IndustryTypeId = (String) map.get("IndustryTypeId");
        IndustryType = (String) map.get("IndustryType");
        orgId = (String) map.get("orgId");
        orgName = (String) map.get("orgName");
        orgSource = (String) map.get("orgSource");
        orgLevel = (String) map.get("orgLevel");
    }

    /**
     * Checks run in order and the first failure toasts and returns false: empty phone or password,
     * phone format via TextDateUtils.isMobilePhone, password length 6 to 20 inclusive (5
     * characters fail, 20 pass), the 30001-2 fragment data, then the SMS code when needverifyCode
     * is true.
     */
    public boolean validateForm(Boolean needverifyCode) {
        collectInputs();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "手机号、密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextDateUtils.isMobilePhone(phone)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(this, "密码为6-20位", Toast.LENGTH_SHORT).show();
            return false;
        }
        //收集农机手信息
        if (roleId.equals("30001-2")) {
            if (nongjiFragment != null) {
                // buildParams reports validity under the "statue" key, with the error text under
                // "message"; only a valid map reaches saveOrgInfo.
                HashMap infomap = nongjiFragment.buildParams();
                //检查收集的农机手信息是否合法
                if (!(Boolean) infomap.get("statue")) {
                    String errmsg = (String) infomap.get("message");
                    Toast.makeText(this, errmsg + "", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    saveOrgInfo(infomap);
                }
            }
        }
        if (needverifyCode) {
            if (verifyCode == null || TextUtils.isEmpty(verifyCode)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Dismisses only a dialog that is still showing. When its base context is an Activity, it
     * dismisses only if that activity is not finishing, and also not destroyed on API 17 and
     * later, where isDestroyed exists. This keeps a late network callback from dismissing a dialog
     * whose window is already gone.
     */
    public void dismissProgress(ProgressDialog mDialog) {
        if (mDialog != null && mDialog.isShowing()) {
            // A dialog's context is a wrapper around the context it was built with; getBaseContext
            // unwraps it to reach the activity.
            ContextWrapper cw = (ContextWrapper) mDialog.getContext();
            Context realContext = cw.getBaseContext();
            if (realContext instanceof Activity) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) realContext).isFinishing() &&
                            !((Activity) realContext).isDestroyed()) {
                        mDialog.dismiss();
                    }
                } else {
                    if (!((Activity) realContext).isFinishing()) {
                        mDialog.dismiss();
                    }
                }
            } else {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Any response whose text contains "true" counts as a valid code and goes on to register.
     * Other responses and network errors only toast, so no registration happens.
     */
    public void checkInviteCode(String ic) {
        ServerApi.checkInviteCode(this, ic, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (response.contains("true")) {
                    register();
                } else {
                    Toast.makeText(NewOneRegisterActivity.this, "邀请码有误，请确认后重新输入", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(NewOneRegisterActivity.this, "验证邀请码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
