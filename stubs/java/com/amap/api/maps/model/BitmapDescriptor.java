// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; a marker icon (nothing is drawn).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
