// Stand-in for Play services' com.google.android.gms.analytics.Logger (Play services cannot run here).
package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Analytics' own log: messages below the level set are dropped (0 verbose, 1 info, 2 warning,
 * 3 error).
 */
public final class Logger {
    private static final String TAG = "GoogleAnalytics";
    private int logLevel = 1;

    Logger() {
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    void verbose(String message) {
        if (logLevel <= 0) {
            Log.v(TAG, message);
        }
    }
}
