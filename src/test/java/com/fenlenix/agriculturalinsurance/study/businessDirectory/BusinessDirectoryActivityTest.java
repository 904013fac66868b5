/*
 * Tests the business directory reached from 首页 → 企业名录 under Robolectric. The first test pages the
 * list by load-more, from 10 rows to 12, and then to an end toast. It then searches by name with
 * the Enter key and opens a row. The details screen must show the company's fields and one map
 * marker at its stored coordinates. The second test opens a company with no coordinates: the map
 * search answer is supplied through the amap.poi system property, and only the exact-name match
 * gets the marker. An unknown id is then reported by a toast.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.activity.BusinessDirectoryActivity;
import com.fenlenix.agriculturalinsurance.study.businessDirectory.activity.BusinessDirectoryDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.last;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The business directory, paged and searched, and a company's details on the map. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDirectoryActivityTest {
    private Server server;

    /**
     * Runs the details screen through Robolectric's full setup from the given intent, so loading
     * starts at once.
     */
    private static BusinessDirectoryDetailsActivity details(Intent intent) {
        return Robolectric.buildActivity(BusinessDirectoryDetailsActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void companiesArePagedSearchedAndShownWithTheirPlaceOnTheMap() {
        server = TestServer.get();
        // Logs in as user 1901.
        Screens.login(1901, "郑农户", "13800001901");
        // 首页 → 企业名录
        BusinessDirectoryActivity activity = Start.open(Start.main(R.id.ll_company_fragment_home), BusinessDirectoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_activity_business_directory);
        // The first page brings 10 companies.
        TestServer.await(() -> count(list) == 10);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_activity_business_directory);
        // autoLoadMore triggers the same load-more path as a pull-up; the second page adds 2 rows
        // and must be requested as pageNo 2.
        refresh.autoLoadMore();
        TestServer.await(() -> count(list) == 12);
        assertEquals("2", last(server, "qynb/list.shtml").get("pageNo"));
        // Counts the list requests so far, so the next wait can tell that a new page was asked for
        // and is not met by an earlier toast.
        int pages = requests(server, "qynb/list.shtml").size();
        refresh.autoLoadMore();
        // The third request brings nothing new: the toast 没有更多数据了 shows and the count stays 12.
        TestServer.await(() -> requests(server, "qynb/list.shtml").size() > pages && "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count(list));

        // search: the typed name goes with the request and the box is emptied
        EditText search = activity.findViewById(R.id.edt_search_activity_business_directory);
        search.setText("英德");
        // Only the key-down of Enter is sent; it starts the search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Waits for a list request carrying the typed name 英德 and for its two results.
        TestServer.await(() -> "英德".equals(last(server, "qynb/list.shtml").get("name")) && count(list) == 2);
        settle(activity);
        // After the search the box is emptied.
        assertEquals("", search.getText().toString());
        assertEquals(Arrays.asList("英德市红茶产业有限公司", "英德市砂糖橘种植有限公司"),
                Screens.column(list, R.id.tv_name_item_rv_business_directory));
        assertEquals("黄志明", Screens.text(list, 0, R.id.tv_leader_item_rv_business_directory));

        // a row opens its details; the stored place gets the marker
        Screens.row(list, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        BusinessDirectoryDetailsActivity company = details(open);
        // The name field fills only when the details request returns, so it is awaited before any
        // field is read.
        TestServer.await(() -> !text(company, R.id.tv_name_activity_business_directory_details).isEmpty());
        assertEquals("英德市红茶产业有限公司", text(company, R.id.tv_name_activity_business_directory_details));
        assertEquals("0763-2210002", text(company, R.id.tv_phone_activity_business_directory_details));
        assertEquals("省级", text(company, R.id.tv_territory_grade_activity_business_directory_details));
        assertEquals("茶叶", text(company, R.id.tv_main_industry_activity_business_directory_details));
        assertEquals("英德红茶种植、加工与销售。", text(company, R.id.tv_brief_activity_business_directory_details));
        // A company with stored coordinates gets exactly one marker. The 1e-9 tolerance means
        // latitude 24.19 must come through unchanged.
        List<Marker> markers = ((MapView) company.findViewById(R.id.map_activity_business_directory_details)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(24.19, markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void aCompanyWithoutCoordinatesIsFoundOnTheMapByItsNameAndAMissingOneIsReported() {
        server = TestServer.get();
        // The cooperative's id is looked up by name in the store rather than fixed.
        int id = ((Number) server.store.where("qynbCompanies", r -> "连州市菜心专业合作社".equals(r.get("name"))).get(0).get("id")).intValue();
        // Two search results are supplied, separated by ';'. Each is given as name, latitude,
        // longitude, then region fields. Only the second result has the company's exact name, so
        // the marker must be at 24.78, not at the near-match's 24.70.
        System.setProperty("amap.poi", "连州市菜心合作社门市,24.70,112.30,广东省,清远市,连州市,;连州市菜心专业合作社,24.78,112.38,广东省,清远市,连州市,西岸镇");
        try {
            BusinessDirectoryDetailsActivity company = details(new Intent(RuntimeEnvironment.getApplication(),
                    BusinessDirectoryDetailsActivity.class).putExtra("id", id));
            MapView map = company.findViewById(R.id.map_activity_business_directory_details);
            TestServer.await(() -> map.getMap().getMapScreenMarkers().size() == 1);
            // only the place whose name matches exactly
            assertEquals(24.78, map.getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
            // no share code: the code and its label are hidden
            assertEquals(View.GONE, company.findViewById(R.id.iv_code_activity_business_directory_details).getVisibility());
        } finally {
            // Cleared in finally, so the supplied results never reach later tests, even after a
            // failed assertion.
            System.clearProperty("amap.poi");
        }

        // An id with no company: the details request must still be sent with it as the string
        // "999999".
        BusinessDirectoryDetailsActivity missing = details(new Intent(RuntimeEnvironment.getApplication(),
                BusinessDirectoryDetailsActivity.class).putExtra("id", 999999));
        TestServer.await(() -> "该企业不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999999", last(server, "qynb/details.shtml").get("id"));
        // The name field stays empty when the company does not exist.
        assertEquals("", text(missing, R.id.tv_name_activity_business_directory_details));
    }
}
