/*
 * Holds a name list, a count stored apart from that list, and a message and status pair. All are
 * reached through plain getters and setters, with no check tying the count to the list size.
 */
package com.fenlenix.agriculturalinsurance.mine.album.bean;

import java.util.List;

/**
 * 点赞的人的集合
 */
public class StarPeopleBean {
    /**
     * getLikename returns this same list, not a copy.
     */
    private List<String> likename;

    public List<String> getLikename() {
        return likename;
    }

    public void setLikename(List<String> likename) {
        this.likename = likename;
    }

    public int getLikenameno() {
        return likenameno;
    }

    public void setLikenameno(int likenameno) {
        this.likenameno = likenameno;
    }

    private int likenameno;//点赞个数
    private String message;
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
