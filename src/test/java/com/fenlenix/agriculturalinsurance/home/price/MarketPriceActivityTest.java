/*
 * Drives the market price screen and its three pager pages (national prices, local uploads,
 * analysis) against the shared test server, with one local price from another account seeded
 * before each test. National price checks follow one pattern: count the requests to the price page
 * path, act, then wait until a newer request has been answered and the pull-to-refresh has
 * stopped, then lay the window out. Filters are chosen from one shared list shown inside a panel,
 * so every choice is read from the same RecyclerView. Each filter sends its value as a request
 * parameter, or leaves the parameter out for the all-entries choice. Earlier filter choices carry
 * over into later requests.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.column;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.last;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.row;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market price screen with its national, local and analysis pages. */
@RunWith(RobolectricTestRunner.class)
public class MarketPriceActivityTest {
    /**
     * Path of the national price page request, used to count those requests and to read the
     * parameters of the latest one.
     */
    private static final String TODAY_PAGE = "market/api/price/ajaxFindPriceTodayPage";
    private Server server;
    private MarketPriceActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        Screens.login(5401, "张三", "13800005401");
        // The row belongs to account 5499 while 5401 is signed in, which lets the local page show
        // another user's upload without a delete icon.
        server.store.insert("localPrices", Screens.price(5499, "水果", "西瓜", 2.6, 2.4, System.currentTimeMillis()));
    }

    /**
     * Builds the activity directly, skipping the main screen, for tests that do not check how the
     * screen is reached.
     */
    private void open() {
        activity = Robolectric.buildActivity(MarketPriceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketPriceActivity.class)).setup().get();
    }

    private RecyclerView nationalList() {
        return activity.findViewById(R.id.rv_fragment_wholesale_price);
    }

    /** Waits for the answer to a national price request after the given number of them and lays it out. */
    private void awaitPrices(int requestsBefore) {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_fragment_wholesale_price);
        TestServer.await(() -> Screens.requests(server, TODAY_PAGE).size() > requestsBefore && !refresh.isRefreshing());
        settle(activity);
    }

    private void pick(int position) {
        // The same RecyclerView holds the province, industry and species choices, depending on
        // which filter button opened the panel.
        RecyclerView filter = activity.findViewById(R.id.rv_filter_fragment_wholesale_price);
        // Without a layout, row() would find no view holder for the position and fail.
        settle(activity);
        Screens.click(row(filter, position));
    }

    @Test
    public void nationalPricesShowAndFilterByAreaIndustryAndSpecies() {
        // 优品 → cl_price
        MainActivity main = Start.main(R.id.tv2_activity_main, R.id.cl_price_fragment_point_mall_home);
        activity = Start.open(main, MarketPriceActivity.class);
        // 0 means any answered price request will do, since none was sent before opening.
        awaitPrices(0);
        // the first page asks for the default province, 20 rows, newest first
        Server.Request first = last(server, TODAY_PAGE);
        assertEquals("广东省", first.get("province"));
        assertEquals("20", first.get("pageSize"));
        assertEquals(20, count(nationalList()));
        assertTrue(column(nationalList(), R.id.tv_market_item_rv_wholesale_price).stream().allMatch("广州江南果菜批发市场"::equals));
        // Row 0 shows the newest date, which is how newest-first is checked.
        assertEquals("06/08", column(nationalList(), R.id.tv_date_item_rv_wholesale_price).get(0));

        // area: 北京市 (right after 全国); the button shows the short name
        Screens.click(activity.findViewById(R.id.tv_filter_province_fragment_wholesale_price));
        // Counted after the panel opens but before the pick, so only the request caused by the
        // pick is awaited.
        int n = Screens.requests(server, TODAY_PAGE).size();
        pick(1);
        awaitPrices(n);
        // The button shows the shorter form, while the request below carries the full province
        // name.
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_filter_province_fragment_wholesale_price)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_filter_fragment_wholesale_price).getVisibility());
        assertEquals("北京市", last(server, TODAY_PAGE).get("province"));
        assertTrue(column(nationalList(), R.id.tv_market_item_rv_wholesale_price).stream().allMatch("北京新发地农产品批发市场"::equals));

        // industry: 水果 (after 全部), then its species 葡萄
        Screens.click(activity.findViewById(R.id.tv_filter_type_fragment_wholesale_price));
        // The industry choices come from the server, so the test waits until all 4 rows are there
        // before counting requests.
        TestServer.await(() -> count(activity.findViewById(R.id.rv_filter_fragment_wholesale_price)) == 4);
        n = Screens.requests(server, TODAY_PAGE).size();
        pick(2);
        awaitPrices(n);
        // The industry goes out as the sort parameter.
        assertEquals("水果", last(server, TODAY_PAGE).get("sort"));
        List<String> fruit = column(nationalList(), R.id.tv_product_name_item_rv_wholesale_price);
        // Both products must appear, and nothing else may, so the filter is neither too strict nor
        // ignored.
        assertTrue(fruit.contains("西瓜") && fruit.contains("葡萄") && fruit.stream().allMatch(p -> p.equals("西瓜") || p.equals("葡萄")));

        // 品种 opens once the industry's species have come (before that it asks for a 类别)
        TestServer.quiet();
        Screens.click(activity.findViewById(R.id.tv_filter_time_fragment_wholesale_price));
        RecyclerView filter = activity.findViewById(R.id.rv_filter_fragment_wholesale_price);
        // The species list for this industry has 3 rows, and position 2 is the species named in
        // the checks below.
        assertEquals(3, count(filter));
        n = Screens.requests(server, TODAY_PAGE).size();
        pick(2);
        awaitPrices(n);
        assertEquals("葡萄", ((TextView) activity.findViewById(R.id.tv_filter_time_fragment_wholesale_price)).getText().toString());
        assertEquals("葡萄", last(server, TODAY_PAGE).get("product"));
        assertTrue(column(nationalList(), R.id.tv_product_name_item_rv_wholesale_price).stream().allMatch("葡萄"::equals));
        // The province chosen earlier is still sent after the industry and species changes.
        assertEquals("北京市", last(server, TODAY_PAGE).get("province"));
    }

    /**
     * Reads a TextView in the activity by id, for the figures on the analysis page.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void localPricesOfAllUsersAndTheAnalysisFigures() {
        open();
        ViewPager pager = activity.findViewById(R.id.vp_activity_market_price);

        // 本地价格: every user's uploads, newest first, and the upload button
        pager.setCurrentItem(1);
        // This page's list is separate from the national one.
        RecyclerView local = activity.findViewById(R.id.rv_fragment_market_price);
        // Polls until the local list has any rows; the seeded row is newest, so it is row 0.
        TestServer.await(() -> count(local) > 0);
        settle(activity);
        assertEquals("西瓜", Screens.text(local, 0, R.id.tv_product_name_item_rv_market_price));
        // The row is another account's upload, so no delete icon is shown on it.
        assertEquals(View.GONE, row(local, 0).findViewById(R.id.iv_delete_item_rv_market_price).getVisibility());
        // The local list request carries no accountid parameter, which is why every user's uploads
        // appear.
        assertNull(last(server, "qyProduct/list.shtml").get("accountid"));
        Screens.click(activity.findViewById(R.id.tv_upload_fragment_market_price));
        // Tapping upload only records the started intent; the upload screen is not run here.
        assertEquals(UploadPriceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 市场分析: the first product's 7-day trend (daily averages of the seeded markets)
        pager.setCurrentItem(2);
        // The trend figures are filled only after the answer arrives, so the test waits for the
        // average text to become non-empty.
        TestServer.await(() -> text(R.id.tv_average_trend_fragment_price_analysis_child).length() > 0);
        Server.Request trend = last(server, "agsoso-market/api/price/findWeekPrice");
        // The trend request is for the first product in the list.
        assertEquals("西瓜", trend.get("product"));
        assertEquals("7", trend.get("day"));
        assertEquals("2.94", text(R.id.tv_lowest_trend_fragment_price_analysis_child));
        assertEquals("06-07", text(R.id.tv_lowest_date_trend_fragment_price_analysis_child));
        assertEquals("3.72", text(R.id.tv_highest_trend_fragment_price_analysis_child));
        assertEquals("06-08", text(R.id.tv_highest_date_trend_fragment_price_analysis_child));
        assertEquals("3.35", text(R.id.tv_average_trend_fragment_price_analysis_child));

        // 30 days: titles follow and the earlier day is asked for too
        int n = Screens.requests(server, "agsoso-market/api/price/findWeekPrice").size();
        Screens.click(activity.findViewById(R.id.rb30_fragment_price_analysis_child));
        // Both conditions are needed: a new request alone could be counted before its answer
        // replaced the 7-day figures.
        TestServer.await(() -> Screens.requests(server, "agsoso-market/api/price/findWeekPrice").size() > n
                && !text(R.id.tv_average_trend_fragment_price_analysis_child).equals("3.35"));
        assertEquals("30", last(server, "agsoso-market/api/price/findWeekPrice").get("day"));
        // The title switches from the 7-day wording to the 30-day wording together with the
        // figures.
        assertEquals("30日最低", text(R.id.tv_lowest_title_trend_fragment_price_analysis_child));
        assertEquals("3.33", text(R.id.tv_average_trend_fragment_price_analysis_child));

        // distribution: provinces by short name, national average of the province averages
        Screens.click(activity.findViewById(R.id.rb_distribute_fragment_price_analysis_child));
        // The distribution figures arrive in their own answer, so the test waits for the
        // distribution average to become non-empty.
        TestServer.await(() -> text(R.id.tv_average_distribution_fragment_price_analysis_child).length() > 0);
        // Switching to distribution shows its group and hides the trend group.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.csl_distribution_fragment_price_analysis_child).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.csl_trend_fragment_price_analysis_child).getVisibility());
        assertEquals("3.12", text(R.id.tv_lowest_distribution_fragment_price_analysis_child));
        // Provinces are named in their short form here, as on the national filter button.
        assertEquals("山东", text(R.id.tv_lowest_date_distribution_fragment_price_analysis_child));
        assertEquals("4.22", text(R.id.tv_highest_distribution_fragment_price_analysis_child));
        assertEquals("广东", text(R.id.tv_highest_date_distribution_fragment_price_analysis_child));
        assertEquals("3.72", text(R.id.tv_average_distribution_fragment_price_analysis_child));
    }

    @Test
    public void speciesWaitForAnIndustryAndAllMeansNoFilter() {
        // Opened directly, with no filter chosen yet.
        open();
        awaitPrices(0);
        Screens.click(activity.findViewById(R.id.tv_filter_time_fragment_wholesale_price));
        // With no industry chosen, the species button shows this toast and leaves the panel
        // closed.
        assertEquals("请先选择类别", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_filter_fragment_wholesale_price).getVisibility());

        // 全国 leaves the province out; 全部 leaves the industry out
        Screens.click(activity.findViewById(R.id.tv_filter_province_fragment_wholesale_price));
        int n = Screens.requests(server, TODAY_PAGE).size();
        pick(0);
        // Position 0 is the all-areas entry, placed before every province.
        awaitPrices(n);
        assertEquals("全国", text(R.id.tv_filter_province_fragment_wholesale_price));
        // Choosing all areas drops the province parameter instead of sending an empty value.
        assertNull(last(server, TODAY_PAGE).get("province"));
        Screens.click(activity.findViewById(R.id.tv_filter_type_fragment_wholesale_price));
        TestServer.await(() -> count(activity.findViewById(R.id.rv_filter_fragment_wholesale_price)) == 4);
        n = Screens.requests(server, TODAY_PAGE).size();
        // Position 0 of the industry list is the all-industries entry.
        pick(0);
        awaitPrices(n);
        // The button falls back to its placeholder label rather than showing the all-industries
        // entry.
        assertEquals("类别", text(R.id.tv_filter_type_fragment_wholesale_price));
        assertNull(last(server, TODAY_PAGE).get("sort"));
        // With neither province nor industry set, the rows are no longer all from the default
        // market.
        assertFalse(column(nationalList(), R.id.tv_market_item_rv_wholesale_price).stream().allMatch("广州江南果菜批发市场"::equals));

        // a tap on the blank part of the panel closes it
        Screens.click(activity.findViewById(R.id.tv_filter_type_fragment_wholesale_price));
        // The tap lands on the panel container itself, not on a row, which closes the panel
        // without choosing anything.
        Screens.click(activity.findViewById(R.id.cl_filter_fragment_wholesale_price));
        assertEquals(View.GONE, activity.findViewById(R.id.cl_filter_fragment_wholesale_price).getVisibility());
    }
}
