/*
 * Tests the promoted technology list reached through 农技 → 工具 → 农技推广. Each test seeds one
 * technology row and opens the list. It waits for the adapter to fill, then reads row 0, where the
 * newest row sits. A stored preference flag decides whether the delete icon shows. One test opens
 * a technology's web page and sees the visit count rise on screen. The other deletes a technology
 * as a manager and checks the request and the store.
 */
package com.fenlenix.agriculturalinsurance.study;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.study.generalize.activity.GeneralizeTecActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promoted technologies; a manager deletes one. */
@RunWith(RobolectricTestRunner.class)
public class GeneralizeTecTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The logged-in id 3301 is the one the delete request must carry.
        Screens.login(3301, "黄站长", "13800003301");
    }

    /** A promoted technology as the operators enter it; the newest is listed first. */
    private void tech(String title, String dept, int visits) {
        // visitcount is seeded so the on-screen increment can be checked.
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("typeid", 1);
        row.put("title", title);
        row.put("content", "技术概要");
        row.put("address", "清远市");
        row.put("dept", dept);
        row.put("visitcount", visits);
        row.put("year", "2024");
        server.store.insert("pushTechs", row);
    }

    /** 农技 → 工具 → 农技推广. */
    private GeneralizeTecActivity open() {
        GeneralizeTecActivity activity = Start.open(Start.main(R.id.tv4_activity_main, R.id.rb_tools_fragment_ate, R.id.ll_tec_fragment_tools), GeneralizeTecActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_activity_generalize_tec);
        // Waiting on the adapter count, not the attached rows, is enough before settling lays the
        // rows out.
        TestServer.await(() -> rv.getAdapter().getItemCount() > 0);
        Screens.settle(activity);
        return activity;
    }

    @Test
    public void listOpensATechnologyPage() {
        // Without the manager flag, the delete icon is hidden.
        SpUtils.put("isBzxmManager", false);
        tech("稻田综合种养技术", "连州市农业农村局", 12);
        GeneralizeTecActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv_activity_generalize_tec);
        // newest first; the fields are labelled
        assertEquals("稻田综合种养技术", Screens.text(rv, 0, R.id.tv_title_item_rv_main_technology));
        assertEquals("报送单位：连州市农业农村局", Screens.text(rv, 0, R.id.tv_dept_item_rv_main_technology));
        assertEquals(View.GONE, Screens.row(rv, 0).findViewById(R.id.img_delete_item_rv_main_technology).getVisibility());

        Screens.click(Screens.row(rv, 0).findViewById(R.id.layout_root_item_rv_main_technology));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewX5Activity.class.getName(), page.getComponent().getClassName());
        // The href is built from the server's base URL plus the detail path and an id.
        assertTrue(page.getStringExtra("href").startsWith(server.baseUrl() + "mobile/subsidy/pushtech/detail.shtml?id="));
        // the visit is counted on screen
        assertEquals("13", Screens.text(rv, 0, R.id.tv_page_view_item_rv_main_technology));
    }

    @Test
    public void managerDeletesATechnology() {
        // The flag is set before the screen opens, so the delete icon shows.
        SpUtils.put("isBzxmManager", true);
        tech("红薯脱毒种苗繁育技术", "清新区农业农村局", 0);
        GeneralizeTecActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv_activity_generalize_tec);
        int before = rv.getAdapter().getItemCount();
        // Both counts are taken before deleting, so the checks compare against them instead of
        // absolute sizes.
        int stored = server.store.table("pushTechs").size();
        assertEquals("红薯脱毒种苗繁育技术", Screens.text(rv, 0, R.id.tv_title_item_rv_main_technology));
        Screens.click(Screens.row(rv, 0).findViewById(R.id.img_delete_item_rv_main_technology));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.await(() -> rv.getAdapter().getItemCount() == before - 1);
        // The delete request identifies the acting account as the string "3301".
        assertEquals("3301", Screens.last(server, "subsidy/pushtech/del.shtml").get("accountId"));
        // gone from the server's list too
        assertEquals(stored - 1, server.store.table("pushTechs").size());
    }
}
