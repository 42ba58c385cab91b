/*
 * Reports whether the device has an active network that is connected; a missing connectivity
 * service or no active network both give false, so server calls can be skipped offline.
 */
package com.dalvevia.android.api.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks for a network before server calls are made.
 */
public class ServiceAccess {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
