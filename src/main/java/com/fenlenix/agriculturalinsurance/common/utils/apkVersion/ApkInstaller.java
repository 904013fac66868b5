/*
 * Checks for an APK download tracked by a stored DownloadManager id and either installs it or
 * starts a fresh download. downloadAndInstall reads the id saved under "extra_download_id" and
 * asks DownloadHelper for its status. On success it compares the archive's versionCode with the
 * running app through getArchiveInfo and isNewerVersion, then hands off to installFromUri and
 * installApk. A failed download, an unknown id or a stale archive leads to startDownload, which
 * enqueues a new download and stores its id back. The static installReceiver is set by
 * registerInstallReceiver and released by unregisterInstallReceiver with the same context.
 */
package com.fenlenix.agriculturalinsurance.common.utils.apkVersion;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

import java.io.File;

public class ApkInstaller {

    /**
     * Single static slot for the receiver; each registerInstallReceiver call replaces it, so
     * unregisterInstallReceiver only releases the most recent one.
     */
    private static ApkInstallReceiver installReceiver;

    /**
     * The request stores its file as fileName plus ".apk" in the app's external files Downloads
     * directory, while the API 23+ version check reads Agricultural.apk there, so both refer to
     * the same file only when fileName is "Agricultural".
     */
    public static void downloadAndInstall(Context context, String url, String title, String fileName) {
        //重置下载标志
        SpUtils.put("download_plugin", false);
        Log.e("APK路径", context.getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS + "/Agricultural.apk");
        Log.e("url", "" + url);
        // -1L is the default when nothing has been enqueued yet, so the first call always goes
        // straight to startDownload.
        long downId = SpUtils.get("extra_download_id", -1L);

        if (downId != -1L) {
            DownloadHelper downloadHelper = DownloadHelper.getInstance(context);
            int status = downloadHelper.getDownloadStatus(downId);
            //downloaded
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                Uri uri = downloadHelper.getDownloadUri(downId);
                Log.e("下载好的Uri", "" + (uri != null ? uri.getPath() : null));
                //android6.0以下，注意unkown resource
                if (Build.VERSION.SDK_INT < 23) {
                    if (uri != null) {
                        // Below API 23 the archive is parsed from the download URI's path and
                        // installed only when its versionCode is higher than the installed app's.
                        if (isNewerVersion(getArchiveInfo(context, uri.getPath()), context)) {
                            installFromUri(context, uri);
                            return;
                        }
                        // An archive that is unreadable or not newer is removed from
                        // DownloadManager, which also drops its downloaded file, and a fresh copy
                        // is then fetched.
                        downloadHelper.getDownloadManager().remove(downId);
                    }
                    startDownload(context, url, title, fileName);
                } else {
                    //android6.0
                    if (uri != null) {
                        // From API 23 the version is read from the fixed Agricultural.apk path
                        // rather than from the URI path.
                        if (isNewerVersion(getArchiveInfo(context, (context.getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS + "/Agricultural.apk")), context)) {


                            installFromUri(context, uri);
                            return;
                        }
                        downloadHelper.getDownloadManager().remove(downId);
                    }
                    startDownload(context, url, title, fileName);
                }

            } else if (DownloadManager.STATUS_FAILED == status) {
                startDownload(context, url, title, fileName);
            } else {
                Log.e(context.getPackageName(), "apk is already downloading");
                Log.e("status", "" + status);
                // -1 comes from getDownloadStatus when the id has no row, for example after the
                // download was removed, and is treated as if nothing was downloaded; pending,
                // running or paused states are only logged.
                if (status == -1) {
                    startDownload(context, url, title, fileName);
                }
            }
        } else {
            startDownload(context, url, title, fileName);
        }
    }

    /**
     * Persists the returned id so the next downloadAndInstall call can look up its status; without
     * mounted storage it only shows a long toast and stores nothing.
     */
    private static void startDownload(Context context, String url, String title, String fileName) {
        if (isSdCardMounted()) {
            DownloadHelper downloadHelper = DownloadHelper.getInstance(context);
            long downloadId = downloadHelper.enqueueDownload(url, title, "下载完成后点击打开", fileName);
            SpUtils.put("extra_download_id", Long.valueOf(downloadId));
        } else {
            Toast.makeText(context, "手机未安装SD卡，下载失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing when registerInstallReceiver was never called.
     */
    public static void unregisterInstallReceiver(Context context) {
        if (installReceiver != null) {
            context.unregisterReceiver(installReceiver);
        }
    }

    /**
     * Deletes a leftover APK whose versionCode is not higher than the installed app's, for example
     * after the update is in place. Nothing happens unless a path is stored under "downloadApk";
     * on API 23+ the file checked and deleted is Agricultural.apk, while the version is still read
     * from the stored path.
     */
    public static void deleteInvalidApk(Context context){
        String filePath = SpUtils.get("downloadApk", null);
        Log.e("---filePath", "" + filePath);
        if (filePath != null) {
            File downloadFile;
            if (Build.VERSION.SDK_INT < 23) {
                downloadFile = new File(filePath);
            } else {
                downloadFile = new File(context.getExternalFilesDir(null)  + "/" + Environment.DIRECTORY_DOWNLOADS + "/Agricultural.apk");
            }
            Log.e("---downloadFile", "" + downloadFile);
            if (downloadFile.exists()) {
                Log.e("---文件存在", "");
                PackageInfo apkInfo = getArchiveInfo(context, filePath);
                boolean isNewer = isNewerVersion(apkInfo, context);
                if (isNewer == false) {
                    downloadFile.delete();
                    Log.e("----shanchu", "已删除");
                }
            }
        }
    }

    /**
     * Listens for DownloadManager completion broadcasts; a null context still creates a new
     * receiver but registers nothing.
     */
    public static void registerInstallReceiver(Context context) {
        installReceiver = new ApkInstallReceiver();
        if (context != null) {
            context.registerReceiver(installReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Below API 23 the URI is opened directly with the package-archive MIME type; from API 23 the
     * uri argument is not used, and Agricultural.apk is installed only if it exists.
     */
    private static void installFromUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < 23) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addCategory(Intent.CATEGORY_DEFAULT);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        } else {
            //兼容安卓6.0以上版本
            File file = new File(context.getExternalFilesDir(null) + "/" + Environment.DIRECTORY_DOWNLOADS + "/Agricultural.apk");
            if (file.exists()) {
                installApk(file, context);
            }
        }
    }

    @SuppressLint("WrongConstant")
    public static void installApk(File apkFile, Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces the flags set earlier with NEW_TASK alone; the read grant is added
            // afterwards.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "com.fenlenix.agriculturalinsurance.fileprovider", apkFile);
            // The MIME type is looked up through the content resolver for the provider URI instead
            // of being fixed.
            intent.setDataAndType(apkUri, context.getContentResolver().getType(apkUri));
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when PackageManager can't parse the file, for example when it is missing or
     * incomplete.
     */
    private static PackageInfo getArchiveInfo(Context context, String filePath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            return packageInfo;
        }
        return null;
    }

    /**
     * True only for the same package name with a strictly higher versionCode: archive 12 against
     * installed 11 gives true, while 11 against 11 gives false. A null archive, another package or
     * a failed lookup all give false.
     */
    private static boolean isNewerVersion(PackageInfo archiveInfo, Context context) {
        if (archiveInfo == null) {
            return false;
        }
        String packageName = context.getPackageName();
        if (packageName.equals(archiveInfo.packageName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (archiveInfo.versionCode > packageInfo.versionCode) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only MEDIA_MOUNTED counts, so read-only or absent storage makes startDownload refuse.
     */
    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
