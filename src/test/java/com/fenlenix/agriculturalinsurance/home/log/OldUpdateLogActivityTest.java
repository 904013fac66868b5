/*
 * Drives the old service-log form under Robolectric against the shared stub server. setUp logs a
 * technician in, grants the location, camera and storage permissions, and feeds a fixed location
 * through the amap.location system property; ready() then waits until the form shows that address.
 * The first test opens the form from the main screen, returns two generated photos as the picker's
 * result, submits, and checks both the stored serviceRecords row and how the list API reports it.
 * The second test checks the content-length limits and that no upload request is sent.
 */
package com.fenlenix.agriculturalinsurance.home.log;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.common.utils.JsonUtil;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.fenlenix.agriculturalinsurance.home.log.activity.OldUpdateLogActivity;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.zhy.http.okhttp.callback.StringCallback;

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
import java.util.Map;

import okhttp3.Call;
import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a service log with photos; the checks the form makes; the log then lists. */
@RunWith(RobolectricTestRunner.class)
public class OldUpdateLogActivityTest {
    /**
     * Comma-separated location the form reads: the third field is the address the form shows and
     * stores as serviceplace, and the last field is stored as xzqhcode, as the first test asserts.
     */
    private static final String FIX = "24.18,113.40,广东省清远市英德市英城街道8号,广东省,清远市,英德市,英城街道,441881";
    /**
     * 41 characters long, so it passes the 30-character minimum on its own; the refusal test
     * repeats it until the text is past 200.
     */
    private static final String CONTENT = "今天到英城街道走访了三户种植户，查看了水稻分蘖情况，讲解了晒田和病虫害防治的要点。";
    private Server server;
    private OldUpdateLogActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        server.store.insert("accounts", LogDetailsActivityTest.account(1731, "王技术员", ""));
        Screens.login(1731, "王技术员", "13800001731");
        SpUtils.put("citycode", "441802");
        // Read by the form's location lookup; tearDown clears it so later tests in the same JVM do
        // not inherit this place.
        System.setProperty("amap.location", FIX);
        // Granted up front so the form reaches its location lookup and the photo picker without a
        // permission request in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The form, once it has found where the user is. */
    private void ready(OldUpdateLogActivity form) {
        activity = form;
        // Both tests pass through this wait, so the location-derived fields are on screen before
        // anything is typed or submitted.
        TestServer.await(() -> "广东省清远市英德市英城街道8号".equals(text(R.id.location)));
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes a real 8×6 PNG into the app's files directory and returns its path, so the upload has
     * non-empty bytes; the first test later checks that the stored file's length is above zero.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Counts the upload requests the stub server has seen; comparing the count before and after a
     * submit shows whether that submit reached the network.
     */
    private int uploads() {
        return Screens.requests(server, "serviceRecord/upload.shtml").size();
    }

    @Test
    public void logWithPhotosIsStoredAndListed() throws Exception {
        // 农技 → 日志 → the list → 上报 opens the form for a result
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_log_fragment_ate, R.id.cl_switch_fragment_ate,
                R.id.tv_update_fragment_agricultural_log);
        ready(Start.open(main, OldUpdateLogActivity.class));
        // the region's tip shows
        TestServer.await(() -> activity.findViewById(R.id.txt_1).getVisibility() == View.VISIBLE);

        // the type picker
        Screens.click(activity.findViewById(R.id.choicetype));
        // The type picker's content root holds a row of views at child 0 and the NumberPicker at
        // child 1; clicking the third view in that row applies the chosen value.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) root.getChildAt(1)).setValue(4);
        // Picker value 4 shows as 技术咨询 and is stored below as servicetype 5, one above the picker
        // index.
        Screens.click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        assertEquals("技术咨询", text(R.id.servicetype));

        Screens.click(activity.findViewById(R.id.img_update_log_picture));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("field1.png"));
        picked.add(photo("field2.png"));
        // Answers the picker's startActivityForResult with the two paths under SELECTED_PHOTOS,
        // the extra the form reads; the photo grid then becomes visible.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rcy_ServiceReporting).getVisibility());

        ((EditText) activity.findViewById(R.id.title)).setText("水稻分蘖期走访");
        ((EditText) activity.findViewById(R.id.content)).setText(CONTENT);
        Screens.click(activity.findViewById(R.id.message_comit));
        // Submitting is asynchronous, so the test polls until the form finishes before it reads
        // the result code 11 and the stored row.
        TestServer.await(activity::isFinishing);
        assertEquals(11, shadowOf(activity).getResultCode());
        Map<String, Object> stored = server.store.where("serviceRecords", r -> "水稻分蘖期走访".equals(r.get("title"))).get(0);
        assertEquals(1731, ((Number) stored.get("accountid")).intValue());
        assertEquals(5, ((Number) stored.get("servicetype")).intValue());
        assertEquals(CONTENT, stored.get("content"));
        assertEquals("广东省清远市英德市英城街道8号", stored.get("serviceplace"));
        assertEquals("441881", stored.get("xzqhcode"));
        // pics holds the stored file names joined by commas, so two photos give two names, each a
        // key in the stub store's files.
        String[] pics = ((String) stored.get("pics")).split(",");
        assertEquals(2, pics.length);
        assertTrue(server.store.files.get(pics[0]).length > 0);

        // the log list (as the list screens ask for it) now holds it, with its type name and photos
        ATServiceContent[] listed = new ATServiceContent[1];
        // The keyword 分蘖 appears in the title just written, and exactly that one row is expected
        // back.
        ServerApi.getServiceRecordAllList(RuntimeEnvironment.getApplication(), 1731, 1, "分蘖", 0, "441802", "0", "0", 0, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                listed[0] = JsonUtil.fromJson(response, ATServiceContent.class);
            }
        });
        // The callback runs on a later request cycle, so the one-element array carries the parsed
        // answer out to this await.
        TestServer.await(() -> listed[0] != null);
        assertEquals(1, listed[0].getData().size());
        ATServiceContent.DataBean row = listed[0].getData().get(0);
        assertEquals("水稻分蘖期走访", row.getTitle());
        assertEquals("技术咨询", row.getTypeName());
        assertEquals("王技术员", row.getAccountName());
        // isPic is true because photos were stored; isPraise is false because nobody has liked the
        // log.
        assertTrue(row.isPic());
        assertFalse(row.isPraise());
    }

    @Test
    public void contentOutsideThirtyToTwoHundredCharactersIsRefused() {
        ready(Robolectric.buildActivity(OldUpdateLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OldUpdateLogActivity.class)).setup().get());
        // Taken before any click, so the final comparison shows that neither refused submit sent
        // an upload.
        int before = uploads();
        ((EditText) activity.findViewById(R.id.content)).setText("秧苗长势良好");
        // "秧苗长势良好" is 6 characters, under the 30 minimum: a toast refuses it and the submit button
        // stays enabled for another try.
        Screens.click(activity.findViewById(R.id.message_comit));
        assertEquals("填报信息不能少于30个字！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.message_comit).isEnabled());

        // Appending the 41-character CONTENT until the length passes 200 gives 41, 82, 123, 164
        // and then 205 characters, just over the limit.
        StringBuilder longText = new StringBuilder();
        while (longText.length() <= 200) longText.append(CONTENT);
        ((EditText) activity.findViewById(R.id.content)).setText(longText);
        Screens.click(activity.findViewById(R.id.message_comit));
        assertEquals("填报信息不能超过200个字！", ShadowToast.getTextOfLatestToast());
        // Both refusals happen before any request is sent, and the form stays open.
        assertEquals(before, uploads());
        assertFalse(activity.isFinishing());
    }
}
