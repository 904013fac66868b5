package com.fenlenix.agriculturalinsurance.common;

import android.app.Application;
import android.content.Context;

import com.fenlenix.agriculturalinsurance.common.bean.LocationInfo;
import com.fenlenix.agriculturalinsurance.common.utils.PlotHistoryDb;
import com.fenlenix.agriculturalinsurance.common.utils.RwHistoryDb;

import java.io.File;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * 是否启用轨迹服务
     */
    public static boolean enabled;
    private LocationInfo locationInfo;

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

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * 录制的视频等文件的存放目录
     */
    public static String getStoragePath() {
        File dir = new File(instance.getExternalFilesDir(null), "record");
        dir.mkdirs();
        return dir.getPath() + "/";
    }

    public static String getExternalPath() {
        return instance.getExternalFilesDir(null).getPath() + "/";
    }

    public boolean isReady() {
        return locationInfo != null;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }
}
