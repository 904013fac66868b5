/*
 * Holds one record's details as plain mutable fields: numeric ids alongside string forms of ids,
 * and the account's name, photo and level. It also holds a like count and rank kept as text, a
 * long creation time, a picture, an int seconds value, a double distance and a location string.
 * Each setter stores its argument and each getter returns it, with no parsing or validation.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

public class RecordDetailBean  {

    /**
     * id and ids, and serviceId and serviceIds, are separate fields. Setting one never updates the
     * other, so callers must set both whenever both are read.
     */
    private int id;
    private int serviceId;
    private String ids;
    private String serviceIds;
    private int accountid;
    /**
     * likecount and rank are strings, so numeric use needs Integer.parseInt. It turns "12" into 12
     * but throws NumberFormatException on null or text like "12a".
     */
    private String likecount;
    private String rank;
    /**
     * createtime is a long; its unit is not fixed by this class.
     */
    private long createtime;
    private String pic;
    private int seconds;
    private double distance;
    private String accountName;
    private String accountPhoto;
    private String location;
    /**
     * accountLevel is a plain string; nothing maps it to a number or an ordering.
     */
    private String accountLevel;

    public String getAccountLevel() {
        return accountLevel;
    }

    public void setAccountLevel(String accountLevel) {
        this.accountLevel = accountLevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setAccountid(int accountid) {
        this.accountid = accountid;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountPhoto(String accountPhoto) {
        this.accountPhoto = accountPhoto;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getIds() {
        return ids;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public int getAccountid() {
        return accountid;
    }

    public String getLikecount() {
        return likecount;
    }

    public String getRank() {
        return rank;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getPic() {
        return pic;
    }

    public int getSeconds() {
        return seconds;
    }

    public double getDistance() {
        return distance;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountPhoto() {
        return accountPhoto;
    }

    public String getLocation() {
        return location;
    }
}
