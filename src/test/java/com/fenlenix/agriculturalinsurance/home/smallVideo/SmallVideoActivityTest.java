/*
 * Robolectric tests of SmallVideoActivity, a vertical RecyclerView pager fed by qyvideo/list.shtml
 * from the stub server. open() builds the screen, then waits for a new list request and more than
 * one item. It then settles the layout, so the top item is child 0 and the next video exists. The
 * tests reach the pager from the home grid and check its feed and view count. Others cover the 更多
 * grid, liking and unliking, commenting through a bottom sheet and a reply dialog, and downloading
 * through the share menu. posted records a row inserted by a test, and tearDown deletes it so the
 * shared store goes back to its seed rows.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.view.bottomComment.CommentDialogFragment;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MoreShortVideoActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.SmallVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.last;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The short-video pager opened from a video grid, with like and comment. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoActivityTest {
    private Server server;
    /**
     * The controller is kept so that a test can recreate the activity.
     */
    private ActivityController<SmallVideoActivity> screen;
    private SmallVideoActivity activity;
    private RecyclerView pager;
    /**
     * Zero means no row was inserted during the test.
     */
    private int posted;

    static int videoId(Server server, String title) {
        // Takes the first row with this title; if none exists, get(0) on the empty list throws.
        return ((Number) server.store.where("qyVideos", r -> title.equals(r.get("title"))).get(0).get("id")).intValue();
    }

    @Before
    public void setUp() {
        server = TestServer.get();
        Screens.login(1601, "李四", "13800001601");
    }

    @After
    public void tearDown() {
        if (posted != 0) server.store.delete("qyVideos", posted);
    }

    /** Opens the pager as the grids do: SmallVideoActivity with the video id under "id". */
    private void open(int id) {
        open(new Intent(RuntimeEnvironment.getApplication(), SmallVideoActivity.class).putExtra("id", id));
    }

    private void open(Intent intent) {
        // The count is taken before building, so the wait is for this screen's own list request
        // and not an earlier one.
        int lists = requests(server, "qyvideo/list.shtml").size();
        screen = Robolectric.buildActivity(SmallVideoActivity.class, intent).setup();
        activity = screen.get();
        pager = activity.findViewById(R.id.rv_activity_small_video);
        // More than one item is needed, because the first test pages on to position 1.
        TestServer.await(() -> requests(server, "qyvideo/list.shtml").size() > lists && count(pager) > 1);
        TestServer.quiet();
        settle(activity);
    }

    /**
     * Reads from child 0, which is the item currently at the top of the pager after settle.
     */
    private String text(int id) {
        return ((TextView) pager.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheChosenVideoThenPagesOnToOlderOnesAndCountsTheView() {
        // a video posted just now leads the home page's grid
        Map<String, Object> copy = new LinkedHashMap<>(server.store.find("qyVideos", videoId(server, "砂糖橘春季修剪")));
        // Dropping the id lets the store assign a new one; the copy keeps every other field of the
        // seed row.
        copy.remove("id");
        copy.put("title", "英德红茶采摘");
        Map<String, Object> row = server.store.insert("qyVideos", copy);
        posted = ((Number) row.get("id")).intValue();
        // The older title belongs to the row with the highest id below posted; with posted 9 and
        // ids 1 to 8, it is row 8's title.
        String older = (String) server.store.where("qyVideos", r -> ((Number) r.get("id")).intValue() < posted).stream()
                .max(java.util.Comparator.comparingInt(r -> ((Number) r.get("id")).intValue())).get().get("title");
        int views = ((Number) row.get("visitcount")).intValue();
        // 首页 → the short-video grid's tile of that video
        MainActivity main = Start.main();
        RecyclerView grid = main.findViewById(R.id.rv_short_video_fragment_home);
        TestServer.await(() -> count(grid) > 0);
        Start.clickRow(grid, 0);
        Intent tile = Start.next(main, SmallVideoActivity.class);
        // The tile passes the inserted row's id under "id", just as open(int) does.
        assertEquals(posted, tile.getIntExtra("id", 0));
        open(tile);

        assertEquals(String.valueOf(posted), last(server, "qyvideo/videoDetail.shtml").get("id"));
        // the feed starts at the chosen video
        assertEquals(String.valueOf(posted), last(server, "qyvideo/list.shtml").get("lastId"));
        assertEquals("英德红茶采摘", text(R.id.tv_content_item_rv_short_video));
        assertEquals("清远农技站", text(R.id.tv_username_item_rv_short_video));
        // playing it counts a view on the server
        TestServer.await(() -> ((Number) row.get("visitcount")).intValue() >= views + 1);
        assertEquals(String.valueOf(posted), last(server, "serviceRecord/serviceClick.shtml").get("id"));
        // swiping up shows the next older video: its copy at the head of the page was dropped
        pager.scrollToPosition(1);
        settle(activity);
        // Looks the item up by adapter position, because child indexes no longer match positions
        // after scrolling.
        assertEquals(older, ((TextView) pager.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_content_item_rv_short_video)).getText().toString());
    }

    @Test
    public void moreListsTheSeedVideosOnceTheirCoversHaveLoaded() {
        // 首页 → 短视频 更多
        MoreShortVideoActivity more = Start.open(Start.main(R.id.tv_more_short_video_fragment_home), MoreShortVideoActivity.class);
        RecyclerView grid = more.findViewById(R.id.rv_fragment_small_video);
        // Covers load asynchronously, so each poll settles the grid first; containsAll checks
        // membership, not order.
        TestServer.await(() -> {
            settle(more);
            return Screens.column(grid, R.id.tv_title_item_rv_flow_small_video).containsAll(
                    java.util.Arrays.asList("水稻插秧后的田间管理", "砂糖橘春季修剪", "连州菜心采收"));
        });
    }

    @Test
    public void likeAndCommentReachTheServerAndShowOnThePage() {
        int chosen = videoId(server, "连州菜心采收");
        open(chosen);

        CheckBox like = pager.getChildAt(0).findViewById(R.id.cb_like_item_rv_short_video);
        like.performClick();
        // Waits until the box is enabled again as well as checked, so the count read next reflects
        // the finished request.
        TestServer.await(() -> like.isEnabled() && like.isChecked());
        assertEquals("1", text(R.id.tv_like_count_item_rv_short_video));
        Server.Request liked = last(server, "serviceRecord/logClickPraise.shtml");
        // The account id is the one logged in during setUp.
        assertEquals("1601", liked.get("accountid"));
        assertEquals(String.valueOf(chosen), liked.get("recordid"));
        // a second tap takes the like back
        like.performClick();
        TestServer.await(() -> like.isEnabled() && !like.isChecked());
        assertEquals("0", text(R.id.tv_like_count_item_rv_short_video));
        // After the unlike, no like row remains for this video.
        assertEquals(0, server.store.where("serviceLikes", r -> ((Number) r.get("recordid")).intValue() == chosen).size());

        // comment: the bottom sheet lists the comments, its input opens the reply box
        pager.getChildAt(0).findViewById(R.id.img_comment_item_rv_short_video).performClick();
        settle(activity);
        // The sheet is found by type among the activity's fragments.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentDialogFragment).findFirst().get();
        // the list has come (none yet) before the user writes: a later answer would empty the sheet again
        TestServer.await(() -> sheet.getDialog().findViewById(R.id.tv_no_more_dialog_bottom_comment).getVisibility() == android.view.View.VISIBLE);
        assertEquals(String.valueOf(chosen), last(server, "qyvideo/commentList.shtml").get("sourceid"));
        sheet.getDialog().findViewById(R.id.tv_comment_dialog_bottom_comment).performClick();
        // The tap above opened the reply box, so it is the latest dialog.
        android.app.Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edt_dialog_custom_reply)).setText("菜心长得很好");
        reply.findViewById(R.id.tv_publish_dialog_custom_reply).performClick();
        TestServer.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        Server.Request saved = last(server, "qyvideo/saveComment.shtml");
        assertEquals(String.valueOf(chosen), saved.get("sourceid"));
        assertEquals("1601", saved.get("accountid"));
        // Exactly one stored comment has this text.
        assertEquals(1, server.store.where("qyVideoComments", r -> "菜心长得很好".equals(r.get("content"))).size());
        RecyclerView comments = sheet.getDialog().findViewById(R.id.rv_dialog_bottom_comment);
        TestServer.await(() -> {
            settle(activity);
            return count(comments) >= 1;
        });
    }

    @Test
    public void downloadSavesTheVideoToTheCameraFolderOnce() {
        int chosen = videoId(server, "连州菜心采收");
        // the media host holds the video file
        server.store.saveFile("upload/qyvideo/seed3.mp4", new byte[]{1, 2, 3, 4});
        // Granting the storage permission beforehand lets the save go ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(chosen);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/seed3.mp4");
        // A file left from an earlier run is removed, so the length wait proves this download
        // happened.
        saved.delete();

        pager.getChildAt(0).findViewById(R.id.img_share_item_rv_short_video).performClick();
        settle(activity);
        // The share menu is found by its fragment tag "share".
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        menu.getDialog().findViewById(R.id.tv_download_dialog_share_download).performClick();
        TestServer.await(() -> saved.length() == 4);
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("视频已保存至"));

        // a second download of the same file sends nothing
        int downloads = requests(server, "upload/qyvideo/seed3.mp4").size();
        pager.getChildAt(0).findViewById(R.id.img_share_item_rv_short_video).performClick();
        settle(activity);
        menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        menu.getDialog().findViewById(R.id.tv_download_dialog_share_download).performClick();
        settle(activity);
        assertEquals(downloads, requests(server, "upload/qyvideo/seed3.mp4").size());
        // The second tap still reports the file as saved.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("视频已保存至"));

        // a menu open while the screen is recreated closes, as it has no video to save
        pager.getChildAt(0).findViewById(R.id.img_share_item_rv_short_video).performClick();
        settle(activity);
        // recreate() returns a new activity instance, so the field is reassigned before the next
        // check.
        activity = screen.recreate().get();
        settle(activity);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
    }
}
