/*
 * Both checks ask the system ConnectivityManager for the active network. They report false
 * whenever the service or the active network is missing, so callers get false rather than an
 * exception when there is no connection. The second check also looks at the transport type.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager short-circuits to null info, which the return line turns into false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前连的是否是移动数据网络
     */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only the cellular type counts, so an active Wi-Fi connection gives false here while
        // isNetworkAvailable gives true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
