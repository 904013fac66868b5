/*
 * Mutable holder for a status code and a list of ListBean trajectory summaries. Each summary has
 * an id, an address, a creation time as a long, a distance and an image string. The plain getters
 * and setters do no checks, and the list is kept by reference. A missing status reads as 0 and a
 * missing list as null, so check both before use.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import java.util.List;

/**
 * 某月的历史轨迹
 */
public class HistoryLineBean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条轨迹，距离以米计
     */
    public static class ListBean {

        private int id;
        private String address;
        /**
         * A long with no unit fixed by this class.
         */
        private long createdate;
        /**
         * Divide by 1000 for kilometres, as the detail screen does; for example, 2500 gives 2.50.
         */
        private double distance;
        /**
         * A single string that may be null; any URL building is up to callers.
         */
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
