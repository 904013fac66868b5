/*
 * Tests the password login screen NewLoginActivity and the password change that leads to it, under
 * Robolectric against the shared test server. The main flow uses Steps.newLoginFromMine. It stores
 * a login in SpUtils, changes the password through PasswordModifActivity and returns the
 * NewLoginActivity that was opened. Other tests check input rules that stop a request before it is
 * sent, by comparing the server's request count before and after. A wrong password and a social
 * login fail with a toast and start no activity.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.Intent;
import android.widget.EditText;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.Md5Util;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.mine.setting.activity.PasswordModifActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.common.activity.Steps.account;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.assertStarted;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.click;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.open;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.started;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 修改密码, then the password login (NewLoginActivity) with the new password; its rules. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Steps.grantPermissions();
    }

    /**
     * Opens the password login on its own, without first going through the password change.
     */
    private NewLoginActivity openNewLogin() {
        return open(NewLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
    }

    @Test
    public void changeThePasswordThenLogInWithIt() {
        Map<String, Object> user = account(server, "13700000003", "abc123", 30002, 0, "孙七");
        // After this, the server's account row holds the new password and the stored login is
        // cleared, as the next asserts check.
        NewLoginActivity login = Steps.newLoginFromMine(user, "xyz789");
        assertEquals("xyz789", server.store.find("accounts", ((Number) user.get("id")).intValue()).get("password"));
        assertEquals(0, SpUtils.getInt("accountId", 0));
        // The phone number is already filled in when the screen opens; only the password is typed.
        assertEquals("13700000003", ((EditText) login.findViewById(R.id.edt_uname)).getText().toString());
        type(login.findViewById(R.id.edt_upwd), "xyz789");
        click(login.findViewById(R.id.btn_login));
        assertStarted(MainActivity.class, started(login));
        assertEquals(((Number) user.get("id")).intValue(), SpUtils.getInt("accountId", 0));
        assertEquals(Md5Util.md5("13700000003#xyz789"), SpUtils.getString("cryptpassword", ""));
        // the password itself is not kept
        assertEquals("", SpUtils.getString("password", ""));
        // one MainActivity, not two
        TestServer.quiet();
        // started has already taken the one MainActivity launch, so any second launch would still
        // be queued here.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordsOutsideSixToTwentyCharactersAreNotSent() {
        NewLoginActivity login = openNewLogin();
        long before = server.requests.size();
        type(login.findViewById(R.id.edt_uname), "13700000004");
        // Five characters fall below the six-character minimum; the 21 typed next exceed the
        // twenty-character maximum.
        type(login.findViewById(R.id.edt_upwd), "12345");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码长度不能小于6位!", ShadowToast.getTextOfLatestToast());
        type(login.findViewById(R.id.edt_upwd), "123456789012345678901");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码长度不能大于20位!", ShadowToast.getTextOfLatestToast());
        // Neither attempt reached the server.
        assertEquals(before, server.requests.size());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheUserStays() {
        account(server, "13700000005", "abc123", 30002, 0, "周八");
        NewLoginActivity login = openNewLogin();
        type(login.findViewById(R.id.edt_uname), "13700000005");
        // Differs from the stored abc123 only in its last character, so passing the length rules
        // leaves the refusal to the server.
        type(login.findViewById(R.id.edt_upwd), "abc124");
        click(login.findViewById(R.id.btn_login));
        TestServer.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no activity is started and no account id is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, SpUtils.getInt("accountId", 0));
    }

    @Test
    public void theOldPasswordMustMatchAndTheNewOneBeTypedTwice() {
        // The old password is checked against this stored MD5 of phone, '#' and password, so the
        // test creates no account in the server.
        SpUtils.put("userNumber", "13700000003");
        SpUtils.put("cryptpassword", Md5Util.md5("13700000003#abc123"));
        PasswordModifActivity modify = open(PasswordModifActivity.class, new Intent(RuntimeEnvironment.getApplication(), PasswordModifActivity.class));
        long before = server.requests.size();
        type(modify.findViewById(R.id.et_pwdmodif), "abc999");
        click(modify.findViewById(R.id.tv_title_commit));
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        type(modify.findViewById(R.id.et_pwdmodif), "abc123");
        type(modify.findViewById(R.id.et_pwd_confirm), "xyz789");
        // The old password is now right, but the two new entries differ in the last character.
        type(modify.findViewById(R.id.et_pwd_confirm_two), "xyz788");
        click(modify.findViewById(R.id.tv_title_commit));
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests.size());
        assertTrue(!modify.isFinishing());
    }

    @Test
    public void aSocialLoginRunsOnTheShareStandIn() {
        NewLoginActivity login = openNewLogin();
        // This social login button fails with 授权失败 and opens nothing.
        click(login.findViewById(R.id.img_login_weixin));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
