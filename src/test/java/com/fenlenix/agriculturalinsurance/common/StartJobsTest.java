/*
 * Covers work MainActivity does as soon as it starts: the version check against the server's
 * apkVersions table, and the home fragment loading its banner, weather, headlines and lists. setUp
 * stores a logged-in account with a role and user type through SpUtils. Rows a test inserts are
 * recorded in added and deleted in tearDown, because the server's store is shared by all tests.
 * The first test prepares the phone's download service and storage so the app can queue a
 * DownloadManager request. The second seeds a question and a supply item, then opens every home
 * entry. opened also builds each target activity to show it starts.
 */
package com.fenlenix.agriculturalinsurance.common;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.home.info.LocalInfoActivity;
import com.fenlenix.agriculturalinsurance.home.info.SupDemDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.main.HomeFragment;
import com.fenlenix.agriculturalinsurance.home.policy.activity.AgricultureNewsSearchActivity;
import com.fenlenix.agriculturalinsurance.home.policy.activity.TechnologyNewsActivity;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;
import com.fenlenix.agriculturalinsurance.home.qa.activity.TestActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.SmallVideoActivity;
import com.fenlenix.agriculturalinsurance.mine.MineFragment;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.Start.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs that start on MainActivity itself: the version check and the home page. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Server server;
    /**
     * Maps a table name to the id of the row inserted there. It holds one id per table, so a
     * second insert into the same table would replace the first entry.
     */
    private final Map<String, Integer> added = new LinkedHashMap<>();

    @Before
    public void setUp() {
        server = TestServer.get();
        SpUtils.put("accountId", 9801);
        SpUtils.put("roleid", 30001);
        SpUtils.put("userType", 2);
    }

    /** The store outlives the test: rows added here are taken out again. */
    @After
    public void tearDown() {
        // Deleting every recorded row leaves the store as the next test expects it.
        TestServer.quiet();
        added.forEach((table, id) -> server.store.delete(table, id));
    }

    /**
     * Returns the class of the next started activity, or null, and removes that intent from the
     * queue.
     */
    private static String started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The screen the home page started, opened as the phone would; returns its class name. */
    private static String opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        String name = next.getComponent().getClassName();
        // Setting the activity up from the very intent the home page sent fails the test if that
        // screen throws while starting. An unknown class name is turned into an AssertionError.
        try {
            assertTrue(name, Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity.class), next).setup().get() != null);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return name;
    }

    /**
     * Lays the whole window out at 1080×1920 so that banner pages get holders after the current
     * item changes.
     */
    private static void layout(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * The list is laid out to its natural height, capped at 1920, so that row 0 has a bound holder
     * to click.
     */
    private static void clickFirst(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        click(list.findViewHolderForAdapterPosition(0).itemView);
    }

    /** The start finds no newer version; 我的 → 检查更新 says so, then offers a published one for download. */
    @Test
    public void versionCheckOnStartAndFromMine() {
        // Storage permission is granted up front so the download step runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's download service, which the app checks is enabled
        android.content.pm.PackageInfo downloadsApp = new android.content.pm.PackageInfo();
        downloadsApp.packageName = "com.android.providers.downloads";
        downloadsApp.applicationInfo = new android.content.pm.ApplicationInfo();
        downloadsApp.applicationInfo.packageName = downloadsApp.packageName;
        // Registering a package under the download provider's name lets the app's check find the
        // service installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloadsApp);
        // External storage is reported as mounted, matching the destination under a Download
        // folder checked below.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Requests made before this start are skipped, so only this MainActivity's searchAPK call
        // satisfies the wait.
        int before = server.requests.size();
        MainActivity main = Start.main();
        TestServer.await(() -> server.requests.stream().skip(before).anyMatch(r -> r.path.equals("qynb/searchAPK.shtml")));
        // The check found nothing newer, so no AlertDialog may be showing; a latest dialog of
        // another type also passes.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !ShadowDialog.getLatestDialog().isShowing());

        click(main.findViewById(R.id.tv5_activity_main));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_activity_main) instanceof MineFragment);
        click(main.findViewById(R.id.ll_check_version_fragment_mine));
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        // The toast names the installed version, 1.0.
        assertEquals("当前已是最新版本1.0", ShadowToast.getTextOfLatestToast());

        // A row the check treats as newer for this account. The quotes around its token do not
        // appear in the offer, whose first list item is the bare text.
        Map<String, Object> v2 = new LinkedHashMap<>();
        v2.put("versiontype", "1");
        v2.put("role", 0);
        v2.put("address", "2");
        v2.put("title", "upload/apk/Agricultural.apk");
        v2.put("token", "\"修复已知问题\"");
        // The id is recorded so that tearDown removes this row.
        added.put("apkVersions", (Integer) server.store.insert("apkVersions", v2).get("id"));
        click(main.findViewById(R.id.ll_check_version_fragment_mine));
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", offer.getListView().getAdapter().getItem(0));
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // the phone is on mobile data: asked first
        AlertDialog mobile = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second, different dialog asks before the download starts over mobile data.
        assertTrue(mobile != offer && mobile.isShowing());
        click(mobile.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting queues the download and stores its id under extra_download_id; -1 is only the
        // default returned when nothing was stored.
        long id = SpUtils.getLong("extra_download_id", -1L);
        assertTrue(id != -1L);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        // The download URL is ApiConfig.baseUrl followed by the row's title path, and the file is
        // saved as Agricultural.apk in a Download folder.
        assertEquals(ApiConfig.baseUrl + "upload/apk/Agricultural.apk", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/Agricultural.apk"));

        // the next start offers it at once
        MainActivity again = Start.main();
        // The inserted row is still in the store, so a fresh start shows a new offer dialog at
        // once, distinct from the earlier one, while the activity keeps running.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != offer);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!again.isFinishing());
    }

    /** 首页 shows the banner, weather, headlines and lists from the stand-in; each entry opens its screen. */
    @Test
    public void homePageAndItsEntries() {
        // what users posted earlier: a question and a supply item
        added.put("questions", QaScreens.question(server, 9801, "水稻叶片发黄怎么办", 0));
        // A supply item for the same account with one image, so the supply list has at least this
        // row; its id is recorded below for removal.
        Map<String, Object> supply = new LinkedHashMap<>();
        supply.put("accountId", 9801);
        supply.put("type", 0);
        supply.put("title", "英德红茶 大量供应");
        supply.put("content", "<p>新茶上市</p>");
        supply.put("xzqhcode", "441881");
        supply.put("date", System.currentTimeMillis());
        supply.put("imgList", java.util.Collections.singletonList("upload/demand/sample.jpg"));
        added.put("demands", (Integer) server.store.insert("demands", supply).get("id"));
        MainActivity main = Start.main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_activity_main);
        View root = home.getView();
        Banner banner = root.findViewById(R.id.banner_fragment_home);
        TextView weather = root.findViewById(R.id.tv_weather_fragment_home);
        RecyclerView videos = root.findViewById(R.id.rv_short_video_fragment_home);
        RecyclerView supDem = root.findViewById(R.id.rv_sup_dem_fragment_home);
        RecyclerView cards = root.findViewById(R.id.rv_calling_card_fragment_home);
        RecyclerView questions = root.findViewById(R.id.rv_q_a_fragment_home);
        // The parts load independently, so the wait lasts until the banner, the weather line, all
        // four lists and the ll_dynamic section are filled and visible.
        TestServer.await(() -> banner.getAdapter() != null && weather.getText().toString().startsWith("清远市今日： ")
                && videos.getAdapter().getItemCount() > 0 && supDem.getAdapter().getItemCount() > 0
                && cards.getAdapter().getItemCount() > 0 && questions.getAdapter().getItemCount() > 0
                && root.findViewById(R.id.ll_dynamic_fragment_home).getVisibility() == View.VISIBLE);
        // Condition, temperature (possibly negative), wind direction and force, and felt
        // temperature, separated by 丨.
        assertTrue(weather.getText().toString(), weather.getText().toString().matches("清远市今日： \\S+ 丨 -?\\d+℃ 丨 \\S+风 \\S+级 丨 体感温度 -?\\d+℃"));
        assertTrue(banner.getRealCount() > 0);

        // Each home entry view is paired with the activity its click must start.
        Object[][] entries = {
                {R.id.ll_zhengce_fragment_home, TechnologyNewsActivity.class},
                {R.id.ll_sannong_fragment_home, AgricultureNewsSearchActivity.class},
                {R.id.ll_expert_fragment_home, com.fenlenix.agriculturalinsurance.home.expert.OnlineExpertActivity.class},
                {R.id.ll_company_fragment_home, com.fenlenix.agriculturalinsurance.study.businessDirectory.activity.BusinessDirectoryActivity.class},
                {R.id.tv_more_short_video_fragment_home, com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MoreShortVideoActivity.class},
                {R.id.tv_more_sup_dem_fragment_home, LocalInfoActivity.class},
                {R.id.tv_more_calling_card_fragment_home, com.fenlenix.agriculturalinsurance.home.qingyuan.MoreQingYuanActivity.class},
                {R.id.tv_weather_fragment_home, WebviewX5Activity.class},
        };
        for (Object[] entry : entries) {
            click(root.findViewById((Integer) entry[0]));
            // opened builds each screen, so an entry whose screen throws while starting fails
            // here.
            assertEquals(((Class<?>) entry[1]).getName(), opened(main));
        }

        clickFirst(videos);
        assertEquals(SmallVideoActivity.class.getName(), opened(main));
        clickFirst(supDem);
        assertEquals(SupDemDetailsActivity.class.getName(), opened(main));
        clickFirst(cards);
        String card = opened(main);
        // A card row opens either a video player or a web page, so both endings are accepted.
        assertTrue(card, card.endsWith("QingYuanVideoPlayerActivity") || card.endsWith("WebviewX5Activity"));
        clickFirst(questions);
        assertEquals(TestActivity.class.getName(), opened(main));

        // The switcher's current headline view takes the click and opens either a supply detail or
        // a web page, depending on the headline.
        click(((TextSwitcher) root.findViewById(R.id.ts_fragment_home)).getCurrentView());
        String headline = opened(main);
        assertTrue(headline, headline.equals(SupDemDetailsActivity.class.getName()) || headline.endsWith(".WebViewActivity"));

        // the banner, stopped on its first picture (linked to "#") and on its second
        banner.stop();
        banner.setCurrentItem(1, false);
        layout(main);
        // ViewPager2's first child is its inner RecyclerView, which holds the holder of the
        // current page.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        click(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        // The first picture links to "#", so its click starts nothing.
        assertNull(started(main));
        banner.setCurrentItem(2, false);
        layout(main);
        click(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewX5Activity.class.getName(), page.getComponent().getClassName());
        // The second picture passes its link as the href, unchanged and relative.
        assertEquals("mobile/baseInfos/detail.shtml?id=1", page.getStringExtra("href"));
    }
}
