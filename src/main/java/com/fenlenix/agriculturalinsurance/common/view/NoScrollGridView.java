/*
 * Adds only constructors; all measuring and scrolling behaviour comes from ATMyGridView.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不滚动的GridView，显示全部行
 */
public class NoScrollGridView extends ATMyGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
