/*
 * Image helpers that decode, downscale, rotate and write JPEGs into the app cache.
 * compressUriWithRotation runs the whole path: a bounds-only decode to pick a power-of-two sample
 * size, a real decode, a rotation taken from readExifRotation, then a JPEG write at quality 80.
 * The other methods each cover a single step on an existing Bitmap.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.fenlenix.agriculturalinsurance.common.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与旋转
 */
public class BitmapUtil {
    /**
     * 长边不超过该像素
     */
    private static final int MAX_SIZE = 1280;

    /**
     * 按拍摄方向摆正图片并压缩为jpg，写入缓存目录；图片无法读取时返回null
     */
    public static File compressUriWithRotation(Uri uri) {
        // Only the path part of the Uri is used. For Uris that are not plain file paths,
        // decodeFile finds no file and null is returned.
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until the long side fits. For 4000x3000 the long side goes 4000,
        // 2000, then 1000, so sampleSize is 4 and the result is about 1000x750. An unreadable file
        // leaves outWidth at -1, the loop stops at 1, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int rotation = readExifRotation(path);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The rotated copy is made after sampling, so rotation works on the smaller image.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // The timestamp plus the source name keeps repeated calls from overwriting each other's
        // output.
        File file = new File(MyApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 图片的拍摄方向（0、90、180、270）
     */
    public static int readExifRotation(String path) {
        try {
            // Flip and transpose orientations, and a missing tag, all map to 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 按角度旋转图片，角度为0时原样返回
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Returns the same object, not a copy, when nothing needs rotating.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 将图片以jpg写入缓存目录；写入失败时返回null
     */
    public static File saveToCacheFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(MyApplication.getInstance().getCacheDir(), "bitmap_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 将图片以jpg写入指定路径
     */
    public static File saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        // Parent directories are created first. An IOException is only printed, and the File for
        // path is returned in both cases.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
