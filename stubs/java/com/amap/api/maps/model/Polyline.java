// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; a polyline kept in the map's memory.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
