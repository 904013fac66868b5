/*
 * Wraps the system DownloadManager for the update flow with one shared instance per process. It
 * enqueues APK downloads into the app's external files Downloads directory and answers status, URI
 * and local-path queries by download id. It keeps the application context, so later calls don't
 * hold an activity. The other members check whether the system downloads provider is enabled and
 * open its settings page.
 */
package com.fenlenix.agriculturalinsurance.common.utils.apkVersion;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

public class DownloadHelper {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile DownloadHelper instance;
    private DownloadManager downloadManager;
    private Context appContext;

    private DownloadHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }
    public Uri getDownloadUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }
        /**
         * Returns one of DownloadManager's STATUS_ values, or -1 when there is no cursor or no row
         * for the id. The cursor is closed in finally even if the column lookup throws.
         */
        public int getDownloadStatus(long downId) {
        int downloadStatus = -1;
        //query downloadId
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downId);
        //get status
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    downloadStatus = cursor.getInt(index);
                }
            } finally {
                cursor.close();
            }
        }
        return downloadStatus;
    }

    /**
     * Opens the downloads provider's app-details page so the user can re-enable it; NEW_TASK is
     * needed because the application context is not an activity.
     */
    public void openDownloadSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
    /**
     * The MIME type is guessed from the URL extension and is null when there is none. The file
     * goes to the external files Downloads directory over Wi-Fi or mobile data but not while
     * roaming. Returns DownloadManager's id for the new request.
     */
    public long enqueueDownload(String url, String title, String description, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url)));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(appContext,
                Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
        request.setTitle(title);
        request.setDescription(description);

        return downloadManager.enqueue(request);
    }

    /**
     * Returns the COLUMN_LOCAL_URI string for the id, or null when there is no cursor or row.
     */
    public String getLocalUri(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Any state other than the three disabled states counts as enabled, including the default
     * state; a failed lookup, such as an absent provider package, gives false.
     */
    public boolean isDownloadManagerEnabled() {
        try {
            PackageManager pm = appContext.getPackageManager();
            int state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
