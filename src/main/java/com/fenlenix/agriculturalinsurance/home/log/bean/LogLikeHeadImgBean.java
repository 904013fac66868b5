/*
 * Holds a like summary in three plain fields: an int status, an int row count and the liker ids as
 * one unsplit string, set and read with no checks.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

/**
 * 日志点赞人数和点赞人的账号（以分号隔开）
 */
public class LogLikeHeadImgBean {

    private int status;
    private int rows;
    private String likeAccIds;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getLikeAccIds() {
        return likeAccIds;
    }

    public void setLikeAccIds(String likeAccIds) {
        this.likeAccIds = likeAccIds;
    }
}
