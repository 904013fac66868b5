/*
 * Robolectric tests for recording, editing and publishing a work log, run against the stub server.
 * setUp logs in account 2601, grants coarse location and sets the amap.location property, so the
 * log form can fill its location field; tearDown clears that property again. The tests feed
 * UpdateLogActivity a clip made by clip(), either through NewCameraActivity, directly, or through
 * PreviewActivity. They pick the service type with pickOption and check what the server recorded
 * for serviceRecord/uploadServiceRecord.shtml.
 */
package com.fenlenix.agriculturalinsurance.ate.log;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.Start;
import com.fenlenix.agriculturalinsurance.TestServer;
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.activity.PreviewActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shoot and publish a work log; it then shows in the log video feed. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {
    private Server server;
    private Application app;

    @Before
    public void setUp() {
        // The stub server that records the upload requests checked in every test.
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        Screens.login(2601, "钟技术员", "13800002601");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Each form test waits for the location text to contain 清城区, a part of this value.
        System.setProperty("amap.location", "23.68,113.05,广东省清远市清城区东城街道,广东省,清远市,清城区,东城街道,441802");
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
    }

    /** A recorded clip as the camera leaves it on the device. */
    private File clip(String name) throws IOException {
        // Writes a 4-byte file under the app's external files folder.
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("clip".getBytes(StandardCharsets.UTF_8));
        }
        // Registers the path with ShadowMediaPlayer as an 8000 ms clip with no preparation delay,
        // so a player pointed at the file can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        return file;
    }

    /** The option picker's dialog: its wheel is set to the position and confirmed. */
    private static void pickOption(int position) {
        // The picker is the most recently shown dialog, so pickOption must follow the tap that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        android.widget.NumberPicker wheel = find(root, android.widget.NumberPicker.class, null);
        // Picking position 1 shows 进村入户 and sends servicetype "2".
        wheel.setValue(position);
        Screens.click(find(root, Button.class, "确定"));
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A null text matches any view of the type. Any other text is compared to the view's text,
        // so a text may be passed only for TextView types such as Button.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void recordedVideoIsPublishedAndShowsInTheFeed() throws Exception {
        // 农技 → 日志 → upload: the camera screen, told where to hand the video over
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opens MainActivity at 农技, then its 日志 page.
        MainActivity main = Start.main(R.id.tv4_activity_main, R.id.rb_log_fragment_ate);
        Start.click(main.findViewById(R.id.iv_upload_log_fragment_ate));
        Start.open(main, NewCameraActivity.class);
        // the recorder comes back with the clip
        File video = clip("log_clip.mp4");
        // A NewCameraActivity built with video_uri pointing at the clip starts UpdateLogActivity
        // at once; the next assertion checks this.
        NewCameraActivity back = Robolectric.buildActivity(NewCameraActivity.class, new Intent(app, NewCameraActivity.class)
                .putExtra("video_uri", video.getPath())).setup().get();
        Intent toForm = shadowOf(back).getNextStartedActivity();
        assertEquals(UpdateLogActivity.class.getName(), toForm.getComponent().getClassName());

        UpdateLogActivity form = Robolectric.buildActivity(UpdateLogActivity.class, toForm).setup().get();
        TextView location = form.findViewById(R.id.location);
        // The location arrives asynchronously, so the wait must come before submitting.
        TestServer.await(() -> location.getText().toString().contains("清城区"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rel_video_play).getVisibility());

        Screens.click(form.findViewById(R.id.choicetype));
        pickOption(1);
        assertEquals("进村入户", ((TextView) form.findViewById(R.id.servicetype)).getText().toString());
        ((EditText) form.findViewById(R.id.title)).setText("入户指导水稻追肥");
        ((EditText) form.findViewById(R.id.content)).setText("到东城街道三户农户家中查看早稻长势，指导按叶色追施尿素并做好病虫害监测。");
        Screens.click(form.findViewById(R.id.message_comit));
        // The form finishes only after a successful submit.
        TestServer.await(form::isFinishing);

        Server.Request upload = Screens.last(server, "serviceRecord/uploadServiceRecord.shtml");
        // Position 1 of the picker becomes servicetype "2". The form also reports a video and the
        // province, and sends the clip as the vfile file part.
        assertEquals("2", upload.get("servicetype"));
        assertEquals("2601", upload.get("accountid"));
        assertEquals("true", upload.get("isVideo"));
        assertEquals("广东省", upload.get("province"));
        assertNotNull(upload.files.get("vfile"));

        // the log feed lists logs with a video, newest first
        HttpURLConnection feed = (HttpURLConnection) new URL(server.baseUrl()
                + "mobile//serviceRecord/videoList.shtml?type=2&accountId=2601&pageNo=1&pageSize=10").openConnection();
        String body = new String(feed.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("到东城街道三户农户家中查看早稻长势"));
    }

    /** A video deleted from the form before submitting is not uploaded with the log. */
    @Test
    public void deletedVideoIsNotUploaded() throws Exception {
        // the form as the recorder hands the clip over
        File video = clip("dropped.mp4");
        // Opened with the same editVideoUri and shareEditVideo extras that PreviewActivity hands
        // over in editorPublishesToTheLogForm.
        UpdateLogActivity form = Robolectric.buildActivity(UpdateLogActivity.class, new Intent(app, UpdateLogActivity.class)
                .putExtra("editVideoUri", video.getPath()).putExtra("shareEditVideo", true)).setup().get();
        TextView location = form.findViewById(R.id.location);
        TestServer.await(() -> location.getText().toString().contains("清城区"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rel_video_play).getVisibility());
        Screens.click(form.findViewById(R.id.img_video_delete));
        // The delete icon hides the preview, and the upload below must then drop the file too.
        assertEquals(View.GONE, form.findViewById(R.id.rel_video_play).getVisibility());

        Screens.click(form.findViewById(R.id.choicetype));
        pickOption(1);
        ((EditText) form.findViewById(R.id.content)).setText("到东城街道三户农户家中查看晚稻长势，指导按叶色追施尿素并做好病虫害监测。");
        Screens.click(form.findViewById(R.id.message_comit));
        TestServer.await(form::isFinishing);

        Server.Request upload = Screens.last(server, "serviceRecord/uploadServiceRecord.shtml");
        assertEquals("2", upload.get("servicetype"));
        assertEquals("false", upload.get("isVideo"));
        // With the video deleted, isVideo is "false" and there is no vfile part.
        assertNull(upload.files.get("vfile"));
    }

    /** A picked video goes through the editor, which hands the edited copy to the log form. */
    @Test
    public void editorPublishesToTheLogForm() throws Exception {
        File video = clip("picked.mp4");
        PreviewActivity editor = Robolectric.buildActivity(PreviewActivity.class, new Intent(app, PreviewActivity.class)
                .putExtra("video_uri", video.getPath()).putExtra("toLog", true).putExtra("showPicVideo", false)).setup().get();
        // The editor fetches the music list on start; the wait keeps publishing from running
        // before that answer.
        TestServer.await(() -> Screens.last(server, "music/list.shtml") != null);
        Screens.click(editor.findViewById(R.id.tv_publish_activity_video_preview));
        // The form is started asynchronously, so the test waits until an intent is queued.
        TestServer.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent toForm = shadowOf(editor).getNextStartedActivity();
        assertEquals(UpdateLogActivity.class.getName(), toForm.getComponent().getClassName());
        assertTrue(toForm.getBooleanExtra("shareEditVideo", false));
        File edited = new File(toForm.getStringExtra("editVideoUri"));
        assertTrue(edited.getPath(), edited.exists());
        // The edited copy is a separate file of the same 4 bytes as the clip.
        assertEquals(video.length(), edited.length());
    }

    /** The form refuses a log without a service type, or with fewer than 30 characters. */
    @Test
    public void formRefusesMissingTypeAndShortContent() {
        UpdateLogActivity form = Robolectric.buildActivity(UpdateLogActivity.class, new Intent(app, UpdateLogActivity.class)).setup().get();
        // A baseline count, so the final check proves that neither refused submit sent an upload.
        int before = Screens.requests(server, "serviceRecord/uploadServiceRecord.shtml").size();
        ((EditText) form.findViewById(R.id.content)).setText("到东城街道三户农户家中查看早稻长势，指导按叶色追施尿素并做好病虫害监测。");
        Screens.click(form.findViewById(R.id.message_comit));
        // The type is checked first: content of 36 characters does not get past a missing type.
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());

        Screens.click(form.findViewById(R.id.choicetype));
        pickOption(0);
        ((EditText) form.findViewById(R.id.content)).setText("查看早稻长势");
        Screens.click(form.findViewById(R.id.message_comit));
        assertEquals("填报信息不能少于30个字！", ShadowToast.getTextOfLatestToast());
        // The submit button stays enabled after a refusal, so the user can correct the form and
        // try again.
        assertTrue(form.findViewById(R.id.message_comit).isEnabled());
        assertEquals(before, Screens.requests(server, "serviceRecord/uploadServiceRecord.shtml").size());
    }
}
