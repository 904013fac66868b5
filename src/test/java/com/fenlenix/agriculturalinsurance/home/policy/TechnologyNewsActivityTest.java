/*
 * Drives the technology news screen under Robolectric against the shared test server, with a user
 * signed in through the preferences before each test. Each test opens the activity, waits until
 * the list adapter holds the expected rows, then lays the window out so row views exist before
 * reading them. The first test reaches the screen from the home page, taps an article, and checks
 * both the intent that would start the detail screen and the view count the row shows afterwards.
 * The second test types keywords with an Enter press and release, then checks the rows, the query
 * parameters that were sent, and the empty view.
 */
package com.fenlenix.agriculturalinsurance.home.policy;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.activity.NMainContentActivity;
import com.fenlenix.agriculturalinsurance.home.policy.activity.TechnologyNewsActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The technology news list, its search, and opening an article. */
@RunWith(RobolectricTestRunner.class)
public class TechnologyNewsActivityTest {
    /**
     * Recorded requests are read from this server, and the article link is built from its base
     * URL.
     */
    private Server server;
    /**
     * Set only through show, so it is always the activity that list was found in.
     */
    private TechnologyNewsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestServer.get();
        Screens.login(1701, "李农技", "13800001701");
    }

    /**
     * Must run before any list assertion: list is looked up in this activity, and a view from an
     * older activity would report stale rows.
     */
    private void show(TechnologyNewsActivity screen) {
        activity = screen;
        list = activity.findViewById(R.id.rv_activity_technology_news);
    }

    /**
     * The screen starts its search on the Enter key, so both the down and the up event are sent
     * after the text is set, as a keyboard would send them.
     */
    static void search(EditText box, String keyword) {
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void listsTechnologyNewsAndOpensAnArticle() {
        // 首页 → 新闻资讯
        show(Start.open(Start.main(R.id.ll_zhengce_fragment_home), TechnologyNewsActivity.class));
        // its own title bar only: the app's theme has no action bar
        assertNull(activity.getSupportActionBar());
        // The adapter fills after the server answers, so the test polls the count before laying
        // out; settling first could find no rows.
        TestServer.await(() -> Screens.count(list) == 2);
        Screens.settle(activity);
        // column reads only the rows that are laid out, in screen order, so this also checks the
        // order of the list.
        assertEquals(Arrays.asList("柑橘春梢期病虫害防治", "水稻机插秧技术要点"), Screens.column(list, R.id.tv_title_item_rv_agr_news_0img));
        assertEquals("20次浏览", Screens.text(list, 1, R.id.tv_page_view_item_rv_agr_news_0img));

        // row(list, 1) needs the layout from the settle above, or no view holder exists for that
        // position.
        Screens.click(Screens.row(list, 1));
        // Robolectric records the intent instead of launching the activity, so its component and
        // extras can be read here.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NMainContentActivity.class.getName(), opened.getComponent().getClassName());
        // 0 is only the default for a missing extra, so reading 4 means the tapped row's id was
        // passed.
        assertEquals(4, opened.getIntExtra("id", 0));
        assertEquals("水稻机插秧技术要点", opened.getStringExtra("titleName"));
        // The link is the server's base URL plus the detail path and the same id 4, so the detail
        // page and the extra point at the same article.
        assertEquals(server.baseUrl() + "mobile/baseInfos/detail.shtml?id=4", opened.getStringExtra("href"));
        // the row counts the read at once
        Screens.settle(activity);
        // The count rose from 20 to 21 without another list request being awaited, so the row was
        // changed in place.
        assertEquals("21次浏览", Screens.text(list, 1, R.id.tv_page_view_item_rv_agr_news_0img));
    }

    @Test
    public void searchSendsTheKeywordAndListsOnlyMatches() {
        // The activity is built directly rather than through the home screen, so only the screen's
        // own first list request has been sent.
        show(Robolectric.buildActivity(TechnologyNewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TechnologyNewsActivity.class)).setup().get());
        TestServer.await(() -> Screens.count(list) == 2);
        search(activity.findViewById(R.id.edt_search_activity_technology_news), "水稻");
        // Polling for a single row waits for the search answer rather than the first load, which
        // had two rows.
        TestServer.await(() -> Screens.count(list) == 1);
        Screens.settle(activity);
        assertEquals(Arrays.asList("水稻机插秧技术要点"), Screens.column(list, R.id.tv_title_item_rv_agr_news_0img));
        // Only the most recent request is read, so the parameters come from the search and not
        // from the initial load.
        Server.Request request = Screens.last(server, "baseInfos/findByMergeTypeid.shtml");
        assertEquals("水稻", request.get("title"));
        // The type stays at 2 during a search, so only the title narrows the list.
        assertEquals("2", request.get("typeid"));

        // nothing found keeps the list out of sight behind the empty view
        search(activity.findViewById(R.id.edt_search_activity_technology_news), "小麦");
        // The empty view appears only after the answer arrives, so the test waits on its
        // visibility rather than on the row count.
        TestServer.await(() -> activity.findViewById(R.id.layout_layout_empty).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, list.getVisibility());
    }
}
