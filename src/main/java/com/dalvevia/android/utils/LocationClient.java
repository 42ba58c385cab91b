package com.dalvevia.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.dalvevia.android.logging.Logger;

public class LocationClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     Used to start and stop listening for location updates.
     */
    private final GoogleApiClient apiClient;

    /**
     * Location update listener.
     */
    private com.google.android.gms.location.LocationListener locationListener;

    /**
     * Interface specifying requirements for location retrieval (submitted to Google Play services).
     */
    private LocationRequest locationRequest;

    /**
     * Constructor.
     *
     * @param context  context
     * @param locationListener listener for location update
     */
    public LocationClient(final Context context, final com.google.android.gms.location.LocationListener locationListener) {

        this.locationListener = locationListener;
        // The class implements both ConnectionCallbacks and OnConnectionFailedListener and registers
        // this same instance as each.
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(com.google.android.gms.location.LocationServices.API)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                .build();

        // This single request is used both for the settings check and for the updates requested in
        // onConnected(Bundle), so a change here affects both.
        locationRequest = LocationRequest.create();
        locationRequest.setSmallestDisplacement(50.0F);
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);
        // high accuracy priority
        locationRequest.setPriority(100);
    }

    public void checkLocationSettings(final Activity activity, final int requestCode) {
        Logger.log("checkLocationSettings");

        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build())
                .setResultCallback(new LocationSettingsCallback(this, activity, requestCode));

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Logger.log("GooglePlayServicesClient onConnectionFailed");
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Logger.log("GooglePlayServicesClient onConnected");
        // Updates go to the listener passed to the constructor.
        com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationListener);
    }

    @Override
    public void onConnectionSuspended(int cause) {

        if (apiClient != null) {
            // Causes other than 1 and 2 are ignored.
            if (cause == 2) {
                apiClient.reconnect();
            } else if (cause == 1) {
                com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
            }
        }
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }
}
