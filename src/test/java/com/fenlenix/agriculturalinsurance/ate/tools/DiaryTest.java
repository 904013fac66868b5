/*
 * End-to-end flows of the farm diary: navigating from MainActivity to the pad, writing a diary in
 * DiarizeActivity, checking the request the server recorded, and following a row into
 * DiaryDetailActivity. Each screen is built from the intent its predecessor started, so extras
 * such as the diary id travel as they would on a phone. The second test seeds a private diary for
 * another account and saves it unchanged through the edit form, proving the stored values are
 * resent. pick and text lay lists out so that row holders exist before they are tapped or read.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.DiarizeActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.DiaryDetailActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.WordPadActivity;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The farm diary — all and my diaries, writing one with mood and weather, its detail. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Every test starts logged in as this account; the edit test logs in again as a different
        // one.
        Screens.login(3601, "何农户", "13800003601");
    }

    @Test
    public void writeDiaryThenSeeItListedAndOpenIt() {
        // 农技 → 工具 → 手记
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_tools_fragment_ate, R.id.ll_word_pad_fragment_tools);
        ActivityController<WordPadActivity> pad = Robolectric.buildActivity(WordPadActivity.class, Start.next(main, WordPadActivity.class)).setup();
        // The pad requests its diary list on start; the test waits for that request before
        // interacting.
        TestServer.await(() -> Screens.last(server, "diary/list.shtml") != null);
        TestServer.quiet();

        // 写手记: the title bar's right button
        Screens.click(pad.get().findViewById(R.id.tv_commit_custom_title_bar));
        // The title bar button only starts DiarizeActivity; the test builds that screen from the
        // captured intent.
        Intent write = shadowOf(pad.get()).getNextStartedActivity();
        assertEquals(DiarizeActivity.class.getName(), write.getComponent().getClassName());
        DiarizeActivity diarize = Robolectric.buildActivity(DiarizeActivity.class, write).setup().get();
        ((EditText) diarize.findViewById(R.id.edt_title_activity_diarize)).setText("今天追肥");
        ((EditText) diarize.findViewById(R.id.edt_content_activity_diarize)).setText("给早稻追施尿素，每亩五公斤。");
        // mood: the third icon; weather: the second
        Screens.click(diarize.findViewById(R.id.img_mood_activity_diarize));
        // The grid position becomes the value sent: position 2 gives mood "2" and position 1 gives
        // weather "1", as the saved request confirms.
        pick(diarize, 2);
        Screens.click(diarize.findViewById(R.id.img_weather_activity_diarize));
        pick(diarize, 1);
        Screens.click(diarize.findViewById(R.id.tv_commit_custom_title_bar));
        // The writing screen finishes after committing; from then on the save request is looked up
        // in the server log.
        TestServer.await(diarize::isFinishing);

        Server.Request saved = Screens.last(server, "diary/save.shtml");
        assertEquals("今天追肥", saved.get("title"));
        // userId comes from the login in setUp, and a diary whose privacy was never touched is
        // sent with ispublic "0".
        assertEquals("3601", saved.get("userId"));
        assertEquals("2", saved.get("mood"));
        assertEquals("1", saved.get("weather"));
        assertEquals("0", saved.get("ispublic"));

        // back on the pad, "all" reloads on resume and shows the public diary
        pad.pause().resume();
        RecyclerView all = pad.get().findViewById(R.id.rv_fragment_all_diary);
        // the newest first (the list may hold other public diaries from before)
        TestServer.await(() -> all.getAdapter().getItemCount() > 0 && "今天追肥".equals(text(all, 0, R.id.tv_title_item_rv_all_diary)));

        // "mine": a date row, then the diary
        Screens.click(pad.get().findViewById(R.id.rb_mine_activity_word_pad));
        RecyclerView mine = pad.get().findViewById(R.id.rv_fragment_mine_diary);
        TestServer.await(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() >= 2);
        // In "mine", the date row of the newest day (type 0) comes before the diary itself (type
        // 1).
        assertEquals(0, mine.getAdapter().getItemViewType(0));
        assertEquals(1, mine.getAdapter().getItemViewType(1));

        // the row opens the detail with the diary's id
        Screens.settle(pad.get());
        Screens.click(mine.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(pad.get()).getNextStartedActivity();
        assertEquals(DiaryDetailActivity.class.getName(), detail.getComponent().getClassName());
        DiaryDetailActivity shown = Robolectric.buildActivity(DiaryDetailActivity.class, detail).setup().get();
        // The detail screen loads the diary by the id in its intent, so the title appears only
        // after the server answers.
        TestServer.await(() -> "今天追肥".contentEquals(((TextView) shown.findViewById(R.id.tv_title_activity_diary_detail)).getText()));
        assertEquals("给早稻追施尿素，每亩五公斤。", ((TextView) shown.findViewById(R.id.tv_content_activity_diary_detail)).getText().toString());
        // the author may edit and delete
        assertEquals(View.VISIBLE, shown.findViewById(R.id.img_edit_activity_diary_detail).getVisibility());
    }

    /** Editing a private diary and saving it unchanged keeps it private, with its mood and weather. */
    @Test
    public void editingKeepsPrivacyMoodAndWeather() {
        // This account's only diary is the one inserted here, so "mine" will hold exactly two
        // rows.
        Screens.login(3603, "黄农户", "13800003603");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountId", 3603);
        row.put("title", "私下记账");
        row.put("content", "买复合肥两袋，共二百四十元。");
        row.put("createdate", System.currentTimeMillis());
        row.put("pics", "");
        // ispublic is 1 here, unlike the "0" a new diary sends, so the checks below can tell a
        // carried value from a default; mood 3 and weather 4 likewise differ from the first test's
        // picks.
        row.put("ispublic", 1);
        row.put("mood", 3);
        row.put("weather", 4);
        // insert returns the stored row, including the id the server assigned to it.
        Map<String, Object> stored = server.store.insert("diaries", row);

        // 农技 → 工具 → 手记 → 我的 → the diary → edit
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_tools_fragment_ate, R.id.ll_word_pad_fragment_tools);
        WordPadActivity pad = Start.open(main, WordPadActivity.class);
        Screens.click(pad.findViewById(R.id.rb_mine_activity_word_pad));
        RecyclerView mine = pad.findViewById(R.id.rv_fragment_mine_diary);
        // Two rows: the date row and the diary.
        TestServer.await(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 2);
        Start.clickRow(mine, 1);
        DiaryDetailActivity detail = Start.open(pad, DiaryDetailActivity.class);
        TestServer.await(() -> detail.findViewById(R.id.img_edit_activity_diary_detail).getVisibility() == View.VISIBLE);
        Start.click(detail.findViewById(R.id.img_edit_activity_diary_detail));
        DiarizeActivity diarize = Start.open(detail, DiarizeActivity.class);
        // The form is filled from the server after it opens, so committing waits until the stored
        // title has arrived.
        TestServer.await(() -> "私下记账".contentEquals(((EditText) diarize.findViewById(R.id.edt_title_activity_diarize)).getText()));
        TestServer.quiet();
        Screens.click(diarize.findViewById(R.id.tv_commit_custom_title_bar));
        TestServer.await(diarize::isFinishing);

        Server.Request saved = Screens.last(server, "diary/save.shtml");
        // Sending the stored id means the save updates this diary rather than adding one, while
        // privacy, mood and weather go back unchanged.
        assertEquals(String.valueOf(stored.get("id")), saved.get("id"));
        assertEquals("1", saved.get("ispublic"));
        assertEquals("3", saved.get("mood"));
        assertEquals("4", saved.get("weather"));
    }

    /** A tap on the mood or weather grid's row at the position. */
    private static void pick(DiarizeActivity activity, int position) {
        // Mood and weather share this one grid; what it offers depends on which icon was tapped
        // just before.
        RecyclerView grid = activity.findViewById(R.id.rv_activity_diarize);
        Screens.settle(activity);
        Screens.click(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * If the row has no holder yet, the list is laid out once at 1080×1920 and the lookup is
     * retried. Null comes back if the row is still not laid out.
     */
    private static String text(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
