/*
 * Holds the full record of one goods item as plain mutable state: each private field is read and
 * written only through its matching getter and setter, and no method checks, converts or copies a
 * value, so whatever is set is exactly what is read back. Unset fields keep Java defaults, which
 * are 0 for numbers and null for strings. The class has only the implicit no-argument constructor,
 * so an instance starts empty and is filled one field at a time.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

public class GoodsDetailsBean {

    private int accountId;
    private String address;
    private int auditStatus;
    private int categoryId;
    /**
     * createTime is a long, so values above the int limit of 2147483647 fit without overflow;
     * nothing here says what unit it counts in.
     */
    private long createTime;
    private String description;
    private int id;
    /**
     * isDelete and isHot are ints rather than booleans, and no code here limits them to any set of
     * values, so a reader must decide which numbers count as set.
     */
    private int isDelete;
    private int isHot;
    private String linkMan;
    private String linkPhone;
    /**
     * marketPrice and price are floats, so a decimal such as 19.9 is held as the nearest binary
     * value. Printing them needs rounding, and integral amounts above 16777216 can no longer all
     * be told apart.
     */
    private float marketPrice;
    private String name;
    private String note;
    /**
     * pics is a single String with no list form in this class; if it carries several pictures,
     * nothing here splits them.
     */
    private String pics;
    private float price;
    private String productSn;
    private int sales;
    private int sort;
    private int status;
    /**
     * stock and sales are independent ints. Setting one never adjusts the other, and negative
     * values are kept as given.
     */
    private int stock;
    private int typeId;
    private String unit;
    /**
     * video and videoimgpath are separate strings with no link kept between them, so either can be
     * set or null on its own.
     */
    private String video;
    private String videoimgpath;
    private int weight;

    public int getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getPics() {
        return pics;
    }

    public float getPrice() {
        return price;
    }

    public String getProductSn() {
        return productSn;
    }

    public int getSales() {
        return sales;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUnit() {
        return unit;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoimgpath() {
        return videoimgpath;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Setters assign without any checks, so a later call simply overwrites the earlier value.
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoimgpath(String videoimgpath) {
        this.videoimgpath = videoimgpath;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
