/*
 * Plays one video full screen from the path, thumbnail, title and flag passed in the launching
 * Intent. onCreate sets up the window and back button, then readIntent stores the extras in fields
 * and calls setupPlayer, which builds the video and thumbnail URLs, starts playback and loads the
 * thumbnail with Glide. Back presses go to the player first, and onPause releases all Jzvd videos.
 */
package com.fenlenix.agriculturalinsurance.home.log.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.logger.Logger;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.CustomVideoPlayer;

public class VideoPlayLogActivity extends AppCompatActivity {
    private static final String TAG = "VideoPlayLogActivity";
    private JzvdStd videoPlayer;
    private String path;
    private String imgUrl;
    private String title;
    private int flag;
    private boolean autoPlay;


    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first; returning when it reports it handled the press keeps the
        // activity from also closing.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_play);
        videoPlayer = findViewById(R.id.videoview);
        videoPlayer.backButton.setImageResource(R.drawable.back_icon);
        // Posted so the padding is applied after onCreate has returned.
        videoPlayer.backButton.post(new Runnable() {
            @Override
            public void run() {
                videoPlayer.backButton.setPadding(0, 0, 50, 0);
            }
        });
        // Replaces any earlier click listener on the player's back button with simply closing this
        // activity.
        videoPlayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        readIntent();
    }

    private void setupPlayer() {
        // A missing or empty title falls back to a fixed default caption.
        if (TextUtils.isEmpty(title)) {
            title = "视频";
        }
        // Both URLs stay empty when path is empty, so no thumbnail is requested below.
        String picUrl = "";
        String autoPlayUrl = "";
        if (!TextUtils.isEmpty(path)) {
            // flag 11 passes complete URLs; every other flag passes paths relative to the server
            switch (flag) {
                case 11:
                    autoPlayUrl = path;
                    picUrl = imgUrl;
                    break;
                // An absent flag reads as -999 and, like any flag other than 11, gets baseUrl +
                // "mobile/" prepended; path a.mp4 becomes baseUrl + mobile/a.mp4, and imgUrl is
                // prefixed the same way.
                case -999:
                    autoPlayUrl = ApiConfig.baseUrl + "mobile/" + path;
                    picUrl = ApiConfig.baseUrl + "mobile/" + imgUrl;
                    break;
                default:
                    autoPlayUrl = ApiConfig.baseUrl + "mobile/" + path;
                    picUrl = ApiConfig.baseUrl + "mobile/" + imgUrl;
                    break;
            }
        }
        Logger.t(TAG).d(autoPlayUrl);
        videoPlayer.setUp(autoPlayUrl, title, 1, CustomVideoPlayer.class);
        videoPlayer.startVideo();
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(this).load(picUrl).into(videoPlayer.thumbImageView);
        }
    }

    private void readIntent() {
        path = getIntent().getStringExtra("path");
        imgUrl = getIntent().getStringExtra("imgurl");
        title = getIntent().getStringExtra("title");
        flag = getIntent().getIntExtra("flag", -999);
        autoPlay = getIntent().getBooleanExtra("autoPlay", false);
        setupPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Only Error is caught here, so exceptions from releaseAllVideos still leave onPause.
            Jzvd.releaseAllVideos();
        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
    }
}
