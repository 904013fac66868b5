/*
 * Robolectric tests that drive the 农技 tab of MainActivity against a stub server. setUp adds
 * accounts 1301 and 1302, and each test inserts its own rows into server.store and opens the tab
 * with openAte. Each then waits on the UI with TestServer.await and checks both the views and what
 * the server received, read back through Screens.last and the store. The holder helper lays a
 * RecyclerView out at a fixed size so rows can be found, and titles builds on it. Several steps
 * tap again before an earlier answer is handled, to check that late answers land on the right row
 * or page.
 */
package com.fenlenix.agriculturalinsurance.ate;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.activity.NJPersonalSpaceActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.LogDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.SearchLogActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

import java.util.List;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.row;
import static com.fenlenix.agriculturalinsurance.Start.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 农技 tab's pages from the start: Q&A, the log video feed, the log list and search, farm reports. */
@RunWith(RobolectricTestRunner.class)
public class AteTabJobsTest {
    /**
     * The stub server, whose store holds the rows the app reads and writes.
     */
    private Server server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.get();
        // 1301's own question is the one that shows 删除; 1302 writes the other questions and every
        // log made by the log helper.
        QaScreens.login(server, 1301, "林农户", 30002, 3);
        QaScreens.account(server, 1302, "何技术员", 2);
    }

    @After
    public void tearDown() {
        // Cleared after each test so a location value left behind reaches no other test.
        System.clearProperty("amap.location");
    }

    /** MainActivity, the 农技 tab, then the given page of its bar. */
    private void openAte(int tab) {
        // The main tab id opens MainActivity on 农技. 问答 is its first page, so only the other pages
        // need a click.
        main = Start.main(R.id.tv4_activity_main);
        if (tab != R.id.rb_q_a_fragment_ate) click(main.findViewById(tab));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // RecyclerView creates holders only during layout, so the list is first measured and laid
        // out as a 1080 by 1920 screen. A position outside that height still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private int log(String title, String video) {
        // Inserts a log by 1302 stamped with the current time, so a later call makes a newer log
        // that the feeds list first. An empty video path makes a log without video. Returns the
        // new row's id.
        return ((Number) server.store.insert("serviceRecords", row("accountid", 1302, "title", title, "content", title + "，查看长势。",
                "servicetype", 2, "serviceplace", "广东省清远市英德市", "videofile", video, "videoimgpath", "",
                "visitcount", 0, "createtime", System.currentTimeMillis())).get("id")).intValue();
    }

    /** 农技 opens on 问答; 全国 widens it beyond the local region; the type and variety filters narrow the list; a like reaches the server; one's own question is deleted. */
    @Test
    public void qaBrowseFilterAndLike() {
        // Tag 5001 is the type 病虫害防治 and 20011 the variety 水稻, as the filter steps below check;
        // 20021 is another variety. 鸡苗怎么保温 gets no tags, so the type filter drops it.
        int tomato = QaScreens.question(server, 1302, "番茄青枯病怎么治", 0);
        server.store.find("questions", tomato).put("tags", "5001,20021");
        int own = QaScreens.question(server, 1301, "我家稻田长了稻飞虱", 0);
        server.store.find("questions", own).put("tags", "5001,20011");
        int pest = QaScreens.question(server, 1302, "水稻叶片发黄怎么办", 0);
        server.store.find("questions", pest).put("tags", "5001,20011");
        QaScreens.question(server, 1302, "鸡苗怎么保温", 0);
        int far = QaScreens.question(server, 1302, "湘江边早稻烂秧怎么办", 0);
        // A different region code keeps this question out of the local list until 全国 is chosen.
        server.store.find("questions", far).put("xzqhcode", "430112");
        openAte(R.id.rb_q_a_fragment_ate);
        RecyclerView list = main.findViewById(R.id.rv_fragment_local_question);
        TestServer.await(() -> list.getAdapter() != null && titles(list).contains("鸡苗怎么保温"));

        // 地区 → 全国 (code 0, no region code): the question from 湖南 joins the list
        TestServer.quiet();
        assertTrue(!titles(list).contains("湘江边早稻烂秧怎么办"));
        click(main.findViewById(R.id.ll_area_fragment_local_question));
        PopupWindow area = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(area != null && area.isShowing());
        ListView areas = area.getContentView().findViewById(R.id.lv_pop_expert_library_major);
        // Row 0 of the area popup is 全国.
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
        assertEquals("全国", ((TextView) main.findViewById(R.id.tv_area_fragment_local_question)).getText().toString());
        TestServer.quiet();
        // The last list request must send code 0 and no xzqhcode at all.
        Server.Request nationwide = Screens.last(server, "techQA/questionList.shtml");
        assertEquals("0", nationwide.params.get("code"));
        assertTrue(!nationwide.params.containsKey("xzqhcode"));
        // Inserted last, the 湖南 question heads the widened list.
        assertEquals("湘江边早稻烂秧怎么办", titles(list).get(0));

        click(main.findViewById(R.id.ll_type_fragment_local_question));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = popup.findViewById(R.id.rv_pop_question_type);
        TestServer.await(() -> types.getAdapter().getItemCount() > 1);
        // 全部, then the planting types; the first is 病虫害防治
        click(holder(types, 1).itemView);
        assertEquals("病虫害防治", ((TextView) main.findViewById(R.id.tv_type_fragment_local_question)).getText().toString());
        // Waits on both the request's type and the list itself, because the request can be seen
        // before its answer replaces the rows.
        TestServer.await(() -> "5001".equals(Screens.last(server, "techQA/questionList.shtml").params.get("type")) && !titles(list).contains("鸡苗怎么保温"));
        // Among the three questions tagged 5001, pest was inserted last and comes first.
        assertEquals("水稻叶片发黄怎么办", titles(list).get(0));

        // Liking row 0 must store a like for pest on the server.
        click(holder(list, 0).itemView.findViewById(R.id.tv_like_count_item_rv_q_a));
        TestServer.await(() -> !server.store.where("qaLikes", l -> ((Number) l.get("questionid")).intValue() == pest).isEmpty());

        // 品种: the first planting group (粮食作物) shows its varieties; 水稻 narrows the list
        click(main.findViewById(R.id.ll_varieties_fragment_local_question));
        RecyclerView varieties = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_child_pop_question_variety);
        TestServer.await(() -> varieties.getAdapter().getItemCount() > 0 && "水稻".equals(
                ((TextView) holder(varieties, 0).itemView.findViewById(R.id.tv_item_rv_question_variety_child)).getText().toString()));
        click(holder(varieties, 0).itemView);
        assertEquals("水稻", ((TextView) main.findViewById(R.id.tv_varieties_fragment_local_question)).getText().toString());
        // 水稻 sends varieties 20011, which drops the tomato question tagged 20021 and leaves pest
        // ahead of the user's own question.
        TestServer.await(() -> "20011".equals(Screens.last(server, "techQA/questionList.shtml").params.get("varieties")) && !titles(list).contains("番茄青枯病怎么治"));
        assertEquals(java.util.Arrays.asList("水稻叶片发黄怎么办", "我家稻田长了稻飞虱"), titles(list).subList(0, 2));

        // only one's own question offers 删除
        assertEquals(View.GONE, holder(list, 0).itemView.findViewById(R.id.iv_delete_item_rv_q_a).getVisibility());
        // Row 1 is 1301's question; the confirm dialog's positive button sends the deletion.
        View delete = holder(list, 1).itemView.findViewById(R.id.iv_delete_item_rv_q_a);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.quiet();
        // The question must be gone from both the list and the store.
        assertTrue(!titles(list).contains("我家稻田长了稻飞虱") && server.store.find("questions", own) == null);
    }

    /** A type picked while the next page is on its way: that page's late answer is dropped, and the filtered list goes on from its own page 2. */
    @Test
    public void aTypePickedDuringALoadMoreDropsThatPage() {
        // Eleven questions tagged 5001 fill the type-filtered list.
        for (int i = 0; i < 11; i++) {
            server.store.find("questions", QaScreens.question(server, 1302, "柑橘病害第" + i + "问", 0)).put("tags", "5001");
        }
        openAte(R.id.rb_q_a_fragment_ate);
        RecyclerView list = main.findViewById(R.id.rv_fragment_local_question);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_fragment_local_question);
        click(main.findViewById(R.id.ll_type_fragment_local_question));
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_pop_question_type);
        TestServer.await(() -> types.getAdapter().getItemCount() > 1);
        TestServer.quiet();

        // the unfiltered list's next page is answered, its answer not yet handled, when 病虫害防治 is picked
        refresh.autoLoadMore();
        // Idling runs the load-more so its page-2 request goes out before answered is checked.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.answered();
        assertEquals("2", Screens.last(server, "techQA/questionList.shtml").params.get("pageNo"));
        // performClick picks 病虫害防治 directly, ahead of the waiting page-2 reply.
        holder(types, 1).itemView.performClick();
        TestServer.quiet();

        // The filtered list's own load-more must ask for type 5001 and page 2, not a page counted
        // on from the unfiltered list.
        refresh.autoLoadMore();
        TestServer.quiet();
        Server.Request next = Screens.last(server, "techQA/questionList.shtml");
        assertEquals("5001", next.params.get("type"));
        assertEquals("2", next.params.get("pageNo"));
        // Counts every stored question whose comma-separated tags include 5001, so the expectation
        // holds whatever other questions the store holds.
        int tagged = server.store.where("questions", q -> java.util.Arrays.asList(String.valueOf(q.get("tags")).split(",")).contains("5001")).size();
        // The list must hold exactly the tagged questions, at most 20 of them. Had the late
        // unfiltered page been added, untagged rows would change this count.
        assertEquals(Math.min(tagged, 20), list.getAdapter().getItemCount());
    }

    /** 农技 → 日志 shows the videos; like, comment, download, and the avatar opens the author's space. */
    @Test
    public void logVideoFeedLikeCommentDownloadAndAuthor() {
        // Inserted second, newest is shown first.
        int older = log("拍摄荔枝花期", "upload/video/a.mp4");
        int newest = log("拍摄龙眼挂果", "upload/video/b.mp4");
        openAte(R.id.rb_log_fragment_ate);
        RecyclerView feed = main.findViewById(R.id.rv_log_fragment_ate);
        TestServer.await(() -> feed.getAdapter().getItemCount() >= 2);
        View first = holder(feed, 0).itemView;
        // The feed shows the content text, which the log helper builds from the title.
        assertEquals("拍摄龙眼挂果，查看长势。", ((TextView) first.findViewById(R.id.tv_content_item_rv_log_short_video)).getText().toString());

        click(first.findViewById(R.id.cb_like_item_rv_log_short_video));
        // The like must reach the server as a row for newest.
        TestServer.await(() -> !server.store.where("serviceLikes", l -> ((Number) l.get("recordid")).intValue() == newest).isEmpty());

        click(first.findViewById(R.id.img_comment_item_rv_log_short_video));
        // The comment dialog is ready once its comment list has been requested.
        TestServer.await(() -> Screens.last(server, "qyvideo/commentList.shtml") != null);
        TestServer.quiet();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment_dialog_bottom_comment));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_dialog_custom_reply)).setText("拍得清楚");
        click(reply.findViewById(R.id.tv_publish_dialog_custom_reply));
        TestServer.await(() -> !server.store.where("serviceReplies", r -> "拍得清楚".equals(r.get("content"))).isEmpty());
        // The only reply in the store must belong to newest.
        assertEquals(newest, ((Number) server.store.where("serviceReplies", r -> true).get(0).get("serviceid")).intValue());
        TestServer.await(() -> "1".equals(((TextView) first.findViewById(R.id.tv_comment_count_item_rv_log_short_video)).getText().toString()));

        // The server now serves bytes for b.mp4, and the storage permission is granted so the
        // download can write.
        server.store.files.put("upload/video/b.mp4", "video".getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(first.findViewById(R.id.img_share_item_rv_log_short_video));
        // Download in the share sheet saves under DCIM/Camera, named after the last path segment,
        // b.mp4.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download_dialog_share_download));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/b.mp4");
        TestServer.await(() -> saved.exists() && ("视频已保存至" + saved.getParent()).equals(ShadowToast.getTextOfLatestToast()));

        click(first.findViewById(R.id.img_head_item_rv_log_short_video));
        // The avatar opens the author's space with 1302 as experaccountid; building that activity
        // shows that it loads the author's name.
        Intent space = Start.next(main, NJPersonalSpaceActivity.class);
        assertEquals(1302, space.getIntExtra("experaccountid", 0));
        NJPersonalSpaceActivity his = Robolectric.buildActivity(NJPersonalSpaceActivity.class, space).setup().get();
        TestServer.await(() -> "何技术员".equals(((TextView) his.findViewById(R.id.txt_njspace_name)).getText().toString()));

        // the older video, liked meanwhile from another phone: the refused like puts the box back
        feed.scrollToPosition(1);
        CheckBox like = holder(feed, 1).itemView.findViewById(R.id.cb_like_item_rv_log_short_video);
        // A like by 1301 already stored for the older video makes the app's like refused.
        Map<String, Object> elsewhere = server.store.insert("serviceLikes", row("recordid", older, "accountid", 1301));
        click(like);
        TestServer.quiet();
        // After the refusal the box is unchecked and enabled again.
        assertFalse(like.isChecked());
        assertTrue(like.isEnabled());
        // liked again, and the newest video touched before the answer: the answer still goes to the older one
        server.store.table("serviceLikes").remove(elsewhere);
        like.performClick();
        feed.scrollToPosition(0);
        // Tapping newest's avatar before the like's answer is handled checks that the answer goes
        // to the row that sent the like, not to the row touched last.
        holder(feed, 0).itemView.findViewById(R.id.img_head_item_rv_log_short_video).performClick();
        TestServer.quiet();
        // newest keeps the single like it got earlier.
        assertEquals("1", ((TextView) holder(feed, 0).itemView.findViewById(R.id.tv_like_count_item_rv_log_short_video)).getText().toString());
        feed.scrollToPosition(1);
        View second = holder(feed, 1).itemView;
        // The older video now has one like and a checked, enabled box.
        assertEquals("1", ((TextView) second.findViewById(R.id.tv_like_count_item_rv_log_short_video)).getText().toString());
        like = second.findViewById(R.id.cb_like_item_rv_log_short_video);
        assertTrue(like.isChecked() && like.isEnabled());
    }

    /** 农技 → 日志 → the list switch shows every log; a manager likes, replies and deletes in the list; a row opens its detail; the search finds logs by their words. */
    @Test
    public void logListSearchAndDetail() {
        QaScreens.login(server, 1303, "罗站长", 30001, 2);
        // The manager flag is set both on the server account and in the app's preferences.
        server.store.find("accounts", 1303).put("isManager", 1);
        SpUtils.put("is_mananger", true);
        // visit has no video; tea, inserted later, is row 0.
        int visit = log("巡查柑橘果园", "");
        int tea = log("巡查茶园", "upload/video/c.mp4");
        openAte(R.id.rb_log_fragment_ate);
        click(main.findViewById(R.id.cl_switch_fragment_ate));
        RecyclerView logs = main.findViewById(R.id.rv_fragment_log_list);
        // Waits until row 1 shows visit's content, so both rows are bound.
        TestServer.await(() -> logs.getAdapter() != null && logs.getAdapter().getItemCount() >= 2
                && QaScreens.texts(holder(logs, 1).itemView).contains("巡查柑橘果园，查看长势。"));

        // Liking row 0 must show 1 and store exactly one like by 1303 for tea.
        click(holder(logs, 0).itemView.findViewById(R.id.txt_item_mine_likenum));
        TestServer.await(() -> "1".equals(((TextView) holder(logs, 0).itemView.findViewById(R.id.txt_item_mine_likenum)).getText().toString()));
        assertEquals(1, server.store.where("serviceLikes", l -> ((Number) l.get("recordid")).intValue() == tea
                && ((Number) l.get("accountid")).intValue() == 1303).size());

        // The comment opens a reply popup. Sending must raise tea's comment count to 1 and store
        // the reply against tea.
        click(holder(logs, 0).itemView.findViewById(R.id.txt_item_mine_comment));
        View reply = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) reply.findViewById(R.id.edt_popup_reply)).setText("注意防治茶小绿叶蝉");
        click(reply.findViewById(R.id.tv_send_popup_reply));
        TestServer.await(() -> "1".equals(((TextView) holder(logs, 0).itemView.findViewById(R.id.txt_item_mine_comment)).getText().toString()));
        assertEquals(tea, ((Number) server.store.where("serviceReplies", r -> "注意防治茶小绿叶蝉".equals(r.get("content"))).get(0).get("serviceid")).intValue());

        // a manager's rows offer 删除; the other row, opened before the answer, stays
        click(holder(logs, 0).itemView.findViewById(R.id.img_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the button's own message sends the deletion; the answer waits behind the next tap
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Row 1 still holds visit while the deletion's answer waits, so the tap must open visit.
        holder(logs, 1).itemView.performClick();
        assertEquals(visit, Start.next(main, LogDetailsActivity.class).getIntExtra("id", 0));
        // Once the deletion is answered, tea is gone from the store and visit moves to row 0.
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && server.store.find("serviceRecords", tea) == null);
        TestServer.await(() -> QaScreens.texts(holder(logs, 0).itemView).contains("巡查柑橘果园，查看长势。"));

        click(holder(logs, 0).itemView);
        Intent detail = Start.next(main, LogDetailsActivity.class);
        assertEquals(visit, detail.getIntExtra("id", 0));
        LogDetailsActivity page = Robolectric.buildActivity(LogDetailsActivity.class, detail).setup().get();
        // The detail page has settled once it has requested the comments.
        TestServer.await(() -> Screens.last(server, "serviceRecord/getServiceRecordComment.shtml") != null);
        TestServer.quiet();
        assertTrue(QaScreens.texts(page.getWindow().getDecorView()).contains("巡查柑橘果园，查看长势。"));

        click(main.findViewById(R.id.ll_search_fragment_updatelog));
        // The search entry opens SearchLogActivity.
        SearchLogActivity search = Start.open(main, SearchLogActivity.class);
        ((EditText) search.findViewById(R.id.search)).setText("柑橘");
        click(search.findViewById(R.id.search_button));
        // The result list is the first ListView found under the tec view; its data rows start
        // after its header views.
        ListView found = child(search.findViewById(R.id.tec), ListView.class);
        int position = found.getHeaderViewsCount();
        // Waits for a request searching 柑橘 and for exactly one result row, with header and footer
        // rows left out of the count.
        TestServer.await(() -> "柑橘".equals(Screens.last(server, "serviceRecord/alllist.shtml").params.get("findContent"))
                && found.getAdapter().getCount() - position - found.getFooterViewsCount() == 1);
        // Tapping that row must open visit's detail.
        found.getAdapter().getView(position, null, found).performClick();
        Intent fromSearch = Start.next(search, LogDetailsActivity.class);
        assertEquals(visit, fromSearch.getIntExtra("id", 0));
    }

    /** 农技 → 农情 lists the public reports; 全国 in the location bar widens them beyond 清远; a row opens the report's page. */
    @Test
    public void conditionReportsDownToTheDetail() {
        // A public report from 湖南, outside the local area, is expected only after 全国.
        server.store.insert("agriInfos", row("accountid", 1302, "title", "湘江边早稻倒伏", "content", "大风过后早稻倒伏，需扶正排水。",
                "type", 3, "address", "湖南省长沙市望城区", "province", "湖南省", "ispublic", 1, "istop", 0, "pics", "", "createtime", System.currentTimeMillis()));
        // open is the local public report expected at row 0.
        int open = ((Number) server.store.insert("agriInfos", row("accountid", 1302, "title", "水库边稻田积水", "content",
                "连日降雨，水库边稻田积水较深，需及时排水防止烂根。", "type", 3, "address", "广东省清远市清城区", "province", "广东省",
                "ispublic", 1, "istop", 0, "pics", "", "createtime", System.currentTimeMillis())).get("id")).intValue();
        // This report is not public.
        server.store.insert("agriInfos", row("accountid", 1302, "title", "自家苗情", "content", "不公开的记录", "type", 2,
                "address", "广东省清远市清城区", "province", "广东省", "ispublic", 0, "istop", 0, "pics", "", "createtime", System.currentTimeMillis()));
        openAte(R.id.rb_condition_fragment_ate);
        RecyclerView reports = main.findViewById(R.id.rv_fragment_agricultural_condition);
        TestServer.await(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() > 0);
        // the tab asks for the first page twice: the later answer is waited for before the tap
        TestServer.quiet();

        // 全国 (row 0 of the location popup) sends no Address: the report from 湖南 joins the list
        click(main.findViewById(R.id.ll_location_fragment_agricultural_condition));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        ListView places = popup.getContentView().findViewById(R.id.lv_pop_expert_library_major);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertEquals("全国", ((TextView) main.findViewById(R.id.tv_location_fragment_agricultural_condition)).getText().toString());
        // Waits for a list request without Address and for the 湖南 report at row 1.
        TestServer.await(() -> !Screens.last(server, "agriInfo/list1.shtml").params.containsKey("Address")
                && reports.getAdapter().getItemCount() > 1 && QaScreens.texts(holder(reports, 1).itemView).contains("大风过后早稻倒伏，需扶正排水。"));
        TestServer.quiet();
        click(holder(reports, 0).itemView);
        // Row 0 opens the report's page with its id.
        Intent detail = Start.next(main, MainContentActivity.class);
        assertEquals(open, detail.getIntExtra("id", 0));
        MainContentActivity page = Robolectric.buildActivity(MainContentActivity.class, detail).setup().get();
        // The page's WebView is the first child of maincontent_wv, and it must load the report's
        // detail page from the stub server.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.maincontent_wv)).getChildAt(0);
        assertEquals(server.baseUrl() + "mobile/agriInfo/detail.shtml?id=" + open, shadowOf(web).getLastLoadedUrl());
    }

    /** The question titles that the Q&A list shows on one screen. */
    private static List<String> titles(RecyclerView list) {
        // Rows without a holder after layout, such as those below the laid-out height, are
        // skipped, so the result may be shorter than the item count.
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = holder(list, i);
            if (row != null) out.add(((TextView) row.itemView.findViewById(R.id.tv_title_item_rv_q_a)).getText().toString());
        }
        return out;
    }

    private static <T extends View> T child(View parent, Class<T> type) {
        // Searches depth first and returns the first match in child order, the parent itself
        // included; returns null when nothing matches.
        if (type.isInstance(parent)) return type.cast(parent);
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                T found = child(((ViewGroup) parent).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
