package com.fenlenix.agriculturalinsurance.exchange.qa;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.exchange.qa.activity.MyQAActivity;
import com.fenlenix.agriculturalinsurance.exchange.qa.adapter.MyQaPagerAdapter;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My questions, answers and comments, with paging, likes and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyQAActivityTest {
    /**
     * Owns the questions that the logged-in user answers or comments on.
     */
    private static final int OTHER = 6502;
    private Server server;
    private MyQAActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        QaScreens.account(server, OTHER, "褚大爷", 3);
    }

    private void open() {
        // 我的 → 我的问答 starts the screen with a plain intent
        activity = Robolectric.buildActivity(MyQAActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQAActivity.class)).setup().get();
    }

    private ListView page(int position) {
        // setCurrentItem alone leaves the page change queued; idling lets the pager create the
        // fragment before getRegisteredFragment is asked for it.
        ViewPager pager = activity.findViewById(R.id.vp_activity_my_q_a);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((MyQaPagerAdapter) pager.getAdapter()).getRegisteredFragment(position).getView().findViewById(R.id.nlv_fragment_course_primary);
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list whose first load has not arrived has no adapter; returning zero keeps the await
        // conditions from throwing.
        return adapter == null ? 0 : adapter.getCount();
    }

    private static View row(ListView list, int position) {
        // A null convertView builds a fresh row, so each read or click uses the adapter's current
        // data.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void myQuestionsPageAndAnswersAndCommentsListWhatIDid() {
        final int ME = 6501;
        QaScreens.login(server, ME, "卫农户", 30001, 2);
        // Twelve questions fill the first page at ten and leave two for load-more. They are
        // inserted 1 to 12, so the twelfth is the newest.
        for (int i = 1; i <= 12; i++) QaScreens.question(server, ME, "我的第" + i + "个问题：果树施肥时间", 0);
        int answered = QaScreens.question(server, OTHER, "荔枝花期遇雨怎么保果？", 0);
        // The last argument is the reply being answered: 0 for a direct answer, or the answer's id
        // for a comment on it.
        QaScreens.reply(server, answered, ME, "雨后及时摇花，喷硼肥保果", 0);
        int commented = QaScreens.question(server, OTHER, "甘蔗螟虫用什么药？", 0);
        int answer = QaScreens.reply(server, commented, OTHER, "可以用氯虫苯甲酰胺", 0);
        QaScreens.reply(server, commented, ME, "这个药对蜜蜂有没有影响呀？", answer);
        // Opens through the main screen's mine tab and its my-Q&A entry.
        activity = Start.open(Start.main(R.id.tv5_activity_main, R.id.ll_question_fragment_mine), MyQAActivity.class);

        ListView mine = page(0);
        TestServer.await(() -> count(mine) == 10);
        // loadData and autoRefresh each ask for the first page: the later answer is waited for too
        TestServer.quiet();
        // Newest first: the twelfth question tops the first page.
        assertEquals("我的第12个问题：果树施肥时间", text(row(mine, 0), R.id.txt_mine_item_questionbody));
        // pulling up loads the next page after the last one shown
        SmartRefreshLayout refresh = (SmartRefreshLayout) mine.getParent();
        // Loads the page after the ten rows shown, so row 11, the last of twelve, is the oldest
        // question.
        refresh.autoLoadMore();
        TestServer.await(() -> count(mine) == 12);
        assertEquals("我的第1个问题：果树施肥时间", text(row(mine, 11), R.id.txt_mine_item_questionbody));

        ListView answers = page(1);
        TestServer.await(() -> count(answers) == 1);
        // The answered page lists the question answered, not the reply's own text.
        assertEquals("荔枝花期遇雨怎么保果？", text(row(answers, 0), R.id.txt_mine_item_questionbody));
        ListView comments = page(2);
        TestServer.await(() -> count(comments) == 1);
        // A comment on another user's answer lists its question on the comments page.
        assertEquals("甘蔗螟虫用什么药？", text(row(comments, 0), R.id.txt_mine_item_questionbody));
    }

    @Test
    public void likeCountsFollowLikeAndUnlikeAndDeleteRemovesMyQuestion() {
        final int ME = 6503;
        QaScreens.login(server, ME, "蒋农户", 30001, 2);
        int answered = QaScreens.question(server, OTHER, "花生叶斑病怎么防？", 0);
        QaScreens.reply(server, answered, ME, "发病初期喷代森锰锌", 0);
        int mineId = QaScreens.question(server, ME, "羊肚菌大棚温度控制在多少？", 0);
        open();

        ListView answers = page(1);
        TestServer.await(() -> count(answers) == 1);
        final int at = 0;
        // The first click stores one qaLikes row and shows 1; a second click removes the row and
        // shows 0 again.
        row(answers, at).findViewById(R.id.txt_item_mine_likenum).performClick();
        // The row is rebuilt on every check, so the text read reflects the adapter's updated data.
        TestServer.await(() -> "1".equals(text(row(answers, at), R.id.txt_item_mine_likenum)));
        assertEquals(1, server.store.where("qaLikes", l -> ((Number) l.get("questionid")).intValue() == answered).size());
        row(answers, at).findViewById(R.id.txt_item_mine_likenum).performClick();
        TestServer.await(() -> "0".equals(text(row(answers, at), R.id.txt_item_mine_likenum)));
        assertEquals(0, server.store.where("qaLikes", l -> ((Number) l.get("questionid")).intValue() == answered).size());

        ListView mine = page(0);
        TestServer.await(() -> count(mine) == 1);
        // Lets any repeated first-page answer land before the delete, so the delete acts on the
        // final list.
        TestServer.quiet();
        assertEquals("羊肚菌大棚温度控制在多少？", text(row(mine, 0), R.id.txt_mine_item_questionbody));
        // The edit icon opens a confirm dialog; the delete happens only on its positive button.
        row(mine, 0).findViewById(R.id.img_edit_item_mine_listview).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> count(mine) == 0);
        // The question row must be gone from the store, not just from the list.
        assertNull(server.store.find("questions", mineId));
    }
}
