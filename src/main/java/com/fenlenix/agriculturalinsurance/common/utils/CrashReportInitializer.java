/*
 * Copies the xzqh1.db database bundled in assets into the app's databases directory, and does
 * nothing when a copy already exists there.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CrashReportInitializer {


    // 首次运行时把assets中的数据库复制到应用的databases目录
    @SuppressLint("SdCardPath")
    public static void copyDatabase(Context context) {
        String databaseFilename = context.getDatabasePath("xzqh1.db").getParent() + "/";
        LogUtils.logErrorWithTag("AppContext", databaseFilename);
        File f = new File(databaseFilename + "xzqh1.db");
        // An existing file is never overwritten, so changes the app made to its copy survive later
        // calls.
        if (!f.exists()) {
            File f2 = new File(databaseFilename);
            if (!f2.exists()) {
                f2.mkdir();
            }
            try {
                InputStream is = context.getAssets().open("xzqh1.db");
                OutputStream os = new FileOutputStream(databaseFilename
                        + "xzqh1.db");
                // Streams in 1 KB chunks until read returns -1 at the end of the asset.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }

                os.flush();
                os.close();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting a partly written file lets the next call retry instead of skipping a
                // truncated copy.
                f.delete();
            }
        }
    }
}
