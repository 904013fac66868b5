/*
 * Exercises farm-condition reports against the stub server. The tests cover submitting a report
 * through the form and seeing it in the 农情 list and in my reports. They also cover the form's
 * checks, opening and deleting a report from my reports, and what other users see through a
 * personal list, the type filter and search. setUp seeds three accounts, sets the location the app
 * reads from a system property and grants coarse location. report() writes rows straight into
 * agriInfos, while form() builds the form and waits for its address before anything is typed. The
 * list helpers skip position 0, the header, and label each row as "name:title".
 */
package com.fenlenix.agriculturalinsurance.home.ac;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.home.ac.activity.SearchTecActivity;
import com.fenlenix.agriculturalinsurance.home.ac.activity.SendFarmMessage_Activity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.mine.condition.ATMyFarmMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submitting a farm-condition report (农技 → 农情 → 上报), my reports (我的 → 我的农情), and below the 农情 list: a report's detail and the search. */
@RunWith(RobolectricTestRunner.class)
public class FarmConditionTest {
    /**
     * Comma-separated fix. Its address part must appear in the form's location field and is stored
     * as address, and its last field is stored as code.
     */
    private static final String FIX = "23.68,113.05,广东省清远市清城区凤城街道5号,广东省,清远市,清城区,凤城街道,441802";
    /**
     * Long enough to pass the form's 30-character minimum; the short text in the validation test
     * is not.
     */
    private static final String CONTENT = "近期连续降雨，田间湿度大，部分稻田出现稻瘟病病斑，请农户注意排水并及时用药防治。";
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        server.store.insert("accounts", account(1751, "陈农户"));
        server.store.insert("accounts", account(1752, "林农户"));
        server.store.insert("accounts", account(1753, "黄农户"));
        // Both the location property and the permission must be in place before any form is built,
        // or the address wait in form() cannot end.
        System.setProperty("amap.location", FIX);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
    }

    static Map<String, Object> account(int id, String name) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("pic", "");
        return row;
    }

    /** A report as the form leaves it on the server. */
    private int report(int accountId, String title, int type, int isPublic) {
        // Inserted directly with istop 0, no pictures and the current time. ispublic 1 makes a
        // report visible to other users, while 0 keeps it in its author's list only, as the tests
        // check.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountid", accountId);
        row.put("title", title);
        row.put("content", CONTENT);
        row.put("type", type);
        row.put("address", "广东省清城区");
        row.put("province", "广东省");
        row.put("ispublic", isPublic);
        row.put("istop", 0);
        row.put("pics", "");
        row.put("createtime", System.currentTimeMillis());
        // The store assigns the id, and it is returned so the detail and delete checks can match
        // it.
        return ((Number) server.store.insert("agriInfos", row).get("id")).intValue();
    }

    private static ATMyFarmMessageActivity reports(Intent extras) {
        // The extras pass through unchanged: an empty intent lists everyone's public reports, and
        // isHis with accountid lists that account's public ones.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ATMyFarmMessageActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ATMyFarmMessageActivity.class, intent).setup().get();
    }

    private static ListView list(ATMyFarmMessageActivity activity) {
        // my_message_lv is a container, and its child at index 1 is the ListView.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.my_message_lv)).getChildAt(1);
    }

    /** The titles of the listed reports (position 0 is the list's header). */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Starts at 1 to skip the header; with no adapter the loop adds nothing, so an unloaded
        // list reads as empty.
        for (int i = 1; adapter != null && i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.name)).getText() + ":" + titleOf(adapter, i));
        }
        return out;
    }

    private static String titleOf(ListAdapter adapter, int position) {
        // The cast to NewNongQingBean.ResultBean throws if the adapter holds any other item type.
        return ((com.fenlenix.agriculturalinsurance.home.ac.bean.NewNongQingBean.ResultBean) adapter.getItem(position)).getTitle();
    }

    private static boolean shows(ListView list, int count) {
        // The adapter counts the header too, hence count + 1.
        return list.getAdapter() != null && list.getAdapter().getCount() == count + 1;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SendFarmMessage_Activity form(Intent intent) {
        SendFarmMessage_Activity form = Robolectric.buildActivity(SendFarmMessage_Activity.class, intent).setup().get();
        // Waits until the location fix has filled the address field, so the form is fully set up
        // before fields are filled.
        TestServer.await(() -> "广东省清远市清城区凤城街道5号".equals(text(form, R.id.sendmessage_location)));
        return form;
    }

    private static void category(SendFarmMessage_Activity form, int position) {
        ((Spinner) form.findViewById(R.id.sicktype)).setSelection(position);
        // settle lets the spinner's selection callback run; that callback toasts the chosen
        // category.
        Screens.settle(form);
    }

    private static void fill(SendFarmMessage_Activity form, String title, String content) {
        ((EditText) form.findViewById(R.id.sendfarmmessage_title)).setText(title);
        ((EditText) form.findViewById(R.id.sendmessage_content)).setText(content);
    }

    @Test
    public void submittedReportShowsInMyReports() {
        Screens.login(1751, "陈农户", "13800001751");
        // 农技 → 农情: its 上报 button opens the form for a result
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_condition_fragment_ate);
        RecyclerView reports = main.findViewById(R.id.rv_fragment_agricultural_condition);
        // Waits for the list's first request, then quiet lets its answer land, so the later
        // request count starts from a settled state.
        TestServer.await(() -> Screens.last(server, "agriInfo/list1.shtml") != null);
        TestServer.quiet();
        View update = main.findViewById(R.id.tv_update_fragment_agricultural_condition);
        assertEquals(View.VISIBLE, update.getVisibility());
        Start.click(update);
        // The form is started for a result, which is how the main screen learns of a submit.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SendFarmMessage_Activity.class.getName(), open.getComponent().getClassName());
        SendFarmMessage_Activity form = form(open);
        // Position 1 is 病虫草害, stored as type 1.
        category(form, 1);
        assertEquals("您选择了病虫草害", ShadowToast.getTextOfLatestToast());
        fill(form, "城郊稻田发现稻瘟病", CONTENT);
        Screens.click(form.findViewById(R.id.message_comit));
        TestServer.await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form finishes with RESULT_SUBMITTED, which the main screen acts on below.
        assertEquals(SendFarmMessage_Activity.RESULT_SUBMITTED, shadowOf(form).getResultCode());
        Map<String, Object> stored = server.store.where("agriInfos", r -> "城郊稻田发现稻瘟病".equals(r.get("title"))).get(0);
        assertEquals(1751, ((Number) stored.get("accountid")).intValue());
        assertEquals(1, ((Number) stored.get("type")).intValue());
        assertEquals(1, ((Number) stored.get("ispublic")).intValue());
        assertEquals(CONTENT, stored.get("content"));
        assertEquals("广东省清远市清城区凤城街道5号", stored.get("address"));
        // code is the last field of FIX, carried through unchanged.
        assertEquals("441802", stored.get("code"));

        // back on 农情 the list is loaded again and shows it first
        int loads = Screens.requests(server, "agriInfo/list1.shtml").size();
        // RESULT_SUBMITTED triggers a fresh list load. The wait requires a request beyond the
        // earlier count and the new report in the first row.
        shadowOf(main).receiveResult(open, SendFarmMessage_Activity.RESULT_SUBMITTED, null);
        TestServer.await(() -> Screens.requests(server, "agriInfo/list1.shtml").size() > loads && reports.getAdapter().getItemCount() > 0
                && "陈农户".equals(Screens.text(reports, 0, R.id.name)) && "病虫草害".equals(Screens.text(reports, 0, R.id.type)));

        // 我的 → 我的农情 lists it too
        Start.click(main.findViewById(R.id.tv5_activity_main));
        Start.click(main.findViewById(R.id.ll_condition_fragment_mine));
        // Opened from the mine tab's 我的农情 entry, the screen lists the logged-in user's reports.
        ATMyFarmMessageActivity mine = Start.open(main, ATMyFarmMessageActivity.class);
        assertEquals("我的农情", ((TextView) mine.findViewById(R.id.sendmessage_title).findViewById(R.id.tv_title_custom_title_bar)).getText().toString());
        ListView list = list(mine);
        TestServer.await(() -> list.getAdapter() != null && titles(list).contains("陈农户:城郊稻田发现稻瘟病"));
        // Position 1 is the first report row after the header.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("病虫草害", ((TextView) row.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void myReportsShowTheEmptyLabelOnlyWhileThereAreNone() {
        Screens.login(1753, "黄农户", "13800001753");
        // 我的 → 我的农情, with no report yet
        ATMyFarmMessageActivity mine = Start.open(Start.main(R.id.tv5_activity_main, R.id.ll_condition_fragment_mine), ATMyFarmMessageActivity.class);
        // With no reports the empty label shows once loading ends.
        View empty = mine.findViewById(R.id.ll_empty_fragment_course_primary);
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);

        // its 上报, submitted, and back: the report is listed and the label gone
        Screens.click(mine.findViewById(R.id.sendmessage_title).findViewById(R.id.tv_commit_custom_title_bar));
        // The title bar's commit button starts the form for a result.
        Intent open = shadowOf(mine).getNextStartedActivityForResult().intent;
        SendFarmMessage_Activity form = form(open);
        category(form, 2);
        fill(form, "黄家稻田苗情正常", CONTENT);
        Screens.click(form.findViewById(R.id.message_comit));
        TestServer.await(form::isFinishing);
        // The form's own result code is handed back, whichever one it set, and the list must
        // reload and hide the label.
        shadowOf(mine).receiveResult(open, shadowOf(form).getResultCode(), null);
        ListView list = list(mine);
        TestServer.await(() -> titles(list).contains("黄农户:黄家稻田苗情正常"));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void formRefusesAMissingCategoryTitleOrShortText() {
        Screens.login(1751, "陈农户", "13800001751");
        // Counts earlier add requests so the end can prove that no refused submit reached the
        // server.
        int before = Screens.requests(server, "agriInfo/addAgriInfo.shtml").size();
        SendFarmMessage_Activity form = form(new Intent(RuntimeEnvironment.getApplication(), SendFarmMessage_Activity.class));
        // With no category chosen, the category check fails before the title or content are looked
        // at.
        fill(form, "稻瘟病", CONTENT);
        Screens.click(form.findViewById(R.id.message_comit));
        assertEquals("请选择上报类别！", ShadowToast.getTextOfLatestToast());

        category(form, 2);
        // A title of blanks counts as empty.
        fill(form, "  ", CONTENT);
        Screens.click(form.findViewById(R.id.message_comit));
        assertEquals("提交标题不能为空！", ShadowToast.getTextOfLatestToast());

        // This content is under 30 characters, so it is refused even with a category and a title.
        fill(form, "稻瘟病", "稻田发现病斑，请注意防治。");
        Screens.click(form.findViewById(R.id.message_comit));
        assertEquals("提交内容不能少于30字", ShadowToast.getTextOfLatestToast());
        // After each refusal the button stays enabled, the form stays open and no add request is
        // sent.
        assertTrue(form.findViewById(R.id.message_comit).isEnabled());
        assertFalse(form.isFinishing());
        assertEquals(before, Screens.requests(server, "agriInfo/addAgriInfo.shtml").size());
    }

    @Test
    public void myReportsOpenTheirDetailAndAreDeleted() {
        // Two of 1751's reports, one of them private, and one by 1752: my list must show both of
        // mine and none of the other's.
        int open = report(1751, "水库边稻田积水", 3, 1);
        report(1751, "自家苗情记录", 2, 0);
        report(1752, "邻村玉米出苗", 2, 1);
        Screens.login(1751, "陈农户", "13800001751");
        // 我的 → 我的农情
        ATMyFarmMessageActivity mine = Start.open(Start.main(R.id.tv5_activity_main, R.id.ll_condition_fragment_mine), ATMyFarmMessageActivity.class);
        ListView list = list(mine);
        TestServer.await(() -> list.getAdapter() != null && titles(list).contains("陈农户:水库边稻田积水"));
        // mine, public or not, and no one else's
        assertTrue(titles(list).contains("陈农户:自家苗情记录"));
        assertFalse(titles(list).contains("林农户:邻村玉米出苗"));
        // The type selector is hidden on my own list.
        assertEquals(View.GONE, mine.findViewById(R.id.select).getVisibility());

        // a row opens the report's page
        int position = titles(list).indexOf("陈农户:水库边稻田积水") + 1;
        // Positions include the header, so the index found in titles() is shifted by one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(MainContentActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the report's store id.
        assertEquals(open, detail.getIntExtra("id", 0));
        MainContentActivity page = Robolectric.buildActivity(MainContentActivity.class, detail).setup().get();
        assertEquals("水库边稻田积水", ((TextView) page.findViewById(R.id.main_title).findViewById(R.id.tv_title_custom_title_bar)).getText().toString());
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.maincontent_wv)).getChildAt(0);
        // The WebView is the first child of maincontent_wv and loads the detail page for that id
        // from the server's base URL.
        assertEquals(server.baseUrl() + "mobile/agriInfo/detail.shtml?id=" + open, shadowOf(web).getLastLoadedUrl());
        // a report opened from the lists (idtype 1) has no comment bar
        assertEquals(View.GONE, page.findViewById(R.id.comment_bar).getVisibility());

        // delete, confirmed
        int count = list.getAdapter().getCount();
        // A fresh row for the same position supplies the delete button.
        View row = list.getAdapter().getView(position, null, list);
        Screens.click(row.findViewById(R.id.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the dialog's positive button deletes.
        Screens.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.find("agriInfos", open));
        // The adapter shrinks by exactly one row after the delete.
        assertEquals(count - 1, list.getAdapter().getCount());
        assertFalse(titles(list).contains("陈农户:水库边稻田积水"));
    }

    @Test
    public void othersSeeOnlyPublicReportsFilteredAndSearched() {
        int dry = report(1751, "山坡地墒情偏旱", 4, 1);
        report(1751, "私下记录的墒情", 4, 0);
        report(1752, "河谷地苗情良好", 2, 1);
        Screens.login(1752, "林农户", "13800001752");

        // his reports, from his personal space: only the public one
        ATMyFarmMessageActivity his = reports(new Intent().putExtra("isHis", true).putExtra("accountid", 1751));
        ListView hisList = list(his);
        TestServer.await(() -> hisList.getAdapter() != null && titles(hisList).contains("陈农户:山坡地墒情偏旱"));
        assertFalse(titles(hisList).contains("陈农户:私下记录的墒情"));

        // everyone's reports, filtered by the type popup
        ATMyFarmMessageActivity all = reports(new Intent());
        ListView allList = list(all);
        TestServer.await(() -> allList.getAdapter() != null && titles(allList).contains("林农户:河谷地苗情良好"));
        Screens.click(all.findViewById(R.id.search_type));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.lv_pop_expert_library_major);
        // A null view at position 4 picks 墒情. The screen then requests Type "4", and the list
        // holds one row after the header.
        types.performItemClick(null, 4, 4);
        assertEquals("墒情", text(all, R.id.type));
        TestServer.await(() -> "4".equals(Screens.last(server, "agriInfo/list1.shtml").get("Type")) && shows(allList, 1));
        // Only the public 墒情 report is listed, since the private one is excluded.
        assertEquals(Arrays.asList("陈农户:山坡地墒情偏旱"), titles(allList));

        // 农技 → 农情 → search: it finds public reports by their words, and a row opens the report's page
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_condition_fragment_ate);
        Start.click(main.findViewById(R.id.ll_search_fragment_agricultural_condition));
        SearchTecActivity search = Start.open(main, SearchTecActivity.class);
        ((EditText) search.findViewById(R.id.search)).setText("墒情");
        Screens.click(search.findViewById(R.id.search_button));
        // The search screen's tec container holds its ListView at child index 1.
        ListView found = (ListView) ((ViewGroup) search.findViewById(R.id.tec)).getChildAt(1);
        // More than one row means the header plus at least one match.
        TestServer.await(() -> found.getAdapter() != null && found.getAdapter().getCount() > 1);
        assertTrue(titles(found).contains("陈农户:山坡地墒情偏旱"));
        assertFalse(titles(found).contains("陈农户:私下记录的墒情"));
        int position = titles(found).indexOf("陈农户:山坡地墒情偏旱") + 1;
        found.performItemClick(found.getAdapter().getView(position, null, found), position, position);
        // Start.next takes the next started activity, checked to be the detail page.
        Intent detail = Start.next(search, MainContentActivity.class);
        assertEquals(dry, detail.getIntExtra("id", 0));
        // Search rows pass the title as titleName besides the id.
        assertEquals("山坡地墒情偏旱", detail.getStringExtra("titleName"));

        // a second search on the same screen lists its own matches only
        ((EditText) search.findViewById(R.id.search)).setText("苗情");
        Screens.click(search.findViewById(R.id.search_button));
        // The second search replaces the earlier rows rather than adding to them.
        TestServer.await(() -> titles(found).contains("林农户:河谷地苗情良好"));
        assertFalse(titles(found).contains("陈农户:山坡地墒情偏旱"));

        // a search that nothing matches empties the list and says so
        ((EditText) search.findViewById(R.id.search)).setText("冰雹");
        Screens.click(search.findViewById(R.id.search_button));
        // A search with no matches leaves no row to wait for, so the test waits for the traffic to
        // end instead.
        TestServer.quiet();
        // The search words are sent as findContent on the same list request.
        assertEquals("冰雹", Screens.last(server, "agriInfo/list1.shtml").get("findContent"));
        assertEquals(Arrays.asList(), titles(found));
        assertEquals("未找到相关农情", ShadowToast.getTextOfLatestToast());
    }
}
