/*
 * Thin static wrappers over platform calls for image thumbnails, the external cache directory,
 * activity transitions, activity recreation, window UI options and view layer types. Three of them
 * check Build.VERSION.SDK_INT and silently do nothing below the needed level: 11 for recreate and
 * setLayerType, 14 for setUiOptions.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

public class CompatUtil {

    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }

    public static File getExternalCache(Context context) {
        // Returns null when shared storage is unavailable, so callers must handle null.
        return context.getExternalCacheDir();
    }

    public static void overrideTransition(Activity act, int enterId, int exitId) {
        act.overridePendingTransition(enterId, exitId);
    }

    public static void recreateActivity(Activity act) {
        if (Build.VERSION.SDK_INT >= 11)
            act.recreate();
    }

    public static void setUiOptions(Window win, int option) {
        if (Build.VERSION.SDK_INT >= 14)
            win.setUiOptions(option);
    }

    public static void setLayerType(View view, int type, Paint paint) {
        if (Build.VERSION.SDK_INT >= 11)
            view.setLayerType(type, paint);
    }

}
