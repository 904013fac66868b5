/*
 * Robolectric tests of another user's space, reached from the log feed, and of jobs on the 我的 tab,
 * all against the shared stub server. setUp inserts a fresh account and stores its id and role in
 * SpUtils so the tabs load as that user. The space test logs in separately through QaScreens with
 * accounts of its own. Screens are reached through the main activity's tab ids, and Start helpers
 * capture and launch the next started activity. The base-URL test starts a second server and
 * restores the static ApiConfig.baseUrl in a finally block, so later tests still reach the shared
 * one.
 */
package com.fenlenix.agriculturalinsurance.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.activity.HisFansActivity;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.activity.NJPersonalSpaceActivity;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;
import com.fenlenix.agriculturalinsurance.mine.condition.ATMyFarmMessageActivity;
import com.fenlenix.agriculturalinsurance.mine.log.MyUpdateLogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.Start.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's space from the log feed; jobs of the 我的 tab from the start: my work logs, clearing the cache, the server base URL. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {
    private Server server;
    /**
     * Id of the account setUp inserted; log() rows owned by it are the ones the 我的日志 list must
     * show.
     */
    private int me;

    @Before
    public void setUp() {
        server = TestServer.get();
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("phone", "13700000046");
        account.put("password", "abc123");
        account.put("roleId", 30002);
        account.put("name", "孙七");
        me = ((Number) server.store.insert("accounts", account).get("id")).intValue();
        // Written under the keys accountId and roleid so the tabs load as the account just
        // inserted.
        SpUtils.put("accountId", me);
        SpUtils.put("roleid", 30002);
    }

    @After
    public void tearDown() {
        // Clears the amap.location system property so no value set during a test carries into the
        // next.
        System.clearProperty("amap.location");
    }

    private MainActivity openMine() {
        return Start.main(R.id.tv5_activity_main);
    }

    /**
     * Inserts a serviceRecords row for accountId and returns the stored row, so a caller can read
     * its id for a later deletion check.
     */
    private Map<String, Object> log(int accountId, String content) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountid", accountId);
        row.put("title", "走访");
        row.put("content", content);
        row.put("servicetype", 2);
        row.put("createtime", System.currentTimeMillis());
        return server.store.insert("serviceRecords", row);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 农技 → 日志 → an author's avatar opens their space: follow and unfollow, their questions, logs, reports and fans. */
    @Test
    public void anotherUsersSpaceFromTheLogFeed() {
        QaScreens.login(server, 1371, "林农户", 30002, 3);
        QaScreens.account(server, 1372, "何技术员", 2);
        QaScreens.account(server, 1373, "钟农户", 3);
        // Makes 1373 an existing follower of 1372, so the space opens with one fan and following
        // raises it to two.
        server.store.insert("relations", QaScreens.row("accountid", 1373, "experaccountid", 1372));
        QaScreens.question(server, 1372, "柑橘黄龙病怎么防", 0);
        // This is 1372's single log, which is why the space shows a log count of 1 and the log
        // list has one row.
        server.store.insert("serviceRecords", QaScreens.row("accountid", 1372, "title", "走访果园", "content", "走访果园，查看长势。",
                "servicetype", 2, "serviceplace", "广东省清远市英德市", "videofile", "upload/video/j37.mp4", "videoimgpath", "",
                "visitcount", 0, "createtime", System.currentTimeMillis()));
        MainActivity main = Start.main();
        click(main.findViewById(R.id.tv4_activity_main));
        click(main.findViewById(R.id.rb_log_fragment_ate));
        RecyclerView feed = main.findViewById(R.id.rv_log_fragment_ate);
        TestServer.await(() -> feed.getAdapter().getItemCount() > 0);
        // Measured and laid out by hand at 1080x1920, so the holder at position 0 exists; before a
        // layout, findViewHolderForAdapterPosition finds none.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        click(feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_head_item_rv_log_short_video));

        NJPersonalSpaceActivity space = Start.open(main, NJPersonalSpaceActivity.class);
        TestServer.await(() -> "何技术员".equals(text(space, R.id.txt_njspace_name)));
        assertEquals("农技人员", text(space, R.id.txt_njspace_type));
        assertEquals("粉丝 1", text(space, R.id.tv_fans_activity_njpersonal_space));
        assertEquals("+ 关注", text(space, R.id.txt_njspace_addfollow));
        assertEquals("1", text(space, R.id.txt_log_num));

        click(space.findViewById(R.id.txt_njspace_addfollow));
        // Following changes the label and raises the fan count; the second click below undoes
        // both.
        TestServer.await(() -> "已关注".equals(text(space, R.id.txt_njspace_addfollow)));
        assertEquals("粉丝 2", text(space, R.id.tv_fans_activity_njpersonal_space));
        click(space.findViewById(R.id.txt_njspace_addfollow));
        TestServer.await(() -> "+ 关注".equals(text(space, R.id.txt_njspace_addfollow)));
        assertEquals("粉丝 1", text(space, R.id.tv_fans_activity_njpersonal_space));
        // After unfollowing, no relation owned by the logged-in 1371 remains.
        assertTrue(server.store.where("relations", r -> ((Number) r.get("accountid")).intValue() == 1371).isEmpty());

        click(space.findViewById(R.id.txt_njspace_ser_allques));
        Intent questions = Start.next(space, com.fenlenix.agriculturalinsurance.mine.qa.MyQuestionOrAnswerActivity.class);
        // The questions screen is told whose questions to show: the space owner's id, with
        // isquestion set.
        assertEquals(1372, questions.getIntExtra("experaccountid", 0));
        assertTrue(questions.getBooleanExtra("isquestion", false));
        click(space.findViewById(R.id.mynongqing));
        assertTrue(Start.next(space, ATMyFarmMessageActivity.class).getBooleanExtra("isHis", false));

        click(space.findViewById(R.id.log));
        MyUpdateLogActivity logs = Start.open(space, MyUpdateLogActivity.class);
        ListView list = logs.findViewById(R.id.mylog_lv).findViewById(android.R.id.list);
        // Rows are counted without the list's header and footer views, so exactly 1 means one data
        // row, 1372's log.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);

        click(space.findViewById(R.id.tv_fans_activity_njpersonal_space));
        HisFansActivity fans = Start.open(space, HisFansActivity.class);
        ListView fanList = fans.findViewById(R.id.lv_activity_hisfans);
        // One fan remains, 1373, because the test's own follow was taken back.
        TestServer.await(() -> fanList.getAdapter() != null && fanList.getAdapter().getCount() - fanList.getHeaderViewsCount() - fanList.getFooterViewsCount() == 1);
    }

    /** 我的 → 我的日志 lists my own logs only; deleting one removes it on the server. */
    @Test
    public void myWorkLogsListAndDelete() {
        log(me, "查看水稻秧苗长势");
        Map<String, Object> second = log(me, "指导农户追肥");
        // The log of account me+1 must be left out, so the list holds exactly two rows.
        log(me + 1, "别人的日志");
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_log_fragment_mine));
        MyUpdateLogActivity logs = Start.open(main, MyUpdateLogActivity.class);
        ListView list = logs.findViewById(R.id.mylog_lv).findViewById(android.R.id.list);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // The first data row sits after the header views. The log inserted second is expected
        // there, so newer logs come first.
        int first = list.getHeaderViewsCount();
        // getView builds the row straight from the adapter without a layout pass, which is enough
        // to read its text and click its delete view.
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("指导农户追肥", ((TextView) row.findViewById(R.id.content)).getText().toString());

        click(row.findViewById(R.id.delete));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Deletion reaches the server asynchronously, so the wait polls the store until the row is
        // gone.
        TestServer.await(() -> server.store.find("serviceRecords", ((Number) second.get("id")).intValue()) == null);
    }

    /** 我的 → 清除缓存 tells the size and empties the cache directory. */
    @Test
    public void clearTheCache() throws Exception {
        // A 2048-byte file in a subfolder of the cache directory gives a nonzero size for the
        // dialog to report.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_clear_cache_fragment_mine));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message doubles as the failure text. The check only rules out a zero size, not the
        // exact formatting.
        assertTrue(message, message.startsWith("当前缓存为 ") && !message.endsWith(" 0B") && !message.endsWith(" 0.0B"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The file is checked right after the click, so the cache must be cleared before the click
        // returns.
        assertTrue(!cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    /** The hidden 我的 dialog points later calls at the typed host. */
    @Test
    public void switchTheServerBaseUrl() throws Exception {
        Server other = new Server();
        String otherUrl = other.start();
        String before = ApiConfig.baseUrl;
        try {
            MainActivity main = openMine();
            click(main.findViewById(R.id.tv_modify_http_host_fragment_mine));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            EditText host = dialog.findViewById(R.id.edt_dialog_set_base_url);
            host.setText(otherUrl.substring("http://".length(), otherUrl.length() - 1));
            click(dialog.findViewById(R.id.tv_confirm_dialog_set_base_url));
            assertEquals(otherUrl, ApiConfig.baseUrl);
            assertTrue(!dialog.isShowing());

            // Requests already logged on the original server; only the ones after this index are
            // checked for the version call.
            int calls = server.requests.size();
            click(main.findViewById(R.id.ll_check_version_fragment_mine));
            TestServer.await(() -> other.requests.stream().anyMatch(r -> r.path.equals("qynb/searchAPK.shtml")));
            // The version check must go only to the new host and never to the original server.
            assertTrue(server.requests.subList(calls, server.requests.size()).stream().noneMatch(r -> r.path.equals("qynb/searchAPK.shtml")));
        } finally {
            // Restored even when an assert fails, since baseUrl is static and later tests depend
            // on the shared server.
            ApiConfig.baseUrl = before;
            other.stop();
        }
    }
}
