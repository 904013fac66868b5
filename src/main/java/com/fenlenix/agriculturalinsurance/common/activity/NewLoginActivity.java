/*
 * Runs the login screen. It reads a device identifier, checks the typed username and password,
 * hashes them and sends them to ServerApi.loginByPassword; it can instead run a two-step
 * UMShareAPI authorization and pass the returned profile to ServerApi.getTocken. Both paths end in
 * onLoginResponse, which parses the reply into LoginInfo and copies its fields into SpUtils
 * preferences. It then starts or stops LocationLineService from the autoposition flag, sets push
 * alias and tags, and hands MainActivity to ActivityJumper before finishing. Fields carry shared
 * state: deviceId comes from onCreate, userName and cryptPassword from the login click, and
 * loginInfo holds the last parsed reply.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.bean.ATAllFriendsEntity;
import com.fenlenix.agriculturalinsurance.common.bean.ATGroupMemberEntity;
import com.fenlenix.agriculturalinsurance.common.bean.LoginInfo;
import com.fenlenix.agriculturalinsurance.common.service.LocationLineService;
import com.fenlenix.agriculturalinsurance.common.utils.ActivityJumper;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.Md5Util;
import com.fenlenix.agriculturalinsurance.common.utils.PushAliasTagManager;
import com.fenlenix.agriculturalinsurance.common.utils.RoleAccountPrefs;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.ToastUtil;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

public class NewLoginActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    private static final String LOGIN_PATH = "mobile/user/getLogin.shtml";
    private static String EXPERT_INFO_PATH = "mobile/expert/selectById.shtml?id=%s";
    private static final String KEY_USER_ID = "userId";
    public static final String EXTRA_LEVEL_TYPE = "level_type";

    /**
     * These request codes tell the two permission requests apart when their results come back in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 2016;
    private static final int PERMISSION_REQUEST_PHONE_STATE = 2017;
    /**
     * Stays null until readDeviceId succeeds, which may only happen after the phone-state
     * permission callback. It is sent with every password login, saved as android_code and passed
     * to the push alias setup.
     */
    private String deviceId;
    @BindView(R.id.edt_uname)
    EditText mEdtUname;
    @BindView(R.id.edt_upwd)
    EditText mEdtUpwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_noPwd)
    TextView mTvNoPwd;
    @BindView(R.id.img_login_weixin)
    ImageView mImgWeixinLogin;
    @BindView(R.id.img_login_qq)
    ImageView mImgQQLogin;
    @BindView(R.id.img_login_weibo)
    ImageView mImgWBLogin;
    @BindView(R.id.tv_tips_activity_new_login)
    TextView mTvTipsActivityNewLogin;
    @BindView(R.id.back)
    ImageView back;

    /**
     * These role ids are matched against LoginInfo.getRoleId in navigateByRole; ROLE_EXPERT has
     * the same value as the literal 30001 tested in saveLoginInfo and used as the default
     * roleType.
     */
    public static final int ROLE_USER = 30002;        //普通用户
    public static final int ROLE_EXPERT = 30001;      //专家
    public static final int ROLE_AGENT = 30004;    //运营人员

    private static final String TAG = NewLoginActivity.class.getSimpleName();
    private ProgressDialog progressDialog;
    private List<ATGroupMemberEntity.MembersBean> groupMembers;

    /**
     * These three fields are set together by the login button handler and read later, when the
     * server reply is saved.
     */
    private String userName;
    private String plainPassword;
    /**
     * Holds the Md5Util.md5 result of userName + "#" + password. It is sent to the server and
     * stored under cryptpassword after a successful login.
     */
    private String cryptPassword;

    private SVProgressHUD progressHud;

    private String defaultRole = ROLE_EXPERT + "";
    private LoginInfo loginInfo;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Converted to a string and sent as the role argument of each password login.
     */
    int roleType = 30001;
    /**
     * Request code for CompletePhoneActivity; onActivityResult only handles a result that carries
     * this code.
     */
    private static final int REQUEST_COMPLETE_PHONE = 0x9D;

    /**
     * Below API 23 nothing happens, because permissions are granted at install. A request is made
     * only when neither coarse nor fine location is granted, so holding either one skips the
     * prompt.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCoarse != PackageManager.PERMISSION_GRANTED && permissionFine != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                        }, PERMISSION_REQUEST_LOCATION);
            }
        }
    }

    /**
     * 密码登录
     */
    private void loginWithPassword() {
        // progressHud must already exist, since onCreate creates it. It is dismissed either in
        // onError below or by the onLoginResponse chain, on success or failure.
        progressHud.showWithStatus("正在登录...");
        // The arguments are the hashed password, the trimmed username, the device identifier,
        // which may still be null, and roleType as a string.
        ServerApi.loginByPassword(this, cryptPassword, userName, deviceId, String.valueOf(roleType), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressHud.dismiss();
                Toast.makeText(NewLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                Log.e(TAG, e.getMessage() + "");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.logInfo(response+"", "登陆返回数据");
                Log.e(TAG, "response:" + response);
                // Marks this session as a password login before the reply is processed; the
                // third-party path writes true instead.
                SpUtils.put("threePartyLogin", false);
                onLoginResponse(response);
            }
        });
    }

    /**
     * Picks a device identifier by API level, then falls back step by step. Each check treats null
     * or "unknown" (the value of Build.UNKNOWN) as missing.
     */
    private void readDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method asks for it and returns, leaving deviceId unchanged.
        // When the permission is granted, onRequestPermissionsResult calls this method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // No permission, request for read phone state
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_PHONE_STATE);
            return;
        }

        int sdkVersion = Build.VERSION.SDK_INT;
            // API 29 and up reads ANDROID_ID, API 26 to 28 uses Build.getSerial, and older
            // versions use TelephonyManager.getDeviceId.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                deviceId = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                Log.e("唯一码","/Settings.System.ANDROID_ID:" + deviceId);
            }else if (sdkVersion >= Build.VERSION_CODES.O && sdkVersion < Build.VERSION_CODES.Q) {//安卓8,9用这个
            deviceId = Build.getSerial();
        } else {
                deviceId = telephonyManager.getDeviceId();
        }
        Log.e("唯一码/TelephonyManager:" , deviceId+"");

        // The first fallback is Build.SERIAL, and the next block tries ANDROID_ID.
        if (deviceId == null || "unknown".equals(deviceId)) {
            deviceId = Build.SERIAL;
            Log.e("唯一码","/android.os.Build.SERIAL:" + deviceId);
        }

        if (deviceId == null || "unknown".equals(deviceId)) {
            deviceId = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.e("唯一码","/Settings.System.ANDROID_ID:" + deviceId);
        }

        // Last step: if a Random_android preference already exists it replaces deviceId; otherwise
        // the current deviceId is written under that key.
        if (deviceId == null || "unknown".equals(deviceId)) {
            if (SpUtils.get("Random_android", null)==null) {
                SpUtils.put("Random_android", deviceId);
            }else {
                deviceId = SpUtils.get("Random_android", null);
            }

            Log.e("唯一码","/随机数"+ deviceId);
        }

        Log.e("唯一码加密","" +deviceId + "");
    }

    /**
     * 启动定位服务
     */
    private void startLocationService() {
        // The service starts only when MyApplication.enabled is set and the is_expert preference
        // is false. saveLoginInfo writes is_expert before it reaches this call, so an account
        // classed as expert never gets the service from login.
        if (MyApplication.enabled && !SpUtils.get("is_expert", false)) {
            Intent locationServiceIntent = new Intent(this, LocationLineService.class);
            startService(locationServiceIntent);
        }
    }

    /**
     * Parses the reply into the loginInfo field and returns true only for a non-null result with
     * status 200, after writing every preference. A reply that does not parse returns false
     * without any message. A non-200 status returns false after acting on isEnabled.
     */
    private boolean saveLoginInfo(String response) {
        loginInfo = JsonUtil.fromJson(response, LoginInfo.class);

        Log.e(TAG, "login Sucsses : " + response);
        if (loginInfo != null) {
            if (loginInfo.getStatus() == 200) {
                SpUtils.put("logVideoShow", loginInfo.getVideoShow());
                SpUtils.put("userNumber", userName);
                // Both values are epoch seconds, because lastLoginTime arrives in milliseconds.
                // For example, if today starts at 86,400 s and lastLoginTime is 50,000,000 ms,
                // after is 50,000 s, so before > after and the last login counts as before today.
                long before = DateUtils.getTodayStartEpochSeconds();
                long after = loginInfo.getLastLoginTime() / 1000L;
                //放入今日积分
                UserCache.putFloat(NewLoginActivity.this, UserCache.getUserNumber(this), loginInfo.getScore());
                Log.e("JFLogIn", loginInfo.getScore() + "");
                Log.e("JFLogKey", UserCache.getUserNumber(this) + "");
                //判断服务器上次登陆时间是否是今天，不是今天就修改本地上上次登陆积分 再取出本次登陆的积分 相减就是本地其他地方应该得到的积分
                if (before > after) {
                    double preScore = loginInfo.getPre_score();
                    double score = loginInfo.getScore();
                    UserCache.putFloat(NewLoginActivity.this, UserCache.getUserNumber(NewLoginActivity.this), (float) score);

                    // The toast shows the absolute difference as a double. With score 12 and
                    // pre_score 10 it reads 获得积分2.0, and 8 against 10 also gives 2.0.
                    double shortScore = score - preScore;
                    if (shortScore != 0) {
                        Toast.makeText(getApplicationContext(), "获得积分" + Math.abs(shortScore), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e(TAG, "未获得积分");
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
                SpUtils.put("userNumber", userName);
                SpUtils.put("userArea", loginInfo.getUserArea());
                SpUtils.put("accountId", loginInfo.getAccountId());
                SpUtils.put("userLevel", loginInfo.getLevel());
                SpUtils.put("showMall", loginInfo.getShowMall());
                SpUtils.put("userId", loginInfo.getUserId());
                SpUtils.put("questionType", loginInfo.getQuestionType());
                SpUtils.put("partitionType", loginInfo.getPartitionType());
                SpUtils.put("uerPic", loginInfo.getPic());
                // An empty password is stored, so the password field that onCreate fills from this
                // key comes up blank after a login.
                SpUtils.put("password", "");
                SpUtils.put("products", loginInfo.getProducts());
                SpUtils.put("majortype", loginInfo.getMajortype());
                // is_expert is true only for role 30001 combined with type 1. This flag later
                // stops startLocationService from running.
                if (loginInfo.getRoleId() == 30001 && loginInfo.getType() == 1) {
                    //专家
                    SpUtils.put("is_expert", true);
                } else {
                    //用户，政府
                    SpUtils.put("is_expert", false);
                }
                // Only types 1 to 4 are kept. Any other type, for example 0 or 5, is stored as -1.
                if (loginInfo.getType() == 1 || loginInfo.getType() == 2||loginInfo.getType() == 3||loginInfo.getType() == 4) {
                    SpUtils.put("userType", loginInfo.getType());
                } else {
                    SpUtils.put("userType", -1);
                }
                SpUtils.put("servicEarea", loginInfo.getServicearea());//服务地区
                SpUtils.put("roleid", loginInfo.getRoleId());//角色ID
                SpUtils.put("industyId", loginInfo.getBoardfourm_industyId());//行业编码
                SpUtils.put("industy_name", loginInfo.getBoardfourm_industyName());//行业名称
                SpUtils.put("userName", loginInfo.getName());
                SpUtils.put("userper", loginInfo.getPer()+"");
                // Keeps the hash computed on the last login click; on the third-party path this is
                // whatever the field held before.
                SpUtils.put("cryptpassword", cryptPassword);
                SpUtils.put("autoposition", loginInfo.getAutoposition());
                SpUtils.put("trajectorymenu", loginInfo.isTrajectorymenu());
                SpUtils.put("is_mananger", loginInfo.isManager());
                SpUtils.put("deptAddress", String.valueOf(loginInfo.getDeptAddress()));
                SpUtils.put("levelmenu", loginInfo.isLevelmenu());
                SpUtils.put("prizemenu", loginInfo.isPrizemenu());
                SpUtils.put("hasImuser", loginInfo.isHasImuser());// 是否绑定环信
                SpUtils.put("auto_login", true);
                SpUtils.put("imusername", String.valueOf(loginInfo.getImusername()));
                if (loginInfo.getName() == null || loginInfo.getName().equals("null")) {
                    SpUtils.put("userNikeName", "");
                }
                SpUtils.put("userNikeName", loginInfo.getName());
                SpUtils.put("user_number", loginInfo.getImusername());
                SpUtils.put("userAvatarpic", loginInfo.getPic());
                SpUtils.put("citycode", String.valueOf(loginInfo.getXzqhCode()));//地区编码
                SpUtils.put("orgcode", String.valueOf(loginInfo.getOrgcode()));
                SpUtils.put("isEnabled", loginInfo.getIsEnabled());
                // Value 0 stops LocationLineService if isServiceRunning finds it. Values 1 and 2
                // both call startLocationService, and any other value leaves the service as it is.
                int autoposition = loginInfo.getAutoposition();//是否上传位置 0不上传  1一直自动上传   2下次登录上传
                switch (autoposition) {
                    case 0:
//                        判断定位服务是否正常开启
                        if (isServiceRunning(this, LocationLineService.class.getName())) {
                            Intent locationServiceIntentxl = new Intent(NewLoginActivity.this, LocationLineService.class);
                            stopService(locationServiceIntentxl);
                        }
                        break;
                    case 1:
                        startLocationService();
                        break;
                    case 2:
                        startLocationService();
                        break;
                }
                SpUtils.put("isAdmin", loginInfo.getIsAdmin());
                SpUtils.put("isEnabledSubsidyYear", loginInfo.isSubsidyYear()); //是否启用补贴年份  true 启用  false不启用
                SpUtils.put("isSubsidyShow", loginInfo.getIsSubShow());
                SpUtils.put("isBzxmManager", loginInfo.isBzxmManager());
                SpUtils.put("messenger", loginInfo.getMultirole());

                //用户的浏览时常、阅读时常
                SpUtils.put("validReadTime", loginInfo.getYdsc());//有效阅读时长
                SpUtils.put("validTotalReadTime", loginInfo.getLjydsc());//累计有效阅读时长
                SpUtils.put("validPlayTime", loginInfo.getGksc());//有效观看时长
                SpUtils.put("validTotalPlayTime", loginInfo.getLjgksc());//累计有效观看时长
                SpUtils.put("showIntelligent", loginInfo.getShowIntelligent());
                SpUtils.put("oneVillageOnePeople", loginInfo.getYcym());
                // True is returned only after every preference above has been written, so callers
                // can read them at once.
                return true;
            } else {
                Log.e(TAG, "isLoginSucsses:555 " + loginInfo.getIsEnabled());
                // Codes 1 and 3 and the default case toast the server message. Code 2 does
                // nothing, and code 8 opens CompleteInfoActivity with the accountId.
                switch (loginInfo.getIsEnabled()) {
                    case 1:
                        //禁用的状态
                        Toast.makeText(NewLoginActivity.this, loginInfo == null ? "账号已禁用" : loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        //注销的状态
                        Toast.makeText(NewLoginActivity.this, loginInfo == null ? "账号已注销" : loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        break;
                    case 8:
                        //待完善的状态
                        int accountId = loginInfo.getAccountId();
                        startActivity(new Intent(this, CompleteInfoActivity.class).putExtra("accountId", accountId));
                        break;
                    default:
                        Toast.makeText(NewLoginActivity.this, loginInfo == null ? "账号异常" : loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
        return false;
    }

    /**
     * 处理登录接口的返回数据
     */
    private void onLoginResponse(String response) {
        // A null reply is ignored.
        if (response == null) {
            return;
        }
        // On success this records the current formatted time as firstLoginTime, stores deviceId as
        // android_code and registers push alias and tags with deviceId. Both hasImuser branches
        // call completeLogin; only the first also keeps the raw reply as personaljson.
        if (saveLoginInfo(response)) {
            SpUtils.put("firstLoginTime", DateUtils.formatDate(System.currentTimeMillis()));
            SpUtils.put("android_code", deviceId);
            PushAliasTagManager pushAliasTagManager = new PushAliasTagManager();
            pushAliasTagManager.setAliasAndTagsForRole(null, deviceId);
            if (loginInfo.isHasImuser()) {
                completeLogin(loginInfo);
                SpUtils.put("personaljson", response);
            } else {
                completeLogin(loginInfo);
                Log.e(TAG, "没环信账号");
                progressHud.dismiss();
            }
        } else {
            // saveLoginInfo has just assigned loginInfo, so null here means the reply did not
            // parse and the generic 登录失败 text is shown; otherwise the server message is shown.
            progressHud.dismiss();
            ToastUtil.showLong(getApplicationContext(), loginInfo == null ? "登录失败" : loginInfo.getMessage() + "");
        }
    }

    /**
     * Replaces groupMembers with the parsed result list; if parsing fails, the previous list is
     * kept.
     */
    private void parseFriends(String response) {
        ATAllFriendsEntity atAllFriendsEntity = JsonUtil
                .fromJson(response, ATAllFriendsEntity.class);
        if (atAllFriendsEntity != null) {
            groupMembers = atAllFriendsEntity.getResult();
        }
    }

    /**
     * Asks ActivityManager for up to 1000 running services and compares each class name with
     * className. An empty list returns false at once.
     */
    public boolean isServiceRunning(Context mContext, String className) {   //判断服务是否开启
        boolean isRunning = false;
        ActivityManager activityManager =
                (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(1000);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * loadGroupMembers only starts an asynchronous request, so its reply may arrive after
     * navigation and finish. Both branches below dismiss the HUD and navigate in the same way.
     */
    private void completeLogin(LoginInfo loginInfo) {
        loadGroupMembers(loginInfo.getAccountId());

        Log.e(TAG, "EMClient.getInstance().login " +" EmClient == null ?" + this.loginInfo.getImusername());
        if (TextUtils.isEmpty(this.loginInfo.getImusername())) {
            progressHud.dismiss();
            navigateByRole(loginInfo);
            return;
        }
        progressHud.dismiss();
        navigateByRole(loginInfo);
    }

    /**
     * First step of third-party login. When authorization completes it calls thirdPartyAuth for
     * the same platform, which requests the platform info again with the listener that talks to
     * the server.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onCancel(SHARE_MEDIA arg0, int arg1) {
            Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA plat, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            thirdPartyAuth(plat);
            Log.e("data****", "" + data.toString());
            System.out.print(data + "---------");

        }

        @Override
        public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }

    };

    /**
     * Handles the back, register, login, forgotten-password and three platform-login buttons.
     */
    @OnClick({R.id.back, R.id.btn_register, R.id.btn_login, R.id.tv_noPwd, R.id.img_login_weixin, R.id.img_login_qq, R.id.img_login_weibo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_login:
                // The hash is built before validation, so the fields change even when a check
                // below returns early. For user abc and password 123456 the hashed text is
                // abc#123456.
                cryptPassword = mEdtUpwd.getText().toString().trim();
                plainPassword = cryptPassword;
                userName = mEdtUname.getText().toString().trim();
                cryptPassword = userName + "#" + cryptPassword;
                cryptPassword = Md5Util.md5(cryptPassword);
                // An empty username stops the login before the password length is checked.
                if (userName == null || userName.equals("")) {
                    ToastUtil.showLong(getApplicationContext(), "请输入用户名!");
                    return;
                }

                // The trimmed password must be 6 to 20 characters inclusive: 5 is rejected, and 6
                // or 20 pass.
                if (plainPassword.length() < 6) {
                    ToastUtil.showLong(getApplicationContext(), "密码长度不能小于6位!");
                    return;
                }
                if (plainPassword.length() > 20) {
                    ToastUtil.showLong(getApplicationContext(), "密码长度不能大于20位!");
                    return;
                }
                loginWithPassword();

                break;
            case R.id.btn_register:
                startActivity(new Intent(this, NewOneRegisterActivity.class));
                break;
            case R.id.tv_noPwd:
                startActivity(new Intent(NewLoginActivity.this, ForgetPsdActivity.class));
                break;
            case R.id.img_login_weixin:
                // The WEIXIN, QQ and SINA buttons all share authListener and differ only in the
                // SHARE_MEDIA constant passed.
                UMShareAPI.get(NewLoginActivity.this).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.img_login_qq:
                UMShareAPI.get(NewLoginActivity.this).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.img_login_weibo:
                UMShareAPI.get(NewLoginActivity.this).getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.SINA, authListener);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to UMShareAPI first, so the platform SDK can finish its
        // authorization callbacks whatever the request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMPLETE_PHONE) {
            // A CompletePhoneActivity result with this result code carries the login JSON in the
            // response extra. It goes through onLoginResponse just like a direct login.
            if (resultCode == 0x145) {
                String response = data.getStringExtra("response");
                LoginInfo loginInfo = JsonUtil.fromJson(response, LoginInfo.class);
                Log.e("info第三方", "" + loginInfo);
                if (loginInfo != null) {
                    onLoginResponse(response);
                } else {
                    ToastUtil.showLong(NewLoginActivity.this, "注册失败,请重新登录！");
                }
            }
        }
    }

    /**
     * 第三方授权登录的实现
     */
    private void thirdPartyAuth(SHARE_MEDIA share_media) {
        // Builds the listener for the second getPlatformInfo call, whose onComplete exchanges the
        // platform profile for an app login.
        final UMShareAPI mShareAPI = UMShareAPI.get(NewLoginActivity.this);

        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(NewLoginActivity.this, "取消", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Logs the key names the platform returned, because different platforms fill
                // different keys.
                Iterator it = data.keySet().iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    Log.e("", "" + next);
                }
                // Map.get returns null for any key this platform did not supply. Those nulls are
                // stored in preferences and sent to the server unchanged.
                final String openid = data.get("openid");
                String uid = data.get("uid");
                String gender = data.get("gender");
                String screen_name = data.get("screen_name");
                String iconurl = data.get("iconurl");

                SpUtils.put("openid", openid);
                SpUtils.put("uid", uid);
                SpUtils.put("unionGender", gender);
                SpUtils.put("name", screen_name);
                SpUtils.put("iconurl", iconurl);

                Log.e("openid****", "" + openid);
                Log.e("name****", "" + screen_name);
                Log.e("iconurl******", "" + iconurl);
                Log.e("uid", "" + uid);
                Log.e("unionGender", "" + gender);

                //第三方登录接口实现登录
                ServerApi.getTocken(NewLoginActivity.this, openid, uid, gender, screen_name, iconurl, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response第三方error", "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String arg0, int arg1) {
                        Log.e("response第三方", "" + arg0);
                        HashMap<String, Object> infoMap = JsonUtil.toMap(arg0);
                        // The cast expects JsonUtil.toMap to give the status number as a Double,
                        // so the 404 test below compares against 404.0.
                        double status = (double) infoMap.get("status");

                        // A 404 status shows the server message and starts CompletePhoneActivity
                        // with the raw platform data map. Its reply comes back through
                        // onActivityResult under REQUEST_COMPLETE_PHONE.
                        if (status == 404) {
                            String messageJson = (String) infoMap.get("message");
                            Toast.makeText(NewLoginActivity.this, "" +messageJson, Toast.LENGTH_SHORT).show();
                            Intent localIntent = new Intent();
                            localIntent.putExtra("map", (Serializable) data);
                            localIntent.setClass(NewLoginActivity.this, CompletePhoneActivity.class);
                            startActivityForResult(localIntent, REQUEST_COMPLETE_PHONE);
                        } else {
                            LoginInfo loginInfo = JsonUtil.fromJson(arg0, com.fenlenix.agriculturalinsurance.common.bean.LoginInfo.class);
                            Log.e("info第三方", "" + loginInfo);
                            // userNumber and password are cleared before onLoginResponse runs;
                            // saveLoginInfo then writes userNumber again from the userName field.
                            SpUtils.put("userNumber", "");
                            SpUtils.put("password", "");
                            if (loginInfo != null) {
                                onLoginResponse(arg0);
                                // Written after onLoginResponse, so on success this flag is set
                                // after navigation has already been started.
                                SpUtils.put("threePartyLogin", true);
                            } else {
                                ToastUtil.showLong(NewLoginActivity.this, "注册失败,请重新登录！");
                            }

                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(NewLoginActivity.this, "获取错误", Toast.LENGTH_SHORT).show();
            }
        };

        // Any platform other than QQ or WEIXIN is handled as SINA.
        if (share_media == SHARE_MEDIA.QQ) {
            mShareAPI.getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            mShareAPI.getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            mShareAPI.getPlatformInfo(NewLoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
        }

    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
    /**
     * Records that the last edit was rejected, so the tip stays visible through the corrective
     * setText. Typing ab! fails the pattern: the tip shows, the flag is set and the text becomes
     * ab. That setText re-enters onTextChanged with ab, which matches, so the tip stays and the
     * flag clears. The next valid character then hides the tip.
     */
    private boolean usernameInvalid; // 是否输入了非法字符

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, and ButterKnife.bind must
        // follow the layout so the bound views exist.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        readDeviceId();

        mEdtUname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // 只允许输入字母、数字和横线
                if (charSequence.length() != 0) {
                    String regEx = "([a-zA-Z0-9-]+)";
                    // Only letters, digits and hyphens are allowed; an empty field skips the
                    // check.
                    if (!Pattern.compile(regEx).matcher(charSequence).matches()) {
                        mTvTipsActivityNewLogin.setVisibility(View.VISIBLE);
                        usernameInvalid = true;
                        if (charSequence.length() > 1) {
                            // Drops the last character, which is the one just typed when the
                            // cursor is at the end. The setText call fires this listener again
                            // with the shortened text.
                            mEdtUname.setText(charSequence.subSequence(0, charSequence.length() - 1));
                        } else {
                            mEdtUname.setText("");
                        }
                    } else {
                        if (!usernameInvalid) {
                            mTvTipsActivityNewLogin.setVisibility(View.INVISIBLE);
                        }

                        usernameInvalid = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Fills the form from stored preferences. The password field is filled whenever a username
        // was saved, even if the stored password is empty.
        String userNumber = SpUtils.get("userNumber", null);
        String password = SpUtils.get("password", null);
        if (!TextUtils.isEmpty(userNumber)) {
            mEdtUname.setText(userNumber);
        }
        if (!TextUtils.isEmpty(userNumber)) {
            mEdtUpwd.setText(password);
        }
        // The HUD is created before the auto-login below, because loginWithPassword shows it at
        // once.
        progressHud = new SVProgressHUD(this);

        requestLocationPermission();

        Intent intent = getIntent();
        // A true login extra presses the login button right away, using the username and password
        // just filled in.
        boolean login = intent.getBooleanExtra("login", false);
        if (login) {
            mBtnLogin.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page-end call pairs with the page-start call in onResume, so the 登录 page time is
        // measured between them.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("登录");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A denied location request only shows a toast. A granted phone-state request runs
        // readDeviceId again, while a denied one leaves deviceId as it was.
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拒绝定位", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readDeviceId();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
        MobclickAgent.onPageStart("登录");  //手动统计页面
    }

    private void onLoginSuccess(final String userId) {
        //用户登录成功之后的功能逻辑代码
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NewLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                RoleAccountPrefs.setFree(true);
                RoleAccountPrefs.setUserId(userId);
                ActivityJumper.startActivity(NewLoginActivity.this, MainActivity.class);
            }
        });
    }

    /**
     * Sends accountId as a string together with fixed arguments. A reply is parsed into
     * groupMembers, and errors are only logged.
     */
    private void loadGroupMembers(int accountId) {
        ServerApi.getAllIMFans(this, accountId + "", "", "1", "3000", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "load members error : " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "load success : " + response);
                if (response != null) {
                    parseFriends(response);
                }
            }
        });
    }

    /**
     * 根据用户角色跳转不同的界面
     */
    private void navigateByRole(LoginInfo loginInfo) {
        // Every known role and the default case hand MainActivity to ActivityJumper. The finish
        // call afterwards takes this login screen off the back stack.
        int roleId = loginInfo.getRoleId();
        switch (roleId) {
            case ROLE_EXPERT:
                //专家
                ActivityJumper.startActivity(NewLoginActivity.this, MainActivity.class);
                break;
            case ROLE_USER:
                //用户
                ActivityJumper.startActivity(NewLoginActivity.this, MainActivity.class);
                break;
            case ROLE_AGENT:
                //运营
                ActivityJumper.startActivity(NewLoginActivity.this, MainActivity.class);
                break;
            default:
                ActivityJumper.startActivity(NewLoginActivity.this, MainActivity.class);
        }
        finish();
    }

    private void initViews() {
    }
}
