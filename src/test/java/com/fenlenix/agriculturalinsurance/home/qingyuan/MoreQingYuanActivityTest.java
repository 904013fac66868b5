/*
 * Checks the list reached through the home page's card 更多 link, and the video player the cards
 * lead to. The first test reads the list the test server serves, in display order, then taps a
 * video card and a page card and checks the intents they start. The second builds the player
 * directly to show how its path extra becomes the URL it plays: used as is with flag 11, otherwise
 * joined to the server base.
 */
package com.fenlenix.agriculturalinsurance.home.qingyuan;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.jzvd.JzvdStd;
import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Qingyuan calling cards, listed and played. */
@RunWith(RobolectricTestRunner.class)
public class MoreQingYuanActivityTest {

    @Test
    public void cardsAreListedNewestFirstAndOpenTheirVideoOrPage() {
        Server server = TestServer.get();
        // This login takes a phone number as well and comes from the price package's Screens, not
        // QaScreens.
        Screens.login(1801, "梁农户", "13800001801");
        // 首页 → 清远名片's 更多
        MoreQingYuanActivity activity = Start.open(Start.main(R.id.tv_more_calling_card_fragment_home), MoreQingYuanActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_activity_more_qing_yuan);
        TestServer.await(() -> count(list) > 0);
        // Rows exist only after layout, so the list is settled before its column is read.
        settle(activity);
        assertEquals(Arrays.asList("连州菜心", "关注三农", "英德红茶的故事", "清远鸡：岭南名鸡"),
                Screens.column(list, R.id.tv_content_item_rv_qing_yuan));
        // Only the first ten characters, the date part, are compared, so any time part does not
        // matter.
        assertEquals("2024-06-04", Screens.text(list, 0, R.id.tv_update_date_item_rv_qing_yuan).substring(0, 10));
        // The list asks for page 1 first.
        assertEquals("1", Screens.last(server, "topic/list1.shtml").get("pageNo"));

        // a video card plays its full address
        Screens.row(list, 0).performClick();
        // A video card starts VideoPlayLogActivity with the full media URL and flag 11.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayLogActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(ApiConfig.MEDIA_BASE_URL + "upload/topic/4.mp4", video.getStringExtra("path"));
        assertEquals(11, video.getIntExtra("flag", 0));
        // a page card opens its link in the web view
        Screens.row(list, 1).performClick();
        // A page card starts the web view with its link in the href extra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewX5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.gdqy.gov.cn/channel/snyncj/index.html", page.getStringExtra("href"));
    }

    @Test
    public void playerTakesFullAddressesWithFlag11AndServerPathsOtherwise() {
        // Only started so the server is running; the handle is not needed here.
        TestServer.get();
        // as the home page's card grid (ItemRvGvCallingCardAdapter) opens it
        Intent card = new Intent(RuntimeEnvironment.getApplication(), QingYuanVideoPlayerActivity.class)
                .putExtra("path", ApiConfig.MEDIA_BASE_URL + "upload/topic/1.mp4")
                .putExtra("imgurl", ApiConfig.MEDIA_BASE_URL + "upload/topic/1.jpg")
                .putExtra("flag", 11)
                .putExtra("title", "清远鸡：岭南名鸡")
                .putExtra("autoPlay", true);
        // With flag 11 the path is played as given, and the title extra appears on the player.
        QingYuanVideoPlayerActivity player = Robolectric.buildActivity(QingYuanVideoPlayerActivity.class, card).setup().get();
        JzvdStd view = player.findViewById(R.id.videoview);
        assertEquals(ApiConfig.MEDIA_BASE_URL + "upload/topic/1.mp4", view.jzDataSource.getCurrentUrl().toString());
        assertEquals("清远鸡：岭南名鸡", view.titleTextView.getText().toString());

        Intent relative = new Intent(RuntimeEnvironment.getApplication(), QingYuanVideoPlayerActivity.class)
                .putExtra("path", "upload/topic/2.mp4");
        // Without a flag, a relative path is joined to the base: "upload/topic/2.mp4" plays as
        // baseUrl + "mobile/upload/topic/2.mp4".
        view = Robolectric.buildActivity(QingYuanVideoPlayerActivity.class, relative).setup().get().findViewById(R.id.videoview);
        assertEquals(ApiConfig.baseUrl + "mobile/upload/topic/2.mp4", view.jzDataSource.getCurrentUrl().toString());
    }
}
