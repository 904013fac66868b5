/*
 * Converts AMap location fixes into TraceLocation points or LatLng map coordinates, and parses
 * stored track text back into AMapLocation objects. parseLocations splits the text on ';' and
 * passes each piece to parseLocation. parseLocation accepts a six-field record or a two-field
 * latitude,longitude pair and returns null for anything else, so such pieces are skipped. The list
 * converters return an empty list for null input and never return null.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.util.ArrayList;
import java.util.List;

public class PathUtils {

    /**
     * Only bearing, latitude, longitude, speed and time are copied from the fix.
     */
    public static TraceLocation toTraceLocation(AMapLocation aMapLocation) {
        TraceLocation location;
        location = new TraceLocation();
        location.setBearing(aMapLocation.getBearing());
        location.setLatitude(aMapLocation.getLatitude());
        location.setLongitude(aMapLocation.getLongitude());
        location.setSpeed(aMapLocation.getSpeed());
        location.setTime(aMapLocation.getTime());
        return location;
    }

    /**
     * 计算结果返回List集合
     */
    public static List<TraceLocation> toTraceLocations(List<AMapLocation> aMapLocationList) {
        // Applies the same five-field copy as toTraceLocation to each fix, keeping list order.
        List<TraceLocation> locList = new ArrayList<TraceLocation>();
        if (aMapLocationList == null) {
            return locList;
        }
        TraceLocation traceloc;
        for (int i = 0; i < aMapLocationList.size(); i++) {
            traceloc = new TraceLocation();
            AMapLocation loc = aMapLocationList.get(i);
            traceloc.setBearing(loc.getBearing());
            traceloc.setLatitude(loc.getLatitude());
            traceloc.setLongitude(loc.getLongitude());
            traceloc.setSpeed(loc.getSpeed());
            traceloc.setTime(loc.getTime());
            locList.add(traceloc);
        }

        return locList;
    }

    public static List<LatLng> toLatLngs(List<AMapLocation> aMapLocationList) {
        List<LatLng> locList = new ArrayList<LatLng>();
        if (aMapLocationList == null) {
            return locList;
        }
        for (int i = 0; i < aMapLocationList.size(); i++) {
            AMapLocation loc = aMapLocationList.get(i);
            // Drops a fix only when both coordinates are exactly 0; a fix with one zero coordinate
            // is kept.
            if (loc.getLatitude() != 0 || loc.getLongitude() != 0) {
                double latitude = loc.getLatitude();
                double longitude = loc.getLongitude();
                LatLng latlng = new LatLng(latitude, longitude);
                locList.add(latlng);
            }
        }
        return locList;
    }

    /**
     * 拆分字符串
     *
     * @param temp 以";"分隔的位置字符串
     */
    public static ArrayList<AMapLocation> parseLocations(String temp) {
        ArrayList<AMapLocation> locList = new ArrayList<AMapLocation>();
        // A trailing ';' adds no piece, and an empty string gives one empty piece that
        // parseLocation rejects, so empty pieces never reach the list.
        String[] split = temp.split(";");
        for (int i = 0; i < split.length; i++) {
            String location = split[i];
            AMapLocation loc = parseLocation(location);
            if (loc != null) {
                locList.add(loc);
            }
        }
        return locList;
    }

    public static AMapLocation parseLocation(String location) {
        AMapLocation loc = null;
        if (location != null && !location.equals("") && !location.equals("[]")) {
            String[] latlngTime = location.split(",");
            // Six fields are latitude, longitude, provider, time in milliseconds, speed and
            // bearing, e.g. "30.5,114.3,gps,1000,2.5,90"; a field that fails to parse throws
            // NumberFormatException to the caller.
            if (latlngTime.length == 6) {
                loc = new AMapLocation(latlngTime[2]);
                loc.setProvider(latlngTime[2]);
                loc.setLatitude(Double.parseDouble(latlngTime[0]));
                loc.setLongitude(Double.parseDouble(latlngTime[1]));
                loc.setTime(Long.parseLong(latlngTime[3]));
                loc.setSpeed(Float.parseFloat(latlngTime[4]));
                loc.setBearing(Float.parseFloat(latlngTime[5]));
            } else if (latlngTime.length == 2) {
                // A bare pair gets provider "gps" and leaves time, speed and bearing at their
                // defaults.
                loc = new AMapLocation("gps");
                loc.setLatitude(Double.parseDouble(latlngTime[0]));
                loc.setLongitude(Double.parseDouble(latlngTime[1]));
            }
        }

        return loc;
    }


}
