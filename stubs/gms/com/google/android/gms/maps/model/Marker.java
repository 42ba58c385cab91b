// Stand-in for Play services' com.google.android.gms.maps.model.Marker (Play services cannot run here).
package com.google.android.gms.maps.model;

/**
 * A marker placed on a map.
 */
public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
