// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; would move a marker toward a point (nothing is drawn).
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    public TranslateAnimation(LatLng target) {
    }
}
