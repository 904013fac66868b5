/*
 * Holds a list of post entries, each a ListBean carrying author, text, media, counter and like
 * fields with plain getters and setters. The outer class only keeps the list reference and neither
 * copies nor checks it, so a null or empty list is returned as stored. Compared with the
 * single-record ResultBean in this package, these entries add imgHeight and type photo and
 * videoimgpath as Object.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.bean;

import java.util.List;

/**
 * 热点发布集合
 */
public class HitLightsBean {


    /**
     * Null until setList is called. getList returns the same list object, so changes made through
     * it show up here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry starts with 0, false or null in every field until the matching setter is called.
     */
    public static class ListBean {
        private int id;
        private int accountId;
        private String content;
        private String createtime;
        /**
         * clicknum, likeCount and replyCount accept any int, and nothing here keeps them
         * non-negative.
         */
        private int clicknum;
        private String serviceplace;
        private int role;
        /**
         * Declared as Object, so any value type can be stored here. Callers must check or cast it
         * before treating it as a path.
         */
        private Object photo;
        private String videofile;
        private Object videoimgpath;
        private String nickName;
        private int likeCount;
        /**
         * Two accessor pairs reach this one flag, isLike/setLike and isIsLike/setIsLike. A write
         * through either pair is seen by both getters.
         */
        private boolean isLike;
        private int replyCount;
        private String roleName;
        /**
         * Capitalised as Experttype and reached only through getExperttype and setExperttype.
         */
        private int Experttype;
        /**
         * No code here derives imgHeight, so it stays 0 until setImgHeight stores a value.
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

        public int getClicknum() {
            return clicknum;
        }

        public void setClicknum(int clicknum) {
            this.clicknum = clicknum;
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

        public Object getVideoimgpath() {
            return videoimgpath;
        }

        public void setVideoimgpath(Object videoimgpath) {
            this.videoimgpath = videoimgpath;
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

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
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
    }
}
