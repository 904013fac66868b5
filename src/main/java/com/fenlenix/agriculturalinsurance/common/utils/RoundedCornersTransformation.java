/*
 * Glide transformation that first center-crops the image to the requested size through CenterCrop,
 * then paints the cropped bitmap into a rounded rectangle whose corner radius is in pixels.
 * equals, hashCode and updateDiskCacheKey all combine the fixed ID with radius, so Glide caches
 * results for different radii separately and reuses them for equal ones.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide圆角工具类
 * */
public class RoundedCornersTransformation extends CenterCrop{
    private static final String ID = "com.fenlenix.agriculturalinsurance.common.utils.RoundedCornersTransformation";
    /**
     * CHARSET comes from Glide's Key interface; these bytes feed the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    /**
     * 圆角的大小
     * */
    private int radius;

    /**
     * Leaves radius at 0, so drawRoundRect draws square corners.
     */
    public RoundedCornersTransformation() {

    }

    public RoundedCornersTransformation(int radius) {
        super();
        this.radius = radius;

    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Radius is added as four big-endian bytes, for example 8 as 00 00 00 08, so two radii
        // never share a key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rounding runs on whatever super.transform returns, so a null from it comes back as null.
        return roundCorners(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // When pool.get gives nothing, a new bitmap of the source size is made instead.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // 获得画布
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps source pixels onto result one to one, since both bitmaps have the same
        // size; only the area inside the rounded rectangle is painted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // 绘制一个圆角矩形框
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
