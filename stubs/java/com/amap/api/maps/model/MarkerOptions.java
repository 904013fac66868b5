// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; describes a marker to add (its position is what the map keeps).
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        // Ignored here; the real options keep the icon.
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
