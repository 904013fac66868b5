// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; makes marker icons from drawables.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // The resource id is ignored; the real factory loads that drawable as the icon.
        return new BitmapDescriptor();
    }
}
