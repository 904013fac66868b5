/*
 * Binds a phone to a social login and checks that the binding logs the user in. The test opens
 * NewLoginActivity and starts CompletePhoneActivity from it with the social profile map. It fills
 * in the phone and the SMS code that the server issued, then waits for the bind screen to finish.
 * The result is then handed back to NewLoginActivity by hand, because Robolectric only delivers
 * activity results through receiveResult. Last, it checks that MainActivity starts, that the store
 * holds an account with the social uid and name, and that accountId in SpUtils points at it.
 */
package com.fenlenix.agriculturalinsurance.common.activity;

import android.content.Intent;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.common.activity.Steps.assertStarted;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.click;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.open;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.smsCode;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.started;
import static com.fenlenix.agriculturalinsurance.common.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A social login the stand-in does not know (status 404) binds a phone (CompletePhoneActivity),
 * whose answer logs the user in. The screen is opened as NewLoginActivity opens it on that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Steps.grantPermissions();
    }

    @Test
    public void bindAPhoneThenTheSocialAccountLogsIn() {
        NewLoginActivity newLogin = open(NewLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        HashMap<String, String> social = new HashMap<>();
        social.put("openid", "wx-open-6");
        social.put("uid", "wx-uid-6");
        social.put("gender", "男");
        social.put("screen_name", "微信用户");
        social.put("iconurl", "");
        Intent toBind = new Intent(newLogin, CompletePhoneActivity.class).putExtra("map", social);
        // Starting through the activity records the request, so the intent read back on the next
        // line is one that receiveResult can later match to this request code.
        newLogin.startActivityForResult(toBind, 0x9D);
        // The recorded intent replaces the local one because receiveResult below finds the pending
        // request by this intent.
        toBind = shadowOf(newLogin).getNextStartedActivity();

        CompletePhoneActivity bind = open(CompletePhoneActivity.class, toBind);
        type(bind.findViewById(R.id.edit_oneregister_phone), "13700000060");
        click(bind.findViewById(R.id.txt_oneregister_yanzhengma));
        // Waiting for the toast makes sure the server has issued the code before smsCode reads it
        // back.
        TestServer.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(bind.findViewById(R.id.edit_oneregister_yanzhengma), smsCode(server, "13700000060"));
        click(bind.findViewById(R.id.button_oneregister_next));
        // The screen finishes only after the server has answered the bind request.
        TestServer.await(bind::isFinishing);
        // The result code handed back below must be CompletePhoneActivity.REQUEST_CODE.
        assertEquals(CompletePhoneActivity.REQUEST_CODE, shadowOf(bind).getResultCode());

        // Hands the bind screen's result back to NewLoginActivity as though the user had returned
        // to it, which is what triggers the login.
        shadowOf(newLogin).receiveResult(toBind, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertStarted(MainActivity.class, started(newLogin));
        // get(0) fails the test with an exception if no account with the bound phone was created.
        Map<String, Object> account = server.store.where("accounts", a -> "13700000060".equals(a.get("phone"))).get(0);
        assertEquals("wx-uid-6", account.get("uid"));
        assertEquals("微信用户", account.get("name"));
        // The stored id is read as Number and narrowed to int, so the comparison holds whatever
        // boxed numeric type the store uses.
        assertEquals(((Number) account.get("id")).intValue(), SpUtils.getInt("accountId", 0));
        // The bind request must carry the openid from the social map, so that the account is tied
        // to this social identity.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("user/getBindTokenPhoneCode.shtml")
                && "wx-open-6".equals(r.get("openid"))));
    }
}
