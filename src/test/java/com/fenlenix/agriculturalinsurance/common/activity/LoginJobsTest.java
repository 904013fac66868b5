/*
 * Runs the SMS login and logout flows under Robolectric against the shared test server, with the
 * start-up permissions granted before each test. Accounts are created in the server's store
 * through Steps.account, and screens are driven with Steps' click and type. Because type idles the
 * main looper, each action's effects are visible on the next line. Results are checked in three
 * places: the intents an activity started, toasts and dialogs, and the values SpUtils holds after
 * login or logout. The SMS code is read back from the server's store, not guessed.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.Md5Util;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CodeEditText;
import com.fenlenix.agriculturalinsurance.mine.MineFragment;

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
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.latestDialog;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.open;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.smsCode;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.started;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and out from the start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Granted before any activity opens, as a user would at the first start.
        Steps.grantPermissions();
    }

    /**
     * Builds MainActivity through its full lifecycle with a plain intent; each call yields a new
     * instance, which lets the login test check the stored state on a fresh screen.
     */
    private MainActivity openMain() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** A logged-out user taps 我的, is asked to log in, logs in with phone and SMS code. */
    @Test
    public void smsLoginFromTheTabPrompt() {
        Map<String, Object> user = account(server, "13700000001", "abc123", 30002, 0, "王五");
        // Set before any screen starts, because the login screen reads the device id when it
        // starts and the test later expects it under android_code.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, "a1b2c3d4");
        MainActivity main = openMain();

        // With no accountId stored, tapping 我的 raises the login prompt instead of switching tabs.
        click(main.findViewById(R.id.tv5_activity_main));
        AlertDialog prompt = (AlertDialog) latestDialog();
        assertEquals("无法获取登录信息，请注册或登录。", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // getNextStartedActivity removes the intent from the shadow's queue, so each launch is
        // taken once.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertStarted(LoginActivity.class, toLogin);

        LoginActivity login = open(LoginActivity.class, toLogin);
        type(login.findViewById(R.id.edt_phone_activity_login), "13700000001");
        // The agreement box is ticked before asking for a code; smsLoginRules shows that without
        // it no request is sent.
        click(login.findViewById(R.id.cb_agree_activity_login));
        click(login.findViewById(R.id.tv_code_activity_login));
        CodeEditText code = login.findViewById(R.id.edt_code_activity_login);
        // The code field only turns visible after the server has answered the send request.
        TestServer.await(() -> code.getVisibility() == View.VISIBLE);
        assertEquals("已发送验证码至：13700000001", ((TextView) login.findViewById(R.id.tv_tips_activity_login)).getText().toString());

        // smsCode asserts exactly one stored code for this phone, so a second send in the same
        // test would fail here.
        type(code, smsCode(server, "13700000001"));
        // Typing the full code is enough to finish the login; no submit button is pressed.
        assertStarted(MainActivity.class, started(login));
        assertEquals(((Number) user.get("id")).intValue(), SpUtils.getInt("accountId", 0));
        // Only an MD5 of phone, '#' and password is kept, here md5("13700000001#abc123"); the
        // plain password slot stays empty.
        assertEquals(Md5Util.md5("13700000001#abc123"), SpUtils.getString("cryptpassword", ""));
        assertEquals("", SpUtils.getString("password", ""));
        assertTrue(SpUtils.getBoolean("auto_login", false));
        // the login screen read the device id when it started
        assertEquals("a1b2c3d4", SpUtils.getString("android_code", ""));

        // A fresh MainActivity reads the stored login, so 我的 now shows MineFragment instead of the
        // prompt.
        MainActivity again = openMain();
        click(again.findViewById(R.id.tv5_activity_main));
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.fl_activity_main) instanceof MineFragment);
    }

    /** 我的 → 退出登录 goes back to the login screen and forgets the account. */
    @Test
    public void logoutFromMine() {
        Map<String, Object> user = account(server, "13700000008", "abc123", 30002, 0, "赵六");
        // Stores the login directly instead of going through SMS, so the test starts already
        // logged in as this account.
        SpUtils.put("accountId", ((Number) user.get("id")).intValue());
        SpUtils.put("roleid", 30002);
        MainActivity main = openMain();
        click(main.findViewById(R.id.tv5_activity_main));

        click(main.findViewById(R.id.bt_logout_fragment_mine));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertStarted(LoginActivity.class, next);
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing task, so back cannot return to the
        // logged-out MainActivity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(0, SpUtils.getInt("accountId", 0));
        // With a default of -1, this passes only if logout wrote 0 into roleid, not if it removed
        // the key.
        assertEquals(0, SpUtils.getInt("roleid", -1));
    }

    /** The SMS login's rules: the agreement first, a 60 s resend countdown, a wrong code refused. */
    @Test
    public void smsLoginRules() {
        account(server, "13700000009", "abc123", 30002, 0, "钱二");
        LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        TextView getCode = login.findViewById(R.id.tv_code_activity_login);
        type(login.findViewById(R.id.edt_phone_activity_login), "1370000");
        // Seven digits leave the button disabled; the full eleven-digit number enables it.
        assertTrue(!getCode.isEnabled());
        type(login.findViewById(R.id.edt_phone_activity_login), "13700000009");
        assertTrue(getCode.isEnabled());
        // The request count is taken before the click; since it is unchanged afterwards, the
        // missing agreement stopped the send before any server call.
        long before = server.requests.size();
        click(getCode);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请勾选同意"));
        assertEquals(before, server.requests.size());

        click(login.findViewById(R.id.cb_agree_activity_login));
        click(getCode);
        TextView resend = login.findViewById(R.id.tv_send_again_activity_login);
        TestServer.await(() -> resend.getVisibility() == View.VISIBLE);
        assertEquals("重新发送：60s", resend.getText().toString());
        assertTrue(!resend.isEnabled());
        // Advances the main looper's clock by 30 s; the label may read 29 to 31 s so a tick of
        // rounding either way still passes.
        Steps.later(30000);
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("重新发送：(29|30|31)s"));
        // 61 s in total, past the 60 s countdown, so the button is back to its plain label and
        // enabled.
        Steps.later(31000);
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isEnabled());

        String code = smsCode(server, "13700000009");
        // Types whichever of 000000 or 111111 differs from the real code, so the code is wrong
        // whatever the server generated.
        type(login.findViewById(R.id.edt_code_activity_login), code.equals("000000") ? "111111" : "000000");
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves no account stored and the login screen open.
        assertEquals(0, SpUtils.getInt("accountId", 0));
        assertTrue(!login.isFinishing());
    }
}
