// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; a camera move (target and zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
