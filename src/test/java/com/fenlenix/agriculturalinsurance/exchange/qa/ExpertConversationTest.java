/*
 * Drives one question through both sides of an expert conversation in Robolectric against the stub
 * server from TestServer. First the expert opens the conversation screen and answers. Then the
 * asker opens theirs, replies with a photo and then with text, and rates the expert. Each side
 * logs in and sets the is_expert preference just before its activity is built, so the order of
 * those steps matters. The helpers read the list's wrapped adapter, so positions count messages
 * below the header. Each screen result is also checked against the rows in the stub server's store
 * tables.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.TagFlowLayout;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.AskConversationActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.CommentExpertActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.ExpertConversationActivity;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The conversation on a question put to an expert, as a push tap opens it; rating the expert. */
@RunWith(RobolectricTestRunner.class)
public class ExpertConversationTest {
    /**
     * Account ids seeded in setUp; the stored photo reply must carry ASKER as its accountid.
     */
    private static final int ASKER = 6401;
    private static final int EXPERT_ACCOUNT = 9301;
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        QaScreens.account(server, EXPERT_ACCOUNT, "陈立农", 1);
        QaScreens.account(server, ASKER, "冯农户", 3);
    }

    @After
    public void tearDown() {
        // Clears the location system property so a value set by another test class does not carry
        // over.
        System.clearProperty("amap.location");
    }

    /**
     * Runs every task queued on the main looper, so work the screen has posted finishes before the
     * next click or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages the list shows below the question, as their texts. */
    private static String message(ListView list, int position) {
        // Unwrapping the HeaderViewListAdapter makes position 0 the first message rather than the
        // header. Passing a null convertView inflates a fresh row from the current data.
        BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return text(adapter.getView(position, null, list), R.id.txt_content);
    }

    private static int messages(ListView list) {
        // Throws if the list has no adapter yet, which is why the first waits on each screen check
        // getAdapter() != null before counting.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void expertAnswersAskerRepliesWithAPhotoAndRatesTheExpert() throws Exception {
        // The last argument, 301, is the value the rating screen later receives as its expertid
        // extra.
        int question = QaScreens.question(server, ASKER, "生猪不吃食还发烧怎么处理？", 301);

        // the expert taps the push: roleid 30001 with userType 1 opens the expert's screen with "skip"
        QaScreens.login(server, EXPERT_ACCOUNT, "陈立农", 30001, 1);
        SpUtils.put("is_expert", true);
        // The extras are skip true, industrytype "1", the question id and isFromBottom false;
        // is_expert was stored first so it is in place when the screen starts.
        ExpertConversationActivity expert = Robolectric.buildActivity(ExpertConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpertConversationActivity.class)
                        .putExtra("skip", true).putExtra("industrytype", "1").putExtra("quesId", question).putExtra("isFromBottom", false))
                .setup().get();
        ListView expertList = expert.findViewById(R.id.listview);
        // The adapter is only set once the conversation has loaded, so nothing is typed before
        // this wait ends.
        TestServer.await(() -> expertList.getAdapter() != null);
        assertEquals(View.VISIBLE, expert.findViewById(R.id.lin).getVisibility());
        ((EditText) expert.findViewById(R.id.edittext)).setText("先量体温，肌注退烧药，隔离观察两天");
        // Idling after setText lets posted work from the edit run before send is clicked.
        idle();
        expert.findViewById(R.id.txt_send).performClick();
        // The sent answer must come back as the only message below the question.
        TestServer.await(() -> messages(expertList) == 1);
        assertEquals("先量体温，肌注退烧药，隔离观察两天", message(expertList, 0));

        // the asker taps the push: the expert's answer shows, and the asker replies with a photo
        QaScreens.login(server, ASKER, "冯农户", 30001, 2);
        SpUtils.put("is_expert", false);
        AskConversationActivity asker = Robolectric.buildActivity(AskConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskConversationActivity.class)
                        .putExtra("quesId", question).putExtra("isFromBottom", false)).setup().get();
        ListView list = asker.findViewById(R.id.listview);
        // Waits for the adapter and for the expert's answer, which the asker's screen loads from
        // the store.
        TestServer.await(() -> list.getAdapter() != null && messages(list) == 1);
        assertEquals("先量体温，肌注退烧药，隔离观察两天", message(list, 0));
        assertEquals(View.VISIBLE, asker.findViewById(R.id.lin).getVisibility());
        // The rating button pingjia is visible before any rating is saved; the last step checks
        // that it becomes GONE.
        assertEquals(View.VISIBLE, asker.findViewById(R.id.pingjia).getVisibility());
        idle();
        // img_add_pic shows the media row; the idle lets it appear before its picture button is
        // clicked.
        asker.findViewById(R.id.img_add_pic).performClick();
        idle();
        asker.findViewById(R.id.img_update_log_picture).performClick();
        // The picker is started for a result, and its intent is read back so the result can be
        // delivered to that same request.
        Intent picker = shadowOf(asker).getNextStartedActivityForResult().intent;
        // SELECTED_PHOTOS carries one photo path built by QaScreens; RESULT_OK makes the screen
        // send it as a reply.
        shadowOf(asker).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", QaScreens.list(QaScreens.photo("pig.png"))));
        TestServer.await(() -> messages(list) == 2);
        // Replies for this question in store order: index 0 is the expert's answer and index 1 is
        // the photo reply. So index 1 must carry the asker's id and a non-empty pic.
        List<Map<String, Object>> stored = server.store.where("expertReplies", r -> ((Number) r.get("questionid")).intValue() == question);
        assertEquals(ASKER, ((Number) stored.get(1).get("accountid")).intValue());
        assertFalse(((String) stored.get(1).get("pic")).isEmpty());

        // the media row stays open: the asker opens the picker again, cancels it, and types a reply instead
        assertEquals(View.VISIBLE, asker.findViewById(R.id.lin_media).getVisibility());
        idle();
        asker.findViewById(R.id.img_update_log_picture).performClick();
        picker = shadowOf(asker).getNextStartedActivityForResult().intent;
        // A cancelled pick with null data must add no message, so the count can only reach 3
        // through the typed reply.
        shadowOf(asker).receiveResult(picker, Activity.RESULT_CANCELED, null);
        ((EditText) asker.findViewById(R.id.edittext)).setText("好的，今晚先量体温");
        idle();
        asker.findViewById(R.id.txt_send).performClick();
        // Waits for all outstanding server traffic rather than for a condition, so the exact count
        // of 3 also proves that the cancel added nothing.
        TestServer.quiet();
        assertEquals(3, messages(list));
        assertEquals("好的，今晚先量体温", message(list, 2));
        stored = server.store.where("expertReplies", r -> ((Number) r.get("questionid")).intValue() == question);
        assertEquals("好的，今晚先量体温", stored.get(2).get("content"));

        // 评价 opens the rating screen for the expert; a saved rating hides the button
        idle();
        // The click starts the rating screen for a result, carrying the expertid that was set on
        // the question.
        asker.findViewById(R.id.pingjia).performClick();
        Intent rate = shadowOf(asker).getNextStartedActivityForResult().intent;
        assertEquals(301, rate.getIntExtra("expertid", 0));
        // The rating screen is built from that same intent, as a launch would.
        CommentExpertActivity comment = Robolectric.buildActivity(CommentExpertActivity.class, rate).setup().get();
        TagFlowLayout tags = comment.findViewById(R.id.tag);
        // The six tags load from the server before the form is used.
        TestServer.await(() -> tags.getChildCount() == 6);
        assertEquals("陈立农", text(comment.getWindow().getDecorView(), R.id.organization));
        ((EditText) comment.findViewById(R.id.comment_et)).setText("回复很及时，办法管用");
        // A commit with text but no ratings is refused with the reply-speed prompt, and nothing is
        // saved.
        comment.findViewById(R.id.commit).performClick();
        assertEquals("请选择回复速度等级", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.start_num)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.attitude_num)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.solved_num)).setRating(5);
        // The three bars are rated 5, 4 and 5, and the tag at index 1 is picked.
        tags.getChildAt(1).performClick();
        comment.findViewById(R.id.commit).performClick();
        TestServer.await(comment::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> evaluation = server.store.where("evaluations", e -> ((Number) e.get("questionid")).intValue() == question).get(0);
        // servicescore holds the attitude_num rating, 4; type is stored as the string "2".
        assertEquals(4, ((Number) evaluation.get("servicescore")).intValue());
        assertEquals("2", evaluation.get("type"));
        // Handing RESULT_OK back to the asker for the rate request is what leads to pingjia being
        // hidden.
        shadowOf(asker).receiveResult(rate, Activity.RESULT_OK, null);
        TestServer.await(() -> asker.findViewById(R.id.pingjia).getVisibility() == View.GONE);
    }
}
