// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; a marker animation (nothing is drawn, so its timing is not kept).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public void setDuration(long duration) {
    }

    public void setInterpolator(Interpolator interpolator) {
    }
}
