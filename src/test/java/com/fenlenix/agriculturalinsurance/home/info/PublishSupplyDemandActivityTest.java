/*
 * Covers the publish form for supply and demand items. The first test publishes a demand with a
 * location fix and three picked photos. It checks the stored row field by field, then checks that
 * the item lists on the market's demand tab for another user and on the poster's own demand tab.
 * The second test runs without a location fix and walks the form's refusals in their order: type,
 * title, description, location. It also checks the title cap and the remaining-characters tip, and
 * that nothing is sent. The activity field is set by open() or by the first test, and the field,
 * type and commit helpers all read it.
 */
package com.fenlenix.agriculturalinsurance.home.info;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a supply or demand item with photos; it then lists in the supply and demand market and in my supply and demand. */
@RunWith(RobolectricTestRunner.class)
public class PublishSupplyDemandActivityTest {
    /**
     * A comma-separated fix. The form must show its third field as the address, and the stored row
     * must keep its last field, 441881, as xzqhcode.
     */
    private static final String FIX = "24.18,113.40,广东省清远市英德市英城街道2号,广东省,清远市,英德市,英城街道,441881";
    private Server server;
    private PublishSupplyDemandActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Grants the location, storage and camera permissions up front so the screen's permission
        // checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Clears the fix so that the form test, which expects location to fail, never sees a fix
        // set by the publish test.
        System.clearProperty("amap.location");
    }

    private void open() {
        // Opens the form directly with a plain intent; only the form test uses this.
        activity = Robolectric.buildActivity(PublishSupplyDemandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSupplyDemandActivity.class)).setup().get();
    }

    private String field(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the type dialog and picks the row at the given position, then confirms. Position 0
     * reads "市场供应" and position 1 reads "市场需求".
     */
    private void type(int position) {
        Screens.click(activity.findViewById(R.id.tv_type_activity_publish_supply_demand));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The dialog's decor view is settled first so that its list rows exist before a row is
        // clicked.
        Screens.settle(root);
        Screens.click(Screens.row(root.findViewById(R.id.rv_dialog_common_rv_cb), position));
        Screens.click(root.findViewById(R.id.tv_confirm_dialog_common_rv_cb));
    }

    private void commit() {
        Screens.click(activity.findViewById(R.id.tv_commit_activity_publish_supply_demand));
    }

    /**
     * Writes an 8×6 ARGB PNG into the app's files directory and returns its path, which is what
     * the picker result carries.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void publishedItemWithPhotosIsStoredAndListed() throws Exception {
        Screens.login(1501, "孙十", "13800001501");
        // Set before the screen opens, so that the address field can fill in from FIX.
        System.setProperty("amap.location", FIX);
        // publish dialog → 供求
        MainActivity main = Start.main();
        Start.publish(main, 2);
        activity = Start.open(main, PublishSupplyDemandActivity.class);
        TestServer.await(() -> field(R.id.tv_address_activity_publish_supply_demand).equals("广东省清远市英德市英城街道2号"));
        // Position 1 is the demand type, which the stored row later holds as type 1.
        type(1);
        assertEquals("市场需求", field(R.id.tv_type_activity_publish_supply_demand));
        ((EditText) activity.findViewById(R.id.edt_title_activity_publish_supply_demand)).setText("求购 优质砂糖桔");
        ((EditText) activity.findViewById(R.id.edt_content_activity_publish_supply_demand)).setText("每周需要两吨，价格面议");

        // the add tile opens the picker; the two picked photos replace the tile with the grid
        Screens.click(activity.findViewById(R.id.cl_add_pic_activity_publish_supply_demand));
        // Takes the picker intent that the add tile started for a result, so its answer can be fed
        // back.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("orchard1.png"));
        picked.add(photo("orchard2.png"));
        // The picker answers with RESULT_OK and a SELECTED_PHOTOS list of two paths.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_pic_activity_publish_supply_demand).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_add_pic_activity_publish_supply_demand).getVisibility());

        // the grid's add tile opens the picker again with the two preselected; it hands back the whole selection
        RecyclerView grid = activity.findViewById(R.id.rv_pic_activity_publish_supply_demand);
        Screens.settle(activity);
        // With photos at positions 0 and 1, position 2 is the grid's add tile.
        Screens.click(Screens.row(grid, 2).findViewById(R.id.img_item_rv_test_activity));
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The second picker launch passes the current selection as ORIGINAL_PHOTOS.
        assertEquals(picked, pick.getStringArrayListExtra("ORIGINAL_PHOTOS"));
        picked.add(photo("orchard3.png"));
        // The returned list holds all three paths. The grid then shows 3 photos plus the add tile,
        // so the result replaces the selection rather than adding to it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(4, Screens.count(grid)); // three photos and the add tile

        commit();
        // The form finishing marks the end of the publish; the toast and the store are checked
        // only after that.
        TestServer.await(() -> activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The title is stored as typed, space included.
        List<Map<String, Object>> rows = server.store.where("demands", r -> "求购 优质砂糖桔".equals(r.get("title")));
        Map<String, Object> stored = rows.get(0);
        assertEquals(1, ((Number) stored.get("type")).intValue());
        assertEquals(1501, ((Number) stored.get("accountId")).intValue());
        assertEquals("孙十", stored.get("contact"));
        assertEquals("13800001501", stored.get("phone"));
        assertEquals("每周需要两吨，价格面议", stored.get("content"));
        // The address and xzqhcode come straight from the third and last fields of FIX.
        assertEquals("广东省清远市英德市英城街道2号", stored.get("address"));
        assertEquals("441881", stored.get("xzqhcode"));
        List<?> images = (List<?>) stored.get("imgList");
        assertEquals(3, images.size());
        // The store keeps uploaded bytes keyed by the names in imgList; the first image must not
        // be empty.
        assertTrue(server.store.files.get(images.get(0)).length > 0);

        // the demand tab lists it for everyone, with its photo from the media host
        Screens.login(1502, "钱一", "13800001502");
        // Now signed in as 1502, so the item must list for an account other than the poster's.
        LocalInfoActivity market = Robolectric.buildActivity(LocalInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalInfoActivity.class)).setup().get();
        ViewPager pager = market.findViewById(R.id.vp_activity_local_info);
        pager.setCurrentItem(1);
        // Lists show titles without spaces, so the match is against "求购优质砂糖桔".
        TestServer.await(() -> listed(pager, 1, "求购优质砂糖桔"));

        // the poster's own demand tab lists it too
        Screens.login(1501, "孙十", "13800001501");
        // Signed back in as poster 1501; "my supply and demand" must list the item on its demand
        // page too.
        MySupplyDemandActivity mine = Robolectric.buildActivity(MySupplyDemandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySupplyDemandActivity.class)).setup().get();
        ViewPager minePager = mine.findViewById(R.id.vp_activity_my_supply_demand);
        minePager.setCurrentItem(1);
        TestServer.await(() -> listed(minePager, 1, "求购优质砂糖桔"));
    }

    /** Whether the page's list holds a row whose title reads as given. */
    static boolean listed(ViewPager pager, int page, String title) {
        // Returns false until the pager has a child for the page and that child's list has rows.
        // Until then the caller keeps waiting.
        if (pager.getChildCount() <= page) return false;
        RecyclerView rv = pager.getChildAt(page).findViewById(R.id.rv_fragment_local_info);
        if (Screens.count(rv) == 0) return false;
        // Settles the whole root so that every row of the list is bound before its titles are
        // read.
        Screens.settle((View) pager.getRootView());
        return Screens.column(rv, R.id.tv_content_item_rv_local_info).contains(title);
    }

    @Test
    public void formChecksRefuseInOrderAndLimitTheTexts() {
        Screens.login(1503, "郑二", "13800001503");
        open();
        // No fix is set here, so the address field shows the location failure text.
        TestServer.await(() -> field(R.id.tv_address_activity_publish_supply_demand).equals("定位失败,请点击重新定位"));
        // The count of publish requests so far; it must be unchanged after all the refused
        // commits.
        int sent = requests(server, "baseDemand/addDemandAndroid.shtml").size();

        commit();
        assertEquals("请选择发布类型", ShadowToast.getTextOfLatestToast());
        type(0);
        assertEquals("市场供应", field(R.id.tv_type_activity_publish_supply_demand));
        commit();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        EditText title = activity.findViewById(R.id.edt_title_activity_publish_supply_demand);
        // A title of only spaces counts as empty and gets the same refusal.
        title.setText("   ");
        commit();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        StringBuilder longTitle = new StringBuilder();
        // Builds 105 characters; the field caps the title at 100, and the counter reads "100/100".
        for (int i = 0; i < 105; i++) longTitle.append('桔');
        title.setText(longTitle);
        assertEquals(100, title.getText().length());
        assertEquals("100/100", field(R.id.tv_title_length_activity_publish_supply_demand));
        commit();
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_content_activity_publish_supply_demand)).setText("三十七个字以内的描述");
        // The description "三十七个字以内的描述" is 10 characters, and 200 − 10 = 190 are left.
        assertEquals("您还可以输入190字", field(R.id.tv_tips_activity_publish_supply_demand));
        commit();
        // With type, title and description all valid, a missing location is the last refusal.
        assertEquals("请点击重新定位", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.tv_commit_activity_publish_supply_demand).isEnabled());
        // None of the refused commits reached the server.
        assertEquals(sent, requests(server, "baseDemand/addDemandAndroid.shtml").size());
    }
}
