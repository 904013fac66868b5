// Stand-in for PhotoPicker (me.iwf.photopicker:PhotoPicker, donglua): not served by Maven Central; tells whether a context's activity is still alive enough to load images into.
package me.iwf.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return false;
        }
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
