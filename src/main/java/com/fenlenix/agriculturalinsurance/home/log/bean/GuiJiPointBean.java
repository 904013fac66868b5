/*
 * Mutable holder for one place on a trajectory: an address, a street and the LocationBean fixes
 * recorded there. The getters and setters do no checks, and the list is shared by reference.
 * PersonalTrajectoryActivity shows the address, falls back to the street when the address is
 * empty, and takes the row time from the first fix only.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import java.util.List;

/**
 * 轨迹上一个地点，及在此停留时记下的定位点
 */
public class GuiJiPointBean {

    private String address;
    private String street;
    /**
     * May be null or empty; the activity checks both before reading index 0.
     */
    private List<LocationBean> location;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public List<LocationBean> getLocation() {
        return location;
    }

    public void setLocation(List<LocationBean> location) {
        this.location = location;
    }

    /**
     * 一个定位点；creatDate 为秒或毫秒
     */
    public static class LocationBean {

        /**
         * Both coordinates read as 0.0 when never set.
         */
        private double latitude;
        private double longitude;
        /**
         * The activity tells the two units apart by digit count: a 10-digit value is treated as
         * seconds and multiplied by 1000.
         */
        private long creatDate;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public long getCreatDate() {
            return creatDate;
        }

        public void setCreatDate(long creatDate) {
            this.creatDate = creatDate;
        }
    }
}
