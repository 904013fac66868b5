/*
 * Creates an empty, uniquely named JPEG file for a camera capture and returns its file Uri, and
 * copies one file to another through NIO channels. createImageUri tries the app's external cache
 * directory first. If creating the file there fails, it falls back to the root of external
 * storage. Both methods print or log IO errors instead of throwing them.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.fenlenix.agriculturalinsurance.common.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoFileUtils {
    public static Uri createImageUri() {
        //用于保存调用相机拍照后所生成的文件
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

        // createTempFile adds a random part between this prefix and ".jpg", so calls within the
        // same second still get different files.
        String imageName = "JPEG_" + dateFormat.format(new Date()) + "_";
        File tempFile = null;
        File storageDir = MyApplication.getInstance().getExternalCacheDir();
        try {
            tempFile = File.createTempFile(imageName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("PhotoUtil", e.toString());
        }
        // 若在可用的存储空间上创建文件失败
        if (tempFile == null) {
            storageDir = Environment.getExternalStorageDirectory();
            try {
                tempFile = File.createTempFile(imageName, ".jpg", storageDir);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("PhotoUtil", e.toString());
            }
        }
        return Uri.fromFile(tempFile);
    }

    public static void copyFile(File source, File target) {
        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(source).getChannel();
            out = new FileOutputStream(target).getChannel();
            // Copies in.size() bytes into the target, starting at position 0; the finally block
            // then closes both channels.
            out.transferFrom(in, 0, in.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
