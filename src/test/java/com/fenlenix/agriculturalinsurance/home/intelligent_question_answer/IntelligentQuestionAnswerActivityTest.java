/*
 * Chats with the assistant from the local question tab's assistant icon. setUp stores a question
 * with an expert's reply, so a close typed question is answered with that reply and the replier's
 * name as its source. It also checks the request's query and bot_name. The second test covers
 * three cases. A blank question is refused with a toast. Holding the talk button sends nothing. A
 * question with no stored match gets a "no data" toast and no answer row. The ask and row helpers
 * read the activity field that each test sets.
 */
package com.fenlenix.agriculturalinsurance.home.intelligent_question_answer;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.activity.IntelligentQuestionAnswerActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking the assistant by text; its chat host answers from the stored questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class IntelligentQuestionAnswerActivityTest {
    private Server server;
    private IntelligentQuestionAnswerActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Account 9301 is the expert whose name must start the answer's source line.
        QaScreens.account(server, 9301, "陈立农", 1);
        QaScreens.login(server, 6302, "郑农户", 30001, 2);
        // The question is posted by 6301, not by the signed-in 6302, and 9301's reply to it is the
        // answer the assistant must return.
        int question = QaScreens.question(server, 6301, "玉米苗期叶片发黄是怎么回事？", 0);
        QaScreens.reply(server, question, 9301, "多是缺氮所致，每亩追施尿素五公斤并及时浇水", 0);
    }

    private RecyclerView chat() {
        // The chat list holds the greeting at 0, then questions and answers in the order they
        // arrive.
        return activity.findViewById(R.id.rv_activity_intelligent_question_answer);
    }

    private void ask(String question) {
        ((EditText) activity.findViewById(R.id.edt_activity_intelligent_question_answer)).setText(question);
        // Runs pending main-thread work so that the typed text has been handled before send is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_send_activity_intelligent_question_answer).performClick();
    }

    private String row(int position, int id) {
        // Settles the activity first, since findViewHolderForAdapterPosition returns null for a
        // row that has not been laid out.
        Screens.settle(activity);
        return text(chat().findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void typedQuestionIsAnsweredFromTheStoredAnswerWithItsSource() {
        // 农技 (opens on 问答) → the assistant icon
        activity = Start.open(Start.main(R.id.tv4_activity_main, R.id.img_intelligent_q_a_fragment_local_question),
                IntelligentQuestionAnswerActivity.class);
        // The chat opens with the greeting as its only row.
        assertEquals("您好，有什么问题就问我吧，我会为您解答！", row(0, R.id.tv_answer_item_rv_intelligent_answer));
        // the keyboard button switches from talking to typing
        activity.findViewById(R.id.img_switch_activity_intelligent_question_answer).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_activity_intelligent_question_answer).getVisibility());

        ask("玉米叶片发黄怎么办");
        // The typed question appears at once as row 1, before any answer arrives.
        assertEquals("玉米叶片发黄怎么办", row(1, R.id.tv_question_item_rv_intelligent_question));
        // Three rows means greeting, question and answer.
        TestServer.await(() -> chat().getAdapter().getItemCount() == 3);
        assertEquals("多是缺氮所致，每亩追施尿素五公斤并及时浇水", row(2, R.id.tv_answer_item_rv_intelligent_answer));
        assertTrue(row(2, R.id.tv_source_item_rv_intelligent_answer).startsWith("陈立农"));
        List<Server.Request> sent = requests(server, "faqcommon/");
        // The last faqcommon request must carry the typed text as query and "1" as bot_name.
        assertEquals("玉米叶片发黄怎么办", sent.get(sent.size() - 1).get("query"));
        assertEquals("1", sent.get(sent.size() - 1).get("bot_name"));
    }

    @Test
    public void emptySilentAndUnansweredQuestionsGetNoAnswer() {
        // Opened directly; this test needs no navigation.
        activity = Robolectric.buildActivity(IntelligentQuestionAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntelligentQuestionAnswerActivity.class)).setup().get();
        activity.findViewById(R.id.img_switch_activity_intelligent_question_answer).performClick();
        // Two spaces count as empty: the toast shows, and the greeting stays the only row.
        ask("  ");
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chat().getAdapter().getItemCount());

        // holding the talk button listens on the speech stand-in, which hears nothing, so nothing is asked
        activity.findViewById(R.id.img_switch_activity_intelligent_question_answer).performClick();
        // The second switch click goes back from typing to talking.
        View talk = activity.findViewById(R.id.bt_talk_activity_intelligent_question_answer);
        int sent = requests(server, "faqcommon/").size();
        // Pressing selects the talk button, and lifting deselects it.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(talk.isSelected());
        shadowOf(Looper.getMainLooper()).idle();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(talk.isSelected());
        // The press-and-release sent no question.
        assertEquals(sent, requests(server, "faqcommon/").size());

        // The third switch click returns to typing.
        activity.findViewById(R.id.img_switch_activity_intelligent_question_answer).performClick();
        ask("今天适合出门晒谷子吗");
        TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one request was sent, and its answer was empty.
        assertEquals(sent + 1, requests(server, "faqcommon/").size());
        // Greeting plus the question, with no answer row added.
        assertEquals(2, chat().getAdapter().getItemCount());
    }
}
