/*
 * Converts dp to pixels, rounding to nearest: density 2.0 and 10.3 dp give 20.6 + 0.5, truncated
 * to 21.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
