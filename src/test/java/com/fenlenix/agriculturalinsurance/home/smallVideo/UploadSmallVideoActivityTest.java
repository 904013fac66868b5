/*
 * Robolectric tests of uploading a short video. The upload screen starts the camera screen; a
 * second camera-screen start carrying the clip path forwards it back as a single-top intent. The
 * upload then sends the title and the clip file to the stub server. The controller is kept so that
 * returned intent reaches the same upload activity through newIntent. The second test covers the
 * required-field toasts, the 100-character title cap and a deleted clip, settling between clicks
 * because the screen takes one click per frame.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.ate.log.NewCameraActivity;
import com.fenlenix.agriculturalinsurance.common.MainActivity;
import com.fenlenix.agriculturalinsurance.home.price.Screens;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.MySmallVideoActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.UploadSmallVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import stubserver.Server;

import static com.fenlenix.agriculturalinsurance.home.price.Screens.count;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.last;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.requests;
import static com.fenlenix.agriculturalinsurance.home.price.Screens.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record a short video on the camera screen and upload it with a title; it then shows in my short videos. */
@RunWith(RobolectricTestRunner.class)
public class UploadSmallVideoActivityTest {
    private Server server;
    /**
     * Kept beside activity so recordWithCamera can hand the camera's result to this same instance,
     * as a single-top launch would on a device.
     */
    private ActivityController<UploadSmallVideoActivity> controller;
    private UploadSmallVideoActivity activity;

    @Before
    public void setUp() {
        server = TestServer.get();
        Screens.login(1701, "王五", "13800001701");
        // All camera, audio, storage and location permissions are granted up front, so no
        // permission request interrupts the recording flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(UploadSmallVideoActivity.class, intent).setup();
        activity = controller.get();
    }

    /** A recorded clip as the recorder leaves it on the device. */
    private static File clip(String name) throws IOException {
        // Written to the app's external files directory. The same path is passed on as video_uri
        // and comes back as editVideoUri.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // These eight bytes are later compared byte for byte with the file the server stored.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Registers the file with ShadowMediaPlayer as 8000 ms long with no preparation delay, so
        // a player opened on this path can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        return file;
    }

    /** Taps "add video", goes through the camera screen, and comes back with the recorded clip. */
    private void recordWithCamera(File clip) {
        activity.findViewById(R.id.cl_add_video_activity_upload_small_video).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera screen is asked for with dateType 3, and the test pins that value.
        assertEquals(3, camera.getIntExtra("dateType", 0));
        // The first camera screen is only set up, as on a device; the recorder's return arrives
        // through the second start below.
        Robolectric.buildActivity(NewCameraActivity.class, camera).setup();
        // the recorder opens the camera screen again with the clip, as small-video-record does
        NewCameraActivity back = Robolectric.buildActivity(NewCameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewCameraActivity.class).putExtra("video_uri", clip.getPath()))
                .setup().get();
        // The second start must finish at once and forward the clip rather than stay on the camera
        // screen.
        assertTrue(back.isFinishing());
        Intent result = shadowOf(back).getNextStartedActivity();
        assertEquals(UploadSmallVideoActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(clip.getPath(), result.getStringExtra("editVideoUri"));
        // The single-top flag means the running upload screen gets the clip, which
        // controller.newIntent reproduces.
        assertTrue((result.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.newIntent(result);
    }

    @Test
    public void recordedVideoIsUploadedWithItsTitleAndShowsInMyVideos() throws IOException {
        // publish dialog → the short video icon
        MainActivity main = Start.main();
        Start.click(main.findViewById(R.id.tv_publish_activity_main));
        Start.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_short_video_dialog_publish));
        open(Start.next(main, UploadSmallVideoActivity.class));
        File clip = clip("clip_upload.mp4");
        recordWithCamera(clip);
        // With a clip attached, the cover area replaces the add-video area.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_cover_activity_upload_small_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_add_video_activity_upload_small_video).getVisibility());

        ((EditText) activity.findViewById(R.id.edt_title_activity_upload_small_video)).setText("丝苗米收割现场");
        activity.findViewById(R.id.tv_upload_activity_upload_small_video).performClick();
        // The screen finishes only after a successful upload, so waiting for that is waiting for
        // the server's answer.
        TestServer.await(activity::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        Server.Request upload = last(server, "qyvideo/upload.shtml");
        assertEquals("丝苗米收割现场", upload.get("title"));
        assertEquals("1701", upload.get("accountid"));
        List<Map<String, Object>> rows = server.store.where("qyVideos", r -> "丝苗米收割现场".equals(r.get("title")));
        assertEquals(1, rows.size());
        // The file stored under the row's video path holds exactly the bytes clip wrote, so the
        // clip was sent unchanged.
        assertArrayEquals(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, server.store.files.get((String) rows.get(0).get("video")));

        // 我的 → 我的小视频 lists it first
        MySmallVideoActivity mine = Robolectric.buildActivity(MySmallVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySmallVideoActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_activity_my_small_video);
        TestServer.await(() -> count(list) > 0);
        settle(mine);
        // Account 1701 owns no other video, so this one row is the upload.
        assertEquals(1, count(list));
        assertEquals("丝苗米收割现场", Screens.text(list, 0, R.id.tv_title_item_rv_my_small_video));
    }

    @Test
    public void titleAndVideoAreRequiredAndTheTitleStopsAtAHundredCharacters() throws IOException {
        open(new Intent(RuntimeEnvironment.getApplication(), UploadSmallVideoActivity.class));
        // Counted before any tap; none of the rejected taps below may add an upload request.
        int uploads = requests(server, "qyvideo/upload.shtml").size();
        TextView upload = activity.findViewById(R.id.tv_upload_activity_upload_small_video);
        EditText title = activity.findViewById(R.id.edt_title_activity_upload_small_video);

        upload.performClick();
        // With neither title nor video, the title check comes first and its toast is shown.
        assertEquals("请输入视频标题", ShadowToast.getTextOfLatestToast());
        // A rejected tap leaves the button enabled, so the next tap is still handled.
        assertTrue(upload.isEnabled());

        // new char[120] gives 120 NUL characters, each replaced, so 120 characters are typed. The
        // field keeps 100 and the counter reads "100/100".
        title.setText(new String(new char[120]).replace('\0', '稻'));
        assertEquals(100, title.getText().length());
        assertEquals("100/100", ((TextView) activity.findViewById(R.id.tv_title_length_activity_upload_small_video)).getText().toString());
        settle(activity); // ButterKnife takes one click a frame
        upload.performClick();
        // Now that the title passes, the missing video is the next reason to refuse.
        assertEquals("请选择或拍摄视频", ShadowToast.getTextOfLatestToast());

        // a recorded clip that is deleted again is not sent either
        settle(activity);
        recordWithCamera(clip("clip_deleted.mp4"));
        settle(activity);
        // Deleting the clip brings the add-video area back, so the screen again holds no video.
        activity.findViewById(R.id.iv_delete_video_activity_upload_small_video).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_add_video_activity_upload_small_video).getVisibility());
        settle(activity);
        upload.performClick();
        assertEquals("请选择或拍摄视频", ShadowToast.getTextOfLatestToast());
        settle(activity);
        // No tap sent an upload request, and the screen stays open.
        assertEquals(uploads, requests(server, "qyvideo/upload.shtml").size());
        assertFalse(activity.isFinishing());
    }
}
