/*
 * Plays one video full screen from the path, picture, title and flag passed in the starting
 * intent. onCreate finds the player and wires its back button, then reads the extras, which at
 * once sets up and starts playback. The player must be found before that step because setupPlayer
 * uses it. Videos are released when the screen pauses.
 */
package com.fenlenix.agriculturalinsurance.home.qingyuan;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.videoPlayer.CustomVideoPlayer;

public class QingYuanVideoPlayerActivity extends AppCompatActivity {


    private static final String TAG = "VideoPlayLogActivity";
    JzvdStd player;
    private String path;
    private String imgUrl;
    private String title;
    private boolean autoPlay;
    private int flag;

    /**
     * 读取intent中的数据
     */
    private void readIntentExtras() {
        path = getIntent().getStringExtra("path");
        imgUrl = getIntent().getStringExtra("imgurl");
        title = getIntent().getStringExtra("title");
        // -999 marks a missing flag.
        flag = getIntent().getIntExtra("flag", -999);
        autoPlay = getIntent().getBooleanExtra("autoPlay", false);
        setupPlayer();
    }

    private void setupPlayer() {
        if (TextUtils.isEmpty(title)){
            // A missing or empty title falls back to a fixed text.
            title = "\u89c6\u9891";
        }
        String spath = "";
        String simgUrl = "";
        if (!TextUtils.isEmpty(path)) {
            // flag 为 11 时地址已是完整地址
            if (flag != -999) {
                if (flag == 11) {
                    simgUrl = imgUrl;
                    spath = path;
                } else {
                    spath = ApiConfig.baseUrl + "mobile/" + path;
                    simgUrl = ApiConfig.baseUrl + "mobile/" + imgUrl;
                }
            } else {
                spath = ApiConfig.baseUrl + "mobile/" + path;
                simgUrl = ApiConfig.baseUrl + "mobile/" + imgUrl;
            }
        }
        LogUtils.logDebug(spath, TAG);

        player.setUp(spath, title, 0, CustomVideoPlayer.class);
        player.startVideo();

        player.backButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(simgUrl)) {
            Glide.with(this).load(simgUrl).into(player.thumbImageView);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the back button visible after each configuration change, as during setup.
        player.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qing_yuan_video);
        player = (JzvdStd) findViewById(R.id.videoview);

        player.backButton.setImageResource(R.drawable.back_icon);
        player.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        readIntentExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // An Error thrown while releasing is logged instead of escaping from onPause.
            Jzvd.releaseAllVideos();
        } catch (Error e) {
            LogUtils.logErrorForObject(this, e.toString());
        }
    }
}
