/*
 * Holds the details of one article as plain mutable fields, each read and written only through its
 * matching getter and setter, with no checks or conversions.
 */
package com.fenlenix.agriculturalinsurance.exchange.article.bean;

public class ArticleDetailsBean {

    private String accountname;
    private String content;
    private int id;
    private String images;
    private boolean islike;
    /**
     * photo is typed Object, so readers get no compile-time type and must check or cast whatever
     * was stored.
     */
    private Object photo;
    private int pointpraise;
    private int readcount;
    private int replycount;
    private String title;

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * By JavaBeans naming, isIslike maps to a property called islike. Renaming the method or the
     * field changes what any name-matching mapper sees.
     */
    public boolean isIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public int getPointpraise() {
        return pointpraise;
    }

    public void setPointpraise(int pointpraise) {
        this.pointpraise = pointpraise;
    }

    public int getReadcount() {
        return readcount;
    }

    public void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
