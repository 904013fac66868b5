/*
 * Copies one file to another in 8 KB chunks and reports success as a boolean.
 */
package com.fenlenix.agriculturalinsurance.common.utils.ImageGallery;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把缓存中的图片文件拷贝到保存目录
 */
public class ImageFileCopier {

    public static boolean copy(File source, File target) {
        // Both streams close on every path. A missing source or any write error gives false and
        // may leave a partial target.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
