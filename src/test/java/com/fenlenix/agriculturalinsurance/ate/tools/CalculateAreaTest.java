/*
 * Robolectric tests for the plot-measuring screen, opened from 农技 → 工具. measure() feeds map taps
 * straight into the activity's onMapClick and onMarkerClick handlers. The first test checks the
 * perimeter and area labels, saves the plot and finds it in MyPlotActivity. The second checks that
 * undo reopens a closed outline and that clear removes every marker.
 */
package com.fenlenix.agriculturalinsurance.ate.tools;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.activity.CalculateAreaActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.activity.MyPlotActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean.PlotListBean;
import com.fenlenix.agriculturalinsurance.common.utils.PlotHistoryDb;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Measure a plot on the map, save it, see it among my plots. */
@RunWith(RobolectricTestRunner.class)
public class CalculateAreaTest {
    private CalculateAreaActivity activity;
    private AMap map;

    @Before
    public void setUp() {
        TestServer.get();
        Screens.login(3201, "林农户", "13800003201");
        // 农技 → 工具 → 测亩
        activity = Start.open(Start.main(R.id.tv4_activity_main, R.id.rb_tools_fragment_ate, R.id.ll_clt_area_fragment_tools), CalculateAreaActivity.class);
        // The AMap whose screen markers the tests count.
        map = ((MapView) activity.findViewById(R.id.map_activity_calculate_area)).getMap();
    }

    /** Taps on the map at the corners, then on the first marker to close the outline. */
    private void measure(LatLng... corners) {
        // Measuring starts from the start button; the taps that follow are taken as corners.
        Screens.click(activity.findViewById(R.id.tv_start_activity_calculate_area));
        for (LatLng corner : corners) {
            activity.onMapClick(corner);
        }
        // Clicking the first marker and then tapping the first corner again closes the outline.
        // The closing point adds a marker of its own.
        activity.onMarkerClick(map.getMapScreenMarkers().get(0));
        activity.onMapClick(corners[0]);
    }

    @Test
    public void measuredPlotIsSavedAndListed() {
        // about 100 m × 100 m near Qingyuan: 10000 m² = 15 亩, 400 m around
        double dLat = 100 / 111194.93;
        // A degree of longitude shrinks by cos(latitude), so dividing by cos 23.7° keeps the
        // east–west side at 100 m too.
        double dLng = dLat / Math.cos(Math.toRadians(23.7));
        measure(new LatLng(23.7, 113.0), new LatLng(23.7, 113.0 + dLng),
                new LatLng(23.7 + dLat, 113.0 + dLng), new LatLng(23.7 + dLat, 113.0));
        String info = ((TextView) activity.findViewById(R.id.tv_info_activity_calculate_area)).getText().toString();
        // Either rounding of the geodesic result is accepted: 400.0 or 399.9 for the perimeter,
        // and 15.0 or 14.9 for the area.
        assertTrue(info, info.contains("周长：400.0") || info.contains("周长：399.9"));
        assertTrue(info, info.contains("面积：15.0") || info.contains("面积：14.9"));

        Screens.click(activity.findViewById(R.id.tv_save_activity_calculate_area));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_content_dialog_save_plot)).setText("东头水田");
        Screens.click(dialog.findViewById(R.id.tv_confirm_dialog_save_plot));
        // Confirming the name dialog stores the plot and shows 保存成功.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // 我的地块 lists it from the local database
        Screens.click(activity.findViewById(R.id.tv_my_plot_activity_calculate_area));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // My plots is built from the intent the activity started.
        MyPlotActivity plots = Robolectric.buildActivity(MyPlotActivity.class, intent).setup().get();
        Screens.settle(plots);
        RecyclerView rv = plots.findViewById(R.id.rv_activity_my_plot);
        assertEquals("东头水田", Screens.text(rv, 0, R.id.tv_name_item_rv_plot));
        // The area is 15.0 or 14.9, so the label starts with "面积：1" either way.
        assertTrue(Screens.text(rv, 0, R.id.tv_area_item_rv_plot).startsWith("面积：1"));
    }

    /** Undo drops the last point and opens the outline again; clear drops them all. */
    @Test
    public void undoAndClearEditTheOutline() {
        measure(new LatLng(23.7, 113.0), new LatLng(23.7, 113.001), new LatLng(23.701, 113.001));
        // The save button appears only once the outline is closed.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_save_activity_calculate_area).getVisibility());

        Screens.click(activity.findViewById(R.id.iv_revote_activity_calculate_area));
        // three corners and the closing point: undo leaves the three corners, not closed
        assertEquals(3, map.getMapScreenMarkers().size());
        assertEquals(android.view.View.INVISIBLE, activity.findViewById(R.id.tv_save_activity_calculate_area).getVisibility());
        activity.onMapClick(new LatLng(23.701, 113.0));
        // A further tap is accepted as a new corner, so the outline is open again.
        assertEquals(4, map.getMapScreenMarkers().size());

        Screens.click(activity.findViewById(R.id.tv_clear_activity_calculate_area));
        assertEquals(0, map.getMapScreenMarkers().size());
        List<PlotListBean> saved = PlotHistoryDb.getInstance().queryAll();
        // Nothing was saved in this test, and queryAll may return either null or an empty list;
        // both count as no saved plots.
        assertTrue(saved == null || saved.isEmpty());
    }
}
