/*
 * Classifies the device from Build fields: 1 by manufacturer, 2 by display string, otherwise 3.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.os.Build;

/**
 * 判断手机系统：1 MIUI，2 Flyme，3 其他
 */
public class RomUtils {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static int getRomType() {
        // This test runs first, so a device matching both tests gets 1.
        if (isMiui()) {
            return 1;
        }
        return isFlyme() ? 2 : 3;
    }
}
