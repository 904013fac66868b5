/*
 * Carries one diary entry's full data as a flat object: the status code sits beside the entry
 * fields instead of wrapping them. Beyond what a list entry holds, it adds the owning account,
 * mood, address, visibility and collected state. Every field has a plain getter and setter with no
 * checks, so values are exactly what was last set.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean;

/**
 * 手记详情
 */
public class DiaryDetailBean {

    /**
     * Status code of the response, kept in the same object as the entry rather than in a wrapper.
     */
    private int status;
    private int id;
    /**
     * Id of the owning account, separate from the entry's own id.
     */
    private int accountId;
    private String title;
    private String content;
    /**
     * 图片，多张以逗号分隔
     */
    private String pics;
    private int mood;
    private int weather;
    /**
     * The same kind of long time value as the list entry's createdate.
     */
    private long createdate;
    private String address;
    /**
     * 0公开，1不公开
     */
    private int ispublic;
    /**
     * like and collection are independent flags; setting one leaves the other unchanged.
     */
    private boolean like;
    private boolean collection;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIspublic() {
        return ispublic;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
