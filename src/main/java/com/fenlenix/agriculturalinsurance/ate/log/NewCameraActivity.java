/*
 * Activity without UI that is entered twice and finishes both times. The first entry, without
 * video_uri, saves the target screen's class name in a static field and opens the recorder,
 * passing this class's name so the recorder returns here with video_uri. The second entry forwards
 * that path to the saved screen.
 */
package com.fenlenix.agriculturalinsurance.ate.log;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

/**
 * 拍摄视频：打开小视频录制界面，录制完成后把视频路径（editVideoUri）交给 over_activity_name 指定的界面
 */
public class NewCameraActivity extends AppCompatActivity {
    /**
     * 录制界面完成后以 video_uri 重新打开本界面，那时已没有 over_activity_name，所以先记下
     */
    private static String overActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two entries are told apart only by whether video_uri is present and non-empty.
        String videoUri = getIntent().getStringExtra("video_uri");
        if (TextUtils.isEmpty(videoUri)) {
            overActivityName = getIntent().getStringExtra("over_activity_name");
            // The values go to the recorder as they are, e.g. a 480 x 360 picture, a maximum
            // record time of 20 * 1000 = 20000 and a minimum of 1500.
            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                    .fullScreen(false)
                    .smallVideoWidth(480)
                    .smallVideoHeight(360)
                    .recordTimeMax(20 * 1000)
                    .recordTimeMin(1500)
                    .maxFrameRate(20)
                    .videoBitrate(600 * 1000)
                    .captureThumbnailsTime(1)
                    .build();
            MediaRecorderActivity.goSmallVideoRecorder(this, NewCameraActivity.class.getName(), config);
        } else if (!TextUtils.isEmpty(overActivityName)) {
            try {
                // 发起拍摄的界面还在时回到它（onNewIntent），否则新开
                startActivity(new Intent(this, Class.forName(overActivityName))
                        .putExtra("editVideoUri", videoUri)
                        .putExtra("shareEditVideo", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } catch (ClassNotFoundException e) {
                // A class name that does not resolve is only logged, and no screen is opened.
                e.printStackTrace();
            }
        }
        // Every branch finishes, so this activity never stays on the back stack.
        finish();
    }
}
