/*
 * Haversine great-circle distance on a sphere of the mean earth radius; one degree of latitude
 * comes out near 111195 m.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

/**
 * 经纬度计算
 */
public class GeoUtils {
    /**
     * 地球平均半径（米）
     */
    private static final double EARTH_RADIUS = 6371000;

    /**
     * 两点间的球面距离（米），参数依次为：经度1、纬度1、经度2、纬度2
     */
    public static double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // min(1, ...) keeps asin defined when rounding pushes the root slightly above 1 for nearly
        // opposite points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
