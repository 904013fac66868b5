// Stand-in for small-video-record2 (com.mabeijianxi:small-video-record2): not served by Maven Central; the camera recorder is not rebuilt, so goSmallVideoRecorder tells the user recording is unavailable and starts nothing.
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.widget.Toast;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

/**
 * A plain class here, while the library's is an Activity that goSmallVideoRecorder starts.
 */
public class MediaRecorderActivity {

    public static void goSmallVideoRecorder(Activity activity, String overGOActivityName, MediaRecorderConfig config) {
        android.util.Log.w("MediaRecorderActivity", "video recording is not available in this build (asked by "
                + overGOActivityName + ")");
        Toast.makeText(activity, "此版本暂不支持录制视频", Toast.LENGTH_SHORT).show();
    }
}
