// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; the map's control switches (nothing is drawn, so they are only accepted).
package com.amap.api.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomPosition(int position) {
    }
}
