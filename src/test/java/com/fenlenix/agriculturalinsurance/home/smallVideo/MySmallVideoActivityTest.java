/*
 * Robolectric tests of the "my short videos" screen against the shared stub server. Rows are put
 * straight into the server's qyVideos store, and the screen is opened either through the main
 * activity's mine tab or with a plain intent. Asserts read both the rendered RecyclerView rows and
 * the last request the server logged for each endpoint. The first test runs list, player and
 * delete in that order, reusing the same list view after the player is built. The second covers an
 * account that owns no videos.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MySmallVideoActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MyVideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.last;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My short videos, played one by one and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MySmallVideoActivityTest {
    /**
     * Shared stub server. Its store is what the screens load from, and its request log is what the
     * asserts inspect.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
    }

    /**
     * Inserts a video owned by accountId and returns the id the store assigned. The fixed
     * createdate and the visitcount of 6 are what the row formats into the date and view-count
     * labels asserted below.
     */
    private int uploaded(int accountId, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountId", accountId);
        row.put("title", title);
        row.put("createdate", 1717502400000L);
        row.put("visitcount", 6);
        row.put("video", "upload/qyvideo/mine.mp4");
        row.put("pics", "");
        // The inserted row comes back as a map, and its id is read through Number so the boxed
        // type does not matter.
        return ((Number) server.store.insert("qyVideos", row).get("id")).intValue();
    }

    /**
     * setup() runs the activity through create, start and resume, so its list request is already
     * under way when this returns.
     */
    private MySmallVideoActivity openMine() {
        // 我的 → ll_short_video opens the screen with a plain intent
        return Robolectric.buildActivity(MySmallVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySmallVideoActivity.class)).setup().get();
    }

    @Test
    public void myVideoPlaysFromTheListAndIsDeletedAfterConfirming() {
        // The second seeded video belongs to 4502, so the expected count of 1 shows the list is
        // limited to the logged-in owner.
        Screens.login(4501, "赵六", "13800004501");
        int id = uploaded(4501, "番石榴套袋");
        uploaded(4502, "别人的视频");
        MySmallVideoActivity mine = Start.open(Start.main(R.id.tv5_activity_main, R.id.ll_short_video_fragment_mine), MySmallVideoActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_activity_my_small_video);
        // Waits for the asynchronous list answer; settle then lays the rows out so their child
        // views can be read.
        TestServer.await(() -> count(list) > 0);
        settle(mine);
        assertEquals(1, count(list));
        // The list request must carry the logged-in account as accountid, which is what restricts
        // it to this user.
        assertEquals("4501", last(server, "qyvideo/myVideoList.shtml").get("accountid"));
        assertEquals("时间：2024-06-04", Screens.text(list, 0, R.id.tv_time_item_rv_my_small_video));
        assertEquals("观看人数：6", Screens.text(list, 0, R.id.tv_page_view_item_rv_my_small_video));

        // a row opens the player on that video
        Screens.row(list, 0).performClick();
        Intent play = shadowOf(mine).getNextStartedActivity();
        assertEquals(MyVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Robolectric only records the started intent, so the player is built from it by hand.
        MyVideoPlayActivity player = Robolectric.buildActivity(MyVideoPlayActivity.class, play).setup().get();
        RecyclerView pager = player.findViewById(R.id.rv_activity_small_video);
        TestServer.await(() -> count(pager) == 1);
        settle(player);
        // The player fetches the detail by the id of the clicked row, the video uploaded for 4501.
        assertEquals(String.valueOf(id), last(server, "qyvideo/videoDetail.shtml").get("id"));
        assertEquals("番石榴套袋", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_content_item_rv_short_video)).getText().toString());

        // delete asks first, then removes the row here and on the server
        Screens.row(list, 0).findViewById(R.id.iv_delete_item_rv_my_small_video).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除此条视频？", ((TextView) confirm.findViewById(R.id.tv_content_dialog_delete_diary)).getText().toString());
        confirm.findViewById(R.id.tv_confirm_dialog_delete_diary).performClick();
        TestServer.await(() -> count(list) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(id), last(server, "qyvideo/delete.shtml").get("id"));
        // Removal is checked on both sides: the row has left the list and the store no longer
        // finds the id.
        assertNull(server.store.find("qyVideos", id));
    }

    @Test
    public void noVideosShowsTheEmptyView() {
        Screens.login(4503, "孙七", "13800004503");
        MySmallVideoActivity mine = openMine();
        // The last list request may be left over from another test on the shared server, so the
        // wait also requires it to carry 4503. Only then does the empty view's visibility mean
        // this account has nothing.
        TestServer.await(() -> last(server, "qyvideo/myVideoList.shtml") != null
                && "4503".equals(last(server, "qyvideo/myVideoList.shtml").get("accountid"))
                && mine.findViewById(R.id.layout_layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.rv_activity_my_small_video).getVisibility());
    }
}
