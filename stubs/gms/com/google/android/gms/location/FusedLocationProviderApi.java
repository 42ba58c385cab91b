// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderApi (Play services cannot run here).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Location updates taken from the platform LocationManager, on the main thread, from the provider
 * the request's priority picks.
 */
public class FusedLocationProviderApi {
    private final Map<LocationListener, Forwarder> forwarders = new HashMap<>();

    /**
     * Replaces any earlier request of the same listener.
     */
    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (!client.hasConnectedApi(LocationServices.API)) {
            throw new IllegalStateException("GoogleApiClient is not connected with LocationServices.API");
        }
        removeLocationUpdates(client, listener);
        Forwarder forwarder = new Forwarder(client, listener);
        // Play services fuses several sources and returns a PendingResult; this stub returns
        // nothing, asks the single platform provider that the priority picks, uses the shorter of
        // interval and fastest interval, and delivers every fix on the main thread.
        locationManager(client).requestLocationUpdates(request.getProvider(), request.getMinTime(),
                request.smallestDisplacement, forwarder, Looper.getMainLooper());
        forwarders.put(listener, forwarder);
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Forwarder forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            locationManager(forwarder.client).removeUpdates(forwarder);
        }
    }

    /**
     * Removes every request made through the client (it is disconnecting).
     */
    public synchronized void removeLocationUpdates(GoogleApiClient client) {
        for (Forwarder forwarder : new ArrayList<>(forwarders.values())) {
            if (forwarder.client == client) {
                removeLocationUpdates(client, forwarder.listener);
            }
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static final class Forwarder implements android.location.LocationListener {
        final GoogleApiClient client;
        final LocationListener listener;

        Forwarder(GoogleApiClient client, LocationListener listener) {
            this.client = client;
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
