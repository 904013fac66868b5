/*
 * Glide bitmap transformation that centre-crops to the target size and then rounds the corners
 * with a radius given in dp. equals, hashCode and updateDiskCacheKey depend only on the ID string
 * and the pixel radius, so Glide treats two instances with the same radius as one transformation
 * in its memory and disk caches.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide变换：居中裁剪后切圆角，半径单位为dp
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform";
    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // dp to px rounded to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first yields a bitmap of the output size, so the rounding falls on the final
        // edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius follows the ID as four big-endian bytes, so each radius gets its own
        // disk-cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
