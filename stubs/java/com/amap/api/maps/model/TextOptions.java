// Stand-in for AMap 3D map SDK (com.amap.api:3dmap): not served by Maven Central; describes a text label to add (its position and text are what the map keeps).
package com.amap.api.maps.model;

public final class TextOptions {
    private LatLng position;
    private String text;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions backgroundColor(int color) {
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions fontColor(int color) {
        return this;
    }

    public TextOptions visible(boolean visible) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }
}
