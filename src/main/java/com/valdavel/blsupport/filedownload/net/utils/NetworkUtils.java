/*
 * Stateless helper. getNetworkType asks the connectivity service once, and isAvailable interprets
 * that result, so callers get the type first and pass it in.
 */
package com.valdavel.blsupport.filedownload.net.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network type as ConnectivityManager reports it for the active connection
 * (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), or NETWORK_NONE when nothing is connected.
 */
public final class NetworkUtils {
    public static final int NETWORK_NONE = -1;

    private NetworkUtils() {
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none, the same as having no
        // active network.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }

    public static boolean isAvailable(int networkType) {
        return networkType != NETWORK_NONE;
    }
}
