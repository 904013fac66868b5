/*
 * Adds only constructors; it measures every row through MListView's onMeasure and takes the full
 * height of its items.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的ListView，显示全部条目
 */
public class NoScrollListView extends MListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
