/*
 * Tests the forgotten-password flow. A user opens ForgetPsdActivity from the password login, gets
 * an SMS code and sets a new password. The test then logs in with that password on the same
 * NewLoginActivity that is still open underneath. A second test checks the 60 s countdown on the
 * get-code button and that a wrong code leaves the stored password unchanged. Both tests read the
 * account map returned by Steps.account after the screen acts. They therefore rely on that map
 * being the record the server edits.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;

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
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.smsCode;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.started;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten password by SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPsdTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Steps.grantPermissions();
    }

    @Test
    public void resetThePasswordThenLogIn() {
        Map<String, Object> user = account(server, "13700000050", "abc123", 30002, 0, "吴九");
        // At this point the password was already changed to xyz789 through 我的. The reset below
        // replaces it regardless of its current value.
        NewLoginActivity newLogin = Steps.newLoginFromMine(user, "xyz789");
        // The no-password link opens ForgetPsdActivity.
        click(newLogin.findViewById(R.id.tv_noPwd));
        Intent toForget = shadowOf(newLogin).getNextStartedActivity();
        assertStarted(ForgetPsdActivity.class, toForget);

        ForgetPsdActivity forget = open(ForgetPsdActivity.class, toForget);
        type(forget.findViewById(R.id.edit_oneregister_phone), "13700000050");
        click(forget.findViewById(R.id.txt_oneregister_yanzhengma));
        // The code has to exist on the server before smsCode can read it.
        TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget.findViewById(R.id.edit_oneregister_yanzhengma), smsCode(server, "13700000050"));
        type(forget.findViewById(R.id.edit_oneregister_psd), "new456");
        click(forget.findViewById(R.id.button_oneregister_next));
        // The screen finishes once the server accepts the reset. The success toast and the stored
        // password are checked only after that.
        TestServer.await(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new456", user.get("password"));

        // The login screen opened before the reset is still alive, so the new password is typed
        // into it directly.
        type(newLogin.findViewById(R.id.edt_uname), "13700000050");
        type(newLogin.findViewById(R.id.edt_upwd), "new456");
        click(newLogin.findViewById(R.id.btn_login));
        assertStarted(MainActivity.class, started(newLogin));
    }

    @Test
    public void theCodeButtonCountsDownSixtySecondsAndAWrongCodeIsRefused() {
        Map<String, Object> user = account(server, "13700000051", "abc123", 30002, 0, "郑十");
        ForgetPsdActivity forget = open(ForgetPsdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetPsdActivity.class));
        TextView getCode = forget.findViewById(R.id.txt_oneregister_yanzhengma);
        type(forget.findViewById(R.id.edit_oneregister_phone), "13700000051");
        click(getCode);
        TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Steps.later moves the clock forward by 1 s. The label then shows 59s or 58s, and the
        // pattern accepts both so that one tick of rounding is tolerated.
        Steps.later(1000);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("5[89]s"));
        // After another 60 s, 61 s in all, the countdown is over: the label is back to 获取验证码 and
        // the button can be used again.
        Steps.later(60000);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String code = smsCode(server, "13700000051");
        // Picks a code that is sure to be wrong: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        type(forget.findViewById(R.id.edit_oneregister_yanzhengma), code.equals("000000") ? "111111" : "000000");
        type(forget.findViewById(R.id.edit_oneregister_psd), "new456");
        click(forget.findViewById(R.id.button_oneregister_next));
        TestServer.await(() -> "修改失败，验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the screen open and leaves the account's password as it was,
        // abc123.
        assertFalse(forget.isFinishing());
        assertEquals("abc123", user.get("password"));
    }
}
