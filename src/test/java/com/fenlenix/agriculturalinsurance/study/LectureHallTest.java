/*
 * Walks the lecture hall under Robolectric against the test server: open the hall from the main
 * screen, pick the newest video, comment on it, reply to that comment, read the reply on the
 * detail screen and like the comment. Robolectric only records the activities a screen starts.
 * Each next screen is therefore built from the Intent the previous one started, and the extras
 * checked before it carry the video id forward. Requests are checked by reading the last one
 * recorded for an endpoint. Likes are checked by querying the server's store directly.
 */
package com.fenlenix.agriculturalinsurance.study;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.CommentReplyDetailActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.LectureHallActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.PlayVideoActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.adapter.VideoReplylistLVAdapter;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.VideoReplyListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lecture hall, a video with comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class LectureHallTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Seeds user 3401 in the server's store before logging in with the same id and name, so
        // the reply's nickname can later be expected to read 梁农户; pic stays empty.
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", 3401);
        account.put("name", "梁农户");
        account.put("pic", "");
        server.store.insert("accounts", account);
        Screens.login(3401, "梁农户", "13800003401");
    }

    /** Types into the comment box dialog the tap opened and publishes. */
    private static void publish(String text) {
        // Takes the newest dialog, so it must be called right after the click that opened the
        // comment box, or it would type into an older dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_dialog_custom_reply)).setText(text);
        Screens.click(dialog.findViewById(R.id.tv_publish_dialog_custom_reply));
    }

    @Test
    public void watchAVideoCommentAndReply() {
        // 农技 → 工具 → 农科讲堂
        LectureHallActivity hall = Start.open(Start.main(R.id.tv4_activity_main, R.id.rb_tools_fragment_ate, R.id.ll_class_fragment_tools), LectureHallActivity.class);
        RecyclerView videos = hall.findViewById(R.id.rv_fragment_lc_video);
        // The null check is needed because the adapter is read before the list may have been set
        // up; the three rows are the hall's videos.
        TestServer.await(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 3);
        Screens.settle(hall);
        // newest first
        assertEquals("番茄晚疫病的识别与防治", Screens.text(videos, 0, R.id.tv_title_item_rv_lc_video));
        // Row 0, the newest video, must start PlayVideoActivity with sid 703.
        Screens.click(Screens.row(videos, 0));
        Intent play = shadowOf(hall).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(703, play.getIntExtra("sid", 0));

        // Built from the captured intent, so the screen sees the same sid extra the hall sent.
        PlayVideoActivity video = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        TextView title = video.findViewById(R.id.txt_title);
        // Waits for both the title and the comment list request, so the list is known to be loaded
        // before a comment is added to it.
        TestServer.await(() -> title.getText().length() > 0 && Screens.last(server, "baseComment/findAll.shtml") != null);
        assertEquals("番茄晚疫病的识别与防治", title.getText().toString());

        // a comment on the video
        Screens.click(video.findViewById(R.id.edit_reply));
        publish("讲得很清楚，谢谢老师");
        ListView comments = video.findViewById(R.id.listview);
        TestServer.await(() -> comments.getAdapter().getCount() == 1);
        // A comment on the video itself is saved with the video id as sourceid and no parentid.
        Server.Request saved = Screens.last(server, "video/saveComment.shtml");
        assertEquals("703", saved.get("sourceid"));
        assertEquals(null, saved.get("parentid"));

        // a reply to it, from the comment's 回复
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_reply_item_video_reply_layout).performClick();
        publish("同意，晚疫病要早防");
        VideoReplylistLVAdapter adapter = (VideoReplylistLVAdapter) comments.getAdapter();
        // The reply is awaited through the comment bean's reply count, then read from that same
        // bean.
        TestServer.await(() -> adapter.getData().get(0).getReplyCount() == 1);
        VideoReplyListBean.ResultBean comment = adapter.getData().get(0);
        assertEquals("同意，晚疫病要早防", comment.getReply().get(0).getContent());
        assertEquals("梁农户", comment.getReply().get(0).getNickname());

        // all replies of the comment
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), CommentReplyDetailActivity.class)
                .putExtra("data", comment).putExtra("videoId", 703);
        CommentReplyDetailActivity replies = Robolectric.buildActivity(CommentReplyDetailActivity.class, detail).setup().get();
        RecyclerView rv = replies.findViewById(R.id.rv_activity_comment_reply_detail);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1);
        Screens.settle(replies);
        assertEquals("同意，晚疫病要早防", Screens.text(rv, 0, R.id.tv_reply_content_item_lv_comment_detail_reply));

        // liking the comment is counted by the server
        Screens.click(replies.findViewById(R.id.cb_comment_like_activity_comment_reply_detail));
        TestServer.await(() -> Screens.last(server, "baseComment/clickPraise.shtml") != null);
        // Exactly one row in commentLikes whose sourceid is the comment's id; sourceid is read as
        // any Number, so its int value is compared.
        assertEquals(1, server.store.where("commentLikes", r -> ((Number) r.get("sourceid")).intValue() == comment.getId()).size());
    }
}
