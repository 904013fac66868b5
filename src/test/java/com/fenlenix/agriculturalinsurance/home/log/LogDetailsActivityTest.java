/*
 * Seeds two accounts and one service log posted by 1721, then signs in as 1722. It then opens the
 * log's detail, either through the farm-tech log list or directly with the extras a list row
 * sends. shown() waits until the detail has asked for both its likers and its comments. The first
 * test adds a comment by Enter key, likes and unlikes, and collects the log from the more menu. It
 * also reports the log and opens its track, checking each result in the store or in the started
 * intent. The second test checks that an existing like counts even when isLike is false, and that
 * a blank comment is not sent.
 */
package com.fenlenix.agriculturalinsurance.home.log;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.ReportActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.LogDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.PersonalTrajectoryActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Below the log list: a service log's detail with its comments, likes, collection, report and track. */
@RunWith(RobolectricTestRunner.class)
public class LogDetailsActivityTest {
    /**
     * The log id, the signed-in account and the opened detail are shared by the helpers and both
     * tests.
     */
    private Server server;
    private int logId;
    private LogDetailsActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Both accounts are stored with a name and a picture path, for the poster and for the
        // signed-in commenter.
        server.store.insert("accounts", account(1721, "吴技术员", "upload/head/1721.png"));
        server.store.insert("accounts", account(1722, "郑农户", "upload/head/1722.png"));
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("accountid", 1721);
        log.put("title", "走访合作社");
        log.put("content", "到村里查看水稻秧苗长势，指导农户做好追肥和病虫害防治工作。");
        log.put("servicetype", 2);
        log.put("serviceplace", "广东省清远市英德市");
        log.put("createtime", System.currentTimeMillis());
        // The store's id for the new log becomes logId, which every later check against the store
        // and every intent extra uses.
        logId = ((Number) server.store.insert("serviceRecords", log).get("id")).intValue();
        Screens.login(1722, "郑农户", "13800001722");
    }

    /**
     * An account row with just id, name and pic.
     */
    static Map<String, Object> account(int id, String name, String pic) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("pic", pic);
        return row;
    }

    /** Opened as a row of the log list opens it. */
    private void open(boolean liked) {
        // Mirrors a list row's extras: isGuiji true with pathId 88, and the liked flag as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogDetailsActivity.class)
                .putExtra("id", logId).putExtra("name", "吴技术员").putExtra("head", "")
                .putExtra("content", "到村里查看水稻秧苗长势，指导农户做好追肥和病虫害防治工作。")
                .putExtra("time", "2024-03-08 10:20").putExtra("isGuiji", true).putExtra("pathId", 88)
                .putExtra("isLike", liked).putExtra("address", "广东省清远市英德市").putExtra("typeName", "进村入户");
        shown(Robolectric.buildActivity(LogDetailsActivity.class, intent).setup().get());
    }

    /** The detail, once its likers and comments have come. */
    private void shown(LogDetailsActivity page) {
        activity = page;
        // Both the liker and comment requests must have been made before the detail counts as
        // shown.
        TestServer.await(() -> Screens.last(server, "serviceRecord/getServiceRecordLike.shtml") != null
                && Screens.last(server, "serviceRecord/getServiceRecordComment.shtml") != null);
        TestServer.quiet();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void comment(String text) {
        // Submits by pressing Enter down and then up in the box; there is no send button.
        EditText box = activity.findViewById(R.id.edt_comment_activity_log_details);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void detailTakesCommentsLikesACollectionAndAReport() {
        // the log was written with its track
        Map<String, Object> path = new LinkedHashMap<>();
        // The track is linked to the log by serviceId, and its store id is what the track icon
        // must pass on.
        path.put("serviceId", logId);
        path.put("accountid", 1721);
        path.put("location", "[]");
        path.put("distance", 0.0);
        path.put("createtime", System.currentTimeMillis());
        int pathId = ((Number) server.store.insert("tracks", path).get("id")).intValue();
        // 农技 → 日志 → the list → the log's row
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_log_fragment_ate, R.id.cl_switch_fragment_ate);
        // The path clicks the farm-tech tab, the log button and the switch, which leaves the log
        // list on screen.
        RecyclerView logs = main.findViewById(R.id.rv_fragment_log_list);
        // the list first shows what it kept from before, then the server's answer
        TestServer.await(() -> "吴技术员".equals(firstLog(logs)));
        // Opens the log's detail from the first row of the list.
        Start.clickRow(logs, 0);
        shown(Start.open(main, LogDetailsActivity.class));
        assertEquals("吴技术员", text(R.id.tv_name_activity_log_details));
        assertEquals("进村入户", text(R.id.tv_type_activity_log_details));
        // No likes are stored yet, so the count reads "0".
        assertEquals("0", text(R.id.tv_like_count_activity_log_details));

        comment("请问追肥用什么肥料好？");
        // Waits for the comment count to reach 1 after the Enter submit.
        TestServer.await(() -> "1".equals(text(R.id.tv_comment_count_activity_log_details)));
        RecyclerView comments = activity.findViewById(R.id.rv_comment_activity_log_details);
        assertEquals(1, Screens.count(comments));
        // The stored reply is linked by serviceid to the log and named after the signed-in
        // account.
        Map<String, Object> reply = server.store.where("serviceReplies", r -> "请问追肥用什么肥料好？".equals(r.get("content"))).get(0);
        assertEquals(logId, ((Number) reply.get("serviceid")).intValue());
        assertEquals("郑农户", reply.get("accountname"));
        // The box is emptied after a successful comment.
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_comment_activity_log_details)).getText().toString());

        // like, then taken back
        Screens.click(activity.findViewById(R.id.tv_like_count_activity_log_details));
        // After a like, the count reads 1, the button is selected, the liker list has one row, and
        // the store has one like for this log.
        TestServer.await(() -> "1".equals(text(R.id.tv_like_count_activity_log_details)));
        assertTrue(activity.findViewById(R.id.tv_like_count_activity_log_details).isSelected());
        assertEquals(1, Screens.count(activity.findViewById(R.id.rv_like_people_activity_log_details)));
        assertEquals(1, server.store.where("serviceLikes", r -> ((Number) r.get("recordid")).intValue() == logId).size());
        Screens.click(activity.findViewById(R.id.tv_like_count_activity_log_details));
        // A second click takes the like back: count 0, not selected, empty liker list.
        TestServer.await(() -> "0".equals(text(R.id.tv_like_count_activity_log_details)));
        assertFalse(activity.findViewById(R.id.tv_like_count_activity_log_details).isSelected());
        assertEquals(0, Screens.count(activity.findViewById(R.id.rv_like_people_activity_log_details)));

        // the more menu collects the log and reports it
        Screens.click(activity.findViewById(R.id.more_activity_log_details));
        // The more button opens a popup window, taken here as the application's latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The newgroup entry collects the log.
        Screens.click(menu.getContentView().findViewById(R.id.newgroup));
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collection row ties table "service_record", the log id and account 1722 together.
        assertEquals(1, server.store.where("collections", r -> ((Number) r.get("sourcesId")).intValue() == logId
                && "service_record".equals(r.get("sourcesTable")) && ((Number) r.get("accountId")).intValue() == 1722).size());
        Screens.click(activity.findViewById(R.id.more_activity_log_details));
        // The jubao entry starts the report screen.
        Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.jubao));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the log id as a string extra, not an int.
        assertEquals(String.valueOf(logId), report.getStringExtra("logId"));

        // the track icon opens the log's path
        Screens.click(activity.findViewById(R.id.img_guiji_activity_log_details));
        // The track intent carries the id of the stored track for this log.
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalTrajectoryActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(pathId, track.getIntExtra("id", 0));
    }

    @Test
    public void likesAlreadyGivenAreCountedAndAnEmptyCommentIsNotSent() {
        Map<String, Object> like = new LinkedHashMap<>();
        like.put("recordid", logId);
        like.put("accountid", 1721);
        // A like by 1721 already exists before the detail opens.
        server.store.insert("serviceLikes", like);
        open(false);
        // The count reads 1 although isLike is false, so it comes from the stored likes, not from
        // the extra.
        assertEquals("1", text(R.id.tv_like_count_activity_log_details));
        assertEquals(1, Screens.count(activity.findViewById(R.id.rv_like_people_activity_log_details)));

        int replies = Screens.requests(server, "serviceRecordReply/addReply.shtml").size();
        // A blank comment is refused with a toast, and no reply request goes out.
        comment("  ");
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(replies, Screens.requests(server, "serviceRecordReply/addReply.shtml").size());
        // Opened with isGuiji true, the detail shows the track icon.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_guiji_activity_log_details).getVisibility());
    }

    /** The poster's name that the log list's first row shows, the list laid out as a phone screen shows it. */
    private static String firstLog(RecyclerView logs) {
        // Returns an empty string until the list has rows, so the waiting caller keeps polling.
        if (logs.getAdapter() == null || logs.getAdapter().getItemCount() == 0) return "";
        // Lays the list out 1080 wide and at most 1920 high, so that row 0 exists and has a view
        // whose text can be read.
        logs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        logs.layout(0, 0, 1080, logs.getMeasuredHeight());
        return Screens.text(logs, 0, R.id.name);
    }
}
