/*
 * Exercises the question detail screen against the test server using two seeded accounts, an asker
 * and an answerer, and switches the logged-in user between steps. Each test seeds a question, and
 * sometimes a reply, in the store. It then opens the detail either from an intent or through the
 * main screen's list, and shown waits until the question text and the expected answer count have
 * loaded. Actions go through real views. Results are checked in toasts, row views, recorded
 * requests and stored rows.
 */
package com.fenlenix.agriculturalinsurance.home.qa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.Steps;
import com.fenlenix.agriculturalinsurance.common.utils.UserCache;
import com.fenlenix.agriculturalinsurance.common.activity.ReportActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.ReplyDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 农技 → 问答 → a question row: reading a question, answering it with a photo, praising and adopting answers, commenting, collecting and reporting. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    /**
     * The asker is seeded with experttype 3 and the answerer with 2; both ids also key the
     * questions and replies the tests insert.
     */
    private static final int ASKER = 6101;
    private static final int ANSWERER = 6102;
    private Server server;
    private TestActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        // account skips ids that already exist, so these rows survive from test to test on the
        // shared server.
        QaScreens.account(server, ASKER, "钱大姐", 3);
        QaScreens.account(server, ANSWERER, "孙技术员", 2);
    }

    @After
    public void tearDown() {
        // QaScreens.login sets the location property, so it is cleared after every test whichever
        // user logged in.
        System.clearProperty("amap.location");
    }

    /** A question row opens the detail with the id as text, as ItemRvQAAdapter does. */
    private void open(int questionId, String content, int answerCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra("questionId", "" + questionId).putExtra("accountName", "钱大姐").putExtra("replyCount", 0);
        // A new detail replaces the activity field, so later answer and write calls act on the
        // screen opened last.
        shown(Robolectric.buildActivity(TestActivity.class, intent).setup().get(), content, answerCount);
    }

    /** The detail once the question and its answers have come. */
    private void shown(TestActivity screen, String content, int answerCount) {
        activity = screen;
        // The question text comes first, then the answer list; the count must match exactly, so a
        // stale or partial list keeps the wait polling.
        TestServer.await(() -> content.equals(text(activity.getWindow().getDecorView(), R.id.txt_qustion_content_qustion)));
        TestServer.await(() -> answers().getAdapter().getItemCount() == answerCount);
        Screens.settle(activity);
    }

    /** 农技 (on 问答, newest first) → the newest question's row → its detail. */
    private void fromTheList(String content, int answerCount) {
        MainActivity main = Start.main(R.id.tv4_activity_main);
        RecyclerView list = main.findViewById(R.id.rv_fragment_local_question);
        // The list is newest first, so the freshly seeded question must be row 0 before it is
        // clicked.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && content.equals(title(list, 0)));
        Start.clickRow(list, 0);
        // Start.clickRow starts the detail from the row, and Start.open returns that started
        // TestActivity.
        shown(Start.open(main, TestActivity.class), content, answerCount);
    }

    private static String title(RecyclerView list, int position) {
        // Measures 1080 wide exactly and up to 1920 tall, then lays out, so the list binds
        // holders; a null row means nothing is bound yet and the await polls again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : text(row.itemView, R.id.tv_title_item_rv_q_a);
    }

    private RecyclerView answers() {
        return activity.findViewById(R.id.rv_activity_question_and_answer);
    }

    private View answer(int position) {
        Screens.settle(activity);
        // Settling first binds the rows; an unbound position returns null and this call then
        // throws.
        return answers().findViewHolderForAdapterPosition(position).itemView;
    }

    private void write(String text) {
        ((EditText) activity.findViewById(R.id.answer_editText)).setText(text);
        // The same button sends an answer or a follow-up; its label shows which: 回答 for others, 追问
        // for the asker.
        activity.findViewById(R.id.btn_publish_comment).performClick();
    }

    @Test
    public void answerWithAPhotoIsListedAndTheAskerAdoptsIt() throws Exception {
        int question = QaScreens.question(server, ASKER, "番茄叶子卷曲发黄是什么原因？", 0);
        // The answerer logs in after the question is seeded, so the question belongs to someone
        // else and the answer bar shows.
        QaScreens.login(server, ANSWERER, "孙技术员", 30001, 2);
        // 农技 opens on 问答, newest first; the question's row opens its detail
        fromTheList("番茄叶子卷曲发黄是什么原因？", 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_comment_container).getVisibility());
        assertEquals("回答", text(activity.getWindow().getDecorView(), R.id.btn_publish_comment));

        // the photo button opens the picker; the picked photo goes with the answer
        activity.findViewById(R.id.img_add_activity_question_and_answer).performClick();
        // The add button is tapped first, then the picture button starts the picker for a result.
        activity.findViewById(R.id.img_pic_activity_question_and_answer).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", QaScreens.list(QaScreens.photo("tomato.png"))));
        write("可能是病毒病，先拔除病株再喷药");
        TestServer.await(() -> answers().getAdapter().getItemCount() == 1);
        assertEquals("可能是病毒病，先拔除病株再喷药", text(answer(0), R.id.txt_item_question_content));
        // The last addReplyAndroid request carried exactly one file, the picked photo.
        assertEquals(1, requests(server, "techQA/addReplyAndroid.shtml").get(requests(server, "techQA/addReplyAndroid.shtml").size() - 1).fileCount());
        Map<String, Object> stored = server.store.where("qaReplies", r -> ((Number) r.get("questionid")).intValue() == question).get(0);
        assertFalse(((String) stored.get("pics")).isEmpty());

        // the asker sees 采纳 on the answer; adopting with closing ends the answering
        QaScreens.login(server, ASKER, "钱大姐", 30001, 2);
        // Reopened as the asker, the detail offers 追问 and shows 采纳 on the answer.
        open(question, "番茄叶子卷曲发黄是什么原因？", 1);
        assertEquals("追问", text(activity.getWindow().getDecorView(), R.id.btn_publish_comment));
        TextView adopt = answer(0).findViewById(R.id.txt_item_question_huifu);
        assertEquals("采纳", adopt.getText().toString());
        adopt.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the confirm dialog adopts the answer and closes the question.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> "已采纳".equals(((TextView) answer(0).findViewById(R.id.txt_item_question_huifu)).getText().toString()));
        Map<String, Object> closed = server.store.find("questions", question);
        // After adoption the question's state holds the adopted reply's id and iscompleted is 1.
        assertEquals(((Number) stored.get("id")).intValue(), ((Number) closed.get("state")).intValue());
        assertEquals(1, ((Number) closed.get("iscompleted")).intValue());

        // a closed question no longer offers the answer bar
        open(question, "番茄叶子卷曲发黄是什么原因？", 1);
        // A closed question hides the answer bar even for its asker.
        assertEquals(View.GONE, activity.findViewById(R.id.input_comment_container).getVisibility());
    }

    @Test
    public void praiseCountsFollowLikeAndUnlikeAndShortAnswersAreRefused() {
        int question = QaScreens.question(server, ASKER, "水稻分蘖期怎样追肥效果好？", 0);
        int reply = QaScreens.reply(server, question, ANSWERER, "每亩追施尿素五公斤左右即可", 0);
        // the asker logs in by SMS (the login keeps her points under her phone), then 农技 → 问答 → the question
        server.store.find("accounts", ASKER).put("phone", "13800006101");
        server.store.find("accounts", ASKER).put("score", 12);
        Start.next(Steps.smsLogin(server, "13800006101"), MainActivity.class);
        fromTheList("水稻分蘖期怎样追肥效果好？", 1);

        // "太少了" has three characters, under ten, so the answer is refused before any request.
        write("太少了");
        assertEquals("回答问题不能少于10个字！", ShadowToast.getTextOfLatestToast());

        answer(0).findViewById(R.id.lin_like).performClick();
        // The like count changes on the row at once; the praise row in the store follows
        // asynchronously, hence the await.
        assertEquals("1", text(answer(0), R.id.txt_item_question_content_likenum));
        TestServer.await(() -> server.store.where("qaPraises", p -> ((Number) p.get("replyid")).intValue() == reply).size() == 1);
        answer(0).findViewById(R.id.lin_like).performClick();
        assertEquals("0", text(answer(0), R.id.txt_item_question_content_likenum));
        TestServer.await(() -> server.store.where("qaPraises", p -> ((Number) p.get("replyid")).intValue() == reply).isEmpty());
        // quiet waits for outstanding requests; a like then an unlike leaves the cached points
        // under her phone at 12.
        TestServer.quiet();
        assertEquals(12f, UserCache.getFloatValue(activity, "13800006101"), 0f);

        // reopening shows the count the stand-in keeps
        answer(0).findViewById(R.id.lin_like).performClick();
        // After liking again and reopening, the count and the selected heart come from the
        // server's praise row, not from the old screen.
        TestServer.await(() -> server.store.where("qaPraises", p -> ((Number) p.get("replyid")).intValue() == reply).size() == 1);
        open(question, "水稻分蘖期怎样追肥效果好？", 1);
        assertEquals("1", text(answer(0), R.id.txt_item_question_content_likenum));
        assertTrue(answer(0).findViewById(R.id.img_like).isSelected());

        // nobody may praise their own answer
        QaScreens.login(server, ANSWERER, "孙技术员", 30001, 2);
        open(question, "水稻分蘖期怎样追肥效果好？", 1);
        // The answerer is refused a like on his own answer with a toast.
        answer(0).findViewById(R.id.lin_like).performClick();
        assertEquals("不能给自己点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnAnAnswerCollectAndReportTheQuestion() {
        int question = QaScreens.question(server, ASKER, "柑橘树冬季需要修剪吗？", 0);
        QaScreens.reply(server, question, ANSWERER, "需要，剪去病虫枝和交叉枝", 0);
        QaScreens.login(server, ASKER, "钱大姐", 30001, 2);
        open(question, "柑橘树冬季需要修剪吗？", 1);

        // an answer row opens its detail with the answer as "bean"; a comment there is listed under it
        answer(0).performClick();
        // The answer row starts its detail for a result; that intent builds ReplyDetailsActivity.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        ReplyDetailsActivity replies = Robolectric.buildActivity(ReplyDetailsActivity.class, detail).setup().get();
        TestServer.await(() -> requests(server, "techQA/replyDetail.shtml").size() > 0);
        // Waiting for the detail request and then for quiet keeps the comment's request from
        // racing the detail load.
        TestServer.quiet();
        ((EditText) replies.findViewById(R.id.answer_editText)).setText("请问修剪后要不要涂伤口保护剂？");
        replies.findViewById(R.id.btn_publish_comment).performClick();
        LinearLayout comments = replies.findViewById(R.id.lin_reply_details);
        TestServer.await(() -> comments.getChildCount() == 1);
        // A comment is listed as the commenter's name, a colon and a space, then the text.
        assertEquals("钱大姐: 请问修剪后要不要涂伤口保护剂？", text(comments.getChildAt(0), R.id.txt_new_reply_content));

        // 更多 → 收藏, then 更多 → 举报 with a report type and a description
        activity.findViewById(R.id.more).performClick();
        // The popup is reached by reflection, since the activity keeps it in a private field named
        // popupWindow.
        PopupWindow more = ReflectionHelpers.getField(activity, "popupWindow");
        more.getContentView().findViewById(R.id.newgroup).performClick();
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting stores a row keyed by the question id with sourcesTable
        // knowledge_tech_question.
        assertEquals(1, server.store.where("collections", c -> ((Number) c.get("sourcesId")).intValue() == question
                && "knowledge_tech_question".equals(c.get("sourcesTable"))).size());

        activity.findViewById(R.id.more).performClick();
        more.getContentView().findViewById(R.id.jubao).performClick();
        Intent reportIntent = shadowOf(activity).getNextStartedActivity();
        // The report intent carries the question id as a string.
        assertEquals("" + question, reportIntent.getStringExtra("questionid"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, reportIntent).setup().get();
        GridView types = report.findViewById(R.id.gridview);
        // The four report types load from the server before the grid can be tapped.
        TestServer.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        Screens.settle(report);
        ((EditText) report.findViewById(R.id.edit_content)).setText("回答里有广告");
        report.findViewById(R.id.txt_commit).performClick();
        // Committing without a type is refused with a toast, and the form stays open.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        types.getChildAt(0).findViewById(R.id.lin).performClick();
        report.findViewById(R.id.txt_commit).performClick();
        TestServer.await(() -> report.isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.store.where("reports", r -> ("" + question).equals(r.get("sourceid"))).get(0);
        assertEquals("1", stored.get("sourcetype"));
        // Choosing the first type stores type 1, and a question report is stored with sourcetype
        // "1".
        assertEquals(1, ((Number) stored.get("type")).intValue());
    }
}
