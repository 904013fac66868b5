/*
 * Turns an image Uri into a file path: file Uris give their path directly, and content Uris are
 * looked up in the media store's data column.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由 Uri 取得图片文件的路径
 */
public class UriUtils {

    /**
     * file:// 的 Uri 直接取路径，其余返回 null
     */
    public static String getPath(Uri uri) {
        // Any other scheme, including content, or a null uri gives null; the content lookup is a
        // separate call.
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /**
     * content:// 的 Uri 从媒体库查询文件路径，查不到时返回 null
     */
    public static String getPathFromContentResolver(Context context, Uri uri) {
        String path = null;
        // Only the first row's first column is read. A null cursor or an empty result leaves path
        // null, and the cursor is closed whenever it exists.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
