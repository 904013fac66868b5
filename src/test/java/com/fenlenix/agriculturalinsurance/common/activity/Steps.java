package com.fenlenix.agriculturalinsurance.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.Md5Util;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CodeEditText;
import com.fenlenix.agriculturalinsurance.mine.setting.activity.PasswordModifActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the start and login screens, and the accounts the stand-in holds. */
public final class Steps {

    /** An account as registration leaves it in the stand-in. */
    static Map<String, Object> account(Server server, String phone, String password, int roleId, int type, String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("phone", phone);
        row.put("password", password);
        row.put("roleId", roleId);
        row.put("type", type);
        row.put("experttype", type == 0 ? 3 : type);
        row.put("name", name);
        row.put("pic", "");
        row.put("isEnabled", 0);
        row.put("xzqhCode", "441802");
        row.put("score", 0);
        row.put("lastLoginTime", 0L);
        Map<String, Object> stored = server.store.insert("accounts", row);
        stored.put("userId", 10000 + ((Number) stored.get("id")).intValue());
        return stored;
    }

    /**
     * The way from the start to the password login: the user, logged in as the login leaves the preferences, goes 我的 → 修改密码, changes the
     * password to the given one and is logged out to NewLoginActivity.
     */
    static NewLoginActivity newLoginFromMine(Map<String, Object> user, String newPassword) {
        SpUtils.put("accountId", ((Number) user.get("id")).intValue());
        SpUtils.put("userNumber", (String) user.get("phone"));
        SpUtils.put("cryptpassword", Md5Util.md5(user.get("phone") + "#" + user.get("password")));
        MainActivity main = Start.main(R.id.tv5_activity_main, R.id.ll_modify_pwd_cache_fragment_mine);
        PasswordModifActivity modify = Start.open(main, PasswordModifActivity.class);
        type(modify.findViewById(R.id.et_pwdmodif), (String) user.get("password"));
        type(modify.findViewById(R.id.et_pwd_confirm), newPassword);
        type(modify.findViewById(R.id.et_pwd_confirm_two), newPassword);
        click(modify.findViewById(R.id.tv_title_commit));
        return Start.open(modify, NewLoginActivity.class);
    }

    /** The permissions a user grants at the first start (phone state, location, camera, storage). */
    static void grantPermissions() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** 我的 while logged out → 登录 on its prompt → the SMS login with the code the stand-in sent; the login screen once the code is typed. */
    public static LoginActivity smsLogin(Server server, String phone) {
        grantPermissions();
        MainActivity main = Start.main(R.id.tv5_activity_main);
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LoginActivity login = Start.open(main, LoginActivity.class);
        type(login.findViewById(R.id.edt_phone_activity_login), phone);
        click(login.findViewById(R.id.cb_agree_activity_login));
        click(login.findViewById(R.id.tv_code_activity_login));
        CodeEditText code = login.findViewById(R.id.edt_code_activity_login);
        TestServer.await(() -> code.getVisibility() == View.VISIBLE);
        type(code, smsCode(server, phone));
        return login;
    }

    /** The SMS code the stand-in last sent to this phone. */
    static String smsCode(Server server, String phone) {
        List<Map<String, Object>> codes = server.store.where("smsCodes", c -> phone.equals(c.get("phone")));
        assertEquals(1, codes.size());
        return (String) codes.get(0).get("code");
    }

    static void click(View view) {
        Start.click(view);
    }

    static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the activity has started another one; returns its intent. */
    static Intent started(Activity activity) {
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private Steps() {
    }
}
