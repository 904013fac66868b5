/*
 * Holds one place: its name, the province, city, county and street names with a numeric code for
 * each, an integer distance, and latitude and longitude. It implements Parcelable so it can travel
 * in an Intent or a Bundle. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, which is five strings, then five ints, then two doubles.
 * ItemRvLocationSearchAdapter reads the name, street name and coordinates, and it works out its
 * own distance from the coordinates instead of reading the distance field.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationInfo implements Parcelable {

    private String locationName;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String streetName;

    private int provinceCode;
    private int cityCode;
    private int countyCode;
    private int sreetCode;

    private int distance;

    private double latitude;
    private double longitude;

    /**
     * Strings start null and numbers start at 0 until the setters fill them in.
     */
    public LocationInfo() {
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public int getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getSreetCode() {
        return sreetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyCode(int countyCode) {
        this.countyCode = countyCode;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSreetCode(int sreetCode) {
        this.sreetCode = sreetCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and the Parcel constructor below must read it
        // back in exactly the same order.
        dest.writeString(this.locationName);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.countyName);
        dest.writeString(this.streetName);
        dest.writeInt(this.provinceCode);
        dest.writeInt(this.cityCode);
        dest.writeInt(this.countyCode);
        dest.writeInt(this.sreetCode);
        dest.writeInt(this.distance);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Reading out of order would silently shift values, for example putting the city code into
     * provinceCode, or misread bytes when an int and a double change places.
     */
    protected LocationInfo(Parcel in) {
        this.locationName = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.countyName = in.readString();
        this.streetName = in.readString();
        this.provinceCode = in.readInt();
        this.cityCode = in.readInt();
        this.countyCode = in.readInt();
        this.sreetCode = in.readInt();
        this.distance = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android locates this factory through the public static field named CREATOR when it unparcels
     * a LocationInfo.
     */
    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            // The array is returned with every slot null, and the framework fills it.
            return new LocationInfo[size];
        }
    };
}
