// Stand-in for Play services' com.google.android.gms.location.SettingsApi (Play services cannot run here).
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Checks that the platform providers the requests need exist and are on.
 */
public class SettingsApi {
    private static final int SUCCESS = 0;
    private static final int RESOLUTION_REQUIRED = 6;
    private static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Status status = new Status(SUCCESS, null, null);
        for (LocationRequest locationRequest : request.requests) {
            String provider = locationRequest.getProvider();
            // Play services judges the device's location settings as a whole, while this stub only
            // asks whether each request's platform provider exists and is turned on.
            if (!manager.getAllProviders().contains(provider)) {
                status = new Status(SETTINGS_CHANGE_UNAVAILABLE, "No " + provider + " location on this device", null);
                break;
            }
            if (!manager.isProviderEnabled(provider)) {
                status = new Status(RESOLUTION_REQUIRED, provider + " location is off",
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
        return new PendingResult<>(new LocationSettingsResult(status));
    }
}
