/*
 * Image span for an icon in front of a title, lined up with the text's vertical centre. getSize
 * reports the text's own font metrics so the icon never changes the line height, and returns the
 * drawable's right bound as the span width. draw then shifts the drawable so its middle sits on
 * the middle of the glyphs.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 标题前的图标（如“置顶”），与文字垂直居中
 */
public class TopIconSpan extends ImageSpan {

    public TopIconSpan(Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        // fm may be null; when it is given, copying the paint's metrics keeps the line as tall as
        // plain text would make it.
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            fm.ascent = textMetrics.ascent;
            fm.descent = textMetrics.descent;
            fm.top = textMetrics.top;
            fm.bottom = textMetrics.bottom;
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Baseline plus the mean of ascent and descent is the text's centre; half the drawable's
        // bottom bound above it is the top. Baseline 100, ascent -30, descent 8 and a 40px
        // drawable give 100 - 11 - 20 = 69.
        int transY = y + (metrics.descent + metrics.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
