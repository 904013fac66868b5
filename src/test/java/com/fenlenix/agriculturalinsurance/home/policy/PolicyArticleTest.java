/*
 * Exercises the policy-article screens under Robolectric against the stub server, with account
 * 1711 logged in. It covers the search list and its keyword filter, the article page's favourite,
 * comment and comment-like actions, the once-a-day reading reward, and the refusal of a blank
 * comment. article() is the shared route from the home screen to the article with id 3; it returns
 * a controller so tests can drive that article's lifecycle, and page() reaches the WebView the
 * article inserts. Robolectric records started activities without launching them, so tests read
 * the started Intent, build the next activity from it themselves, and hand results back with
 * receiveResult.
 */
package com.fenlenix.agriculturalinsurance.home.policy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.activity.MPostMyCommentActivity;
import com.fenlenix.agriculturalinsurance.common.activity.NMainContentActivity;
import com.fenlenix.agriculturalinsurance.common.activity.Steps;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.home.policy.activity.AgricultureNewsSearchActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Policy articles are searched and listed; one is read, commented, favourited and its comments liked. */
@RunWith(RobolectricTestRunner.class)
public class PolicyArticleTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        server.store.insert("accounts", account(1711, "周农户"));
        Screens.login(1711, "周农户", "13800001711");
    }

    /**
     * Package-visible so other tests can seed an account row with the same id, name and pic
     * fields.
     */
    static Map<String, Object> account(int id, String name) {
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("pic", "");
        return row;
    }

    /** The article as the list row opens it. */
    private Intent articleOf(Activity list, RecyclerView rows, int position) {
        Screens.click(Screens.row(rows, position));
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void searchListsMatchingArticlesAndOpensOne() {
        // 首页 → 三农政策
        AgricultureNewsSearchActivity activity = Robolectric.buildActivity(AgricultureNewsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgricultureNewsSearchActivity.class)).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_fragment_agriculture_news);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_fragment_agriculture_news).getVisibility());
        // The three seeded articles are listed with the pinned one first, its title led by two
        // spaces where the pin mark sits. A later duplicate first-page answer could still replace
        // the rows, so quiet() and settle() run before the titles are read.
        TestServer.await(() -> Screens.count(rows) == 3);
        // loadData and autoRefresh each ask for the first page: the later answer is waited for too
        TestServer.quiet();
        Screens.settle(activity);
        // the pinned article leads behind its pin mark, the rest newest first
        assertEquals(Arrays.asList("  春耕备耕工作全面展开", "高标准农田建设项目启动", "耕地地力保护补贴发放通知"),
                Screens.column(rows, R.id.tv_title_item_rv_agr_news_0img));

        // Reuses the search helper from TechnologyNewsActivityTest; only the article with 补贴 in
        // its title remains.
        TechnologyNewsActivityTest.search(activity.findViewById(R.id.edt_search_fragment_agriculture_news), "补贴");
        TestServer.await(() -> Screens.count(rows) == 1);
        Screens.settle(activity);
        Intent opened = articleOf(activity, rows, 0);
        assertEquals(NMainContentActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes the article id, a fixed section title and the article title as extras.
        assertEquals(2, opened.getIntExtra("id", 0));
        assertEquals("农业新闻", opened.getStringExtra("title"));
        assertEquals("耕地地力保护补贴发放通知", opened.getStringExtra("titleName"));
    }

    /** 首页 → 三农政策 → the row of 高标准农田建设项目启动: its article, once its requests have been answered. */
    private ActivityController<NMainContentActivity> article() {
        // Reached through the home screen's 三农政策 entry; row 1 in the settled order is the article
        // with id 3.
        AgricultureNewsSearchActivity list = Start.open(Start.main(R.id.ll_sannong_fragment_home), AgricultureNewsSearchActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_fragment_agriculture_news);
        TestServer.await(() -> Screens.count(rows) == 3);
        TestServer.quiet();
        Screens.settle(list);
        assertEquals("高标准农田建设项目启动", Screens.text(rows, 1, R.id.tv_title_item_rv_agr_news_0img));
        Start.clickRow(rows, 1);
        Intent open = Start.next(list, NMainContentActivity.class);
        assertEquals(3, open.getIntExtra("id", 0));
        ActivityController<NMainContentActivity> article = Robolectric.buildActivity(NMainContentActivity.class, open).setup();
        // The page sends isShare and findAll requests; the test waits for both and then for quiet,
        // so their answers cannot change the screen under the callers' assertions.
        TestServer.await(() -> Screens.last(server, "baseInfos/isShare.shtml") != null && Screens.last(server, "baseComment/findAll.shtml") != null);
        TestServer.quiet();
        return article;
    }

    private static WebView page(NMainContentActivity article) {
        // The WebView is added as the first child of the maincontent_wv container.
        return (WebView) ((android.view.ViewGroup) article.findViewById(R.id.maincontent_wv)).getChildAt(0);
    }

    @Test
    public void articleTakesACommentAFavouriteAndALike() {
        NMainContentActivity article = article().get();
        CustomTitleBar title = article.findViewById(R.id.main_title);
        assertEquals("高标准农田建设项目启动", ((TextView) title.findViewById(R.id.tv_title_custom_title_bar)).getText().toString());
        WebView page = page(article);
        // Only the prefix is checked, because the timestampR value changes with each load.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.baseUrl() + "mobile/baseInfos/detail.shtml?id=3&timestampR="));

        // favourite, then taken back
        Screens.click(article.findViewById(R.id.star));
        // The star toggles: the first tap adds one favourites row for article 3 and this account,
        // and the second tap removes it.
        TestServer.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store.where("favourites", r -> ((Number) r.get("sourceid")).intValue() == 3
                && ((Number) r.get("accountId")).intValue() == 1711).size());
        Screens.click(article.findViewById(R.id.star));
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.where("favourites", r -> ((Number) r.get("sourceid")).intValue() == 3
                && ((Number) r.get("accountId")).intValue() == 1711).isEmpty());

        // the comment bar opens the comment form for this article
        Screens.click(article.findViewById(R.id.comment));
        // Started for a result, so the form's result must be handed back below for the article to
        // update.
        Intent form = shadowOf(article).getNextStartedActivityForResult().intent;
        assertEquals(MPostMyCommentActivity.class.getName(), form.getComponent().getClassName());
        // Built by hand from the captured Intent, which carries the article's details to the form.
        MPostMyCommentActivity post = Robolectric.buildActivity(MPostMyCommentActivity.class, form).setup().get();
        ((EditText) post.findViewById(R.id.editText)).setText("补贴标准什么时候公布？");
        Screens.click(post.findViewById(R.id.commit));
        TestServer.await(post::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.store.where("baseComments", r -> "补贴标准什么时候公布？".equals(r.get("content"))).get(0);
        assertEquals(3, ((Number) stored.get("sourceid")).intValue());
        // The comment is stored against article 3 in base_infos, and the form finishes with result
        // code 1.
        assertEquals("base_infos", stored.get("sourcetable"));
        assertEquals(1, shadowOf(post).getResultCode());

        // back on the article: one more comment, and the list shows it
        shadowOf(article).receiveResult(form, shadowOf(post).getResultCode(), shadowOf(post).getResultIntent());
        // Delivering the form's result makes the count read 1 and the comment list reload with the
        // new comment.
        assertEquals("1", ((TextView) article.findViewById(R.id.comment_num)).getText().toString());
        ListView comments = article.findViewById(R.id.maincontent_comment);
        TestServer.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        // The row is built from the adapter outside any layout; clicking its like view still sends
        // the request and updates the count shown in that row.
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("补贴标准什么时候公布？", ((TextView) row.findViewById(R.id.mainconent_comment)).getText().toString());
        assertEquals("周农户", ((TextView) row.findViewById(R.id.mainconent_name)).getText().toString());

        // a like on the comment
        row.findViewById(R.id.mainconent_zan).performClick();
        TestServer.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) row.findViewById(R.id.mainconent_star)).getText().toString());
        assertEquals(1, server.store.where("commentLikes", r -> ((Number) r.get("accountid")).intValue() == 1711).size());
    }

    @Test
    public void readingAnArticlePastItsReadingTimeEarnsItsPointsOnceADay() {
        // the operator's reading time, short for the test, reaches the app with the SMS login
        Map<String, Object> rule = server.store.where("scoreRules", r -> "阅读文章".equals(r.get("name"))).get(0);
        // put returns the previous value, which is kept so the finally block restores it on the
        // shared server even if the login fails.
        Object seconds = rule.put("seconds", 1);
        server.store.find("accounts", 1711).put("phone", "13800001711");
        server.store.find("accounts", 1711).put("score", 5);
        // Zeroes the account id that setUp's login stored, before the SMS login runs.
        SpUtils.put("accountId", 0);
        try {
            // The one-second reading time reaches the app during this login, so the rule can be
            // restored straight afterwards without changing what the app uses.
            Start.next(Steps.smsLogin(server, "13800001711"), MainActivity.class);
        } finally {
            rule.put("seconds", seconds);
        }

        // the page has loaded; a second of reading earns the article's points
        ActivityController<NMainContentActivity> first = article();
        WebView page = page(first.get());
        // Robolectric's WebView never finishes a load on its own, so the test fires
        // onPageFinished; the reward follows after one second of reading.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        TestServer.await(() -> "阅读文章奖励1.0分".equals(ShadowToast.getTextOfLatestToast()));
        // A score of 5 plus the 1.0 reward gives 6, and the reward request names article 3, sent
        // as the string "3".
        assertEquals(6, ((Number) server.store.find("accounts", 1711).get("score")).intValue());
        assertEquals("3", Screens.last(server, "user/addReadScore.shtml").get("sourceid"));
        // The first article is destroyed before the second opens, so only one article page is live
        // during the second count.
        first.pause().stop().destroy();

        // the same article again the same day earns nothing more
        int asked = Screens.requests(server, "user/addReadScore.shtml").size();
        // Counting requests rather than only the score shows that the second reading on the same
        // day sends no reward request at all.
        ActivityController<NMainContentActivity> again = article();
        WebView pageAgain = page(again.get());
        shadowOf(pageAgain).getWebViewClient().onPageFinished(pageAgain, shadowOf(pageAgain).getLastLoadedUrl());
        TestServer.quiet();
        assertEquals(asked, Screens.requests(server, "user/addReadScore.shtml").size());
        assertEquals(6, ((Number) server.store.find("accounts", 1711).get("score")).intValue());
        again.pause().stop().destroy();
    }

    @Test
    public void emptyCommentIsRefusedBeforeAnyRequest() {
        int before = Screens.requests(server, "baseComment/addComment.shtml").size();
        MPostMyCommentActivity post = Robolectric.buildActivity(MPostMyCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MPostMyCommentActivity.class).putExtra("sourceid", 1).putExtra("href", "")).setup().get();
        ((EditText) post.findViewById(R.id.editText)).setText("   ");
        // Whitespace-only text counts as empty: the toast appears, no addComment request is
        // counted, and the form stays open.
        Screens.click(post.findViewById(R.id.commit));
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Screens.requests(server, "baseComment/addComment.shtml").size());
        assertTrue(!post.isFinishing());
    }

    @Test
    public void aFavouriteShowsWhenTheArticleIsOpenedAgain() {
        // A favourite stored for article 1 by this account before the article is opened.
        Map<String, Object> favourite = new java.util.LinkedHashMap<>();
        favourite.put("sourceid", 1);
        favourite.put("accountId", 1711);
        favourite.put("shareType", 1);
        server.store.insert("favourites", favourite);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NMainContentActivity.class)
                .putExtra("href", server.baseUrl() + "mobile/baseInfos/detail.shtml?id=1").putExtra("id", 1);
        NMainContentActivity article = Robolectric.buildActivity(NMainContentActivity.class, open).setup().get();
        android.widget.ImageView star = article.findViewById(R.id.star);
        // Polled because the lookup is asynchronous; the star turns green once the page has
        // learned that the article is a favourite.
        TestServer.await(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_green);
        // so the next tap takes the favourite back
        Screens.click(star);
        // The tap then removes the favourite: the star turns brown and no favourites row remains
        // for article 1.
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.star_brown, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(server.store.where("favourites", r -> ((Number) r.get("sourceid")).intValue() == 1).isEmpty());
    }
}
