/*
 * Shows a long toast of the message followed by the score, doing nothing without a context.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

public class ScoreToast {

    public static void showScoreToast( Context context, double score, String msg) {
        if (context != null) ToastUtil.showLong(context, msg + (score) + "分");
    }
}
