/*
 * Draws its text rotated 45 degrees clockwise about the view centre by turning the canvas around
 * the normal TextView drawing; measuring and layout stay unrotated.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 旋转45度的角标文字
 */
public class RotateTextView extends AppCompatTextView {
    private static final int DEGREES = 45;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from reaching anything drawn after this view.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
