/*
 * Static wrappers around Toast.makeText that show a message only while the global enabled flag is
 * true, so setting it to false silences every method here at once. Most variants also do nothing
 * when the Context is null.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 是否吐司
     */
    public static boolean enabled = true;

    public static void showShort(Context context, CharSequence message) {
        if (enabled && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if (enabled && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortRes(Context context, int message) {
        if (enabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongRes(Context context, int message) {
        if (enabled && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * duration is passed straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showWithDuration(Context context, CharSequence message, int duration) {
        if (enabled) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showResWithDuration(Context context, int message, int duration) {
        if (enabled) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
