/*
 * Makes an image view square by measuring its height with the width's spec.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 宽高相等的图片
 */
public class AequilateImageView extends AppCompatImageView {

    public AequilateImageView(Context context) {
        super(context);
    }

    public AequilateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the width spec for both dimensions applies the same constraint to each, so a view
     * given an exact width of 120 is measured 120 by 120.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
