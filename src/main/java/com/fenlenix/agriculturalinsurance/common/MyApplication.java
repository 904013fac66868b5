/*
 * Makes the process-wide application object reachable through static methods. It holds state
 * shared across screens: the current location, a track-service flag and a video caching proxy
 * built on first use. onCreate() stores the instance and opens two history databases before any
 * activity runs. The static helpers depend on it having run. requestData() sends a playback record
 * to the server and discards both success and failure.
 */
package com.fenlenix.agriculturalinsurance.common;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.fenlenix.agriculturalinsurance.common.bean.LocationInfo;
import com.fenlenix.agriculturalinsurance.common.utils.PlotHistoryDb;
import com.fenlenix.agriculturalinsurance.common.utils.RwHistoryDb;
import com.fenlenix.agriculturalinsurance.common.utils.VideoFileNameGenerator;
import com.fenlenix.agriculturalinsurance.common.utils.http.ServerApi;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class MyApplication extends Application {
    /**
     * Set in onCreate(). getContext, getVideoCache, getStoragePath and getExternalPath all
     * dereference it, so none of them may be called before that.
     */
    private static MyApplication instance;
    /**
     * 是否启用轨迹服务
     */
    public static boolean enabled;
    private LocationInfo locationInfo;
    private static HttpProxyCacheServer videoCache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RwHistoryDb.getInstance().open(this);
        PlotHistoryDb.getInstance().open(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 视频边播边缓存的代理
     */
    public static synchronized HttpProxyCacheServer getVideoCache() {
        // Synchronized so that concurrent first calls build only one proxy; every later call
        // returns that same object.
        if (videoCache == null) {
            videoCache = new HttpProxyCacheServer.Builder(instance)
                    .fileNameGenerator(new VideoFileNameGenerator())
                    .build();
        }
        return videoCache;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * 录制的视频等文件的存放目录
     */
    public static String getStoragePath() {
        // mkdirs() creates the directory when it is missing, and the path is returned either way.
        // The path ends in "/" so callers can append a file name directly.
        File dir = new File(instance.getExternalFilesDir(null), "record");
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static String getExternalPath() {
        return instance.getExternalFilesDir(null).getPath() + "/";
    }

    /**
     * True once a location has been set; setting null makes it false again.
     */
    public boolean isReady() {
        return locationInfo != null;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    /**
     * 记录视频看到哪里：还剩多少秒没看（remainCount）、视频总长（秒）
     */
    public void requestData(int sourceId, String title, String remainCount, int accountId, int id, int totalLength) {
        // Both callbacks are empty, so callers get no result and a failed request leaves no trace.
        ServerApi.addRecord(this, sourceId, title, remainCount, accountId, id, totalLength, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
