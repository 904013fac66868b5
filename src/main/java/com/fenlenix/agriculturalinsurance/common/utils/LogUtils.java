/*
 * Thin wrappers over android.util.Log, each gated by the static enabled flag, which is true and
 * has no setter here. Most take the message before the tag, the reverse of Log's order.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Tag used only by logError.
     */
    private static String defaultTag = "Personal";
    private static boolean enabled = true;

    public static void logError(String message) {
        if (enabled) {
            Log.e(defaultTag, message);
        }
    }

    public static void logErrorWithTag(String message, String tag) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void logInfo(String message, String tag) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void logVerbose(String message, String tag) {
        if (enabled) {
            Log.v(tag, message);
        }
    }

    public static void logWarning(String message, String tag) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    /**
     * The tag is the object's simple class name, so obj must be non-null.
     */
    public static void logErrorForObject(Object obj, String message) {
        if (enabled) {
            Log.e(obj.getClass().getSimpleName(), message);
        }
    }

    public static void logDebug(String message, String tag) {
        if (enabled) {
            Log.d(tag, message);
        }
    }


}
