/*
 * Tests the farm product publish form. The first test feeds a location fix and a picked photo,
 * fills every field and uploads. It then checks the stored row and that the product shows on the
 * 优品 tab for another user and in the seller's own list. The second test has no fix and presses
 * upload after each field in turn. It checks that each toast names the next missing field and that
 * no upload request is ever sent. The helpers share the `activity` field, so `open` or
 * `Start.open` must run before `field`, `type`, `chooseType` or `upload`.
 */
package com.fenlenix.agriculturalinsurance.pointsMall;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.MyFarmProductActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.PublishGoodsActivity;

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

/** Publishing a farm product with a photo, a type, the unit and a price; it then shows in the farm products market and in my farm products. */
@RunWith(RobolectricTestRunner.class)
public class PublishGoodsActivityTest {
    /**
     * A comma-separated location fix: the form shows its third item as the address, and the last
     * item is stored as xzqhcode.
     */
    private static final String FIX = "23.68,113.05,广东省清远市清城区凤城街道8号,广东省,清远市,清城区,凤城街道,441802";
    private Server server;
    private PublishGoodsActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The permissions are granted up front, so location, the photo picker and the camera run
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Clearing the property stops a fix leaking into a later test; without it, the
        // missing-fields test would not see the failed-location text.
        System.clearProperty("amap.location");
    }

    private void open() {
        activity = Robolectric.buildActivity(PublishGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishGoodsActivity.class)).setup().get();
    }

    private String field(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waiting until the dialog has more rows than position keeps the click from landing before its
     * list loads.
     */
    private void chooseType(int position) {
        Screens.click(activity.findViewById(R.id.tv_type_activity_publish_goods));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.rv_dialog_common_rv_cb);
        TestServer.await(() -> Screens.count(rv) > position);
        TestServer.quiet();
        Screens.settle(root);
        Screens.click(Screens.row(rv, position));
        Screens.click(root.findViewById(R.id.tv_confirm_dialog_common_rv_cb));
    }

    private void upload() {
        Screens.click(activity.findViewById(R.id.tv_upload_activity_publish_goods));
    }

    /**
     * Writes a tiny 8×6 PNG into the app's files dir and returns its path, giving the upload a
     * real non-empty file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void publishedProductIsStoredAndShowsOnTheTabAndInMyProducts() throws Exception {
        Screens.login(5301, "邓姨", "13800005301");
        // The fix must be set before the form opens, since the address field is filled from it.
        System.setProperty("amap.location", FIX);
        // publish dialog → 农产品
        MainActivity main = Start.main();
        Start.publish(main, 3);
        activity = Start.open(main, PublishGoodsActivity.class);
        assertEquals("13800005301", field(R.id.tv_phone_activity_publish_goods));
        TestServer.await(() -> field(R.id.tv_address_activity_publish_goods).equals("广东省清远市清城区凤城街道8号"));
        // Position 1 is 蔬菜, which is stored below as categoryId 2.
        chooseType(1);
        assertEquals("蔬菜", field(R.id.tv_type_activity_publish_goods));
        type(R.id.edt_title_activity_publish_goods, "凤城迟菜心");
        type(R.id.edt_price_activity_publish_goods, "4.5");
        type(R.id.edt_remain_activity_publish_goods, "300");
        type(R.id.edt_des_activity_publish_goods, "当天采摘，清甜爽口");

        // the add tile opens the picker; the picked photo replaces the tile with the grid
        Screens.click(activity.findViewById(R.id.cl_add_pic_activity_publish_goods));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("caixin.png"));
        // The picker result is delivered by hand under the SELECTED_PHOTOS key, as a list of file
        // paths.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_pic_activity_publish_goods).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_add_pic_activity_publish_goods).getVisibility());

        upload();
        // The form finishes itself only on a successful upload, so this wait marks completion.
        TestServer.await(() -> activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.store.where("products", r -> "凤城迟菜心".equals(r.get("name"))).get(0);
        assertEquals(5301, ((Number) stored.get("accountId")).intValue());
        assertEquals(2, ((Number) stored.get("categoryId")).intValue());
        assertEquals(4.5, ((Number) stored.get("price")).doubleValue(), 0);
        assertEquals(300, ((Number) stored.get("stock")).intValue());
        assertEquals("元/斤", stored.get("unit"));
        assertEquals("邓姨", stored.get("linkMan"));
        assertEquals("13800005301", stored.get("linkPhone"));
        assertEquals("广东省清远市清城区凤城街道8号", stored.get("address"));
        assertEquals("441802", stored.get("xzqhcode"));
        assertEquals("当天采摘，清甜爽口", stored.get("description"));
        // The stored pics value is a key into the server's file map, and a non-empty entry shows
        // the photo bytes arrived.
        assertTrue(server.store.files.get(String.valueOf(stored.get("pics"))).length > 0);

        // the 优品 tab lists it for everyone
        Screens.login(5302, "游客", "13800005302");
        RecyclerView goods = Start.main(R.id.tv2_activity_main).findViewById(R.id.rv_fragment_point_mall_home);
        TestServer.await(() -> Mall.shows(goods, R.id.tv_product_item_rv_integral_mall_home, "凤城迟菜心"));

        // the seller's own list holds it
        Screens.login(5301, "邓姨", "13800005301");
        MyFarmProductActivity mine = Robolectric.buildActivity(MyFarmProductActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv_activity_my_farm_product);
        TestServer.await(() -> Screens.count(rv) > 0);
        Screens.settle(mine);
        assertEquals(List.of("凤城迟菜心"), Screens.column(rv, R.id.tv_name_item_rv_my_farm_product));
    }

    @Test
    public void missingFieldsAreRefusedInOrderAndNothingIsSent() {
        Screens.login(5303, "邝叔", "13800005303");
        open();
        // With no fix set, location fails, and waiting for that text keeps a late location
        // callback from racing the checks.
        TestServer.await(() -> field(R.id.tv_address_activity_publish_goods).equals("定位失败，请点击重新定位"));
        // Baseline count of upload requests, so the final check shows this test added none.
        int sent = requests(server, "scoreproduct/upload.shtml").size();

        upload();
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        StringBuilder longTitle = new StringBuilder();
        for (int i = 0; i < 120; i++) longTitle.append('菜');
        type(R.id.edt_title_activity_publish_goods, longTitle.toString());
        // 120 characters are cut to 100, and the counter shows the cap.
        assertEquals(100, field(R.id.edt_title_activity_publish_goods).length());
        assertEquals("100/100", field(R.id.tv_title_length_activity_publish_goods));
        upload();
        assertEquals("请选择商品类型", ShadowToast.getTextOfLatestToast());
        chooseType(0);
        upload();
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_price_activity_publish_goods, "6");
        upload();
        assertEquals("请输入商品库存", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_remain_activity_publish_goods, "10");
        upload();
        assertEquals("请输入商品描述", ShadowToast.getTextOfLatestToast());
        // A whitespace-only description is refused like an empty one.
        type(R.id.edt_des_activity_publish_goods, "  ");
        upload();
        assertEquals("请输入商品描述", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_des_activity_publish_goods, "新米");
        upload();
        assertEquals("请添加至少一张图片", ShadowToast.getTextOfLatestToast());
        // The button stays enabled after each refusal, so the user can retry.
        assertTrue(activity.findViewById(R.id.tv_upload_activity_publish_goods).isEnabled());
        assertEquals(sent, requests(server, "scoreproduct/upload.shtml").size());
    }
}
