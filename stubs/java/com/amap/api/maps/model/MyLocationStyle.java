// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; how the own-location dot would be shown (nothing is drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
