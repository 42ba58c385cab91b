package com.dalvevia.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.location.LocationRequest;
import com.dalvevia.android.logging.Logger;

public class LocationClient implements q, r {

    /**
     Used to start and stop listening for location updates.
     */
    private final n apiClient;

    /**
     * Location update listener.
     */
    private com.google.android.gms.location.g locationListener;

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
    public LocationClient(final Context context, final com.google.android.gms.location.g locationListener) {

        this.locationListener = locationListener;
        // The class implements both q and r; each cast selects the builder overload that receives
        // this same instance.
        apiClient = new o(context)
                .a(com.google.android.gms.location.i.a)
                .a((q) this)
                .a((r) this)
                .b();

        // This single request is used both for the settings check and for the updates requested in
        // a(Bundle), so a change here affects both.
        locationRequest = LocationRequest.a();
        locationRequest.a(50.0F);
        locationRequest.a(1000L);
        locationRequest.b(1000L);
        // high accuracy priority
        locationRequest.a(100);
    }

    public void checkLocationSettings(final Activity activity, final int requestCode) {
        Logger.log("checkLocationSettings");

        com.google.android.gms.location.m builder = new com.google.android.gms.location.m()
                .a(locationRequest)
                .a(true);

        com.google.android.gms.location.i.d.a(apiClient, builder.a())
                .a(new LocationSettingsCallback(this, activity, requestCode));

    }

    @Override
    public void a(ConnectionResult result) {
        Logger.log("GooglePlayServicesClient onConnectionFailed");
    }

    @Override
    public void a(Bundle connectionHint) {
        Logger.log("GooglePlayServicesClient onConnected");
        // Updates go to the listener passed to the constructor.
        com.google.android.gms.location.i.b.a(apiClient, locationRequest, locationListener);
    }

    @Override
    public void a(int cause) {

        if (apiClient != null) {
            // Causes other than 1 and 2 are ignored.
            if (cause == 2) {
                apiClient.d();
            } else if (cause == 1) {
                com.google.android.gms.location.i.b.a(apiClient, locationListener);
            }
        }
    }

    public n getApiClient() {
        return apiClient;
    }
}
