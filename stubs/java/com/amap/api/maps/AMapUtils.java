// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; distances (haversine) and polygon areas (spherical excess) on a sphere of the WGS-84 mean radius.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class AMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    private AMapUtils() {
    }

    /** Great-circle distance in metres. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0f;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }

    /**
     * Area in square metres of the polygon through the points (closed back to the first; a
     * repeated last point adds nothing). Fewer than three points give 0.
     */
    public static float calculateArea(List<LatLng> points) {
        if (points == null || points.size() < 3) {
            return 0f;
        }
        int n = points.size();
        double sum = 0;
        for (int i = 0; i < n; i++) {
            LatLng p1 = points.get(i);
            LatLng p2 = points.get((i + 1) % n);
            double dLng = Math.toRadians(p2.longitude - p1.longitude);
            // Keep the longitude step within (-pi, pi] so edges across the 180th meridian work.
            if (dLng > Math.PI) {
                dLng -= 2 * Math.PI;
            } else if (dLng < -Math.PI) {
                dLng += 2 * Math.PI;
            }
            sum += dLng * (2 + Math.sin(Math.toRadians(p1.latitude)) + Math.sin(Math.toRadians(p2.latitude)));
        }
        return (float) Math.abs(sum * EARTH_RADIUS * EARTH_RADIUS / 2.0);
    }
}
