/*
 * Drives the price upload screen with location permissions granted and the location result read
 * from a system property, against the shared test server. The type and species are picked in
 * dialogs through one helper that waits for the dialog's rows, lays the dialog out, ticks a row
 * and confirms. The first test uploads a price and reads it back both from the server store and
 * from the my prices screen. The second test checks the order in which empty fields are refused,
 * shows that no submit request is sent, and covers how a new type clears the species and how
 * tapping the address locates again.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Uploading a market price; it then shows in my prices. */
@RunWith(RobolectricTestRunner.class)
public class UploadPriceActivityTest {
    /**
     * Comma-separated location result handed to the screen; the full address in it becomes the
     * address text, and its last field is stored as the area code.
     */
    private static final String FIX = "23.68,113.05,广东省清远市清城区凤城街道1号,广东省,清远市,清城区,凤城街道,441802";
    private Server server;
    private UploadPriceActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Granting location permissions up front lets the screen go straight to locating instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared to keep one test's location from
        // reaching the next.
        System.clearProperty("amap.location");
    }

    private void open() {
        activity = Robolectric.buildActivity(UploadPriceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadPriceActivity.class)).setup().get();
    }

    private String field(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the type or species dialog, ticks the row at position and confirms. */
    private void choose(int field, int expectedRows, int position) {
        Screens.click(activity.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The dialog's views are looked up in its own window, not in the activity.
        RecyclerView rv = root.findViewById(R.id.rv_dialog_common_rv_cb);
        TestServer.await(() -> count(rv) == expectedRows);
        // both dialogs load the types when they are built: a later answer checks the first row again
        TestServer.quiet();
        // Uses the View overload because the dialog's window is not the activity's.
        Screens.settle(root);
        Screens.click(Screens.row(rv, position));
        Screens.click(root.findViewById(R.id.tv_confirm_dialog_common_rv_cb));
    }

    private void publish() {
        Screens.click(activity.findViewById(R.id.tv_publish_activity_upload_price));
    }

    @Test
    public void uploadedPriceIsStoredAndShowsInMyPrices() {
        Screens.login(5501, "李四", "13800005501");
        // Set before the screen opens, so its first location attempt already sees the result.
        System.setProperty("amap.location", FIX);
        // publish dialog → 价格
        MainActivity main = Start.main();
        Start.publish(main, 0);
        activity = Start.open(main, UploadPriceActivity.class);
        TestServer.await(() -> field(R.id.tv_address_activity_upload_price).equals("广东省清远市清城区凤城街道1号"));
        // After a successful location the address view is disabled, so it cannot trigger a new
        // location.
        assertFalse(activity.findViewById(R.id.tv_address_activity_upload_price).isEnabled());

        // Type position 0 of 3 is the vegetable type; the species dialog then lists 3 entries for
        // it.
        choose(R.id.tv_type_activity_upload_price, 3, 0);
        assertEquals("蔬菜", field(R.id.tv_type_activity_upload_price));
        choose(R.id.tv_species_activity_upload_price, 3, 1);
        assertEquals("辣椒", field(R.id.tv_species_activity_upload_price));
        ((EditText) activity.findViewById(R.id.edt_price_activity_upload_price)).setText("6.5");
        publish();
        // The screen finishes only after the server accepts the price, so waiting on isFinishing
        // waits for the answer.
        TestServer.await(() -> activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Picked by the species title, which no seeded row shares, so get(0) is the uploaded
        // price.
        Map<String, Object> stored = server.store.where("localPrices", r -> "辣椒".equals(r.get("title"))).get(0);
        assertEquals(5501, ((Number) stored.get("accountid")).intValue());
        assertEquals("蔬菜", stored.get("ptitle"));
        assertEquals(6.5, ((Number) stored.get("price")).doubleValue(), 0);
        assertEquals("元/斤", stored.get("unit"));
        // The area code comes from the location result, not from any field the user filled in.
        assertEquals("441802", stored.get("xzqhcode"));

        // 我的 → ll_price opens MyPriceActivity, which lists what this user uploaded
        MyPriceActivity mine = Robolectric.buildActivity(MyPriceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPriceActivity.class)).setup().get();
        RecyclerView rv = mine.findViewById(R.id.rv_activity_my_price);
        // A single row shows this account has no other stored prices.
        TestServer.await(() -> count(rv) == 1);
        Screens.settle(mine);
        assertEquals("辣椒", text(rv, 0, R.id.tv_product_name_item_rv_market_price));
        // The entered 6.5 is shown with two decimals and the unit.
        assertEquals("6.50元/斤", text(rv, 0, R.id.tv_price_item_rv_market_price));
        assertEquals("广东省清远市清城区凤城街道1号", text(rv, 0, R.id.tv_address_item_rv_market_price));
        assertEquals("→价格平稳", text(rv, 0, R.id.tv_trend_item_rv_market_price));
    }

    @Test
    public void emptyFieldsAreRefusedInOrderAndNothingIsSent() {
        // With no location result the first attempt fails, which is what the validation checks
        // below depend on.
        System.clearProperty("amap.location");
        Screens.login(5502, "王五", "13800005502");
        open();
        // no fix: the address view asks for a retry and stays tappable
        TestServer.await(() -> field(R.id.tv_address_activity_upload_price).equals("定位失败，请点击重新定位"));
        // On failure the address view stays enabled, so a tap can locate again.
        assertTrue(activity.findViewById(R.id.tv_address_activity_upload_price).isEnabled());
        // Baseline count, so the final check is unaffected by requests from earlier tests on the
        // shared server.
        int sent = requests(server, "qyProduct/subPrice.shtml").size();

        // The species dialog needs a type first, so this tap only shows a toast.
        Screens.click(activity.findViewById(R.id.tv_species_activity_upload_price));
        assertEquals("请先选择类型", ShadowToast.getTextOfLatestToast());
        // Checks run in order: type, species, price, then location; each publish below fills one
        // more field and gets the next message.
        publish();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        choose(R.id.tv_type_activity_upload_price, 3, 2);
        assertEquals("畜禽", field(R.id.tv_type_activity_upload_price));
        publish();
        assertEquals("请选择品种", ShadowToast.getTextOfLatestToast());
        choose(R.id.tv_species_activity_upload_price, 2, 1);
        assertEquals("鸡", field(R.id.tv_species_activity_upload_price));
        publish();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_price_activity_upload_price)).setText("12");
        publish();
        assertEquals("请点击重新定位", ShadowToast.getTextOfLatestToast());
        // A refused publish leaves the button enabled for another try.
        assertTrue(activity.findViewById(R.id.tv_publish_activity_upload_price).isEnabled());
        // No submit request was sent by any of the refused publishes.
        assertEquals(sent, requests(server, "qyProduct/subPrice.shtml").size());

        // a new type clears the species that belonged to the old one
        choose(R.id.tv_type_activity_upload_price, 3, 1);
        // The species view is emptied because the old species no longer fits the new type.
        assertEquals("", field(R.id.tv_species_activity_upload_price));
        publish();
        assertEquals("请选择品种", ShadowToast.getTextOfLatestToast());

        // tapping the address locates again
        System.setProperty("amap.location", FIX);
        // With the location property now set, tapping the address starts a new location that
        // succeeds.
        Screens.click(activity.findViewById(R.id.tv_address_activity_upload_price));
        TestServer.await(() -> field(R.id.tv_address_activity_upload_price).equals("广东省清远市清城区凤城街道1号"));
        // Only the location was renewed; the missing species still keeps the screen from
        // publishing and finishing.
        assertFalse(activity.isFinishing());
    }
}
