/*
 * Tests the album screen against the stub server under Robolectric. The first test follows the
 * real path from the main screen's log feed, through the author's personal space, into the album.
 * There it posts a moment with two generated PNG files through the composer and checks both the
 * stored row and the reloaded list row. The second test seeds a moment directly. It checks that a
 * visitor's repeated likes are stored once, that the visitor sees no delete control, and that the
 * author can delete after confirming. Both tests share the server set up before each test and read
 * list rows through helpers that skip the pull-to-refresh header and footer.
 */
package com.fenlenix.agriculturalinsurance.mine.album;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.view.CustomTitleBar;
import com.fenlenix.agriculturalinsurance.exchange.atePeople.activity.NJPersonalSpaceActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.qa.QaScreens;
import com.fenlenix.agriculturalinsurance.mine.album.activity.MyMomentsActivity;
import com.fenlenix.agriculturalinsurance.mine.album.activity.UpdateFriendsCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My album lists my moments; a moment posted with text and photos then shows; like and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyMomentsActivityTest {
    /**
     * Replaced before every test by setUp; the tests both seed its store and inspect it
     * afterwards.
     */
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Camera and storage permissions are granted before any activity starts, so screens that
        // check them at runtime find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Inserts an account row and returns what the store hands back; the user id is derived as
     * 10000 plus the account id, so id 73801 gets userId 83801.
     */
    static Map<String, Object> account(Server server, int id, String name) {
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("id", id);
        row.put("userId", 10000 + id);
        row.put("name", name);
        row.put("pic", "");
        row.put("experttype", 3);
        row.put("score", 0);
        return server.store.insert("accounts", row);
    }

    /** The user's own space → 相册 opens the album with the account id and name. */
    private MyMomentsActivity open(int accountId, String name) {
        // The intent carries the same two extras the personal space sends, "accountid" and "name";
        // setup() runs the activity through create, start and resume before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMomentsActivity.class)
                .putExtra("accountid", accountId).putExtra("name", name);
        return Robolectric.buildActivity(MyMomentsActivity.class, intent).setup().get();
    }

    private static ListView list(Activity activity) {
        // R.id.lv is a wrapper view whose second child is the real ListView, so this cast depends
        // on that child order.
        return (ListView) ((android.view.ViewGroup) activity.findViewById(R.id.lv)).getChildAt(1);
    }

    /** Rows of the list, less the pull-to-refresh header and footer. */
    private static int count(Activity activity) {
        ListView lv = list(activity);
        // Returns 0 while no adapter is set, so await loops can poll this before the first load;
        // an adapter count of 3 with one header and one footer gives 1 real row.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static View row(Activity activity, int position) {
        ListView lv = list(activity);
        // The position is shifted past the headers, so with one header position 0 asks the adapter
        // for index 1; a null convertView makes the adapter build a fresh row, so each call
        // reflects the current data.
        return lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
    }

    /**
     * Writes a real 8x6 PNG into the app's files directory and returns its path, so the composer
     * is handed files that exist and can be read.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void postedMomentWithPhotosShowsInTheAlbum() throws Exception {
        account(server, 73801, "周农");
        Screens.login(73801, "周农", "13800003801");
        // 农技 → 日志: the avatar on the user's own log opens their space, whose 相册 opens the album
        server.store.insert("serviceRecords", QaScreens.row("accountid", 73801, "title", "插秧", "content", "今天开始插秧。",
                "servicetype", 2, "serviceplace", "广东省清远市清城区", "videofile", "upload/video/j38.mp4", "videoimgpath", "",
                "visitcount", 0, "createtime", System.currentTimeMillis()));
        // A service record by the logged-in account was inserted just before this, so the log feed
        // has an entry whose avatar leads to the user's own space.
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_log_fragment_ate);
        RecyclerView feed = main.findViewById(R.id.rv_log_fragment_ate);
        TestServer.await(() -> feed.getAdapter().getItemCount() > 0);
        // RecyclerView only binds view holders during layout, so the feed is measured and laid out
        // at 1080x1920 before the holder for position 0 is requested; without this the holder
        // lookup returns null.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        Start.click(feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_head_item_rv_log_short_video));
        NJPersonalSpaceActivity space = Start.open(main, NJPersonalSpaceActivity.class);
        // The space loads its name from the server, so the test waits for it before clicking 相册.
        TestServer.await(() -> "周农".equals(((TextView) space.findViewById(R.id.txt_njspace_name)).getText().toString()));
        Start.click(space.findViewById(R.id.tv_xc_activity_njpersonal_space));
        MyMomentsActivity album = Start.open(space, MyMomentsActivity.class);
        // Waits for both the mylist request and the empty-data view, because the account has no
        // moments yet.
        TestServer.await(() -> Screens.last(server, "moments/mylist.shtml") != null
                && album.findViewById(R.id.nulldata).getVisibility() == View.VISIBLE);
        TestServer.quiet();
        assertEquals("我的相册", ((TextView) album.findViewById(R.id.tv_title_custom_title_bar)).getText().toString());

        // the add button opens the composer for result 222
        Screens.click(album.findViewById(R.id.add_mymoments));
        // This intent is kept because the receiveResult call further down must be given the same
        // intent, so the album matches it to the request it made.
        Intent compose = shadowOf(album).getNextStartedActivityForResult().intent;
        UpdateFriendsCircleActivity composer = Robolectric.buildActivity(UpdateFriendsCircleActivity.class, compose).setup().get();
        Screens.click(composer.findViewById(R.id.updatepic));
        Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("field1.png"));
        picked.add(photo("field2.png"));
        // The picker's result carries the two file paths under "SELECTED_PHOTOS"; once photos are
        // chosen the add-photo button is expected to be hidden.
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(View.GONE, composer.findViewById(R.id.updatepic).getVisibility());
        ((EditText) composer.findViewById(R.id.content)).setText("今天插秧完成");
        Screens.click(((CustomTitleBar) composer.findViewById(R.id.title)).getCommit());
        // The composer finishes only after the post request has been answered, so the toast and
        // the stored row can be read after this wait.
        TestServer.await(composer::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.store.where("moments", m -> "今天插秧完成".equals(m.get("content"))).get(0);
        // The stored "pics" value is a comma-joined list, so two photos split into two parts; the
        // first part must be a key in the store's files, which shows the upload reached the
        // server.
        assertEquals(2, ((String) stored.get("pics")).split(",").length);
        assertTrue(server.store.files.containsKey(((String) stored.get("pics")).split(",")[0]));

        // back in the album the list reloads and shows the moment with its two photos
        shadowOf(album).receiveResult(compose, Activity.RESULT_OK, null);
        // Handing the album the composer's OK result makes it reload, so the wait ends once
        // exactly one real row is listed.
        TestServer.await(() -> count(album) == 1);
        View moment = row(album, 0);
        assertEquals("今天插秧完成", ((TextView) moment.findViewById(R.id.content)).getText().toString());
        assertEquals("周农", ((TextView) moment.findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((GridView) moment.findViewById(R.id.grid_pic)).getAdapter().getCount());
        // The delete control is visible here because the logged-in account is the album's owner;
        // compare the visitor case in the next test.
        assertEquals(View.VISIBLE, moment.findViewById(R.id.lin_delete).getVisibility());
    }

    @Test
    public void likesAddOnceAndOnlyTheAuthorDeletes() {
        account(server, 73811, "吴农");
        account(server, 73812, "郑农");
        // The moment is inserted straight into the store with no pictures; its id is read back as
        // a Number so the test does not depend on the exact numeric type the store uses.
        Map<String, Object> moment = server.store.insert("moments", moment(73811, "果树开花了"));
        int momentId = ((Number) moment.get("id")).intValue();

        // a visitor sees no delete and likes twice: the like counts once
        Screens.login(73812, "郑农", "13800003812");
        // The logged-in account differs from the album owner, so the title takes the owner's name
        // followed by 的相册 instead of 我的相册.
        MyMomentsActivity visitor = open(73811, "吴农");
        TestServer.await(() -> count(visitor) == 1);
        assertEquals("吴农的相册", ((TextView) visitor.findViewById(R.id.tv_title_custom_title_bar)).getText().toString());
        View row = row(visitor, 0);
        // A visitor's rows hide the delete control.
        assertEquals(View.GONE, row.findViewById(R.id.lin_delete).getVisibility());
        Screens.click(row.findViewById(R.id.clicklike));
        // Each poll asks for a fresh row, because the row read earlier was built before the like
        // and never changes. The wait needs both the first addLike request and the like count
        // shown as "(1)".
        TestServer.await(() -> Screens.requests(server, "moments/addLike.shtml").size() == 1
                && "(1)".equals(((TextView) row(visitor, 0).findViewById(R.id.txt_item_mine_likenum)).getText().toString()));
        // The second click still sends a request, and the test waits for it, but the store must
        // keep only one like row for this account.
        Screens.click(row(visitor, 0).findViewById(R.id.clicklike));
        TestServer.await(() -> Screens.requests(server, "moments/addLike.shtml").size() == 2);
        // Running queued main-thread work applies any list update from the second reply before the
        // liker's name is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("郑农", ((TextView) row(visitor, 0).findViewById(R.id.starpeople)).getText().toString());
        // Two addLike requests from one account leave exactly one momentLikes row for this moment.
        assertEquals(1, server.store.where("momentLikes", l -> ((Number) l.get("sourceid")).intValue() == momentId).size());

        // the author deletes it after confirming; it leaves the list and the store
        Screens.login(73811, "吴农", "13800003811");
        // A new album activity is started after logging in as the author, so its rows are built
        // for the owner and show delete.
        MyMomentsActivity mine = open(73811, "吴农");
        TestServer.await(() -> count(mine) == 1);
        Screens.click(row(mine, 0).findViewById(R.id.lin_delete));
        // Delete asks for confirmation first; nothing is removed until the dialog's positive
        // button is clicked.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Screens.click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        TestServer.await(() -> count(mine) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the confirmed delete, the row is gone from the list and from the moments table.
        assertNull(server.store.find("moments", momentId));
    }

    /**
     * Builds a type-1 moment row with an empty "pics" value, so the listed moment has no photos;
     * createtime is the current time in milliseconds.
     */
    private static Map<String, Object> moment(int accountId, String content) {
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("accountid", accountId);
        row.put("content", content);
        row.put("address", "广东省清远市");
        row.put("type", 1);
        row.put("pics", "");
        row.put("createtime", System.currentTimeMillis());
        return row;
    }
}
