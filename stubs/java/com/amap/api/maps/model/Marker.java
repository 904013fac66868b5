// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; a marker kept in the map's memory; showInfoWindow hands it to the map, which shows the adapter's view in the MapView.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.function.Consumer;

public final class Marker {
    private final LatLng position;
    private final Consumer<Marker> infoWindowShower;

    public Marker(LatLng position, Consumer<Marker> infoWindowShower) {
        this.position = position;
        this.infoWindowShower = infoWindowShower;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnimation(Animation animation) {
    }

    /**
     * Always false here; the real marker starts the animation that was set.
     */
    public boolean startAnimation() {
        // Nothing is drawn, so there is nothing to animate.
        return false;
    }

    public void showInfoWindow() {
        infoWindowShower.accept(this);
    }
}
