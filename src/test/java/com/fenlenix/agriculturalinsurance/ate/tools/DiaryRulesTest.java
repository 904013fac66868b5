/*
 * Robolectric checks of the diary screens against the shared test server. Rows are inserted
 * straight into its "diaries" table for one logged-in account, then WordPadActivity is built and
 * its "all" and "mine" lists are read back by view type and title. setUp logs in before every
 * test, so inserted rows and screens share one account, and the helpers diary and at build rows
 * with times relative to now. A second test drives DiarizeActivity and counts save requests to
 * show that a form missing its title or content never reaches the server.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.DiarizeActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.WordPadActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Diary rules: my list groups entries under one date row per day; private diaries stay out of "all". */
@RunWith(RobolectricTestRunner.class)
public class DiaryRulesTest {
    /**
     * Used both for the login and as the accountId of every inserted row, so the "mine" list finds
     * exactly these rows.
     */
    private static final int ME = 3602;
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        Screens.login(ME, "罗农户", "13800003602");
    }

    /**
     * Mood and weather are fixed at 1. A non-empty pics path makes the entry a photo row (view
     * type 2 in "mine"), and isPublic 1 keeps it out of "all".
     */
    private void diary(String title, long createdate, String pics, int isPublic) {
        Map<String, Object> row = new HashMap<>();
        row.put("accountId", ME);
        row.put("title", title);
        row.put("content", title + "的内容");
        row.put("createdate", createdate);
        row.put("pics", pics);
        row.put("ispublic", isPublic);
        row.put("mood", 1);
        row.put("weather", 1);
        server.store.insert("diaries", row);
    }

    /**
     * Local time a number of days back at the given hour, with minutes zeroed. For example, at(1,
     * 8) is yesterday at 08:00, so entries built with the same daysAgo fall on one calendar day
     * and share one date row.
     */
    private static long at(int daysAgo, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void mineGroupsByDayAndPrivateDiaryIsMineOnly() {
        // two entries the same day (one with a photo), one three days before, one private that day
        diary("早上巡田", at(1, 8), "", 0);
        diary("午后打药", at(1, 14), "upload/diary/x_0.jpg", 0);
        diary("上周育秧", at(4, 9), "", 0);
        diary("私下记账", at(1, 20), "", 1);

        WordPadActivity pad = Robolectric.buildActivity(WordPadActivity.class).setup().get();
        RecyclerView all = pad.findViewById(R.id.rv_fragment_all_diary);
        // "All" may also hold other public diaries, so the checks below only test whether
        // particular titles are present or absent.
        TestServer.await(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        List<String> allTitles = titles(all, R.id.tv_title_item_rv_all_diary, -1);
        assertTrue(allTitles.toString(), allTitles.contains("午后打药"));
        assertFalse(allTitles.toString(), allTitles.contains("私下记账"));

        Screens.click(pad.findViewById(R.id.rb_mine_activity_word_pad));
        RecyclerView mine = pad.findViewById(R.id.rv_fragment_mine_diary);
        // Six rows means two date rows plus the four entries, the private one included, because
        // "mine" shows the owner's private diaries too.
        TestServer.await(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() >= 6);
        // newest first: date, 私下记账, 午后打药 (photo), 早上巡田, date, 上周育秧
        int[] types = new int[mine.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = mine.getAdapter().getItemViewType(i);
        assertEquals(6, types.length);
        // Type 0 is a date row, 1 a plain entry and 2 an entry with a photo. The 20:00 private
        // entry leads its day because rows run newest first.
        assertEquals("[0, 1, 2, 1, 0, 1]", java.util.Arrays.toString(types));
    }

    @Test
    public void diaryWithoutTitleIsNotSent() {
        DiarizeActivity diarize = Robolectric.buildActivity(DiarizeActivity.class).setup().get();
        // Counting earlier save requests first means the last check sees only requests this test
        // caused.
        int before = Screens.requests(server, "diary/save.shtml").size();
        ((EditText) diarize.findViewById(R.id.edt_content_activity_diarize)).setText("只有内容");
        Screens.click(diarize.findViewById(R.id.tv_commit_custom_title_bar));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) diarize.findViewById(R.id.edt_title_activity_diarize)).setText("有标题");
        ((EditText) diarize.findViewById(R.id.edt_content_activity_diarize)).setText("  ");
        Screens.click(diarize.findViewById(R.id.tv_commit_custom_title_bar));
        // Content made only of spaces is refused the same way as an empty title.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // A refused commit leaves the button enabled, and no save request is sent in either case.
        assertTrue(diarize.findViewById(R.id.tv_commit_custom_title_bar).isEnabled());
        assertEquals(before, Screens.requests(server, "diary/save.shtml").size());
    }

    /** The texts of the rows on screen (all of them after a tall layout); -1 skips no type. */
    private static List<String> titles(RecyclerView rv, int id, int skipType) {
        // The list is laid out 20000 pixels tall so that every row gets a bound holder. Rows
        // without a holder or without the text view are skipped, and a skipType of -1 matches no
        // view type.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder == null || rv.getAdapter().getItemViewType(i) == skipType) continue;
            TextView text = holder.itemView.findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }
}
