// Stand-in for ImageEditLibrary (xinlan, module source): not served by Maven Central; draws the added sticker bitmaps centred on the view (plain: no dragging, scaling or rotating).
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {

    private final List<Bitmap> stickers = new ArrayList<>();

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addBitImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        stickers.add(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Bitmap bitmap : stickers) {
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f, null);
        }
    }
}
