/*
 * Glide bitmap transformation that crops images to a circle through
 * TransformationUtils.circleCrop. equals, hashCode and the disk cache key all derive from one
 * fixed ID string, so Glide treats every instance as the same transformation.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide变换：裁剪为圆形（头像）
 */
public class CircleCropTransform extends BitmapTransformation {
    /**
     * Changing this string changes the cache key, so previously cached circle crops would no
     * longer be reused.
     */
    private static final String ID = "com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform";

    public CircleCropTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The pool lets Glide reuse bitmaps for the output; outWidth and outHeight are the target
        // size requested by the load.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, so separately created transforms still hit the same memory
        // cache entries.
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is the constant inherited from Glide's Key interface.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
