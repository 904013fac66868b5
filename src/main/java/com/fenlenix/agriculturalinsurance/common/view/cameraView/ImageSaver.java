/*
 * Copies an asset of the given name into a directory through an 8 KB buffer, creating the
 * directory when needed. It does nothing when the target already exists or the directory cannot be
 * made. On a read or write error it logs and deletes any partly written target.
 */
package com.fenlenix.agriculturalinsurance.common.view.cameraView;

import com.fenlenix.agriculturalinsurance.common.MyApplication;
import com.fenlenix.agriculturalinsurance.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把应用自带的文件（assets 中同名文件）保存到指定目录，已存在时不再保存
 */
public class ImageSaver {

    public static void save(String dir, String fileName) {
        File folder = new File(dir);
        File target = new File(folder, fileName);
        // An existing target is never overwritten, even if its content differs from the asset.
        if (target.exists() || (!folder.exists() && !folder.mkdirs())) {
            return;
        }
        try (InputStream in = MyApplication.getInstance().getAssets().open(fileName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // The app ships no such file: nothing is saved.
            LogUtils.logErrorWithTag("save " + fileName + ": " + e.getMessage(), "ImageSaver");
            // Deleting keeps a half-copied file from passing the exists check and blocking later
            // calls.
            target.delete();
        }
    }
}
