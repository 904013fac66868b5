/*
 * Sends JPush notification broadcasts to the app and checks what its receiver does. For an opened
 * notification, the receiver always starts the question screen. Depending on the stored role, user
 * type, push type and url, it also starts a second screen that carries ids from the push extras.
 * For each route the test pops the started intents and builds the second screen. For a received
 * notification, push type 2 must raise new_push_num, and push type 7 must clear the account and
 * open the login screen.
 */
package com.fenlenix.agriculturalinsurance.common.recevier;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.LoginActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.AskConversationActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.ExpertConversationActivity;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;
import com.fenlenix.agriculturalinsurance.home.qa.activity.ReplyDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push arrives while the app runs, and tapping it opens the screen for its type and the user's role. */
@RunWith(RobolectricTestRunner.class)
public class JPushBroadcastReceiverTest {

    /** The broadcast JPush sends for a notification (the SDK's action, category and extras). */
    private static void push(String action, String extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Category and package are both the app's package name, so the intent matches a receiver
        // filtered that way.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "清远农宝");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        app.sendBroadcast(intent);
        // Robolectric delivers the broadcast when the main looper runs, so idling here finishes
        // the receiver's work before the caller checks intents and preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Removes one started intent from the application's list and returns null once the list is
        // empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tapsOpenTheScreenOfTheirTypeAndArrivalsAreCounted() {
        Server server = TestServer.get();
        SpUtils.put("accountId", 9801);
        int questionId = QaScreens.question(server, 9801, "玉米叶斑病怎么防治", 0);
        int replyId = QaScreens.reply(server, questionId, 9801, "喷施代森锰锌", 0);
        // Starting MainActivity may start other screens; the loop after this drains them, so each
        // route below sees only what its own push started.
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        while (next() != null) ;

        // role, user type, push type, url → the screen opened over the question
        Object[][] routes = {
                {30001, 2, 1, "", AskConversationActivity.class},
                {30001, 2, 2, "", TestActivity.class},
                {30001, 2, 3, "", TestActivity.class},
                {30001, 2, 4, "", ReplyDetailsActivity.class},
                {30001, 1, 1, "粮油", ExpertConversationActivity.class},
                {30001, 1, 1, "", AskConversationActivity.class},
                {30001, 1, 2, "", TestActivity.class},
                {30001, 1, 3, "", AskConversationActivity.class},
                {30001, 1, 4, "", ReplyDetailsActivity.class},
                {30002, 0, 1, "", TestActivity.class},
                {30002, 0, 2, "", TestActivity.class},
                {30002, 0, 3, "", null},
        };
        for (Object[] route : routes) {
            // Role and user type are set in the preferences before each push, because the expected
            // screen depends on them.
            SpUtils.put("roleid", (Integer) route[0]);
            SpUtils.put("userType", (Integer) route[1]);
            // The extras carry the push type, the question id, the reply id under ptype, and the
            // url; the first route, for example, sends pushQuestionType 1 with an empty url.
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"pushQuestionType\":" + route[2] + ",\"questionId\":" + questionId
                    + ",\"ptype\":\"" + replyId + "\",\"url\":\"" + route[3] + "\"}");
            String where = java.util.Arrays.toString(route);
            // started last, the routed screen is on top of the question
            Intent screen = route[4] == null ? null : next();
            // Every route starts the question screen with the question id as a string extra,
            // including the route with no second screen.
            Intent question = next();
            assertEquals(where, TestActivity.class.getName(), question.getComponent().getClassName());
            assertEquals("" + questionId, question.getStringExtra("questionId"));
            // No push may start more than its one or two screens.
            assertNull(where, next());
            if (route[4] == null) continue;
            assertEquals(where, ((Class<?>) route[4]).getName(), screen.getComponent().getClassName());
            // Building the routed screen from its intent, while the question and reply still
            // exist, checks that it opens with the extras it was given.
            assertTrue(where, Robolectric.buildActivity(((Class<?>) route[4]).asSubclass(android.app.Activity.class), screen).setup().get() != null);
            // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // every routed intent must carry it.
            assertTrue(where, (screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            if (route[4] == AskConversationActivity.class) assertEquals(where, questionId, screen.getIntExtra("quesId", 0));
            if (route[4] == ExpertConversationActivity.class) assertEquals("粮油", screen.getStringExtra("industrytype"));
            if (route[4] == ReplyDetailsActivity.class) {
                assertEquals("" + questionId, screen.getStringExtra("questionid"));
                assertEquals("" + replyId, screen.getStringExtra("replyId"));
            }
        }
        // the screens opened have their answers before the question goes
        TestServer.quiet();
        server.store.delete("qaReplies", replyId);
        server.store.delete("questions", questionId);

        // arrivals: a new answer for the technician is counted; a logout push logs the user out
        int count = SpUtils.getInt("new_push_num", 0);
        // The count is read first, so the check holds whatever earlier arrivals left: a count of 4
        // must become 5.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"pushQuestionType\":2,\"questionId\":" + questionId + "}");
        assertEquals(count + 1, SpUtils.getInt("new_push_num", 0));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"pushQuestionType\":7}");
        assertEquals(0, SpUtils.getInt("accountId", 0));
        // The logout shows in two places: accountId reads as its default 0, and LoginActivity is
        // the next started intent.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }
}
