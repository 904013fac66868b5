/*
 * Gates a pick action behind the camera and storage permissions. When both are held, the callback
 * runs at once with the caller's type. Otherwise a permission request is issued and the callback
 * is not called, so the caller's permission-result handler must start again with the same type.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 选择图片前的权限检查：相机和存储权限都已授予时回调 onPick(type)，否则先申请权限（请求码为 type）
 */
public class PhotoPickerUtils {

    public static void showPickDialog(Activity activity, int type, PhotoPickCallback callback) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested even if only one permission is missing, and type
                // doubles as the request code so the result can be matched.
                ActivityCompat.requestPermissions(activity, permissions, type);
                return;
            }
        }
        // A null callback is allowed and does nothing.
        if (callback != null) {
            callback.onPick(type);
        }
    }

    public abstract static class PhotoPickCallback {
        public abstract void onPick(int type);
    }
}
