/*
 * Lets a signed-in user change their password. On submit, onClick reads the three fields through
 * getModifInfo and checks the old password locally against the salted MD5 hash kept in SpUtils. It
 * then checks the new password's length and confirmation, and only after that calls updatePwd. A
 * successful server reply wipes the stored login state and restarts the app at the login screen,
 * so the user must sign in again. The two eye icons toggle whether the new-password and
 * confirmation fields show their text.
 */
package com.fenlenix.agriculturalinsurance.mine.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.activity.NewLoginActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.Md5Util;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.mine.setting.bean.PwdModifBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 密码修改
 */
public class PasswordModifActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_title_back)
    ImageView back;
    @BindView(R.id.tv_title_commit)
    TextView commit;

    private final static String TAG = "PasswordModifActivity";

    @BindView(R.id.tv_title_name)
    TextView title_personal_modif;

    private final static String PWD_UPDATE_PATH = "mobile/user/updatePwd.shtml";

    @BindView(R.id.et_pwdmodif)
    EditText mEtPwd;

    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.et_pwd_confirm_two)
    EditText mEtPwdConfirm_two;
    @BindView(R.id.srcfirst)
    ImageView srcFirst;
    @BindView(R.id.srcsecond)
    ImageView srcSecond;


    /**
     * Filled from the three inputs each time submit is pressed; updatePwd reads oldPwd and newPwd,
     * so getModifInfo must run before it.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;
    /**
     * Track the current show/hide state of the new-password and confirmation fields; both start
     * false, so the first click on an icon shows the text.
     */
    private boolean pwdVisible;
    private boolean confirmVisible;
    private String savedText;

    /**
     * Leading and trailing spaces are dropped, so " abc123 " is validated and sent as "abc123".
     */
    private void getModifInfo() {
        oldPwd = mEtPwd.getText().toString().trim();
        Log.e(TAG, "getModifInfo");
        newPwd = mEtPwdConfirm.getText().toString().trim();
        confirmPwd = mEtPwdConfirm_two.getText().toString().trim();

    }

    private void setListeners() {
        back.setOnClickListener(this);
        commit.setOnClickListener(this);
        srcFirst.setOnClickListener(this);
        srcSecond.setOnClickListener(this);

    }


    private void updatePwd() {
        // The account id is read from SpUtils with 1 as fallback and sent as a string together
        // with the trimmed old and new passwords; the reply arrives on the callback below, not
        // here.
        ServerApi.updatePassword(this, SpUtils.getInt("accountId", 1) + "", oldPwd, newPwd, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged: no toast, and the user stays on this screen
                // with the fields intact.
                Log.e(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                PwdModifBean pwdModifBean = JsonUtil.fromJson(response, PwdModifBean.class);
                Log.e(TAG, "onResponse: " + (pwdModifBean != null ? pwdModifBean.getMessage() : null));
                // Only status 200 counts as success; a null parse or any other status falls
                // through with nothing but the log line above.
                if (pwdModifBean != null && pwdModifBean.getStatus() == 200) {
                    // Accounts whose userArea is 202 also get the new password sent to a second
                    // endpoint as md5(userNumber + "#" + newPwd), the same format onClick checks
                    // against cryptpassword; that request runs asynchronously and its outcome is
                    // only logged, so the logout below does not wait for it.
                    if(SpUtils.getInt("userArea",0)==202){
                        String md5 =  Md5Util.md5(SpUtils.getString("userNumber", "") + "#" + newPwd);
                        OkHttpUtils.post()//
                                .url("http://192.168.16.45:9090//ate_ah/mobileAhAccount/editPassword.shtml")//
                                .addParams("ateaccountid", SpUtils.getInt("accountId", 1) + "")//
                                .addParams("password", md5 + "")//
                                .build()//
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        Log.e(TAG, "onError: " + e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Log.e(TAG, "onResponse: "+response);

                                    }
                                });
                    }

                    // Logs the user out locally: the stored hash is cleared, the login flag and
                    // account id are dropped, and role, push and subsidy-display settings go back
                    // to their start values.
                    SpUtils.putString("cryptpassword", "");
                    ToastUtil.showLong(PasswordModifActivity.this, "您的密码已修改，请重新登录");
                    SpUtils.putBoolean("isLogin", false);
                    SpUtils.remove("accountId");
                    // accountId has just been removed, so this logs the fallback 0.
                    Log.e("accountId退出",SpUtils.getInt("accountId",0)+"");
                    SpUtils.putInt("roleid", 0);
                    SpUtils.putBoolean("openpush", true);
                    SpUtils.putInt("isSubsidyShow", 1);
                    Intent intent = new Intent(PasswordModifActivity.this, NewLoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back
                    // on the login screen cannot return to this or earlier screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

            }
        });


    }

    private void initView() {
        title_personal_modif.setText("密码修改");
        // The commit action lives in the shared title bar and is made visible here; its clicks
        // land in onClick.
        commit.setVisibility(View.VISIBLE);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_commit:
                getModifInfo();
                // Checks the old password offline: with userNumber "u1" and oldPwd "abc", the
                // string "u1#abc" is hashed and must equal the saved cryptpassword, otherwise
                // nothing is sent.
                String localPwd = SpUtils.getString("cryptpassword", "");
                if (!localPwd.equals(Md5Util.md5(SpUtils.getString("userNumber", "") + "#" + oldPwd))) {
                    ToastUtil.showLong(this, "原密码不正确");
                    return;
                }
                // Bounds are inclusive: 6 to 20 characters pass, so "12345" is rejected and
                // "123456" accepted; length is checked before the confirmation match, so only the
                // first failing rule is shown.
                if (newPwd.length() < 6) {
                    Toast.makeText(PasswordModifActivity.this, "密码长度不能小于6位!", Toast.LENGTH_SHORT).show();
                } else if (newPwd.length() > 20) {
                    Toast.makeText(PasswordModifActivity.this, "密码长度不能大于20位!", Toast.LENGTH_SHORT).show();
                } else if (!newPwd.equals(confirmPwd)) {
                    Toast.makeText(PasswordModifActivity.this, "两次密码输入不一致!", Toast.LENGTH_SHORT).show();
                } else {
                    //判等完毕，提交网络信息
                    updatePwd();
                }

                break;
            case R.id.srcfirst:
                // The first icon controls the new-password field, not the old one; each click
                // swaps the input type and icon and flips pwdVisible.
                if (pwdVisible) {
                    //隐藏
                    mEtPwdConfirm.setInputType(129);
                    srcFirst.setImageResource(R.drawable.passwordclose);
                    pwdVisible = false;
                } else {
                    //显示
                    mEtPwdConfirm.setInputType(144);
                    srcFirst.setImageResource(R.drawable.passwordopen);
                    pwdVisible = true;
                }
                break;
            case R.id.srcsecond:
                // Same toggle for the confirmation field, with its own flag so the two fields
                // switch independently.
                if (confirmVisible) {
                    //隐藏
                    mEtPwdConfirm_two.setInputType(129);
                    srcSecond.setImageResource(R.drawable.passwordclose);
                    confirmVisible = false;
                } else {
                    //显示
                    mEtPwdConfirm_two.setInputType(144);
                    srcSecond.setImageResource(R.drawable.passwordopen);
                    confirmVisible = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_modif);
        // Binding must come before initView and setListeners, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        setListeners();
    }
}
