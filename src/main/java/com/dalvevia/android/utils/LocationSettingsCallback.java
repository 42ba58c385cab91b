package com.dalvevia.android.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.z;
import com.google.android.gms.location.LocationSettingsResult;
import com.dalvevia.android.logging.Logger;

class LocationSettingsCallback implements z<LocationSettingsResult> {
    final LocationClient locationClient;
    final Activity activity;
    final int requestCode;

    LocationSettingsCallback(LocationClient locationClient, Activity activity, int requestCode) {
        this.locationClient = locationClient;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void a(LocationSettingsResult result) {

        final Status status = result.a();

        Logger.log("checkLocationSettings result " + status.c());

        // Only codes 6 and 8502 are acted on; every other code is ignored.
        switch (status.g()) {
            case 6:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog for the given request code.
                    status.a(activity, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case 8502:
                // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                Logger.log("Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.");
                // The report carries status.c() as its message, the same value logged above.
                com.a.a.a_2.a(new IllegalStateException(status.c()));
                break;
            default:
                break;
        }

    }
}
