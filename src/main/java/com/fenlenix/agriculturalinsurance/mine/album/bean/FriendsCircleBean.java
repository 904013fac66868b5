/*
 * Plain data holder for one entry: a comment list with a separate comment count, a name list with
 * a separate count, a friend list, a last-date string and one nested moments record. The three
 * nested static classes are likewise only fields with getters and setters, with no validation or
 * derived values. Lists are stored and returned by reference, so a caller that changes a returned
 * list changes this object.
 */
package com.fenlenix.agriculturalinsurance.mine.album.bean;

import java.util.List;

public class FriendsCircleBean {

    private List<CommentBean> comment;
    /**
     * commentno is kept apart from comment. Nothing here ties it to comment.size(), so the two can
     * disagree if only one is set.
     */
    private int commentno;
    private List<FriendListBean> friendList;
    private String lastdate;
    private List<String> likename;
    /**
     * The same holds for likenameno and likename: setting either one leaves the other untouched.
     */
    private int likenameno;
    private MomentsBean moments;

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public int getCommentno() {
        return commentno;
    }

    public void setCommentno(int commentno) {
        this.commentno = commentno;
    }

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendListBean> friendList) {
        this.friendList = friendList;
    }

    /**
     * The accessors are spelled getLastDate/setLastDate while the field is lastdate. Code that
     * matches by field name and code that matches by accessor name therefore see different
     * spellings.
     */
    public String getLastDate() {
        return lastdate;
    }

    public void setLastDate(String lastdate) {
        this.lastdate = lastdate;
    }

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

    public MomentsBean getMoments() {
        return moments;
    }

    public void setMoments(MomentsBean moments) {
        this.moments = moments;
    }

    /**
     * Holds one comment's ids, names, text and creation time as plain fields. The ints default to
     * 0 and the Strings to null when never set.
     */
    public static class CommentBean {

        private int accountid;
        private String accountidname;
        private String content;
        /**
         * createtime is a long while the ids are int, so it can hold values beyond the int range.
         */
        private long createtime;
        private int id;
        private int sourceid;
        private int targetuserid;
        private String targetusername;

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getAccountidname() {
            return accountidname;
        }

        public void setAccountidname(String accountidname) {
            this.accountidname = accountidname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSourceid() {
            return sourceid;
        }

        public void setSourceid(int sourceid) {
            this.sourceid = sourceid;
        }

        public int getTargetuserid() {
            return targetuserid;
        }

        public void setTargetuserid(int targetuserid) {
            this.targetuserid = targetuserid;
        }

        public String getTargetusername() {
            return targetusername;
        }

        public void setTargetusername(String targetusername) {
            this.targetusername = targetusername;
        }
    }

    /**
     * Holds an id, a name, a photo string and a userId. id and userId are separate fields, and
     * nothing here requires them to match.
     */
    public static class FriendListBean {

        private int id;
        private String oldName;
        private String oldPhoto;
        private int userId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOldName() {
            return oldName;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        public String getOldPhoto() {
            return oldPhoto;
        }

        public void setOldPhoto(String oldPhoto) {
            this.oldPhoto = oldPhoto;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Holds the single nested record: ids, address, content, creation time, type and pics, each as
     * a plain field.
     */
    public static class MomentsBean {

        private int accountid;
        private String address;
        private String content;
        private long createtime;
        private int id;
        /**
         * pics is one String rather than a list, and this class does not split it into several
         * entries.
         */
        private String pics;
        /**
         * type is a plain int with no range check, so whatever value is set is kept.
         */
        private int type;

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
