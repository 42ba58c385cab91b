/*
 * Makes sure the device has a GCM registration id and reports it to the server together with the
 * enable flag. register reuses an id stored in LocalStorage when it was saved under the current
 * app version code. Otherwise a RegistrationTask on a new thread obtains a fresh id from GCM,
 * stores it with the version code, and then calls registerWithServer, so both paths end in the
 * same server call. The gcm field is shared with RegistrationTask, which fills it in if it is
 * still null.
 */
package com.dalvevia.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalvevia.android.App;
import com.dalvevia.android.async.NoOpServerCallTask;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.ui.activity.base.BaseActivity;

public class GcmRegistrar {

    final Activity activity;
    com.google.android.gms.gcm.GoogleCloudMessaging gcm;
    /**
     * Holds the ANDROID_ID setting, used here only in the registration log line.
     */
    private final String registrationId;

    public GcmRegistrar(Activity activity) {

        this.activity = activity;
        this.registrationId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void register(boolean enable) {

        gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity.getApplicationContext());
        String regid = getStoredRegistrationId(activity);
        // An empty string is the signal from getStoredRegistrationId that a fresh GCM registration
        // is needed.
        if (regid.isEmpty()) {
            registerInBackground(enable);
        } else {
            Logger.log("Device already registered, registration id=" + regid);
            registerWithServer(regid, enable);
        }

    }

    private void registerInBackground(boolean enable) {

        new Thread(new RegistrationTask(this, enable)).start();

    }

    public static void storeRegistrationId(Context activity, String regid) {
        LocalStorage local = App.getLocalStorage();
        try {
            // The version is written first; if the package lookup throws, neither value is stored.
            local.setGcmAppVersion(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
            local.setGcmRegistrationId(regid);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void registerWithServer(String regid, boolean enable) {
        // The activity must be a BaseActivity, or this cast throws ClassCastException.
        NoOpServerCallTask callTask = new NoOpServerCallTask((BaseActivity) activity, new ServerRegistrationCallback(this, enable, regid));
        Logger.log("registering device with the server, device id:" + registrationId + " registration_id:" + regid);
        callTask.execute();
    }

    private String getStoredRegistrationId(Context context) {

        LocalStorage local = App.getLocalStorage();


        String registrationId = local.getGcmRegistrationId();
        if (TextUtils.isEmpty(registrationId)) {
            Logger.log("Registration not found.");
            return "";
        }
        // Check if app was updated; if so, the stored registration id is not used
        int registeredVersion = local.getGcmAppVersion(0);
        int currentVersion = -1;
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        // Example: an id stored under version 12 is discarded once the app runs as version 13,
        // which forces a new registration.
        if (registeredVersion != currentVersion) {
            Logger.log("App version changed (currentVersion=" + currentVersion + " registeredVersion=" + registeredVersion + ")");
            return "";
        }
        return registrationId;
    }
}
