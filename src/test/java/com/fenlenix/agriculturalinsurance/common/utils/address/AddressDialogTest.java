/*
 * Drives the cascading address picker under Robolectric by tapping rows by their shown name, then
 * checking what the dialog lists, what path label it shows and what it hands back. The pick helper
 * finds a row by its label, clicks it and idles the main looper, so the next level is listed
 * before the next pick. The recorder listener copies the five reported values into the shared
 * chosen field and dismisses the dialog, so each test reads chosen afterwards. The cases cover a
 * root item above the provinces, back and reopen, a preset province and city, the four-value
 * listener and the loader's province list.
 */
package com.fenlenix.agriculturalinsurance.common.utils.address;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressDialogTest {
    private Activity activity;
    /**
     * Filled only by a listener and null until one fires; the first test relies on this to prove a
     * county pick alone reports nothing.
     */
    private String[] chosen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Rows are matched with equals against each list item, so items must be plain strings holding
     * exactly the shown name; a name not listed fails the test with an AssertionError instead of
     * passing silently.
     */
    private void pick(AddressDialog dialog, String name) {
        ListView list = dialog.findViewById(R.id.lv_dialog_address);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
                // Lets anything the click posted to the main thread run, so the list already holds
                // the next level when pick returns.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private AddressDialogEngine.OnAddressSelectedListener recorder(final AddressDialog dialog) {
        return new AddressDialogEngine.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String province, String city, String county, String town, String code) {
                chosen = new String[]{province, city, county, town, code};
                // Dismissing here lets a test assert that the dialog closed on the final pick.
                dialog.dismiss();
            }
        };
    }

    @Test
    public void fromTheCountryRootThePickGoesDownToTheTownAndHandsBackItsCode() {
        // A single root entry sits above the provinces; picking it must open the full list of 34
        // rows.
        List<AddressItem> root = new ArrayList<>();
        root.add(new AddressItem("全国", "990000"));
        AddressDialog dialog = new AddressDialog(activity, root);
        dialog.setOnAddressSelectedListener(recorder(dialog));
        dialog.showDialog(activity);

        pick(dialog, "全国");
        ListView list = dialog.findViewById(R.id.lv_dialog_address);
        assertEquals(34, list.getCount());
        pick(dialog, "广东省");
        pick(dialog, "清远市");
        // The path label joins the picked names with no separator.
        assertEquals("广东省清远市", ((TextView) dialog.findViewById(R.id.tv_selected_dialog_address)).getText().toString());
        pick(dialog, "清城区");
        // A county pick only moves on to the towns and reports nothing yet.
        assertNull(chosen);
        pick(dialog, "凤城街道");

        // Values arrive as province, city, county, town and code; for a town pick the code is the
        // town's nine-digit code.
        assertEquals("广东省|清远市|清城区|凤城街道|441802006", String.join("|", chosen));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void backGoesUpOneLevelAndReopeningStartsOver() {
        // An empty root list starts straight at the provinces, and the back control is hidden at
        // that top level.
        AddressDialog dialog = new AddressDialog(activity, new ArrayList<AddressItem>());
        dialog.setOnAddressSelectedListener(recorder(dialog));
        dialog.show();
        TextView back = dialog.findViewById(R.id.tv_back_dialog_address);
        assertEquals(View.INVISIBLE, back.getVisibility());

        pick(dialog, "广东省");
        pick(dialog, "清远市");
        // Back from the counties of 清远市 returns to the 21 cities of 广东省 and trims the label to the
        // province alone.
        back.performClick();
        ListView list = dialog.findViewById(R.id.lv_dialog_address);
        assertEquals(21, list.getCount());
        assertEquals("广东省", ((TextView) dialog.findViewById(R.id.tv_selected_dialog_address)).getText().toString());

        // Dismiss followed by showDialog starts over: 34 provinces again and the prompt text in
        // the label.
        dialog.dismiss();
        dialog.showDialog(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(34, list.getCount());
        assertEquals("请选择地区", ((TextView) dialog.findViewById(R.id.tv_selected_dialog_address)).getText().toString());
    }

    @Test
    public void presetProvinceAndCityStartAtTheCounties() {
        // A province and city passed to the constructor open the dialog on that city's counties,
        // so the first pick is a county.
        AddressDialog dialog = new AddressDialog(activity, new ArrayList<AddressItem>(), "广东省", "清远市");
        dialog.setOnAddressSelectedListener(recorder(dialog));
        dialog.setEnabled(true);
        dialog.showDialog(activity);

        pick(dialog, "英德市");
        // The town is whichever row comes first, so only the code's first six digits, those of the
        // county, are checked.
        pick(dialog, dialogFirst(dialog));
        assertEquals("广东省", chosen[0]);
        assertEquals("清远市", chosen[1]);
        assertEquals("英德市", chosen[2]);
        assertTrue(chosen[4].startsWith("441881"));
    }

    /**
     * Assumes list items are Strings and returns the label of row 0.
     */
    private String dialogFirst(AddressDialog dialog) {
        return (String) ((ListView) dialog.findViewById(R.id.lv_dialog_address)).getItemAtPosition(0);
    }

    @Test
    public void theThreeLevelListenerIsAnsweredAtTheCounty() {
        final AddressDialog dialog = new AddressDialog(activity, new ArrayList<AddressItem>());
        // The four-value listener answers at the county with its six-digit code, so no town pick
        // is needed.
        dialog.setAddressSelectListener(new AddressDialogEngine.AddressSelectListener() {
            @Override
            public void onAddressSelected(String province, String city, String district, String adCode) {
                chosen = new String[]{province, city, district, adCode};
            }
        });
        dialog.show();
        pick(dialog, "广东省");
        pick(dialog, "清远市");
        pick(dialog, "清新区");

        assertEquals("广东省|清远市|清新区|441803", String.join("|", chosen));
    }

    @Test
    public void theLoaderListsTheProvinces() {
        // AddressLoader returns the province list without a dialog; its first entry is 北京市.
        List<AddressItem> provinces = new AddressLoader(activity).getAddressItems();
        assertEquals(34, provinces.size());
        assertEquals("北京市", provinces.get(0).getName());
    }
}
