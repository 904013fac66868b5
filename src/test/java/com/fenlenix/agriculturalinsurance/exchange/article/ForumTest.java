/*
 * Runs the forum flow end to end against the stub server. An account is stored and logged in, the
 * hot-article page loads, its upload control opens the editor, the editor refuses a post without a
 * plate and then posts, and the page reloads and praises the new article. TestServer.await polls
 * until the asynchronous HTTP work is done, and Screens handles login, clicks, layout settling and
 * looking up the last request to a route. Each step needs the one before: the editor's intent
 * comes from the page's request for a result and is handed back through receiveResult to trigger
 * the reload.
 */
package com.fenlenix.agriculturalinsurance.exchange.article;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.exchange.article.activity.EditorActivity;
import com.fenlenix.agriculturalinsurance.exchange.article.fragment.HotArticleFragment;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The forum's article list: an article written in a plate then lists, and a praise counts once. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Test
    public void writtenArticleListsAndIsPraised() {
        Server server = TestServer.get();
        // The stored account lets the server show this name as the author of threads posted under
        // id 74401, the id the app is logged in with.
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", 74401);
        account.put("name", "钱农");
        server.store.insert("accounts", account);
        Screens.login(74401, "钱农", "13800004401");

        // the 精华文章 page, as ExchangeFragment shows it
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotArticleFragment page = new HotArticleFragment();
        // commitNow attaches the fragment at once, so its view can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView articles = page.getView().findViewById(R.id.rv_fragment_hot_article);
        // Waits until the page has made its first list request before going on.
        TestServer.await(() -> Screens.last(server, "boardThreads/list.shtml") != null);
        TestServer.quiet();

        Screens.click(page.getView().findViewById(R.id.tv_upload_fragment_hot_article));
        // The same intent builds the editor and later carries the result back to the host.
        Intent write = shadowOf(host).getNextStartedActivityForResult().intent;
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, write).setup().get();
        ListView plates = editor.findViewById(R.id.lv_plate_activity_editor);
        // The editor loads its plates from the server; three rows means the load has finished.
        TestServer.await(() -> plates.getAdapter().getCount() == 3);
        ((EditText) editor.findViewById(R.id.et_title_activity_editor)).setText("稻飞虱怎么防");
        ((EditText) editor.findViewById(R.id.et_content_activity_editor)).setText("分享几个用药时机");
        CustomTitleBar title = editor.findViewById(R.id.title_activity_editor);
        // Committing without a chosen plate is refused with the 请选择板块 toast and posts nothing.
        Screens.click(title.getCommit());
        assertEquals("请选择板块", ShadowToast.getTextOfLatestToast());
        // Once plate 0 is chosen the post goes through: the editor finishes with RESULT_OK and the
        // stored thread has forumid 801.
        plates.performItemClick(plates.getAdapter().getView(0, null, plates), 0, 0);
        Screens.click(title.getCommit());
        TestServer.await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(801, ((Number) server.store.where("boardThreads", t -> "稻飞虱怎么防".equals(t.get("title"))).get(0).get("forumid")).intValue());

        // back on the page the list reloads with the article
        shadowOf(host).receiveResult(write, Activity.RESULT_OK, null);
        // The wait ends when the reloaded adapter holds the one new thread; settle lays out the
        // list so that findViewHolderForAdapterPosition returns a holder.
        TestServer.await(() -> articles.getAdapter().getItemCount() == 1);
        Screens.settle(host);
        View row = articles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("稻飞虱怎么防", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("钱农", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        // A praise shows the success toast, the count reads 1 after settling, and the server holds
        // exactly one praise row.
        Screens.click(row.findViewById(R.id.lin_like));
        TestServer.await(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
        Screens.settle(host);
        assertEquals("1", ((TextView) articles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_likenum)).getText().toString());
        assertEquals(1, server.store.table("threadPraises").size());
    }
}
