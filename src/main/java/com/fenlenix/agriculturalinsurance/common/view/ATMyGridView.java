/*
 * Measures a GridView at its full content height so every row is laid out, as needed inside a
 * ScrollView.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行的GridView，可放在ScrollView中
 */
public class ATMyGridView extends GridView {

    public ATMyGridView(Context context) {
        super(context);
    }

    public ATMyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its top two bits for the mode, so MAX_VALUE shifted right by 2 is
        // the largest size it can carry. AT_MOST with that size lets the grid take as much height
        // as its rows need.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
