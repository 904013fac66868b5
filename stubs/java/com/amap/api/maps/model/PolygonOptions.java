// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; describes a polygon to add (its points are what the map keeps).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    /**
     * Stroke and fill settings are ignored here, unlike the real options.
     */
    public PolygonOptions strokeWidth(float width) {
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
