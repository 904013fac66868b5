/*
 * Holds one list item's id, title, picture, time, link and two counts, all read and written
 * through plain getters and setters with no checks.
 */
package com.fenlenix.agriculturalinsurance.home.policy.bean;

/**
 * 政策法规一条：标题、图片、时间、阅读数和评论数
 */
public class ServiceLawData {

    private int id;
    private String title;
    private String pic;
    /**
     * Kept as text; nothing here parses or checks its format, so any date handling falls to
     * callers.
     */
    private String time;
    private String href;
    /**
     * Both counts are ints stored as given; nothing here stops negative values or keeps them in
     * step with other data.
     */
    private int clicknum;
    private int commentNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getClicknum() {
        return clicknum;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
