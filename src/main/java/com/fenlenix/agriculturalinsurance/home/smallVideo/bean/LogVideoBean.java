/*
 * Holds a list of post entries in the same shape as the HitLightsBean entries: author and role
 * data, text, creation time, media fields, counters, a like flag and an imgHeight value. Each
 * field sits behind a plain getter and setter. The list is stored and returned by reference with
 * no checks, and no method computes anything.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.bean;

import java.util.List;

public class LogVideoBean {
    /**
     * Null until setList runs. An empty list and a null list are both passed back unchanged.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries are built without an outer LogVideoBean. Every field defaults to
     * 0, false or null.
     */
    public static class ListBean {
        private int id;
        private int accountId;
        private String content;
        private String createtime;
        private String serviceplace;
        private int role;
        /**
         * photo and videoimgpath are Object-typed, so a caller must check the runtime type before
         * using either as a string.
         */
        private Object photo;
        private String videofile;
        private String nickName;
        private int likeCount;
        /**
         * Only isLike and setLike reach this flag. Unlike the HitLightsBean entries, there is no
         * isIsLike or setIsLike pair here.
         */
        private boolean isLike;
        private int replyCount;
        /**
         * Counters accept any int, including negatives.
         */
        private int clicknum;
        private String roleName;
        /**
         * Capitalised as Experttype and reached through getExperttype and setExperttype.
         */
        private int Experttype;
        private Object videoimgpath;
        /**
         * Stays 0 until setImgHeight is called, because nothing in this class measures or derives
         * it.
         */
        private int imgHeight;

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getServiceplace() {
            return serviceplace;
        }

        public void setServiceplace(String serviceplace) {
            this.serviceplace = serviceplace;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public Object getPhoto() {
            return photo;
        }

        public void setPhoto(Object photo) {
            this.photo = photo;
        }

        public String getVideofile() {
            return videofile;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getClicknum() {
            return clicknum;
        }

        public void setClicknum(int clicknum) {
            this.clicknum = clicknum;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getExperttype() {
            return Experttype;
        }

        public void setExperttype(int Experttype) {
            this.Experttype = Experttype;
        }

        public Object getVideoimgpath() {
            return videoimgpath;
        }

        public void setVideoimgpath(Object videoimgpath) {
            this.videoimgpath = videoimgpath;
        }
    }
}
