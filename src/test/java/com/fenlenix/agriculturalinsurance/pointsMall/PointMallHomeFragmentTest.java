/*
 * Robolectric tests of the 优品 mall tab on MainActivity and of the screens it opens:
 * GoodsListActivity for a category or a search, and CommodityDetailsActivity for one product.
 * Mall.product seeds products in the shared stub server. The tests then check what the tab shows,
 * including the banner, the product tiles filtered by area, the category tiles and the price
 * ticker. They also check the extras in each started intent and the dial intents built from a
 * seller's phone. The last test drives search paging through SmartRefreshLayout until a page comes
 * back empty.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.GoodsListActivity;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the 优品 tab, a category and a search, a product's page, and calling the seller. */
@RunWith(RobolectricTestRunner.class)
public class PointMallHomeFragmentTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Screens.login(5200, "游客", "13800005200");
    }

    private static String ticker(TextSwitcher switcher) {
        // The switcher's current child is taken to be a TextView holding the ticker line.
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    @Test
    public void homeListsLocalProductsAndACategoryTileListsItsOwn() {
        Map<String, Object> chicken = Mall.product(server, 5201, 4, "清远鸡 散养", 35.5, 20, "441802", "陈伯", "13800005201");
        // Area codes 441802 and 441881 start with 4418 and are expected on the tab; 440106 does
        // not and is not.
        Mall.product(server, 5202, 3, "英德砂糖桔", 3.8, 500, "441881", "黄姐", "13800005202");
        Mall.product(server, 5203, 4, "广州走地鸭", 28, 10, "440106", "李生", "13800005203");
        Map<String, Object> blank = new LinkedHashMap<>();
        blank.put("type", 12);
        blank.put("title", "无图");
        blank.put("pic", "");
        // A gallery row whose pic is empty; the banner must leave it out.
        blank = server.store.insert("gallery", blank);

        MainActivity main = Start.main(R.id.tv2_activity_main);
        // a banner without a picture is left out, and the others are still shown
        Banner banner = main.findViewById(R.id.banner_fragment_point_mall_home);
        TestServer.await(() -> banner.getAdapter() != null);
        // The blank row is not among the counted banner items.
        assertEquals(2, banner.getRealCount());
        // Removed at once, so later tests see the gallery as it was.
        server.store.table("gallery").remove(blank);
        RecyclerView goods = main.findViewById(R.id.rv_fragment_point_mall_home);
        RecyclerView types = main.findViewById(R.id.rv_type_fragment_point_mall_home);
        TestServer.await(() -> Mall.shows(goods, R.id.tv_product_item_rv_integral_mall_home, "清远鸡 散养")
                && Screens.count(types) == 8);
        List<String> names = Screens.column(goods, R.id.tv_product_item_rv_integral_mall_home);
        // only this area (4418) is on the tab, newest first
        assertTrue(names.contains("英德砂糖桔"));
        assertFalse(names.contains("广州走地鸭"));
        // The sugar-orange product was inserted after the chicken one, so it is newer and must
        // come first.
        assertTrue(names.indexOf("英德砂糖桔") < names.indexOf("清远鸡 散养"));
        int row = Mall.position(goods, R.id.tv_product_item_rv_integral_mall_home, "清远鸡 散养");
        // The tab shows the price as given (35.5 becomes "¥35.5"), while the list screen below
        // formats it to two decimals ("35.50").
        assertEquals("¥35.5", Screens.text(goods, row, R.id.tv_price_item_rv_integral_mall_home));
        assertEquals("元/斤", Screens.text(goods, row, R.id.tv_unit_item_rv_integral_mall_home));
        // The tile at index 3 is 畜禽; its intent below carries typeId 4, the chicken product's
        // category.
        assertEquals("畜禽", Screens.text(types, 3, R.id.tv_name_item_rv_type));
        // the latest price ticker reads from the price host
        TextSwitcher price = main.findViewById(R.id.ts_price_fragment_point_mall_home);
        TestServer.await(() -> ticker(price).contains(" 今日 "));
        // The ticker line holds a name, " 今日 ", a numeric price and 元/斤, optionally followed by
        // one of the two trend words.
        assertTrue(ticker(price).matches(".+ 今日 [0-9.]+元/斤(上涨趋势|下降趋势)?"));

        // a product tile opens its page
        Screens.click(Screens.row(goods, row));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("categoryId", 0));
        assertEquals(chicken.get("id"), details.getIntExtra("id", 0));

        // the 畜禽 tile lists that category only; the call button asks, then dials the seller
        Screens.click(Screens.row(types, 3));
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(4, category.getIntExtra("typeId", 0));
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, category).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_activity_goods_list);
        TestServer.await(() -> Screens.count(rv) > 0);
        Screens.settle(list);
        assertEquals("畜禽", ((TextView) list.findViewById(R.id.tv_title_activity_goods_list)).getText().toString());
        // A category list hides the search bar; the search list at 672 shows it.
        assertEquals(View.GONE, list.findViewById(R.id.cl_search_activity_goods_list).getVisibility());
        List<String> inCategory = Screens.column(rv, R.id.tv_name_item_rv_lv_goods);
        assertTrue(inCategory.contains("清远鸡 散养"));
        // This product is in category 3, so it is not in category 4's list.
        assertFalse(inCategory.contains("英德砂糖桔"));
        int at = Mall.position(rv, R.id.tv_name_item_rv_lv_goods, "清远鸡 散养");
        assertEquals("35.50", Screens.text(rv, at, R.id.tv_price_item_rv_lv_goods));
        assertEquals("库存：20", Screens.text(rv, at, R.id.tv_stock_item_rv_lv_goods));
        Screens.click(Screens.row(rv, at).findViewById(R.id.tv_call_up_item_rv_lv_goods));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认给陈伯打电话？", ((TextView) dialog.findViewById(R.id.tv_content_dialog_confirm_contact)).getText().toString());
        Screens.click(dialog.findViewById(R.id.tv_confirm_dialog_confirm_contact));
        // Confirming in the dialog starts a dial intent to the seller's phone, not a direct call.
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800005201", dial.getDataString());
    }

    @Test
    public void searchFindsByNameAndTheProductPageCallsTheSeller() {
        Map<String, Object> tea = Mall.product(server, 5211, 6, "英红九号红茶", 120, 35, "441881", "罗生", "13800005211");
        Mall.product(server, 5212, 6, "连州水晶梨", 6, 80, "441882", "何姐", "13800005212");

        MainActivity main = Start.main(R.id.tv2_activity_main);
        Screens.click(main.findViewById(R.id.tv_search_fragment_point_mall_home));
        Intent search = shadowOf(main).getNextStartedActivity();
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, search).setup().get();
        assertEquals("优品", ((TextView) list.findViewById(R.id.tv_title_activity_goods_list)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.cl_search_activity_goods_list).getVisibility());

        EditText box = list.findViewById(R.id.edt_search_activity_goods_list);
        box.setText("红茶");
        // Pressing the enter key runs the search; the name is sent as the "name" parameter.
        box.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView rv = list.findViewById(R.id.rv_activity_goods_list);
        TestServer.await(() -> Screens.count(rv) > 0);
        Screens.settle(list);
        // Only one product name contains "红茶".
        assertEquals(List.of("英红九号红茶"), Screens.column(rv, R.id.tv_name_item_rv_lv_goods));
        assertEquals("红茶", Screens.last(server, "scoreproduct/list.shtml").get("name"));

        // the buy button only tells how to buy
        Screens.click(Screens.row(rv, 0).findViewById(R.id.tv_buy_item_rv_lv_goods));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertTrue(tips.getWindow().getDecorView().findViewById(R.id.iv_code_dialog_tips_buy) != null);
        Screens.click(tips.getWindow().getDecorView().findViewById(R.id.tv_i_know_dialog_tips_buy));
        assertFalse(tips.isShowing());

        Screens.click(Screens.row(rv, 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(tea.get("id"), open.getIntExtra("id", 0));
        CommodityDetailsActivity page = Robolectric.buildActivity(CommodityDetailsActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tv_name_activity_commodity_details);
        // The detail page fills its fields after its own request, so the wait is for a non-empty
        // name.
        TestServer.await(() -> name.getText().length() > 0);
        assertEquals("英红九号红茶", name.getText().toString());
        // The price 120 is shown as "120.0元/斤".
        assertEquals("120.0元/斤", ((TextView) page.findViewById(R.id.tv_integral_activity_commodity_details)).getText().toString());
        assertEquals("产地：广东省清远市清城区", ((TextView) page.findViewById(R.id.tv_place_production_activity_commodity_details)).getText().toString());
        Screens.click(page.findViewById(R.id.tv_more_details_activity_commodity_details));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800005211", dial.getDataString());
    }

    @Test
    public void searchPagesOnUntilNothingIsLeftAndAnEmptyResultShowsTheEmptyView() {
        // Twelve matching products with pages of ten give a first page of 10, a second of 2 and an
        // empty third.
        for (int i = 0; i < 12; i++) Mall.product(server, 5221, 8, "翻页竹笋" + i, 2, 5, "441826", "甘生", "13800005221");
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, new Intent()
                .putExtra("showSearch", true).putExtra("title", "优品")).setup().get();
        EditText box = list.findViewById(R.id.edt_search_activity_goods_list);
        RecyclerView rv = list.findViewById(R.id.rv_activity_goods_list);
        // The refresh layout's autoLoadMore() triggers the next page the same way a pull up would.
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refresh_activity_goods_list);
        box.setText("翻页竹笋");
        box.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestServer.await(() -> Screens.count(rv) == 10);

        refresh.autoLoadMore();
        TestServer.await(() -> Screens.count(rv) == 12);
        assertEquals("2", Screens.last(server, "scoreproduct/list.shtml").get("pageNo"));
        refresh.autoLoadMore();
        // The empty third page brings a toast instead of rows.
        TestServer.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", Screens.last(server, "scoreproduct/list.shtml").get("pageNo"));
        assertEquals(12, Screens.count(rv));
        // An empty later page leaves the 12 rows visible and does not switch to the empty view.
        assertEquals(View.VISIBLE, rv.getVisibility());

        // the next search starts again from page 1; finding nothing shows the empty view
        box.setText("没有这种菜");
        box.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The list is hidden when the new search returns no rows, and that request asked for page
        // 1.
        TestServer.await(() -> rv.getVisibility() == View.GONE);
        assertEquals("1", Screens.last(server, "scoreproduct/list.shtml").get("pageNo"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_layout_empty).getVisibility());
    }
}
