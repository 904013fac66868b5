/*
 * Seeds one supply item and one demand item, then opens the supply and demand market from the home
 * screen's more link. On the supply tab the test checks how a row renders and that a stranger's
 * row hides the delete icon. It also checks that the call button goes through a confirmation
 * dialog before a dial intent is started. Tapping the row opens the details screen with the item's
 * id, which shows the full title and raises the stored click count. The demand tab is expected to
 * list only demand rows. The demand helper is shared with the other supply and demand tests.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.row;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Browsing supply and demand, one item's details, and calling its poster. */
@RunWith(RobolectricTestRunner.class)
public class LocalInfoActivityTest {

    /** An item as the publish screen leaves it in the store, dated ahead so it lists first. */
    static Map<String, Object> demand(int accountId, int type, String title, String contact, String phone) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountId", accountId);
        row.put("type", type);
        row.put("title", title);
        // The content is stored as HTML with spaces, and the list is expected to show it as
        // "新鲜上市量大", with the tags and spaces gone.
        row.put("content", "<p>新鲜 上市 量大</p>");
        row.put("contact", contact);
        row.put("phone", phone);
        row.put("address", "广东省清远市英德市");
        row.put("xzqhcode", "441881");
        row.put("price", "");
        row.put("supplyDemandNumber", "");
        // The click count starts at 3, and opening the details screen must raise it to 4.
        row.put("click", 3);
        // The date is one day ahead: 86,400,000 ms is 24 h. This lets the seeded row list ahead of
        // anything else already in the store.
        row.put("date", System.currentTimeMillis() + 86_400_000L);
        row.put("imgList", Arrays.asList("upload/demand/sample.jpg"));
        return row;
    }

    /**
     * Takes started intents from the application's queue one by one, dropping any that are not
     * ACTION_DIAL. It returns the first dial intent it finds. When the queue runs out it returns
     * null, and the caller's getDataString then throws.
     */
    private static Intent dialled() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_DIAL.equals(next.getAction())) return next;
        }
        return null;
    }

    @Test
    public void listsItemsByTypeShowsDetailsAndCallsThePoster() {
        Server server = TestServer.get();
        // The returned map is read again later, for the id the store gave it and for its click
        // count after the details screen has opened.
        Map<String, Object> supply = server.store.insert("demands", demand(1401, 0, "英德红茶 大量供应", "陈七", "13800001401"));
        server.store.insert("demands", demand(1402, 1, "求购 沙糖桔", "周八", "13800001402"));
        // Account 1499 posted neither item, so its rows must show the call button and hide the
        // delete icon.
        Screens.login(1499, "吴九", "13800001499");

        // 首页 → 供求信息's 更多
        LocalInfoActivity activity = Start.open(Start.main(R.id.tv_more_sup_dem_fragment_home), LocalInfoActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_activity_local_info);
        // The pager's first child must exist and its list must have rows before any of them is
        // read.
        TestServer.await(() -> pager.getChildCount() > 0
                && count(pager.getChildAt(0).findViewById(R.id.rv_fragment_local_info)) > 0);
        Screens.settle(activity);
        RecyclerView supplies = pager.getChildAt(0).findViewById(R.id.rv_fragment_local_info);
        // The list shows the title with its space removed, whereas the details screen keeps "英德红茶
        // 大量供应" as it was stored.
        assertEquals("英德红茶大量供应", text(supplies, 0, R.id.tv_content_item_rv_local_info));
        assertEquals("供应", text(supplies, 0, R.id.tv_type_item_rv_local_info));
        assertEquals("供应地：广东省清远市英德市", text(supplies, 0, R.id.tv_address_item_rv_local_info));
        assertEquals("新鲜上市量大", text(supplies, 0, R.id.tv_brief_item_rv_local_info));
        assertEquals("3", text(supplies, 0, R.id.tv_page_view_item_rv_local_info));
        // The delete icon stays hidden on rows this account did not post; the my-items screen
        // shows it.
        assertEquals(View.GONE, row(supplies, 0).findViewById(R.id.iv_delete_item_rv_local_info).getVisibility());

        // the call button asks first, then hands the number to the dialer
        Screens.click(row(supplies, 0).findViewById(R.id.tv_call_up_item_rv_local_info));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation text names the row's contact, 陈七, before any number is dialled.
        assertEquals("确认给陈七打电话？", ((TextView) ask.findViewById(R.id.tv_content_dialog_confirm_contact)).getText().toString());
        Screens.click(ask.findViewById(R.id.tv_confirm_dialog_confirm_contact));
        // The dialled number is the row's phone with a "tel:" prefix.
        assertEquals("tel:13800001401", dialled().getDataString());

        // a row opens its details
        Screens.click(row(supplies, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupDemDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details intent carries the store's id for the row, compared with a default of 0.
        assertEquals(((Number) supply.get("id")).intValue(), open.getIntExtra("id", 0));
        SupDemDetailsActivity details = Robolectric.buildActivity(SupDemDetailsActivity.class, open).setup().get();
        // The details screen loads its own copy of the item, so the test waits for a non-empty
        // title before it asserts.
        TestServer.await(() -> ((TextView) details.findViewById(R.id.tv_title_activity_sup_dem_details)).getText().length() > 0);
        assertEquals("英德红茶 大量供应", ((TextView) details.findViewById(R.id.tv_title_activity_sup_dem_details)).getText().toString());
        assertEquals("供应详情", ((TextView) details.findViewById(R.id.tv_title_page_activity_sup_dem_details)).getText().toString());
        // The details screen writes the area without the colon that the list row uses: "供应地"
        // followed directly by the address.
        assertEquals("供应地广东省清远市英德市", ((TextView) details.findViewById(R.id.tv_area_activity_sup_dem_details)).getText().toString());
        assertEquals("新鲜上市量大", ((TextView) details.findViewById(R.id.tv_description_activity_sup_dem_details)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.banner_activity_sup_dem_details).getVisibility());
        // opening counts a view
        assertEquals(4, ((Number) supply.get("click")).intValue());
        // The details screen's call button goes through the same confirmation dialog and dials the
        // same number.
        Screens.click(details.findViewById(R.id.tv_call_up_activity_sup_dem_details));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_confirm_contact));
        assertEquals("tel:13800001401", dialled().getDataString());

        // the demand tab lists demands only
        pager.setCurrentItem(1);
        // The second page, at child index 1, must exist and have rows before the demand tab is
        // read.
        TestServer.await(() -> pager.getChildCount() > 1
                && count(pager.getChildAt(1).findViewById(R.id.rv_fragment_local_info)) > 0);
        Screens.settle(activity);
        RecyclerView demands = pager.getChildAt(1).findViewById(R.id.rv_fragment_local_info);
        assertEquals("求购沙糖桔", text(demands, 0, R.id.tv_content_item_rv_local_info));
        // Only rows laid out as children are checked, and each of them must read "需求".
        for (int i = 0; i < demands.getChildCount(); i++) {
            assertEquals("需求", ((TextView) demands.getChildAt(i).findViewById(R.id.tv_type_item_rv_local_info)).getText().toString());
        }
    }
}
