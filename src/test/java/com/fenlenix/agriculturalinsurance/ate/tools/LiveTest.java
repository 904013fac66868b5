/*
 * Drives the tools tab under Robolectric against the shared test server as a logged-in account,
 * then follows each way into a live room's web page. The single test walks from the tab's live
 * card to its WebviewX5Activity intent and screen, from a replay tile to its intent, and from the
 * more-live link through LiveRoomListActivity to a replay row there. Before each assertion on
 * server-filled views, it waits for that content to arrive.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.ate.tools.live.LiveRoomListActivity;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live card and replays on the tools tab (农技 → 工具), a replay's page, the live room list, a room's page. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Logs in before any screen is built, so every activity the test opens starts with this
        // account already stored.
        Screens.login(3501, "罗农户", "13800003501");
    }

    @Test
    public void toolsShowTheLiveRoomAndReplaysAndTheListOpensARoom() {
        // 农技 → 工具
        MainActivity host = Start.main(R.id.tv4_activity_main, R.id.rb_tools_fragment_ate);
        TextView liveTitle = host.findViewById(R.id.tv_title_live_fragment_tools);
        // The title is blank until the server's live data is bound; asserting before this wait
        // would read the layout's empty text.
        TestServer.await(() -> liveTitle.getText().length() > 0);
        // the room on air fills the card; the grid shows two of the others
        assertEquals("水稻病虫害绿色防控", liveTitle.getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.cl_container_in_live_fragment_tools).getVisibility());
        RecyclerView replays = host.findViewById(R.id.rv_watch_back_fragment_tools);
        // Counts adapter items, not laid-out rows, so the check does not depend on the
        // RecyclerView having been measured.
        assertEquals(2, replays.getAdapter().getItemCount());

        // the card opens the room on air
        Screens.click(host.findViewById(R.id.cl_container_in_live_fragment_tools));
        Intent onAir = Start.next(host, WebviewX5Activity.class);
        assertTrue(onAir.getStringExtra("href").endsWith("yunlive/details.shtml?id=801"));
        assertEquals("水稻病虫害绿色防控", onAir.getStringExtra("title"));
        // The default is false, so this passes only if the card put the flag into the intent
        // itself.
        assertTrue(onAir.getBooleanExtra("isLive", false));
        // the room's page takes no http content into an https page, and with no share link it cannot share
        WebviewX5Activity room = Robolectric.buildActivity(WebviewX5Activity.class, onAir).setup().get();
        // The web view is the container's first child, not the container itself, hence the cast
        // through getChildAt(0).
        WebView web = (WebView) ((ViewGroup) room.findViewById(R.id.wv_activity_webview_x5)).getChildAt(0);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        Screens.click(room.findViewById(R.id.tv_commit_custom_title_bar));
        assertEquals("暂时不能分享", ShadowToast.getTextOfLatestToast());

        // a replay tile opens its room's page
        Start.clickRow(replays, 0);
        Intent tile = Start.next(host, WebviewX5Activity.class);
        // The expected title is read from the tile's own row, so the check holds whichever replay
        // the server lists first; the href only needs the shared details path with some id.
        assertEquals(Screens.text(replays, 0, R.id.tv_title_item_rv_gv_watch_back), tile.getStringExtra("title"));
        assertTrue(tile.getStringExtra("href").contains("yunlive/details.shtml?id="));

        // 更多直播
        Screens.click(host.findViewById(R.id.tv_more_live_fragment_tools));
        LiveRoomListActivity list = Start.open(host, LiveRoomListActivity.class);
        RecyclerView rooms = list.findViewById(R.id.rv_activity_live_room_list);
        // Waits until exactly four rooms are bound before any row is read.
        TestServer.await(() -> rooms.getAdapter().getItemCount() == 4);
        Screens.settle(list);
        assertEquals("正在直播", Screens.text(rooms, 0, R.id.tv_type_item_rv_broadcast_room));
        assertEquals("直播预告", Screens.text(rooms, 1, R.id.tv_type_item_rv_broadcast_room));
        // Rows 0 to 2 are checked in list order; the fourth room's label is not asserted.
        assertEquals("直播回放", Screens.text(rooms, 2, R.id.tv_type_item_rv_broadcast_room));

        Screens.click(Screens.row(rooms, 2));
        // This launch is taken from the list activity's shadow, not the host's, since the list is
        // the activity that started it.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(WebviewX5Activity.class.getName(), page.getComponent().getClassName());
        // Row 2, the replay, carries id 803, while the card's on-air room was 801.
        assertTrue(page.getStringExtra("href").endsWith("yunlive/details.shtml?id=803"));
        assertEquals("清远鸡养殖技术", page.getStringExtra("title"));
    }
}
