// Stand-in for AMap trace SDK (com.amap.api.trace, part of the 3D map SDK): not served by Maven Central; one point of a recorded track.
package com.amap.api.trace;

public class TraceLocation {
    private double latitude;
    private double longitude;
    private float speed;
    private float bearing;
    private long time;

    public TraceLocation() {
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }
}
