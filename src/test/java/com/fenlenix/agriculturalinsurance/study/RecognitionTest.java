/*
 * Tests the photo tools reached from 农技 → 工具. A pest photo goes from the camera screen, through a
 * faked camera app's result, to the results screen. That screen asks the server to identify the
 * photo. Separately, a crop in the grid opens its disease list with two tabs, and a disease opens
 * its detail. Both tests start from openTools, which waits until the crop grid has loaded. Each
 * next screen is built from the Intent the previous one started.
 */
package com.fenlenix.agriculturalinsurance.study;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.CameraActivity;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.DiseaseDetailActivity;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.DiseaseListActivity;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.ImageRecognitionActivity;
import com.fenlenix.agriculturalinsurance.study.recognize.activity.RecognitionResultsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identify by photo; the crop grid's disease library with its detail. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    private Server server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Logs in as user 3101 before each test.
        Screens.login(3101, "曾农户", "13800003101");
    }

    /** 农技 → 工具 → 拍照识别. */
    private ImageRecognitionActivity openTools() {
        ImageRecognitionActivity activity = Start.open(Start.main(R.id.tv4_activity_main, R.id.rb_tools_fragment_ate, R.id.ll_pic_rcz_fragment_tools), ImageRecognitionActivity.class);
        GridView grid = activity.findViewById(R.id.gridview);
        // At least one crop must be in the grid before a test goes on; the second test clicks the
        // first one.
        TestServer.await(() -> grid.getAdapter().getCount() > 0);
        return activity;
    }

    /** The photo a camera app hands back: a small solid picture. */
    private static Intent photo(int color) {
        // A 40×40 bitmap of one color, put under the "data" extra, which is where a camera
        // answering ACTION_IMAGE_CAPTURE without an output file puts its thumbnail.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new Intent().putExtra("data", bitmap);
    }

    @Test
    public void photoOfAPestIsIdentified() {
        ImageRecognitionActivity activity = openTools();
        Screens.click(activity.findViewById(R.id.lin_bug_recognition));
        Intent toCamera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        // BUG_FLAG marks a pest photo; the same flag must reach the results screen below.
        assertEquals(ImageRecognitionActivity.BUG_FLAG, toCamera.getIntExtra("FLAG", 0));

        // a camera app is there to take the photo
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        // The capture intent is the one the camera screen started for a result; it is answered
        // with RESULT_OK and the test photo.
        Intent capture = shadowOf(cameraScreen).getNextStartedActivityForResult().intent;
        shadowOf(cameraScreen).receiveResult(capture, Activity.RESULT_OK, photo(0xFF336633));
        // Once the photo is back, the camera screen must start the results screen with the flag
        // unchanged and a non-null imgUri.
        Intent toResult = shadowOf(cameraScreen).getNextStartedActivity();
        assertEquals(RecognitionResultsActivity.class.getName(), toResult.getComponent().getClassName());
        assertEquals(ImageRecognitionActivity.BUG_FLAG, toResult.getIntExtra("FLAG", 0));
        assertNotNull(toResult.getStringExtra("imgUri"));

        RecognitionResultsActivity result = Robolectric.buildActivity(RecognitionResultsActivity.class, toResult).setup().get();
        ViewPager pager = result.findViewById(R.id.viewpager);
        // The pager's adapter is set only once results are shown, so its presence marks the end of
        // the identify step.
        TestServer.await(() -> pager.getAdapter() != null);
        // The pest photo goes to the animal classifier path, and the request must carry an
        // access_token.
        Server.Request identify = Screens.last(server, "rest/2.0/image-classify/v1/animal");
        assertNotNull(identify.get("access_token"));
        // the pests of the library, the best match first
        String best = ((TextView) result.findViewById(R.id.txt_type)).getText().toString();
        assertTrue(best, java.util.Arrays.asList("稻飞虱", "稻纵卷叶螟", "柑橘木虱", "草地贪夜蛾").contains(best));
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void cropOpensItsDiseaseLibraryAndAnEntry() {
        ImageRecognitionActivity activity = openTools();
        GridView grid = activity.findViewById(R.id.gridview);
        Screens.settle(activity);
        // 水稻, the first crop
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent toList = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiseaseListActivity.class.getName(), toList.getComponent().getClassName());
        // The crop's name travels to the list screen as the "name" extra.
        assertEquals("水稻", toList.getStringExtra("name"));

        DiseaseListActivity list = Robolectric.buildActivity(DiseaseListActivity.class, toList).setup().get();
        ViewPager pager = list.findViewById(R.id.vp_activity_disease_list);
        TestServer.await(() -> pager.getAdapter() != null);
        // The two tabs are diseases first, then pests.
        assertEquals("病害", pager.getAdapter().getPageTitle(0));
        assertEquals("虫害", pager.getAdapter().getPageTitle(1));
        Screens.settle(list);
        RecyclerView rv = list.findViewById(R.id.rv_fragment_nationwide_question);
        // 稻瘟病 heads the two diseases listed for 水稻.
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        Screens.settle(list);
        // Read after a second settle, once the two rows have arrived.
        assertEquals("稻瘟病", Screens.text(rv, 0, R.id.txt_name));

        Screens.click(Screens.row(rv, 0));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(DiseaseDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        DiseaseDetailActivity detail = Robolectric.buildActivity(DiseaseDetailActivity.class, toDetail).setup().get();
        TextView feature = detail.findViewById(R.id.tv_feature_activity_disease_detail);
        // The detail text loads from the server, so the feature field is awaited before it is
        // checked for 梭形病斑.
        TestServer.await(() -> feature.getText().length() > 0);
        assertTrue(feature.getText().toString().contains("梭形病斑"));
    }

}
