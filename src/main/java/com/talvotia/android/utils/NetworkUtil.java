/*
 * Answers connectivity questions from the active network's NetworkInfo. isConn and checkWifi just
 * call isNetworkAvailable and isWifi.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks over ConnectivityManager.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        // Looked up through the application context; a null manager or no active network gives
        // null, and both checks then answer false.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isConn(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi counts only when it is connected and is the active network; a connected mobile
        // network answers false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean checkWifi(Context context) {
        return isWifi(context);
    }
}
