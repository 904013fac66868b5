package com.fenlenix.agriculturalinsurance.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.mine.log.MyUpdateLogActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the 我的 tab from the start: my work logs (J46), clearing the cache (J49), the server base URL (J51). */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest {
    private Server server;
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
        SpUtils.put("accountId", me);
        SpUtils.put("roleid", 30002);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private MainActivity openMine() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.tv5_activity_main));
        return main;
    }

    private static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, Object> log(int accountId, String content) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountid", accountId);
        row.put("title", "走访");
        row.put("content", content);
        row.put("servicetype", 2);
        row.put("createtime", System.currentTimeMillis());
        return server.store.insert("serviceRecords", row);
    }

    /** J46: 我的 → 我的日志 lists my own logs only; deleting one removes it on the server. */
    @Test
    public void myWorkLogsListAndDelete() {
        log(me, "查看水稻秧苗长势");
        Map<String, Object> second = log(me, "指导农户追肥");
        log(me + 1, "别人的日志");
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_log_fragment_mine));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyUpdateLogActivity.class.getName(), next.getComponent().getClassName());

        MyUpdateLogActivity logs = open(MyUpdateLogActivity.class, next);
        ListView list = ((PullToRefreshListView) logs.findViewById(R.id.mylog_lv)).getRefreshableView();
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        int first = list.getHeaderViewsCount();
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("指导农户追肥", ((TextView) row.findViewById(R.id.content)).getText().toString());

        click(row.findViewById(R.id.delete));
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.await(() -> server.store.find("serviceRecords", ((Number) second.get("id")).intValue()) == null);
    }

    /** J49: 我的 → 清除缓存 tells the size and empties the cache directory. */
    @Test
    public void clearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        MainActivity main = openMine();
        click(main.findViewById(R.id.ll_clear_cache_fragment_mine));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("当前缓存为 ") && !message.endsWith(" 0B") && !message.endsWith(" 0.0B"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(!cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    /** J51: the hidden 我的 dialog points later calls at the typed host. */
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

            int calls = server.requests.size();
            click(main.findViewById(R.id.ll_check_version_fragment_mine));
            TestServer.await(() -> other.requests.stream().anyMatch(r -> r.path.equals("qynb/searchAPK.shtml")));
            assertTrue(server.requests.subList(calls, server.requests.size()).stream().noneMatch(r -> r.path.equals("qynb/searchAPK.shtml")));
        } finally {
            ApiConfig.baseUrl = before;
            other.stop();
        }
    }
}
