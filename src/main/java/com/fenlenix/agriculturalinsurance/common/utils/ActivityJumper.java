/*
 * Starts an activity of the given class from any Context; only for MainActivity it adds
 * FLAG_ACTIVITY_CLEAR_TOP, closing activities above an existing MainActivity instead of stacking a
 * new copy.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.content.Intent;

import com.fenlenix.agriculturalinsurance.common.MainActivity;

/**
 * Activity跳转
 */

public class ActivityJumper {

    /**
     * 跳转Activity，跳转到MainActivity时清除其上层的Activity
     *
     * @param context
     * @param tClass
     */
    public static void startActivity(Context context, Class tClass) {
        Intent intent = new Intent(context, tClass);
        if (tClass == MainActivity.class) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }


}
