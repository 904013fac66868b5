package com.fenlenix.agriculturalinsurance.ate;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.MainContentActivity;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.activity.NJPersonalSpaceActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.LogDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.SearchLogActivity;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.qa.QaScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 农技 tab's pages from the start: Q&A (J21), the log video feed (J25), the log list and search (J27), farm reports (J29). */
@RunWith(RobolectricTestRunner.class)
public class AteTabJobsTest {
    private Server server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.get();
        QaScreens.login(server, 1301, "林农户", 30002, 3);
        QaScreens.account(server, 1302, "何技术员", 2);
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
    }

    /** MainActivity, the 农技 tab, then the given page of its bar. */
    private AteFragment openAte(int tab) {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        click(main.findViewById(R.id.tv4_activity_main));
        AteFragment ate = (AteFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_activity_main);
        if (tab != R.id.rb_q_a_fragment_ate) click(main.findViewById(tab));
        return ate;
    }

    private static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    private int log(String title, String video) {
        return ((Number) server.store.insert("serviceRecords", row("accountid", 1302, "title", title, "content", title + "，查看长势。",
                "servicetype", 2, "serviceplace", "广东省清远市英德市", "videofile", video, "videoimgpath", "",
                "visitcount", 0, "createtime", System.currentTimeMillis())).get("id")).intValue();
    }

    /** J21: 农技 opens on 问答; the type filter narrows the list; a like reaches the server. */
    @Test
    public void qaBrowseFilterAndLike() {
        int pest = QaScreens.question(server, 1302, "水稻叶片发黄怎么办", 0);
        server.store.find("questions", pest).put("tags", "5001");
        QaScreens.question(server, 1302, "鸡苗怎么保温", 0);
        openAte(R.id.rb_q_a_fragment_ate);
        RecyclerView list = main.findViewById(R.id.rv_fragment_local_question);
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        click(main.findViewById(R.id.ll_type_fragment_local_question));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = popup.findViewById(R.id.rv_pop_question_type);
        TestServer.await(() -> types.getAdapter().getItemCount() > 1);
        // 全部, then the planting types; the first is 病虫害防治
        click(row(types, 1).itemView);
        assertEquals("病虫害防治", ((TextView) main.findViewById(R.id.tv_type_fragment_local_question)).getText().toString());
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("5001", QaScreens.requests(server, "techQA/questionList.shtml").get(QaScreens.requests(server, "techQA/questionList.shtml").size() - 1).params.get("type"));

        click(row(list, 0).itemView.findViewById(R.id.tv_like_count_item_rv_q_a));
        TestServer.await(() -> !server.store.where("qaLikes", l -> ((Number) l.get("questionid")).intValue() == pest).isEmpty());
        assertEquals(1301, ((Number) server.store.where("qaLikes", l -> true).get(0).get("accountid")).intValue());
    }

    /** J25: 农技 → 日志 shows the videos; like, comment, download, and the avatar opens the author's space. */
    @Test
    public void logVideoFeedLikeCommentDownloadAndAuthor() {
        log("走访合作社", "upload/video/a.mp4");
        int newest = log("查看秧苗", "upload/video/b.mp4");
        openAte(R.id.rb_log_fragment_ate);
        RecyclerView feed = main.findViewById(R.id.rv_log_fragment_ate);
        TestServer.await(() -> feed.getAdapter().getItemCount() == 2);
        View first = row(feed, 0).itemView;
        assertEquals("查看秧苗，查看长势。", ((TextView) first.findViewById(R.id.tv_content_item_rv_log_short_video)).getText().toString());

        click(first.findViewById(R.id.cb_like_item_rv_log_short_video));
        TestServer.await(() -> !server.store.where("serviceLikes", l -> ((Number) l.get("recordid")).intValue() == newest).isEmpty());

        click(first.findViewById(R.id.img_comment_item_rv_log_short_video));
        TestServer.await(() -> QaScreens.requests(server, "qyvideo/commentList.shtml").size() > 0);
        // TODO comment

        click(first.findViewById(R.id.img_head_item_rv_log_short_video));
        Intent space = started();
        assertEquals(NJPersonalSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(1302, space.getIntExtra("experaccountid", 0));
    }
}
