// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; converts between map points and MapView pixels with the Web Mercator projection (256-pixel tiles) around the camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        double scale = worldSize();
        double x = (mercatorX(point) - mercatorX(camera.target)) * scale + width / 2.0;
        double y = (mercatorY(point) - mercatorY(camera.target)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = worldSize();
        double mx = mercatorX(camera.target) + (point.x - width / 2.0) / scale;
        double my = mercatorY(camera.target) + (point.y - height / 2.0) / scale;
        double longitude = mx * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, camera.zoom);
    }

    // x and y in [0, 1] across the whole world, y growing southward.
    private static double mercatorX(LatLng point) {
        return (point.longitude + 180.0) / 360.0;
    }

    private static double mercatorY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
