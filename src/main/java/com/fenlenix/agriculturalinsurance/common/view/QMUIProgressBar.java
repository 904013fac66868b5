/*
 * Draws a horizontal rounded progress bar: a grey full-width track, a green fill whose width is
 * value/maxValue of the view's width, and optional centred text from a ProgressTextGenerator.
 * setProgress and setQMUIProgressBarTextGenerator only store state and call invalidate, and onDraw
 * reads that state on every frame. maxValue stays at 100 because nothing here changes it.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条，进度上方居中显示由 ProgressTextGenerator 生成的文字
 */
public class QMUIProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int maxValue = 100;
    private int value;
    private ProgressTextGenerator textGenerator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12sp turned into pixels with the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..maxValue, so 150 draws a full bar and -5 an empty one.
        value = Math.max(0, Math.min(progress, maxValue));
        invalidate();
    }

    public void setQMUIProgressBarTextGenerator(ProgressTextGenerator generator) {
        textGenerator = generator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(bar, radius, radius, paint);
        // Reuses the track rect with only its right edge moved; value 30 on a 200px-wide view
        // gives right = 200 × 30 / 100 = 60.
        bar.right = getWidth() * value / (float) maxValue;
        paint.setColor(Color.parseColor("#0AC940"));
        canvas.drawRoundRect(bar, radius, radius, paint);
        if (textGenerator != null) {
            String text = textGenerator.generateText(this, value, maxValue);
            // A null text from the generator skips the text but keeps the bar.
            if (text != null) {
                paint.setColor(Color.BLACK);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // drawText takes a baseline, so subtracting the mean of ascent and descent from
                // the middle puts the glyphs' centre on the bar's centre.
                canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
            }
        }
    }

    /**
     * 根据当前值和最大值生成进度文字
     */
    public interface ProgressTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }
}
