/*
 * Single static check of whether the app currently holds the RECORD_AUDIO runtime permission; it
 * does not request it.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 录音权限检查
 */
public class AudioRecordChecker {

    /**
     * 是否已获得录音权限
     */
    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
