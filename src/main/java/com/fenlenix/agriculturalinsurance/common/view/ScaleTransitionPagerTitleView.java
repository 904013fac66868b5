/*
 * Pager tab title that adds scaling to the colour change of ColorTransitionPagerTitleView: it
 * starts at 0.85 scale, grows to 1 when selected and shrinks back when deselected. During a swipe,
 * onEnter and onLeave interpolate linearly between 0.85 and 1 from the percent passed in, after
 * the superclass has handled its own part.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 切换时颜色渐变并缩放的标题，选中的标题最大
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // enterPercent 0.5 gives 0.85 + 0.15 × 0.5 = 0.925, and 1 gives full size.
        setScaleX(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
        setScaleY(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // leavePercent runs the other way: 0.5 gives 1 - 0.15 × 0.5 = 0.925, and 1 gives 0.85.
        setScaleX(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
        setScaleY(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
    }
}
