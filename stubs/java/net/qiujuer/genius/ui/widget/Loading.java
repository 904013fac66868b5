// Stand-in for Genius-Android UI (net.qiujuer.genius:ui): not served by Maven Central; a spinning arc that turns until stop() is called.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Loading extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mRunning = true;
    private float mAngle;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.GRAY);
        // Custom attributes in attrs are never read here: the arc is always gray and 3dp wide,
        // while Genius-Android's Loading takes its colours and line size from them.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void stop() {
        mRunning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mRunning) {
            return;
        }
        float inset = mPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, mAngle, 270, false, mPaint);
        mAngle = (mAngle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
