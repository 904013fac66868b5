/*
 * Shrinks and fades ViewPager pages by their distance from the centre: the page at position 0
 * keeps full size and opacity, and a page one slot away or farther gets scale 0.85 and alpha 0.6.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片式翻页：两侧的页面缩小并变淡
 */
public class PageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Clamping to 1 keeps pages beyond the neighbours at the minimum; position -0.5 gives
        // scale 1 - 0.15 × 0.5 = 0.925 and alpha 1 - 0.4 × 0.5 = 0.8.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
