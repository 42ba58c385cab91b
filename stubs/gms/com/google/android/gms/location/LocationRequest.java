// Stand-in for Play services' com.google.android.gms.location.LocationRequest (Play services cannot run here).
package com.google.android.gms.location;

import android.location.LocationManager;

/**
 * How often, how far apart and how accurately location fixes are wanted. The priority picks the
 * platform provider the fixes come from.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_NO_POWER = 105;

    int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    long interval = 60 * 60 * 1000L;
    long fastestInterval = 10 * 60 * 1000L;
    float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    String getProvider() {
        if (priority == PRIORITY_HIGH_ACCURACY) {
            return LocationManager.GPS_PROVIDER;
        }
        return priority == PRIORITY_NO_POWER ? LocationManager.PASSIVE_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    long getMinTime() {
        return Math.min(interval, fastestInterval);
    }
}
