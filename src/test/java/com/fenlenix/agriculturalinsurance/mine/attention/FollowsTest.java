/*
 * Checks that the follows and fans screens reflect the "relations" rows in the stub store and
 * write changes back to it. Three accounts are seeded with their experttype and products.
 * Relations run from the logged-in account to one of them and from a third account back to it, so
 * each screen lists exactly one person. The test unfollows from the follows screen and follows
 * back from the fans screen, checking both the button labels and the stored relation rows.
 */
package com.fenlenix.agriculturalinsurance.mine.attention;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.mine.attention.activity.MyAttentionActivity;
import com.fenlenix.agriculturalinsurance.mine.fans.activity.MyFansActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My follows and my fans: unfollowing from the one list, following back from the other. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {
    /**
     * Assigned inside the test rather than before it, so the helpers below work only after that
     * assignment.
     */
    private Server server;

    /**
     * The type goes into experttype, and products is a comma-wrapped id list; ",20011,20021," is
     * what the follows row later shows as "水稻 番茄".
     */
    private void account(int id, String name, int type, String products) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("pic", "");
        row.put("experttype", type);
        row.put("products", products);
        server.store.insert("accounts", row);
    }

    /**
     * One relation row means accountid follows experaccountid.
     */
    private void follow(int from, int to) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("accountid", from);
        row.put("experaccountid", to);
        server.store.insert("relations", row);
    }

    /**
     * True when at least one relation row links the two ids in that direction; duplicate rows
     * still give true.
     */
    private boolean follows(int from, int to) {
        return !server.store.where("relations", r -> ((Number) r.get("accountid")).intValue() == from
                && ((Number) r.get("experaccountid")).intValue() == to).isEmpty();
    }

    private static ListView list(android.app.Activity activity) {
        // R.id.mList is a wrapper whose second child is the real ListView.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.mList)).getChildAt(1);
    }

    private static View row(ListView lv) {
        // Index equal to the header count is the first real row.
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unfollowAndFollowBack() {
        server = TestServer.get();
        account(74301, "韩技术员", 2, "");
        account(74302, "陈立农", 1, ",20011,20021,");
        account(74303, "杨大姐", 3, "");
        // The first relation puts 74302 on the follows screen; the second puts 74303 on the fans
        // screen.
        follow(74301, 74302);
        follow(74303, 74301);
        Screens.login(74301, "韩技术员", "13800004301");

        MyAttentionActivity following = Robolectric.buildActivity(MyAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class)).setup().get();
        ListView people = list(following);
        // The adapter stays null until the first load returns.
        TestServer.await(() -> people.getAdapter() != null);
        View expert = row(people);
        assertEquals("陈立农", text(expert, R.id.guanzhu_name));
        // Type 1 is shown as 农业专家 on the row.
        assertEquals("农业专家", text(expert, R.id.tec_ident));
        assertEquals("水稻 番茄", text(expert, R.id.guanzhu_pinzhong));
        assertEquals("已关注", text(expert, R.id.cancelguanzhu_bt));
        Screens.click(expert.findViewById(R.id.cancelguanzhu_bt));
        // A fresh row is built on each poll, because the row read before the click keeps its old
        // label.
        TestServer.await(() -> "+关注".equals(text(row(people), R.id.cancelguanzhu_bt)));
        assertTrue(!follows(74301, 74302));

        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class)).setup().get();
        ListView fanList = list(fans);
        TestServer.await(() -> fanList.getAdapter() != null);
        View fan = row(fanList);
        assertEquals("杨大姐", text(fan, R.id.fensi_name));
        assertEquals("+关注", text(fan, R.id.guanzhu_bt));
        Screens.click(fan.findViewById(R.id.guanzhu_bt));
        TestServer.await(() -> "已关注".equals(text(row(fanList), R.id.guanzhu_bt)));
        // Following back adds the 74301 → 74303 row, while the existing 74303 → 74301 row stays.
        assertTrue(follows(74301, 74303));
        assertTrue(follows(74303, 74301));
    }
}
