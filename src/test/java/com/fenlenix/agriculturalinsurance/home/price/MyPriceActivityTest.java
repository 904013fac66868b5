/*
 * Checks that the my prices screen lists only the signed-in account's uploads, with a trend label
 * for each, and that a confirmed delete removes one row from the screen and from the server store.
 * Three prices are seeded first, two for the signed-in account and one for another. The screen is
 * then opened from the mine tab of the main screen.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.price;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.text;
import static org.junit.Assert.assertEquals;

/** My prices list only this user's uploads, shows each trend and deletes after confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MyPriceActivityTest {

    @Test
    public void listsOwnPricesWithTrendsAndDeletesOne() {
        Server server = TestServer.get();
        long now = System.currentTimeMillis();
        // Timestamps put the pig row 30 seconds after the grape row, so with newest first the pig
        // is row 0 and the grape row 1.
        server.store.insert("localPrices", price(4301, "水果", "葡萄", 8.2, 7.9, now - 60_000));
        server.store.insert("localPrices", price(4301, "畜禽", "猪", 23.0, 24.5, now - 30_000));
        // Belongs to another account; it must neither be listed nor deleted.
        server.store.insert("localPrices", price(4302, "蔬菜", "大蒜", 5.0, 5.0, now));
        // Signs in after seeding, as the same account 4301 as the first two rows.
        Screens.login(4301, "赵六", "13800004301");

        MainActivity main = Start.main(R.id.tv5_activity_main, R.id.ll_price_fragment_mine);
        MyPriceActivity activity = Start.open(main, MyPriceActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_activity_my_price);
        // Polling for 2 rows also shows that the other account's row was left out.
        TestServer.await(() -> count(rv) == 2);
        Screens.settle(activity);
        assertEquals("猪", text(rv, 0, R.id.tv_product_name_item_rv_market_price));
        // The price 23.0 is shown with two decimals, followed by the stored unit.
        assertEquals("23.00元/斤", text(rv, 0, R.id.tv_price_item_rv_market_price));
        // The trend compares price with oldPrice: 23.0 is below 24.5, so this row shows a fall,
        // while the grape row's 8.2 is above 7.9 and shows a rise.
        assertEquals("→价格下降", text(rv, 0, R.id.tv_trend_item_rv_market_price));
        assertEquals("葡萄", text(rv, 1, R.id.tv_product_name_item_rv_market_price));
        assertEquals("→价格上涨", text(rv, 1, R.id.tv_trend_item_rv_market_price));
        // The delete icon is shown on the user's own rows.
        assertEquals(View.VISIBLE, Screens.row(rv, 0).findViewById(R.id.iv_delete_item_rv_market_price).getVisibility());

        Screens.click(Screens.row(rv, 0).findViewById(R.id.iv_delete_item_rv_market_price));
        // The delete tap opens a confirmation dialog; nothing is removed until confirm is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.tv_confirm_dialog_delete_diary));
        // The list shrinks only after the server answers the delete.
        TestServer.await(() -> count(rv) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The store itself no longer has the row, so the delete reached the server and not just
        // the adapter.
        assertEquals(0, server.store.where("localPrices", r -> "猪".equals(r.get("title"))
                && ((Number) r.get("accountid")).intValue() == 4301).size());
        // The other account's row is untouched.
        assertEquals(1, server.store.where("localPrices", r -> ((Number) r.get("accountid")).intValue() == 4302).size());
    }
}
