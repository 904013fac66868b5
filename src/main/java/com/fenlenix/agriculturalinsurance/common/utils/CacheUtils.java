/*
 * Sums and empties both the internal and external cache directories by walking them recursively;
 * the external directory may be null and is then skipped.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存（内部和外部缓存目录）的大小与清除
 */
public class CacheUtils {

    /**
     * 缓存总大小，如 "1.2MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return TextDateUtils.formatFileSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // A directory counts as the sum of its files, and one that cannot be listed counts 0.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete fails on a non-empty directory; the two top
            // cache directories themselves are kept.
            deleteChildren(child);
            child.delete();
        }
    }
}
