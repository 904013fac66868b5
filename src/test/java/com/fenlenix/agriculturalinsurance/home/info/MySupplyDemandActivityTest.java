/*
 * Seeds two supply items from different accounts and signs in as the owner of one of them. It then
 * opens "my supply and demand" from the mine tab. The first page must list only the owner's item
 * and send the owner's account id with its list request. The owner's row shows a delete icon
 * instead of the call button. Confirming the delete must empty the list, show a toast, and remove
 * only that row from the store.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** My supply and demand lists only this user's items and deletes one after confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MySupplyDemandActivityTest {

    @Test
    public void listsOwnItemsPerTypeAndDeletesOne() {
        Server server = TestServer.get();
        // Both seeded items are type 0, so without the account filter both would appear on the
        // first page.
        Map<String, Object> mine = server.store.insert("demands", LocalInfoActivityTest.demand(4101, 0, "自家土鸡蛋", "冯三", "13800004101"));
        server.store.insert("demands", LocalInfoActivityTest.demand(4102, 0, "别人的生姜", "褚四", "13800004102"));
        // Signing in as 4101 makes 自家土鸡蛋 this user's own item and 别人的生姜 someone else's.
        Screens.login(4101, "冯三", "13800004101");

        // 我的 → ll_supply_demand opens the screen with a plain intent
        MainActivity main = Start.main(R.id.tv5_activity_main, R.id.ll_supply_demand_fragment_mine);
        MySupplyDemandActivity activity = Start.open(main, MySupplyDemandActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_activity_my_supply_demand);
        TestServer.await(() -> pager.getChildCount() > 0
                && count(pager.getChildAt(0).findViewById(R.id.rv_fragment_local_info)) > 0);
        Screens.settle(activity);
        RecyclerView rv = pager.getChildAt(0).findViewById(R.id.rv_fragment_local_info);
        // Exactly one row: the other account's item is filtered out.
        assertEquals(1, count(rv));
        assertEquals("自家土鸡蛋", Screens.text(rv, 0, R.id.tv_content_item_rv_local_info));
        // The list request sends the account id as the string "4101".
        assertEquals("4101", Screens.last(server, "baseDemand/getList.shtml").get("accountId"));
        // On one's own row the delete icon and the call button swap visibility compared with the
        // market list.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_delete_item_rv_local_info).getVisibility());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_call_up_item_rv_local_info).getVisibility());

        Screens.click(row(rv, 0).findViewById(R.id.iv_delete_item_rv_local_info));
        // The delete dialog's confirm button is what sends the delete; the icon click alone only
        // opens the dialog.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_dialog_delete_diary));
        TestServer.await(() -> count(rv) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted row is gone from the store by its id.
        assertNull(server.store.find("demands", ((Number) mine.get("id")).intValue()));
        // Account 4102's item is still there, so the delete touched one row only.
        assertEquals(1, server.store.where("demands", r -> ((Number) r.get("accountId")).intValue() == 4102).size());
    }
}
