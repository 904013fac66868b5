// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; where the map's camera looks.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
