/*
 * Runs a technician's location service against the stub server until it records one track at the
 * place given in the amap.location property. The test then follows that track through the history
 * screen. After a log is attached to the track and a second user logs in, it follows the track
 * again through the log list, the log detail and the track screen. The track screen's like toggle
 * and service-rating dialog are checked against the rows they write to the stub store. firstLog
 * lays out the list so its first row can be read while the test polls.
 */
package com.fenlenix.agriculturalinsurance.home.log;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.service.LocationLineService;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.home.log.activity.HistoryTrajectoryActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.LogDetailsActivity;
import com.fenlenix.agriculturalinsurance.home.log.activity.PersonalTrajectoryActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The track a technician's location service records, its history, and the track screen a log's track icon opens. */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Two accounts: 1761 records the track and 1762 views it later, so the like and the rating
        // come from someone other than the track's owner.
        server.store.insert("accounts", LogDetailsActivityTest.account(1761, "黄技术员", ""));
        server.store.insert("accounts", LogDetailsActivityTest.account(1762, "许农户", ""));
        // The third field is the address the service records; tearDown clears the property so
        // later tests see no fixed place.
        System.setProperty("amap.location", "24.19,113.41,广东省清远市英德市大站镇农技站,广东省,清远市,英德市,大站镇,441881");
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recordedTrackIsShownLikedAndRated() {
        // the login starts the service for a technician
        Screens.login(1761, "黄技术员", "13800001761");
        // Only create() runs here; the store is polled because the track upload is asynchronous,
        // and destroy() below stops the service before the screens are opened.
        ServiceController<LocationLineService> service = Robolectric.buildService(LocationLineService.class).create();
        TestServer.await(() -> !server.store.where("tracks", r -> ((Number) r.get("accountid")).intValue() == 1761
                && String.valueOf(r.get("location")).contains("大站镇农技站")).isEmpty());
        // Besides uploading it, the service keeps the recorded places in shared preferences under
        // GUIJI_JSON.
        assertTrue(SpUtils.getString("GUIJI_JSON", "").contains("广东省清远市英德市大站镇农技站"));
        List<Map<String, Object>> tracks = server.store.where("tracks", r -> ((Number) r.get("accountid")).intValue() == 1761);
        // Exactly one row means the service wrote a single point, which the track screen later
        // shows as a length of <0.01.
        assertEquals(1, tracks.size());
        int trackId = ((Number) tracks.get(0).get("id")).intValue();
        service.destroy();

        // the technician finds it in the history, under this month
        HistoryTrajectoryActivity history = Robolectric.buildActivity(HistoryTrajectoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryTrajectoryActivity.class)).setup().get();
        ViewPager months = history.findViewById(R.id.viewpager);
        // One page in the pager means the only track falls in one month; settle lets that page's
        // list get its adapter before it is read.
        TestServer.await(() -> months.getAdapter() != null && months.getAdapter().getCount() == 1);
        Screens.settle(history);
        ListView days = months.findViewById(R.id.listview);
        TestServer.await(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1);
        assertEquals("广东省清远市英德市大站镇农技站", ((TextView) days.getAdapter().getView(0, null, days)
                .findViewById(R.id.txt_title)).getText().toString());
        // The service-count label matches the single day listed.
        assertEquals("1", text(history, R.id.txt_fuwu_num));

        // he writes a log that carries it (as the log form's track mode, which no screen opens, would save it)
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("accountid", 1761);
        log.put("title", "大站镇巡田");
        log.put("content", "沿大站镇农技站周边巡查稻田，记录各处苗情。");
        log.put("servicetype", 2);
        log.put("createtime", System.currentTimeMillis());
        // Links the track to the new log through the log's generated id; a createtime of now
        // places the log among those the second user's list shows.
        tracks.get(0).put("serviceId", server.store.insert("serviceRecords", log).get("id"));

        // another user opens it: 农技 → 日志 → the list → the log → its track
        Screens.login(1762, "许农户", "13800001762");
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_log_fragment_ate, R.id.cl_switch_fragment_ate);
        RecyclerView logs = main.findViewById(R.id.rv_fragment_log_list);
        // the list first shows what it kept from before, then the server's answer
        TestServer.await(() -> "黄技术员".equals(firstLog(logs)));
        // Row 0 is this log; it opens the detail screen, whose track icon opens the track screen.
        Start.clickRow(logs, 0);
        LogDetailsActivity detail = Start.open(main, LogDetailsActivity.class);
        Start.click(detail.findViewById(R.id.img_guiji_activity_log_details));
        PersonalTrajectoryActivity track = Start.open(detail, PersonalTrajectoryActivity.class);
        TestServer.await(() -> "黄技术员".equals(text(track, R.id.txt_name)));
        assertEquals("广东省清远市英德市大站镇农技站", text(track, R.id.txt_address1));
        // With one recorded place, only the first address row shows and the second is hidden.
        assertEquals(View.GONE, track.findViewById(R.id.lin_address2).getVisibility());
        assertEquals("<0.01", text(track, R.id.txt_sumlong));
        assertEquals("0", text(track, R.id.txt_dianzan_num));
        // no service record was written for it
        TestServer.await(() -> track.findViewById(R.id.lin_log_content).getVisibility() == View.GONE);

        // The first tap likes the track (count 1, icon selected); the second tap takes the like
        // back, returning the count to 0.
        Screens.click(track.findViewById(R.id.lin_dianzan));
        TestServer.await(() -> "1".equals(text(track, R.id.txt_dianzan_num)));
        assertTrue(track.findViewById(R.id.img_dianzan).isSelected());
        Screens.click(track.findViewById(R.id.lin_dianzan));
        TestServer.await(() -> "0".equals(text(track, R.id.txt_dianzan_num)));

        Screens.click(track.findViewById(R.id.lin_fuwuganjue));
        // In the rating dialog, position 0 shows 满意 and is stored as feelType 1 against the
        // track's id and the viewer's account.
        AlertDialog feels = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = feels.getListView();
        choices.performItemClick(null, 0, 0);
        TestServer.await(() -> "满意".equals(text(track, R.id.txt_fuwuganjue)));
        Map<String, Object> feel = server.store.where("trackFeels", r -> ((Number) r.get("souceId")).intValue() == trackId).get(0);
        assertEquals(1762, ((Number) feel.get("accountId")).intValue());
        assertEquals(1, ((Number) feel.get("feelType")).intValue());

        // the places are handed on to the address list
        assertTrue(SpUtils.getString("locationstr", "").contains("大站镇农技站"));
    }

    /** The poster's name that the log list's first row shows, the list laid out as a phone screen shows it. */
    private static String firstLog(RecyclerView logs) {
        // Returns an empty string while the adapter is absent or empty, so the await keeps polling
        // instead of failing.
        if (logs.getAdapter() == null || logs.getAdapter().getItemCount() == 0) return "";
        // A RecyclerView binds no rows until it is measured and laid out; a width of 1080 and a
        // height of at most 1920 give a phone-sized screen, so row 0 is bound before its name is
        // read.
        logs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        logs.layout(0, 0, 1080, logs.getMeasuredHeight());
        return Screens.text(logs, 0, R.id.name);
    }
}
