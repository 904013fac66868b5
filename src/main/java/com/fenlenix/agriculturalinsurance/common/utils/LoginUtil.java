/*
 * Runs an automatic login for an Activity. The constructor derives a device identifier, then
 * autoLogin sends the saved user number, encrypted password and that identifier to the server, and
 * the callback parses the reply into LoginInfo. On a status-200 reply, handleLoginResult copies
 * profile and permission fields into SpUtils preferences, starts or stops LocationLineService
 * according to autoposition, and registers push alias and tags. Account-state codes in isEnabled
 * can instead send the user to LoginActivity or CompleteInfoActivity and finish the host Activity.
 * The activity, credentials and loginInfo are shared instance state, so loginInfo only holds a
 * reply after a response has been handled.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.activity.CompleteInfoActivity;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.bean.ATAllFriendsEntity;
import com.fenlenix.agriculturalinsurance.common.bean.ATGroupMemberEntity;
import com.fenlenix.agriculturalinsurance.common.bean.LoginInfo;
import com.fenlenix.agriculturalinsurance.common.service.LocationLineService;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LoginUtil {

    private static final String TAG = "LoginUtil";
    /**
     * Used both as the default loginType sent with the login request and, together with type 1, as
     * the role id that marks a user as expert.
     */
    public static final int ROLE_EXPERT = 30001;
    public static final int ROLE_TYPE_30002 =30002;
    public static final int ROLE_TYPE_30004 =30004;
    /**
     * Request codes passed to ActivityCompat.requestPermissions; the host Activity receives them
     * back in its permission result callback.
     */
    private static final int REQUEST_CALL_PHONE = 2016;
    private static final int REQUEST_READ_PHONE_STATE = 2017;
    /**
     * userNumber and cryptPassword are read from preferences in autoLogin and written back to
     * preferences after a successful reply.
     */
    private String userNumber;
    private String password;
    private String cryptPassword;
    /**
     * Stays null when READ_PHONE_STATE is not yet granted at construction, and is then sent as
     * null in the login request.
     */
    private String deviceId;
    private String roleCode = "30001";
    private int loginType = ROLE_EXPERT;
    /**
     * Last parsed server reply; null before any response and when the JSON cannot be parsed.
     */
    private LoginInfo loginInfo;
    private Activity activity;
    private List<ATGroupMemberEntity.MembersBean> members;

    /**
     * initDeviceId runs only here, so a permission granted later does not change deviceId for this
     * object.
     */
    public LoginUtil(Activity activity) {
        this.activity = activity;
        initDeviceId(activity);
    }

    /**
     * The request is made only on API 23 and later, where runtime permissions exist, and only when
     * neither location permission is granted.
     */
    private void requestCallPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int videoPermission = ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION);
            int micPermission = ContextCompat.checkSelfPermission(MyApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);

            if (videoPermission != PackageManager.PERMISSION_GRANTED
                    && micPermission != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[1];
                permissions[0] = Manifest.permission.CALL_PHONE;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CALL_PHONE);
            }
        }
    }

    /**
     * Clears the login flag and accountId, resets roleid to 0 and restores the openpush and
     * isSubsidyShow defaults, then opens LoginActivity and finishes the current Activity.
     */
    private void forceLogout() { // 登录失败时清除登录态
        SpUtils.put("isLogin", false);
        SpUtils.remove("accountId");
        // accountId has just been removed, so this logs the default value 0.
        Log.e("accountId" + "退出", SpUtils.get("accountId", 0) + "");
        SpUtils.put("roleid", 0);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        SpUtils.put("openpush", true);
        SpUtils.put("isSubsidyShow", 1);
        activity.finish();
    }

    /**
     * The service is started only when the app is enabled, the stored user is not an expert, no
     * matching service is running and the application reports ready; the running check keeps a
     * second start from being issued.
     */
    private void startLocationServiceIfNeeded() {
        if (MyApplication.enabled && !SpUtils.get("is_expert", false)) {
            if (!isServiceRunning(activity, "com.fenlenix.agricultural.technology.service_app.LocationLineService")) {
                if (MyApplication.getInstance().isReady()) {
                    MyApplication.getInstance().startService(new Intent(MyApplication.getInstance(), LocationLineService.class));
                }
            }
        }
    }

    /**
     * 自动登录
     */
    public void autoLogin() {

        requestCallPhonePermission();
        userNumber = SpUtils.get("userNumber", "");
        cryptPassword = SpUtils.get("cryptpassword", "");
        // Auto login has only the encrypted password, so the plain one is cleared;
        // handleLoginResult later stores this empty string under "password".
        password = "";
        Log.e(TAG, "doLoginOperate: zi动登录");
        // loginType is sent as text, for example "30001" for the default ROLE_EXPERT.
        ServerApi.loginByPassword(activity, cryptPassword, userNumber, deviceId, String.valueOf(loginType), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "登陆返回数据  " + response);
                onAutoLoginResponse(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or HTTP failure is treated like a rejected login: a toast, then the
                // stored session is cleared and LoginActivity is opened.
                Log.e(TAG, e.getMessage() + "");
                ToastUtil.showLong(MyApplication.getInstance(),"自动登录失败，请重新登录");
                forceLogout();
            }
        });
    }

    /**
     * A null body logs out at once. On success it records the login time and device id, and for IM
     * users checks the network and keeps the raw JSON. On failure it logs out only when parsing
     * failed or isEnabled is 2, because handleLoginResult already shows a toast and logs out or
     * redirects for the other codes. Example: a reply with status 500 and isEnabled 2 does nothing
     * inside handleLoginResult, so the logout happens here.
     */
    private void onAutoLoginResponse(String response) {
        if (null == response) {
            ToastUtil.showLong(MyApplication.getInstance(),"自动登录失败，请重新登录");
            forceLogout();
            return;
        }

        if (handleLoginResult(response)) {
            SpUtils.put("firstLoginTime", DateUtils.formatDate(System.currentTimeMillis()));
            SpUtils.put("android_code", deviceId);
            // loginInfo is non-null here because handleLoginResult returns true only after a
            // successful parse.
            if (loginInfo.isHasImuser()) {
                checkImNetwork(loginInfo);
                SpUtils.put("personaljson", response);
            }
        } else if (loginInfo == null || loginInfo.getIsEnabled() == 2) {
            ToastUtil.showLong(MyApplication.getInstance(),"自动登录失败，请重新登录");
            forceLogout();
        }
    }

    /**
     * Replaces members with the parsed result list; when parsing returns null, the previous list
     * is kept.
     */
    private void parseMembers(String response) {
        ATAllFriendsEntity groupFriendListEntity = JsonUtil.fromJson(response,ATAllFriendsEntity.class);
        if (groupFriendListEntity != null) {
            members = groupFriendListEntity.getResult();
        }
    }

    /**
     * 获取设备唯一码
     */
    private void initDeviceId(Activity context) {

        // The TelephonyManager is fetched before the permission check but only used by the branch
        // for releases before API 26.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        } else {
            // The first source depends on API level: ANDROID_ID on API 29 and later,
            // Build.getSerial on API 26 to 28, and the telephony device id below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                Log.e("唯一码", "/Settings.System.ANDROID_ID:" + deviceId);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                deviceId = Build.getSerial();
            } else {
                deviceId = tm.getDeviceId();
            }
            Log.e("唯一码/TelephonyManager:", "" + deviceId);
            // Each later source is tried only when the previous result is null or the literal
            // "unknown".
            if (deviceId == null || "unknown".equals(deviceId)) {
                deviceId = android.os.Build.SERIAL;
                Log.e("唯一码", "/android.os.Build.SERIAL:" + deviceId);
            }
            if (deviceId == null || "unknown".equals(deviceId)) {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
                Log.e("唯一码", "/Settings.System.ANDROID_ID:" + deviceId);
            }
            // When every source failed, a value already stored under Random_android is reused if
            // present; otherwise the current value is stored under that key.
            if (deviceId == null || "unknown".equals(deviceId)) {
                if (SpUtils.get("Random_android", null) == null) {
                    SpUtils.put("Random_android", deviceId);
                } else {
                    deviceId = SpUtils.get("Random_android", null);
                }
                Log.e("唯一码", "/随机数" + deviceId);
            }
            Log.e("唯一码加密", "" + deviceId);
        }
    }

    /**
     * 处理登录操作
     */
    private boolean handleLoginResult(String response) {

        // A parse failure falls through to return false with no toast, and onAutoLoginResponse
        // then logs out.
        loginInfo = JsonUtil.fromJson(response,LoginInfo.class);
        Log.e(TAG, "login Sucsses : " + response);
        if (null != loginInfo) {
            if (loginInfo.getStatus() == 200) {
                SpUtils.put("logVideoShow", loginInfo.getVideoShow());
                Log.e(TAG, "isLoginSucsses1");
                String textMsg = "";
                // Both times are compared in seconds, with lastLoginTime converted from
                // milliseconds. When now is later, the score is cached under the user number and
                // any change is shown: pre_score 10 and score 12.5 shows "获得积分2.5", and a drop
                // from 12 to 10 shows 2.0 because the absolute difference is used.
                long currentTime = System.currentTimeMillis() / 1000;
                long showTime = loginInfo.getLastLoginTime() / 1000;
                if (currentTime > showTime) {
                    double pre_score = loginInfo.getPre_score();
                    double score = loginInfo.getScore();
                    UserCache.putFloat(activity, UserCache.getUserNumber(activity), (float) score);
                    double i = score - pre_score;
                    if (i != 0) {
                        double abs = Math.abs(i);
                        textMsg = "获得积分" + abs;
                        Toast.makeText(activity, textMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e(TAG, "未获得积分");
                    }
                }

                if (!TextUtils.isEmpty(loginInfo.getUserInfo()) && !TextUtils.isEmpty(loginInfo.getTimestamp() + "") && !TextUtils.isEmpty(loginInfo.getSign())) {
                    String userInfo = loginInfo.getUserInfo();
                    long timestamp = loginInfo.getTimestamp();
                    String sign = loginInfo.getSign();
                }

                SpUtils.put("province", loginInfo.getProvince());
                SpUtils.put("city", loginInfo.getCity());
                SpUtils.put("county", loginInfo.getCounty());
                SpUtils.put("userNumber", userNumber);
                SpUtils.put("accountId", loginInfo.getAccountId());
                SpUtils.put("partitionType", loginInfo.getPartitionType());
                SpUtils.put("userId", loginInfo.getUserId());
                SpUtils.put("questionType", loginInfo.getQuestionType());
                SpUtils.put("uerPic", loginInfo.getPic());
                SpUtils.put("password", password);

                SpUtils.put("isEnabled", loginInfo.getIsEnabled());
                SpUtils.put("is_mananger", loginInfo.isManager());
                SpUtils.put("userLevel", loginInfo.getLevel());
                SpUtils.put("showMall", loginInfo.getShowMall());
                if (loginInfo.getType() == 1 || loginInfo.getType() == 2) {
                    SpUtils.put("userType", loginInfo.getType());
                }
                // Expert needs both conditions; for example roleId 30001 with type 2 stores false.
                if (loginInfo.getRoleId() == ROLE_EXPERT && loginInfo.getType() == 1) {
                    SpUtils.put("is_expert", true);
                } else {
                    SpUtils.put("is_expert", false);
                }
                // This overwrites userType whatever the earlier check wrote, so the stored value
                // is the type when it is 1 to 4 and -1 otherwise.
                if (loginInfo.getType() == 1 || loginInfo.getType() == 2 || loginInfo.getType() == 3 || loginInfo.getType() == 4) {
                    SpUtils.put("userType", loginInfo.getType());
                } else {
                    SpUtils.put("userType", -1);
                }
                SpUtils.put("servicEarea", loginInfo.getServicearea());
                SpUtils.put("roleid", loginInfo.getRoleId());
                Log.e(TAG, loginInfo.getRoleId() + " " + loginInfo.getAccountId());
                SpUtils.put("userName", loginInfo.getName());
                SpUtils.put("userper", loginInfo.getPer() + "");
                SpUtils.put("deptAddress", String.valueOf(loginInfo.getDeptAddress()));
                SpUtils.put("hasImuser", loginInfo.isHasImuser());
                // Saving the encrypted password back lets the next autoLogin read the same value
                // from preferences.
                SpUtils.put("cryptpassword", cryptPassword);//登录加密密码
                SpUtils.put("autoposition", loginInfo.getAutoposition());//用户是否上传轨迹  0关闭 1开启 2局部关闭
                SpUtils.put("trajectorymenu", loginInfo.isTrajectorymenu());//是否有作业轨迹菜单 false没有，true有
                SpUtils.put("levelmenu", loginInfo.isLevelmenu());//等级奖章菜单 false没有，true有
                SpUtils.put("prizemenu", loginInfo.isPrizemenu());//精品奖励菜单 false没有，true有
                SpUtils.put("userNikeName", loginInfo.getName());
                SpUtils.put("userAvatarpic", loginInfo.getPic());
                SpUtils.put("industyId", loginInfo.getBoardfourm_industyId());
                SpUtils.put("industy_name", loginInfo.getBoardfourm_industyName());
                SpUtils.put("user_number", loginInfo.getImusername());
                SpUtils.put("imusername", String.valueOf(loginInfo.getImusername()));
                SpUtils.put("citycode", String.valueOf(loginInfo.getXzqhCode()));

                Log.e(TAG, loginInfo.getXzqhCode() + "");
                SpUtils.put("orgcode", String.valueOf(loginInfo.getOrgcode()));

                // autoposition 0 stops the service if it is running; 1 and 2 both go through
                // startLocationServiceIfNeeded; any other value leaves the service as it is.
                switch (loginInfo.getAutoposition()) {

                    case 0: // 0关闭上传位置信息
                        if (isServiceRunning(activity, LocationLineService.class.getName())) {
                            activity.stopService(new Intent(activity, LocationLineService.class));
                        }
                        break;
                    case 1: // 1开启位置上传
                        startLocationServiceIfNeeded();
                        break;
                    case 2: // 2局部关闭位置上传
                        startLocationServiceIfNeeded();
                        break;
                    default:
                        break;
                }

                // Even with status 200, isEnabled 1 or 3 shows the server message and forces
                // logout, yet the remaining preferences are still written and the method still
                // returns true.
                switch (loginInfo.getIsEnabled()) {
                    case 1:
                        Toast.makeText(activity, loginInfo != null ? loginInfo.getMessage() : "账号已禁用", Toast.LENGTH_SHORT).show();
                        forceLogout();
                        break;
                    case 2:
                        break;
                    case 3: // 注销账号
                        Toast.makeText(activity, loginInfo != null ? loginInfo.getMessage() : "账号已注销", Toast.LENGTH_SHORT).show();
                        forceLogout();
                        break;
                }

                SpUtils.put("isEnabledSubsidyYear", loginInfo.isSubsidyYear());//是否查询本年度补贴信息
                SpUtils.put("isSubsidyShow", loginInfo.getIsSubShow());
                SpUtils.put("isAdmin", loginInfo.getIsAdmin());
                SpUtils.put("isBzxmManager", loginInfo.isBzxmManager());
                SpUtils.put("validReadTime", loginInfo.getYdsc());
                SpUtils.put("validTotalReadTime", loginInfo.getLjydsc());//累计阅读时长
                SpUtils.put("validPlayTime", loginInfo.getGksc());
                SpUtils.put("validTotalPlayTime", loginInfo.getLjgksc());//累计观看时长
                SpUtils.put("showIntelligent", loginInfo.getShowIntelligent());
                SpUtils.put("oneVillageOnePeople", loginInfo.getYcym());

                // Push alias and tags are set with deviceId only after all preferences above have
                // been written.
                new PushAliasTagManager().setAliasAndTagsForRole(null, deviceId);
                return true;
            } else {
                // For a non-200 status, isEnabled decides: 2 does nothing here so the caller logs
                // out, 8 opens CompleteInfoActivity with the accountId and finishes this Activity,
                // and 1, 3 and every other value show the message and log out.
                Log.e(TAG, "isLoginSucsses:555 " + loginInfo.getIsEnabled());
                switch (loginInfo.getIsEnabled()) {
                    case 1:
                        Toast.makeText(activity, loginInfo != null ? loginInfo.getMessage() : "账号已禁用", Toast.LENGTH_SHORT).show();
                        forceLogout();
                        break;
                    case 2:
                        break;
                    case 3: // 注销账号
                        Toast.makeText(activity, loginInfo != null ? loginInfo.getMessage() : "账号已注销", Toast.LENGTH_SHORT).show();
                        forceLogout();
                        break;
                    case 8:
                        Toast.makeText(activity, loginInfo != null ? loginInfo.getMessage() : "审核未通过，请重新提交信息", Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, CompleteInfoActivity.class).putExtra("accountId", loginInfo.getAccountId()));
                        activity.finish();
                        break;
                    default:
                        Toast.makeText(activity, loginInfo != null ? loginInfo.getMessage() : "账号异常", Toast.LENGTH_SHORT).show();
                        forceLogout();
                        break;
                }

            }
        }
        // Reached when parsing failed or the status was not 200.
        return false;
    }

    /**
     * With no network it shows the network-unavailable string and returns; otherwise it only logs
     * the IM user name.
     */
    private void checkImNetwork(LoginInfo loginInfo) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            ToastUtil.showLong(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.network_isnot_available));
            return;
        }
        Log.e(TAG, "EMClient.getInstance().login  EmClient == null ?" + loginInfo.getImusername());
    }

    //用来判断服务是否运行.
    public boolean isServiceRunning(Context mContext,String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(1000);
        if (serviceList.size() <= 0) {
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

}
