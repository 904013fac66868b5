/*
 * Robolectric tests of the question form AskActivity, run against the stub server after QaScreens
 * logs in a farmer account. The helpers drive the screen step by step. start() builds the form,
 * and located() waits until the address row shows the located address. pick() runs
 * SearchTypeActivity by hand and returns its result to the form. click() runs the main looper
 * around each tap. Each test fills the form, submits it and then checks the toasts and the
 * requests the server recorded, and sometimes its stored rows. The tests cover a full question
 * that reaches the question lists, a failed send that is kept and offered again, and the refusals
 * made before sending.
 */
package com.fenlenix.agriculturalinsurance.home.qa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiUrls;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.MyQAActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.SearchTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a question with a type, a variety and photos; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {
    private Server server;
    private AskActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        QaScreens.login(server, 6001, "赵农户", 30001, 2);
    }

    @After
    public void tearDown() {
        // Clears the location system property after each test, so no value set for it carries into
        // the next test.
        System.clearProperty("amap.location");
    }

    private void open() {
        start();
        located();
    }

    private void located() {
        // The address row fills only after location arrives, and it arrives asynchronously. Any
        // test that submits must wait here, and later assertions compare against this same string.
        TestServer.await(() -> text(activity.getWindow().getDecorView(), R.id.tv_address_activity_ask).equals("广东省清远市清城区凤城街道1号"));
    }

    private void start() {
        activity = Robolectric.buildActivity(AskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskActivity.class)).setup().get();
    }

    /** Opens the type picker the row starts, taps a row of its 种植 page and hands the pick back. */
    private void pick(int rowId, boolean secondLevel) {
        click(rowId);
        // The picker is started for a result, and its intent is reused to build
        // SearchTypeActivity, so the picker sees the extras the form sent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        SearchTypeActivity picker = Robolectric.buildActivity(SearchTypeActivity.class, started.intent).setup().get();
        // the 种植 fragment is the one added last to the frame
        ViewGroup page = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.frame)).getChildAt(1);
        ListView first = page.findViewById(R.id.type);
        // The type list is loaded from the server, so the wait is for at least one row before any
        // row is tapped.
        TestServer.await(() -> first.getAdapter() != null && first.getAdapter().getCount() > 0);
        // Layout has to run before getChildAt returns rows.
        Screens.settle(picker);
        first.getChildAt(0).performClick();
        // With secondLevel false, the first-level row is itself the pick. With true, that tap
        // fills a grid, and the grid's second cell (index 1) is picked instead.
        if (secondLevel) {
            GridView second = page.findViewById(R.id.type2);
            TestServer.await(() -> second.getAdapter() != null && second.getAdapter().getCount() > 0);
            Screens.settle(picker);
            second.getChildAt(1).performClick();
        }
        // A finishing picker shows that the tap set a result and closed it; that result is then
        // delivered with the original request intent.
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A tap; ButterKnife's listeners take one tap per main-loop turn, so the loop runs around it. */
    private void click(int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        // Without the idle after the tap, the assertions that follow would see the screen before
        // the work posted by the tap has run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void content(String text) {
        ((EditText) activity.findViewById(R.id.edt_content_activity_ask)).setText(text);
    }

    @Test
    public void askedQuestionWithTypeVarietyAndPhotosIsStored() throws Exception {
        // publish dialog → 提问
        MainActivity main = Start.main();
        Start.publish(main, 1);
        activity = Start.open(main, AskActivity.class);
        located();
        // Type needs only the first level; variety takes a second-level cell.
        pick(R.id.tv_type_q_activity_ask, false);
        assertEquals("病虫害防治", text(activity.getWindow().getDecorView(), R.id.tv_type_q_activity_ask));
        pick(R.id.tv_variety_type_activity_ask, true);
        assertEquals("玉米", text(activity.getWindow().getDecorView(), R.id.tv_variety_type_activity_ask));

        // the add tile opens the picker (PhotoPicker stand-in); the picked photos replace the tile
        click(R.id.cl_add_pic_activity_ask);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked photos come back as paths under SELECTED_PHOTOS; two are returned here.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", QaScreens.list(QaScreens.photo("leaf1.png"), QaScreens.photo("leaf2.png"))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_pic_activity_ask).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_add_pic_activity_ask).getVisibility());
        // the grid's add cell, closed with nothing picked, brings the tile back: it offers only the 4 slots left
        RecyclerView grid = activity.findViewById(R.id.rv_pic_activity_ask);
        Screens.settle(activity);
        // Grid cells 0 and 1 hold the two photos, so cell 2 is the add cell.
        grid.getChildAt(2).findViewById(R.id.iv_preview).performClick();
        picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With two photos in, four slots are left, so the form caps the count at six.
        assertEquals(4, picker.getIntExtra("MAX_COUNT", 0));
        // An empty pick brings the add tile back.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", QaScreens.list()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_add_pic_activity_ask).getVisibility());
        click(R.id.cl_add_pic_activity_ask);
        // The tile still offers four slots, so the empty pick did not drop the two earlier photos
        // from the count.
        assertEquals(4, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("MAX_COUNT", 0));

        content("玉米叶片出现褐色斑点，应该怎么防治？");
        click(R.id.tv_commit_activity_ask);
        // The form finishes only after the send succeeds, so the request and store checks below
        // see the finished question.
        TestServer.await(() -> activity.isFinishing());
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        assertEquals(34, shadowOf(activity).getResultCode());

        // the text passed the sensitive-word check before the question was sent
        assertEquals("玉米叶片出现褐色斑点，应该怎么防治？", Screens.last(server, "sensitive/judgementword.shtml").get("content"));
        Server.Request sent = Screens.last(server, "techQA/addQuestion.shtml");
        assertEquals("5001,20012", sent.get("tags"));
        assertEquals("441802", sent.get("xzqhcode"));
        // One uploaded file for each picked photo.
        assertEquals(2, sent.fileCount());
        List<Map<String, Object>> stored = server.store.where("questions", q -> "玉米叶片出现褐色斑点，应该怎么防治？".equals(q.get("content")));
        assertEquals(6001, ((Number) stored.get(0).get("accountid")).intValue());
        // The stored row holds the two photo references as a comma-joined string.
        assertEquals(2, ((String) stored.get(0).get("pics")).split(",").length);

        // 农技 → 问答 lists it with the place it was asked from
        Start.click(main.findViewById(R.id.tv4_activity_main));
        RecyclerView questions = main.findViewById(R.id.rv_fragment_local_question);
        // The list loads and lays out later, so each poll settles the screen before it reads row
        // 0.
        TestServer.await(() -> {
            Screens.settle(main);
            return Screens.count(questions) > 0 && "玉米叶片出现褐色斑点，应该怎么防治？".equals(Screens.text(questions, 0, R.id.tv_title_item_rv_q_a));
        });
        // The list shows the address only down to district level; the street part of
        // "广东省清远市清城区凤城街道1号" is dropped.
        assertEquals("地址：广东省清远市清城区", Screens.text(questions, 0, R.id.tv_address_item_rv_q_a));

        // the question then heads 我的问答 → 我的提问
        MyQAActivity mine = Robolectric.buildActivity(MyQAActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyQAActivity.class)).setup().get();
        ListView list = mine.findViewById(R.id.nlv_fragment_course_primary);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Asks the adapter for row 0's view directly, so it does not depend on the list's layout.
        assertEquals("玉米叶片出现褐色斑点，应该怎么防治？", text(list.getAdapter().getView(0, null, list), R.id.txt_mine_item_questionbody));
    }

    @Test
    public void questionThatFailsToSendIsKeptAndOfferedAgain() {
        open();
        content("荔枝树开花前需要控梢吗？怎么做？");
        // The check URL is read before the base URL is switched; the last assertion ties it to the
        // real base.
        String checkUrl = ApiUrls.JUDGEMENT_WORD;
        String base = ApiConfig.baseUrl;
        // Nothing listens on port 1 of the loopback address, so the send fails at once and takes
        // the failure path.
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        try {
            click(R.id.tv_commit_activity_ask);
            TestServer.await(() -> "提问失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The base URL is restored even if the wait fails, so later requests and tests still
            // reach the stub server.
            ApiConfig.baseUrl = base;
        }
        assertTrue(SpUtils.getBoolean("askFail", false));
        // After the failure the commit button can be tapped again, so the user can retry.
        assertTrue(activity.findViewById(R.id.tv_commit_activity_ask).isClickable());

        // the next visit offers the kept question; restoring fills the form, and it sends
        start();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The restore runs through posted work, so the looper is idled before the fields are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("荔枝树开花前需要控梢吗？怎么做？", text(activity.getWindow().getDecorView(), R.id.edt_content_activity_ask));
        assertEquals("广东省清远市清城区凤城街道1号", text(activity.getWindow().getDecorView(), R.id.tv_address_activity_ask));
        click(R.id.tv_commit_activity_ask);
        TestServer.await(() -> activity.isFinishing());
        // A successful send clears askFail, so the next visit makes no offer.
        assertFalse(SpUtils.getBoolean("askFail", false));
        // Exactly one stored row: the failed attempt left nothing on the server.
        assertEquals(1, server.store.where("questions", q -> "荔枝树开花前需要控梢吗？怎么做？".equals(q.get("content"))).size());
        assertTrue(checkUrl.startsWith(base));
    }

    @Test
    public void emptyShortAndSensitiveQuestionsAreRefusedBeforeSending() {
        open();
        // Baselines are taken because the server is shared, so only the changes made by this test
        // are compared.
        int checks = requests(server, "sensitive/judgementword.shtml").size();
        int asked = requests(server, "techQA/addQuestion.shtml").size();
        // Whitespace-only text counts as empty.
        content("   ");
        click(R.id.tv_commit_activity_ask);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // This text is 6 characters, under the 10-character minimum, so it is refused locally.
        content("水稻怎么施肥");
        click(R.id.tv_commit_activity_ask);
        assertEquals("提问内容不能少于10个字！", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a check request.
        assertEquals(checks, requests(server, "sensitive/judgementword.shtml").size());

        // a sensitive word is refused by the check, and the question is never sent
        content("有人在村里组织赌博，这种情况该怎么办？");
        click(R.id.tv_commit_activity_ask);
        TestServer.await(() -> "含有敏感词：赌博".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one check request went out, and the add request count did not change.
        assertEquals(checks + 1, requests(server, "sensitive/judgementword.shtml").size());
        assertEquals(asked, requests(server, "techQA/addQuestion.shtml").size());
        // After a refusal the button is enabled again and the form stays open.
        assertTrue(activity.findViewById(R.id.tv_commit_activity_ask).isEnabled());
        assertFalse(activity.isFinishing());
    }
}
