/*
 * Sends titled text through SensitiveTextChecker to the test server, waits until its callback has
 * run, and checks the result code and message the callback received.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import com.fenlenix.agriculturalinsurance.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SensitiveTextCheckerTest {

    private Object[] check(String content) {
        TestServer.get();
        // The callback fills this two-slot array with the code and the message; a non-null code is
        // what the wait below looks for.
        final Object[] result = new Object[2];
        SensitiveTextChecker checker = new SensitiveTextChecker();
        checker.setCallback((code, msg) -> {
            result[0] = code;
            result[1] = msg;
        });
        checker.submitSensitiveCheck("标题", content);
        TestServer.await(() -> result[0] != null);
        return result;
    }

    @Test
    public void cleanTextPassesAndASensitiveWordIsRejectedWithTheServersMessage() {
        assertEquals(SensitiveTextChecker.RESULT_SUCCESS, check("小麦何时追肥")[0]);

        Object[] rejected = check("网上赌博");
        assertEquals(SensitiveTextChecker.RESULT_REJECTED, rejected[0]);
        assertEquals("含有敏感词：赌博", rejected[1]);
    }
}
