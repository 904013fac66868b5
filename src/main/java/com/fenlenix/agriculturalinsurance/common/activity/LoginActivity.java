/*
 * Runs a phone-number login by SMS code over a looping background video. The user enters a valid
 * phone number and ticks the agreement box, which enables requesting a code; on success the screen
 * swaps to the code field and a 60-second resend countdown driven by a Handler. Once the code
 * field reports it is full, the code is sent with the stored phone number, and a successful reply
 * is copied field by field into SpUtils before MainActivity opens. A device identifier is read at
 * startup, after the phone-state permission is granted, and later saved and passed to push alias
 * setup.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.base.BaseActivity;
import com.fenlenix.agriculturalinsurance.common.bean.LoginInfo;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.Md5Util;
import com.fenlenix.agriculturalinsurance.common.utils.PushAliasTagManager;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.StatusBarUtils;
import com.fenlenix.agriculturalinsurance.common.utils.TextDateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.common.view.CodeEditText;
import com.fenlenix.agriculturalinsurance.common.view.FullscreenVideoPlayer;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.LoginVideoPlayer;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so a
     * grant re-runs readDeviceId.
     */
    private static final int REQUEST_CODE_READ_PHONE_STATE = 20200715;
    @BindView(R.id.video_view_activity_login)
    LoginVideoPlayer mVideoView;
    @BindView(R.id.view_status_bar_activity_login)
    View mViewStatusBar;
    @BindView(R.id.iv_back_activity_login)
    ImageView mIvBack;
    @BindView(R.id.tv_app_name_activity_login)
    TextView mTvAppName;
    @BindView(R.id.tv_tips_activity_login)
    TextView mTvTips;
    @BindView(R.id.edt_phone_activity_login)
    EditText mEdtPhone;
    @BindView(R.id.tv_code_activity_login)
    TextView mTvCode;
    @BindView(R.id.cb_agree_activity_login)
    CheckBox mCbAgree;
    @BindView(R.id.edt_code_activity_login)
    CodeEditText mEdtCode;
    @BindView(R.id.tv_send_again_activity_login)
    TextView mTvSendAgain;
    /**
     * Set in initViews and cleared in onDestroy; toasts and the progress HUD use it, so network
     * callbacks arriving after destruction get a null context.
     */
    private Context context;

    private SVProgressHUD progressHud;

    /**
     * Captured in sendSmsCode and reused by resendSmsCode and login, so both depend on sendSmsCode
     * having run first.
     */
    private String phoneNumber;
    private LoginInfo loginInfo;

    //视频
    private String videoDir;
    private String videoFileName;
    /**
     * Shared countdown state: reset to 60 by both send paths and decremented once per tick by
     * countdownHandler.
     */
    private int countdownSeconds = 60;
    /**
     * Stays null until readDeviceId completes with the permission granted; handleLoginResponse
     * saves and uses whatever value it holds at that moment.
     */
    private String deviceId;
    /**
     * Self-rescheduling ticker on message 1: each tick shows the current seconds and then
     * decrements, so a start at 60 shows 60, 59 … 1 a second apart, and the tick after showing 1
     * sees 0 and re-enables the resend button.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Skips the update if the view field is null; without the tick being re-posted,
                // the countdown stops there.
                if (mTvSendAgain != null) {
                    if (countdownSeconds > 0) {
                        Logger.t("LoginActivity").d("倒计时：" + countdownSeconds);
                        mTvSendAgain.setText(String.format("重新发送：%ds", countdownSeconds--));
                        // Posting the next tick only inside this branch keeps a single chain of
                        // messages alive per countdown.
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // Clears any queued tick before the button is re-enabled, so a stray
                        // message cannot restart the countdown text.
                        countdownHandler.removeMessages(1);
                        mTvSendAgain.setText("重新发送");
                        mTvSendAgain.setEnabled(true);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Resolves a device identifier through several sources in order, each later one tried only
     * while the value is still null or the literal "unknown".
     */
    private void readDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Without the permission, the method only asks for it and returns; the identifier is
        // filled in later by onRequestPermissionsResult, and stays null if the user refuses.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_CODE_READ_PHONE_STATE);
            return;
        }
        int sdk_int = Build.VERSION.SDK_INT;
        // API 29 and above read ANDROID_ID, API 26–28 use Build.getSerial(), and older releases
        // use TelephonyManager.getDeviceId().
        if(sdk_int>=29){
            deviceId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            Log.e("唯一码", "/Settings.System.ANDROID_ID:" + deviceId);
        }
        else if (sdk_int >= 26 && sdk_int < 29) {
            deviceId = Build.getSerial();
        }
        else{
            deviceId = telephonyManager.getDeviceId();
        }
        Log.e("唯一码/TelephonyManager:", deviceId+"");

        //如果上面拿不到标识码再用下面的
        if (deviceId == null || "unknown".equals(deviceId)) {
            deviceId = Build.SERIAL;
            Log.e("唯一码", "/android.os.Build.SERIAL:" + deviceId);
        }

        // Second fallback: ANDROID_ID from the settings provider.
        if (deviceId == null || "unknown".equals(deviceId)) {
            deviceId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
            Log.e("唯一码", "/Settings.System.ANDROID_ID:" + deviceId);
        }
        // Last step: when nothing else gave a usable value, a previously stored "Random_android"
        // entry, if one exists, replaces it.
        if (deviceId == null || "unknown".equals(deviceId)) {
            if(SpUtils.getString("Random_android",null)==null){
                SpUtils.put("Random_android",deviceId);
            }else {
                deviceId = SpUtils.getString("Random_android",null);
            }
            Log.e("唯一码", "/随机数" + deviceId);
        }
        Log.e("唯一码加密", "" + deviceId);
    }


    //获取验证码
    private void sendSmsCode() {
        // The number is taken from the field as typed; the text watcher in initViews only enables
        // the button for numbers that TextUtils validation accepts.
        phoneNumber = mEdtPhone.getText().toString();
        // Disabled before the request so repeated taps cannot send several code requests; every
        // failure path below re-enables it.
        mTvCode.setEnabled(false);
        ServerApi.getPasswordCode(phoneNumber, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(context, "网络错误，请稍后重试");
                if (mTvCode != null) {
                    mTvCode.setEnabled(true);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    String message = jsonObject.optString("message");
                    // The server message is shown whether or not the status is 200.
                    ToastUtil.showShort(context, message);
                    // On status 200 the phone input and its button are hidden, the code field and
                    // resend button are shown, and the countdown starts from 60 with the button
                    // disabled until it runs out.
                    if (status == 200) {
                        if (mTvTips != null) {
                            mTvTips.setText("已发送验证码至：" + phoneNumber);
                        }
                        if (mEdtPhone != null) {
                            mEdtPhone.setVisibility(View.GONE);
                        }
                        if (mTvCode != null) {
                            mTvCode.setVisibility(View.GONE);
                        }
                        if (mEdtCode != null) {
                            mEdtCode.setVisibility(View.VISIBLE);
                        }
                        if (mTvSendAgain != null) {
                            mTvSendAgain.setVisibility(View.VISIBLE);
                            mTvSendAgain.setEnabled(false);
                            countdownSeconds = 60;
                            // Shows the start value at once; the first tick then writes the same
                            // 60 and decrements, so the display does not skip a second.
                            mTvSendAgain.setText(String.format("重新发送：%ds", countdownSeconds));
                            countdownHandler.sendEmptyMessage(1);
                        }
                    } else {
                        if (mTvCode != null) {
                            mTvCode.setEnabled(true);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON only prints the stack trace, and the button keeps
                    // the disabled state set above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests a new code for the number captured by sendSmsCode and restarts the countdown on
     * success, without the agreement check or the UI swap.
     */
    private void resendSmsCode() {
        // Disabled for the duration of the request; the error path and any non-200 status turn it
        // back on.
        mTvSendAgain.setEnabled(false);
        ServerApi.getPasswordCode(phoneNumber, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(context, "网络错误，请稍后重试");
                if (mTvSendAgain != null) {
                    mTvSendAgain.setEnabled(true);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    String message = jsonObject.optString("message");
                    ToastUtil.showShort(context, message);
                    if (status == 200) {
                        if (mTvSendAgain != null) {
                            mTvSendAgain.setVisibility(View.VISIBLE);
                            mTvSendAgain.setEnabled(false);
                            // Resets the shared counter so a new countdown always runs the full 60
                            // seconds.
                            countdownSeconds = 60;
                            mTvSendAgain.setText(String.format("重新发送：%ds", countdownSeconds));
                            countdownHandler.sendEmptyMessage(1);
                        }
                    } else {
                        if (mTvSendAgain != null) {
                            mTvSendAgain.setEnabled(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background video and any other Jzvd playback when the screen goes away.
        Jzvd.releaseAllVideos();
        context = null;
        if (countdownHandler != null) {
            // Passing null removes every pending tick, so the countdown cannot post to views after
            // destruction.
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming through Jzvd keeps the background video in step with the activity's
        // lifecycle.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_READ_PHONE_STATE) {
            // Only a non-empty result whose first entry is granted triggers the read; a denial
            // leaves deviceId null.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readDeviceId();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.iv_back_activity_login, R.id.tv_code_activity_login, R.id.tv_send_again_activity_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_activity_login:
                finish();
                break;
            case R.id.tv_code_activity_login:
                // Requesting a code is gated on the agreement checkbox; without it, only the
                // reminder toast is shown.
                if (mCbAgree.isChecked()) {
                    sendSmsCode();
                } else {
                    ToastUtil.showShort(context, "请勾选同意清远农宝《用户协议》 《隐私政策》");
                }
                break;
            case R.id.tv_send_again_activity_login:
                resendSmsCode();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        // The background video is read from a "video" folder under the app-specific external files
        // directory, under the fixed name set below.
        videoDir = getExternalFilesDir("").getAbsolutePath() +"/video/";
        videoFileName = "loginVideo.mp4";

        JZDataSource jz = new JZDataSource(videoDir + videoFileName);
        // Looping keeps the background video playing continuously instead of stopping after one
        // pass.
        jz.looping = true;
        mVideoView.setUp(jz,
                1,
                FullscreenVideoPlayer.class);
        Jzvd.setVideoImageDisplayType(2);

        mVideoView.startVideo();
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-validates the whole number, so deleting a digit from a valid number
                // disables the code button and turns it gray again.
                if (TextDateUtils.isValidPhone(s.toString())) {
                    mTvCode.setEnabled(true);
                    mTvCode.setBackgroundResource(R.drawable.shape_green_half_25);
                } else {
                    mTvCode.setEnabled(false);
                    mTvCode.setBackgroundResource(R.drawable.shape_gray_half_25);
                }
            }
        });
        // Login starts automatically once the code view reports its input finished, with no
        // separate submit button.
        mEdtCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence content, int length) {
                login(content.toString());
            }
        });
        // Called last so the permission prompt, if needed, appears once the views are set up.
        readDeviceId();
    }

    @Override
    protected void prepare() {
        super.prepare();
        StatusBarUtils.applyStatusBarStyle(this);
    }

    /**
     * 回调后处理数据
     *
     * @param response
     */
    private void handleLoginResponse(String response) {
        // If parsing yields null, the method does nothing: no toast, no navigation, and the login
        // screen stays open.
        loginInfo = JsonUtil.fromJson(response, LoginInfo.class);
        if (loginInfo != null) {
            if (loginInfo.getStatus() == 200) {
                SpUtils.put("logVideoShow", loginInfo.getVideoShow());
                SpUtils.put("userNumber", phoneNumber);

                // Both times are compared in seconds; getLastLoginTime is divided by 1000 the same
                // way, which implies it is in milliseconds.
                long nowTimeMillis = System.currentTimeMillis() / 1000;

                long lastLogTime = loginInfo.getLastLoginTime() / 1000;

                // The score is cached under the user number that UserCache already holds, which
                // may still belong to an earlier session at this point.
                UserCache.putFloat(this, UserCache.getUserNumber(this), loginInfo.getScore());
                Log.e("JFLogIn",loginInfo.getScore()+"");
                Log.e("JFLogKey",UserCache.getUserNumber(this)+"");

                // 登陆积分如果有变化则提示
                if (nowTimeMillis > lastLogTime) {
                    double oldScore = loginInfo.getPre_score();
                    double newScore = loginInfo.getScore();

                    UserCache.putFloat(this, UserCache.getUserNumber(this), (float) newScore);

                    if (newScore - oldScore != 0) {
                        Toast.makeText(getApplicationContext(), "获得积分" + Math.abs(newScore - oldScore), Toast.LENGTH_SHORT).show();
                    }

                }

                if (!TextUtils.isEmpty(loginInfo.getUserInfo()) && !TextUtils.isEmpty(loginInfo.getTimestamp() + "") && !TextUtils.isEmpty(loginInfo.getSign())) {
                    loginInfo.getUserInfo();
                    loginInfo.getTimestamp();
                    loginInfo.getSign();
                }


                SpUtils.put("province", loginInfo.getProvince());
                SpUtils.put("city", loginInfo.getCity());
                SpUtils.put("county", loginInfo.getCounty());
                SpUtils.put("userNumber", phoneNumber);
                SpUtils.put("userArea", loginInfo.getUserArea());
                SpUtils.put("accountId", loginInfo.getAccountId());
                SpUtils.put("userLevel", loginInfo.getLevel());
                SpUtils.put("showMall", loginInfo.getShowMall());
                SpUtils.put("userId", loginInfo.getUserId());
                SpUtils.put("questionType", loginInfo.getQuestionType());
                SpUtils.put("partitionType", loginInfo.getPartitionType());
                SpUtils.put("uerPic", loginInfo.getPic());
                SpUtils.put("password", "");
                // Only a derived value is stored: the MD5 of the phone number, a '#' and the pass
                // field from the reply, with the plain password saved as an empty string.
                SpUtils.put("cryptpassword", Md5Util.md5(phoneNumber + "#" + loginInfo.getPass()));
                SpUtils.put("products", loginInfo.getProducts());
                SpUtils.put("majortype", loginInfo.getMajortype());

                // The expert flag is true only when both the role id and the type match these
                // exact values; any other pair stores false.
                if (loginInfo.getRoleId() == 30001 && loginInfo.getType() == 1) {
                    SpUtils.put("is_expert", true);
                } else {
                    SpUtils.put("is_expert", false);
                }

                // Types 1 to 4 are saved as they are; any other value is saved as -1.
                if (loginInfo.getType() == 1 || loginInfo.getType() == 2 || loginInfo.getType() == 3 || loginInfo.getType() == 4) {
                    SpUtils.put("userType", loginInfo.getType());
                } else {
                    SpUtils.put("userType", -1);
                }

                SpUtils.put("servicEarea", loginInfo.getServicearea());
                SpUtils.put("roleid", loginInfo.getRoleId());
                SpUtils.put("industyId", loginInfo.getBoardfourm_industyId());
                SpUtils.put("industy_name", loginInfo.getBoardfourm_industyName());
                SpUtils.put("userName", loginInfo.getName());

                SpUtils.put("userper", loginInfo.getPer() + "");
                SpUtils.put("autoposition", loginInfo.getAutoposition());
                SpUtils.put("trajectorymenu", loginInfo.isTrajectorymenu());
                SpUtils.put("is_mananger", loginInfo.isManager());
                SpUtils.put("deptAddress", String.valueOf(loginInfo.getDeptAddress()));
                SpUtils.put("levelmenu", loginInfo.isLevelmenu());
                SpUtils.put("prizemenu", loginInfo.isPrizemenu());
                SpUtils.put("hasImuser", loginInfo.isHasImuser());
                // Marks the session for automatic login on later launches.
                SpUtils.put("auto_login", true);


                SpUtils.put("imusername", String.valueOf(loginInfo.getImusername()));


                if (loginInfo.getName() == null || loginInfo.getName().equals("null")) {
                    SpUtils.put("userNikeName","");
                }
                SpUtils.put("userNikeName", loginInfo.getName());
                SpUtils.put("user_number",loginInfo.getImusername());
                SpUtils.put("userAvatarpic",loginInfo.getPic());
                SpUtils.put("citycode", String.valueOf(loginInfo.getXzqhCode()));
                SpUtils.put("orgcode", String.valueOf(loginInfo.getOrgcode()));


                SpUtils.put("isEnabled", loginInfo.getIsEnabled());
                SpUtils.put("isAdmin", loginInfo.getIsAdmin());
                SpUtils.put("isEnabledSubsidyYear", loginInfo.isSubsidyYear());
                SpUtils.put("isSubsidyShow", loginInfo.getIsSubShow());
                SpUtils.put("isBzxmManager", loginInfo.isBzxmManager());
                SpUtils.put("messenger", loginInfo.getMultirole());

                SpUtils.put("validReadTime", loginInfo.getYdsc());
                SpUtils.put("validTotalReadTime", loginInfo.getLjydsc());
                SpUtils.put("validPlayTime", loginInfo.getGksc());
                SpUtils.put("validTotalPlayTime", loginInfo.getLjgksc());

                SpUtils.put("showIntelligent", loginInfo.getShowIntelligent());
                SpUtils.put("oneVillageOnePeople", loginInfo.getYcym());
                SpUtils.put("firstLoginTime", DateUtils.formatDate(System.currentTimeMillis()));

                // Stores the identifier read at startup and registers it with the push alias
                // manager; if the permission was never granted, the value is null here.
                SpUtils.put("android_code",deviceId);
                PushAliasTagManager pushAliasTagManager = new PushAliasTagManager();
                pushAliasTagManager.setAliasAndTagsForRole(null,deviceId);
                // 请求后台成功，更新本地配置文件
                if (loginInfo.isHasImuser()) {
                    SpUtils.put("personaljson", response);

                }
                // MainActivity is started before finish so the login screen is not left on the
                // back stack.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else {
                // When the status is not 200, isEnabled decides the outcome: 1, 3 and any unlisted
                // value toast the server message, 2 shows nothing, and 8 opens
                // CompleteInfoActivity with the account id.
                int isEnabled = loginInfo.getIsEnabled();

                switch (isEnabled) {
                    case 1:
                        Toast.makeText(LoginActivity.this, loginInfo == null ? "账号已禁用" : loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        break;
                    case 3:
                        Toast.makeText(LoginActivity.this, loginInfo == null ? "账号已注销" : loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case 8:

                        int accountId = loginInfo.getAccountId();
                        // The login screen stays open underneath, so returning from
                        // CompleteInfoActivity lands here again.
                        startActivity(new Intent(LoginActivity.this, CompleteInfoActivity.class)
                                .putExtra("accountId",accountId));

                        break;

                    default:
                        Toast.makeText(LoginActivity.this, loginInfo == null ? "账号异常" : loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        }
    }

    //登录
    private void login(String message) {
        if (progressHud == null) {
            progressHud = new SVProgressHUD(context);
        }
        progressHud.showWithStatus("正在登录...");
        ServerApi.getMessageLogin(phoneNumber, message, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(context, "网络错误，请稍后重试");
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The HUD is dismissed before the reply is handled, so it is gone whether login
                // succeeds, fails or cannot be parsed.
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                // Records that this session came from the SMS code flow before the reply is
                // processed.
                SpUtils.put("threePartyLogin",false);
                handleLoginResponse(response);
            }
        });
    }
}
