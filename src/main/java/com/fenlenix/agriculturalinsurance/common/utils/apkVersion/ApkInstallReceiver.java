/*
 * Handles download-complete broadcasts. It compares the download id with the one saved under
 * extra_download_id, then installs the APK from the app's external Downloads folder and records
 * its path under downloadApk.
 */
package com.fenlenix.agriculturalinsurance.common.utils.apkVersion;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

import java.io.File;

/**
 * 下载完成的广播：下载的是本应用的安装包时，记下它的路径并安装
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // -1 is both the value for a missing extra and the stored default, so broadcasts for other
        // downloads, or any broadcast when no id was saved, are ignored.
        if (downloadId == -1L || downloadId != SpUtils.get("extra_download_id", -1L)) {
            return;
        }
        File apkFile = new File(context.getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS + "/Agricultural.apk");
        // Nothing is recorded or installed when the file is absent.
        if (apkFile.exists()) {
            SpUtils.put("downloadApk", apkFile.getPath());
            ApkInstaller.installApk(apkFile, context);
        }
    }
}
