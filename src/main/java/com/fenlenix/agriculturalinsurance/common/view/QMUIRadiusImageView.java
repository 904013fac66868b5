/*
 * Clips the image to a rounded rectangle or, with qmui_is_circle, to a circle, by building a path
 * over the view bounds in each onDraw and letting AppCompatImageView draw inside that clip. The
 * corner radius and circle flag are read once from XML attributes in the constructor and nothing
 * here changes them afterwards.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 圆角图片，qmui_is_circle 为 true 时显示为圆形
 */
public class QMUIRadiusImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private boolean circle;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRadiusImageView);
        // Defaults to 4dp in pixels when qmui_corner_radius is not set.
        cornerRadius = a.getDimension(R.styleable.QMUIRadiusImageView_qmui_corner_radius,
                4 * getResources().getDisplayMetrics().density);
        circle = a.getBoolean(R.styleable.QMUIRadiusImageView_qmui_is_circle, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (circle) {
            // The circle uses the shorter side, so a 100x60 view gets a circle of radius 30
            // centred in it and the long sides are cut off.
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // save and restore keep the clip from affecting anything drawn after this view on the same
        // canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
