// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics is not served): reports go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Crash reporting kit. Logged exceptions are written to the device log together with the user set
 * here; nothing is uploaded.
 */
public class Crashlytics extends Kit<Void> {
    private static final String TAG = "Crashlytics";

    private String userIdentifier;
    private String userName;
    private String userEmail;

    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            Log.e(TAG, "Non-fatal exception, user id=" + crashlytics.userIdentifier + " name="
                    + crashlytics.userName + " email=" + crashlytics.userEmail, throwable);
        }
    }

    /**
     * These values only go into logException's log line; Crashlytics attaches them to the crash
     * reports it uploads, but this stub records no crashes.
     */
    public static void setUserIdentifier(String identifier) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            crashlytics.userIdentifier = identifier;
        }
    }

    public static void setUserName(String name) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            crashlytics.userName = name;
        }
    }

    public static void setUserEmail(String email) {
        Crashlytics crashlytics = getInstance();
        if (crashlytics != null) {
            crashlytics.userEmail = email;
        }
    }

    private static Crashlytics getInstance() {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics == null) {
            Log.w(TAG, "Crashlytics must be started with Fabric.with(context, new Crashlytics()) first");
        }
        return crashlytics;
    }
}
