/*
 * Robolectric tests of the automatic login that MainActivity runs when it starts. setUp inserts an
 * account row into the shared stub server. It then writes the preferences that an earlier login
 * would have left: the account id, the phone, an MD5 of phone and password, the auto-login flag
 * and a first-login date long past. Each test starts MainActivity and judges the outcome from the
 * requests the server recorded and from the preferences. One test covers a new day's login and a
 * same-day restart. The other covers a password the server refuses.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Intent;

import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a later day's start, MainActivity logs in again with the stored account (LoginUtil). */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    private Server server;
    private Map<String, Object> account;

    @Before
    public void setUp() {
        server = TestServer.get();
        Map<String, Object> row = new LinkedHashMap<>();
        // The phone number is made unique from the table size, so each setUp adds a distinct
        // account; a table of 5 rows gives "13700002005". logins() then counts only this account's
        // requests.
        row.put("phone", "1370000" + (2000 + server.store.table("accounts").size()));
        row.put("password", "abc123");
        row.put("roleId", 30002);
        row.put("type", 0);
        row.put("name", "李四");
        row.put("isEnabled", 0);
        account = server.store.insert("accounts", row);
        // what the login screen left behind on an earlier day
        SpUtils.put("accountId", ((Number) account.get("id")).intValue());
        SpUtils.put("userNumber", (String) account.get("phone"));
        // The hash covers the phone, a '#' and the plain password; the first test asserts that the
        // login request carries exactly this value.
        SpUtils.put("cryptpassword", Md5Util.md5(account.get("phone") + "#abc123"));
        SpUtils.put("auto_login", true);
        // A date long before today makes this start count as the first one of a new day.
        SpUtils.put("firstLoginTime", "2000-01-01");
    }

    /**
     * Filters on this account's phone, because other tests on the shared server log in with other
     * numbers.
     */
    private long logins() {
        return server.requests.stream().filter(r -> r.path.equals("user/getLogin3.shtml")
                && account.get("phone").equals(r.get("userName"))).count();
    }

    /**
     * Counts version checks from every account; it serves only as a sign that a start has finished
     * its startup requests.
     */
    private long versionChecks() {
        return server.requests.stream().filter(r -> r.path.equals("qynb/searchAPK.shtml")).count();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void aNewDayLogsInAgainWithTheStoredPassword() {
        start();
        String today = DateUtils.formatDate(System.currentTimeMillis());
        // firstLoginTime becomes today's date once the login on start has finished, so the request
        // inspected below is already recorded.
        TestServer.await(() -> today.equals(SpUtils.getString("firstLoginTime", "")));
        Server.Request login = server.requests.stream().filter(r -> r.path.equals("user/getLogin3.shtml")
                && account.get("phone").equals(r.get("userName"))).findFirst().get();
        assertEquals(Md5Util.md5(account.get("phone") + "#abc123"), login.get("password"));
        assertEquals(((Number) account.get("id")).intValue(), SpUtils.getInt("accountId", 0));

        // a second start on the same day does not log in again (it still checks the version)
        long checks = versionChecks();
        // The check count is taken before the second start, so the wait below is for this start's
        // own version check; only after that is the login count final, and it must still be 1.
        start();
        TestServer.await(() -> versionChecks() > checks);
        assertEquals(1, logins());
    }

    @Test
    public void aRefusedPasswordLogsOutToTheLoginScreen() {
        // The test expects this change to the inserted row to make the server refuse the stored
        // hash.
        account.put("password", "changed1");
        MainActivity main = start();
        // LoginUtil asks for READ_PHONE_STATE as it starts; the login screen comes with the refused answer, and MainActivity finishes
        TestServer.await(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // accountId reads as the default 0, which shows the refusal cleared the stored login.
        assertEquals(0, SpUtils.getInt("accountId", 0));
        assertTrue(main.isFinishing());
    }
}
