// Stand-in for the border Shape that NavFragment draws its top divider with: a class of an
// obfuscated library with no public coordinates (its real name is not known, so it keeps the name
// the code gives it). The RectF holds the widths of the lines along the left, top, right and
// bottom edges; each is drawn with the ShapeDrawable's paint.
package d.a.a.b.f.r;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class a_2 extends Shape {
    private final RectF border;

    public a_2(RectF border) {
        this.border = border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float w = getWidth();
        float h = getHeight();
        if (border.left > 0) canvas.drawRect(0, 0, border.left, h, paint);
        if (border.top > 0) canvas.drawRect(0, 0, w, border.top, paint);
        if (border.right > 0) canvas.drawRect(w - border.right, 0, w, h, paint);
        if (border.bottom > 0) canvas.drawRect(0, h - border.bottom, w, h, paint);
    }
}
