/*
 * Checks the "my farm products" screen, reached from the 我的 tab. Three products are seeded, two by
 * the logged-in account 4701 and one by account 4702. The test asserts that only the user's own
 * two products are listed, newest first, with formatted stock and price. It then follows a row
 * click to the product page. Finally it deletes one product through a confirm dialog and checks
 * the toast, the server's store and the list.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.MyFarmProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My farm products, opened from 我的; a product can be opened or deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyFarmProductActivityTest {

    @Test
    public void listsOnlyMyProductsAndDeletesOne() {
        Server server = TestServer.get();
        Screens.login(4701, "冯伯", "13800004701");
        // Both of these belong to the logged-in account, while the next product, seeded under
        // 4702, must never be listed.
        Map<String, Object> rice = Mall.product(server, 4701, 1, "丝苗米", 3.2, 1000, "441802", "冯伯", "13800004701");
        Map<String, Object> eggs = Mall.product(server, 4701, 4, "走地鸡蛋", 1.5, 200, "441802", "冯伯", "13800004701");
        Mall.product(server, 4702, 4, "别人的鸭蛋", 1.8, 100, "441802", "吴婶", "13800004702");

        MyFarmProductActivity activity = Start.open(Start.main(R.id.tv5_activity_main, R.id.ll_farm_product_fragment_mine), MyFarmProductActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_activity_my_farm_product);
        // Waiting for exactly 2 rows shows that the other seller's product is left out.
        TestServer.await(() -> Screens.count(rv) == 2);
        Screens.settle(activity);
        // The eggs were inserted after the rice, so newest-first ordering puts them at row 0.
        assertEquals(List.of("走地鸡蛋", "丝苗米"), Screens.column(rv, R.id.tv_name_item_rv_my_farm_product));
        assertEquals("库存：200", Screens.text(rv, 0, R.id.tv_stock_item_rv_my_farm_product));
        // A price of 1.5 is shown with two decimals, as ¥1.50.
        assertEquals("¥1.50", Screens.text(rv, 0, R.id.tv_price_item_rv_my_farm_product));

        // a row opens the product's page
        Screens.click(Screens.row(rv, 1));
        // Row 1 is the rice, so the id extra must be the rice row's id.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(rice.get("id"), open.getIntExtra("id", 0));

        // the bin asks first; confirming deletes it at the stand-in and from the list
        Screens.click(Screens.row(rv, 0).findViewById(R.id.iv_delete_item_rv_my_farm_product));
        // The dialog is read from its window's decor view, because its content is not part of the
        // activity's layout.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定删除此条农产品信息？", ((TextView) dialog.findViewById(R.id.tv_content_dialog_delete_diary)).getText().toString());
        Screens.click(dialog.findViewById(R.id.tv_confirm_dialog_delete_diary));
        // The list must shrink first, so that the toast and store checks run after the delete
        // response has arrived.
        TestServer.await(() -> Screens.count(rv) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A null from find shows the row was removed from the store, not just hidden in the list.
        assertNull(server.store.find("products", ((Number) eggs.get("id")).intValue()));
        Screens.settle(activity);
        assertEquals(List.of("丝苗米"), Screens.column(rv, R.id.tv_name_item_rv_my_farm_product));
    }
}
