// Stand-in for Play services' com.google.android.gms.maps.model.CameraPosition (Play services cannot run here).
package com.google.android.gms.maps.model;

/**
 * Where the map looks: its centre and zoom level.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
