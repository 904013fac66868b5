// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; a text label kept in the map's memory.
package com.amap.api.maps.model;

public final class Text {
    private final LatLng position;
    private final String text;

    public Text(LatLng position, String text) {
        this.position = position;
        this.text = text;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }
}
