/*
 * Banner indicator that draws the current page number and the total as text on a rounded pill,
 * using the paint and config supplied by BaseIndicator.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

/**
 * 轮播图的数字指示器，显示“当前页/总页数”
 */
public class NumIndicator extends BaseIndicator {
    private final float density;
    private final RectF bounds = new RectF();

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(12 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 44 × 22 dp, whatever the parent's specs are.
        setMeasuredDimension((int) (44 * density), (int) (22 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        // With one page or none, nothing is drawn.
        if (count <= 1) {
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#70000000"));
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(bounds, getHeight() / 2f, getHeight() / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        // Positions start at zero, so the second of five pages reads 2/5.
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centres the text vertically: with an ascent of -11 and a descent of 3, the baseline sits
        // 4 px below the middle.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
    }
}
