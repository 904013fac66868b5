/*
 * Holds process-wide camera settings in static fields: init stores the application as the context,
 * initializes CameraCore, then marks the manager initialized, while preview sizes are passed
 * straight to CameraCore.
 */
package com.ralvira.camera;

import android.app.Application;
import android.content.Context;

import com.ralvira.camera.util.CameraCore;

/**
 * @description 摄像机能力管理器
 */
public class CameraManager {

    public static Context appContext;

    //显示给用户的文件路径
    public static String photoDirName = "photos";

    public static boolean initialized = false;

    public static boolean finished = false;

    //在Applicatino中初始化，每次启动都要初始化一下
    public static void init(Application application) {

        CameraManager.appContext = application;

        //初始化摄像机
        CameraCore.init();

        // Set only after CameraCore.init returns, so an exception there leaves this false.
        initialized = true;

    }

    public static void finish() {
        finished = true;
    }

    public static void setPreviewSize(int width, int height) {
        CameraCore.setPreviewSize(width, height);
    }

    public static void report(String message) {

    }

}
