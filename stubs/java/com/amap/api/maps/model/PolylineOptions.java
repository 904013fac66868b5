// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; describes a polyline to add (its points are what the map keeps).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> newPoints) {
        for (LatLng point : newPoints) {
            points.add(point);
        }
        return this;
    }

    /**
     * Width, dotting and colour are ignored here, unlike the real options.
     */
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
