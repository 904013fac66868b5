/*
 * Holds a ranking reply made of a status, a message, the caller's own entry in mylist and the
 * other rows in list. MylistBean carries an explicit rank but ListBean carries none, so a row's
 * place is known only from its index in list. Both nested types store distance as a double and
 * name and photo as strings. Every field is set through its own setter with no checks.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import java.util.List;

/**
 * 轨迹排名
 */
public class TrajectoryRankBean {

    private int status;
    private String message;
    /**
     * Kept apart from list and null until set, so the own entry may be missing while list is
     * filled.
     */
    private MylistBean mylist;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MylistBean getMylist() {
        return mylist;
    }

    public void setMylist(MylistBean mylist) {
        this.mylist = mylist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 我的排名，距离以米计
     */
    public static class MylistBean {

        private double distance;
        /**
         * Taken as given; nothing here ties it to the order of list or to distance.
         */
        private int rank;
        private String name;
        private String photo;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * 一条排名，距离以米计
     */
    public static class ListBean {

        /**
         * id and accountid are two independent ints, and nothing here keeps them equal.
         */
        private int id;
        private int accountid;
        private String name;
        private String photo;
        /**
         * Stored as a double, so fractional distances survive: 1234.5 stays 1234.5 and is not cut
         * to 1234.
         */
        private double distance;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }
}
