/*
 * Immutable holder for one resolved position: coordinates plus address parts, all set once by the
 * constructor with no setters. Only province, city, address, district and city code have getters
 * here.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

/**
 * 当前定位
 */
public class LocationInfo {
    private double longitude;
    private double latitude;
    private String province;
    private String city;
    private String address;
    private String district;
    private String street;
    private String cityCode;

    /**
     * Longitude comes before latitude in this parameter list, the reverse of the LatLng(latitude,
     * longitude) order used with the map library, so callers must keep the two apart.
     */
    public LocationInfo(double longitude, double latitude, String province, String city, String address,
                        String district, String street, String cityCode) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.address = address;
        this.district = district;
        this.street = street;
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }
}
