/*
 * Walks a farmer from the home screen's expert entry through two tabs of people and then asks one
 * expert a question. The first tab is expected to list two technicians, and the second tab two
 * experts. Tapping an expert row's ask button must start the ask screen with that expert's id. The
 * test then types a question and commits it, and checks that the question row the server stored
 * carries both the expert id and the logged-in account id.
 */
package com.fenlenix.agriculturalinsurance.home.expert;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskExpertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Finding a technician or an expert on their tabs and asking them directly. */
@RunWith(RobolectricTestRunner.class)
public class OnlineExpertActivityTest {
    /**
     * Fetched again in every setUp; the test reads stored rows back from its store.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Account 6201 is the one whose id the stored question must carry.
        QaScreens.login(server, 6201, "吴农户", 30001, 2);
    }

    @After
    public void tearDown() {
        // Clears the location property so that no value set during a test reaches the tests that
        // run after it.
        System.clearProperty("amap.location");
    }

    @Test
    public void technicianAndExpertTabsListPeopleAndAskingAnExpertStoresTheQuestion() {
        // 首页 → 找专家
        OnlineExpertActivity activity = Start.open(Start.main(R.id.ll_expert_fragment_home), OnlineExpertActivity.class);
        RecyclerView technicians = activity.findViewById(R.id.rv_activity_ate_people);
        // Both lists load after the screen opens, so the assertions wait for exactly two rows
        // before reading any row's text.
        TestServer.await(() -> technicians.getAdapter() != null && technicians.getAdapter().getItemCount() == 2);
        Screens.settle(activity);
        assertEquals("黄技术员", text(technicians.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name_item_rv_ate_people));
        assertEquals("服务区域：广东省清远市清城区", text(technicians.findViewHolderForAdapterPosition(0).itemView, R.id.tv_serve_area_item_rv_ate_people));

        ((ViewPager) activity.findViewById(R.id.vp_activity_online_expert)).setCurrentItem(1);
        // Runs the main looper's pending work so that the page switch has taken effect before the
        // expert page's list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView experts = activity.findViewById(R.id.rv_fragment_expertlistlibrary);
        TestServer.await(() -> experts.getAdapter() != null && experts.getAdapter().getItemCount() == 2);
        Screens.settle(activity);
        assertEquals("陈立农", text(experts.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name_item_rv_local_expert));
        assertEquals("所在单位：市农业技术推广中心", text(experts.findViewHolderForAdapterPosition(0).itemView, R.id.tv_unit_item_rv_local_expert));

        // the row's 提问 opens the ask screen for that expert
        experts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ask_item_rv_local_expert).performClick();
        // The default of 0 means that an intent without an expertId extra fails the check against
        // 301.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(301, ask.getIntExtra("expertId", 0));
        // The ask screen is built from the intent the click produced, so it receives expertId 301
        // exactly as the app passed it.
        AskExpertActivity asking = Robolectric.buildActivity(AskExpertActivity.class, ask).setup().get();
        TestServer.await(() -> text(asking.getWindow().getDecorView(), R.id.tv_address_activity_ask).equals("广东省清远市清城区凤城街道1号"));
        ((EditText) asking.findViewById(R.id.edt_content_activity_ask)).setText("水稻纹枯病用什么药效果最好？");
        // Runs the main thread's pending work so the typed text has been handled before the commit
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        asking.findViewById(R.id.tv_commit_activity_ask).performClick();
        // The screen finishing marks the end of the commit; only after that are the toast and the
        // store checked.
        TestServer.await(asking::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        // The stored question is found by its exact content; its expertid and accountid fields are
        // then read as Numbers.
        List<Map<String, Object>> stored = server.store.where("questions", q -> "水稻纹枯病用什么药效果最好？".equals(q.get("content")));
        assertEquals(301, ((Number) stored.get(0).get("expertid")).intValue());
        assertEquals(6201, ((Number) stored.get(0).get("accountid")).intValue());
    }
}
