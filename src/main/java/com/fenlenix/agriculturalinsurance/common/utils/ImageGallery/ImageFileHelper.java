/*
 * Small helpers around BitmapFactory.Options; getExtension reads only the image header to choose a
 * file extension.
 */
package com.fenlenix.agriculturalinsurance.common.utils.ImageGallery;

import android.graphics.BitmapFactory;

/**
 * 读取图片尺寸与类型的辅助方法
 */
public class ImageFileHelper {

    public static BitmapFactory.Options createOptions() {
        return new BitmapFactory.Options();
    }

    public static void recycleOptions(BitmapFactory.Options options) {
        // Clearing these lets one Options object be reused for a full decode after a bounds-only
        // pass.
        options.inBitmap = null;
        options.inJustDecodeBounds = false;
    }

    /**
     * 按文件头判断图片类型，无法识别时为 jpg
     */
    public static String getExtension(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mimeType = options.outMimeType;
        if (mimeType == null || !mimeType.startsWith("image/")) {
            return "jpg";
        }
        String type = mimeType.substring("image/".length());
        // For example, image/png gives png and image/jpeg gives jpg.
        return "jpeg".equals(type) ? "jpg" : type;
    }
}
