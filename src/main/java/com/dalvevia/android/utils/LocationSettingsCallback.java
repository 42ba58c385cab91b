package com.dalvevia.android.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;
import com.dalvevia.android.logging.Logger;

class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    final LocationClient locationClient;
    final Activity activity;
    final int requestCode;

    LocationSettingsCallback(LocationClient locationClient, Activity activity, int requestCode) {
        this.locationClient = locationClient;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(LocationSettingsResult result) {

        final Status status = result.getStatus();

        Logger.log("checkLocationSettings result " + status.getStatusMessage());

        // Only codes 6 and 8502 are acted on; every other code is ignored.
        switch (status.getStatusCode()) {
            case 6:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog for the given request code.
                    status.startResolutionForResult(activity, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case 8502:
                // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                Logger.log("Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.");
                // The report carries status.getStatusMessage() as its message, the same value logged above.
                com.crashlytics.android.Crashlytics.logException(new IllegalStateException(status.getStatusMessage()));
                break;
            default:
                break;
        }

    }
}
