// Stand-in for MediaPicker (com.dmcbig:mediapicker, dmcbig): not served by Maven Central; screen width and height in pixels.
package com.dmcbig.mediapicker.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
