/*
 * Plain data holder for one comment: picture, nick name, creation time and text, with an empty
 * constructor, an all-field constructor and a getter and setter for each field.
 */
package com.fenlenix.agriculturalinsurance.common.view.bottomComment.bean;

/**
 * 评论列表的一条：头像、昵称、时间（毫秒）、内容
 */
public class Comment {
    private String photo;
    private String nickName;
    private long createtime;
    private String comment;

    /**
     * Leaves every string null and the time 0, so readers must cope with unset fields.
     */
    public Comment() {
    }

    public Comment(String photo, String nickName, long createtime, String comment) {
        this.photo = photo;
        this.nickName = nickName;
        this.createtime = createtime;
        this.comment = comment;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
