/*
 * Holds a single post record wrapped in a result field. The outer class carries only ResultBean,
 * and ResultBean stores the post's identity, author, text, media paths, counters and like state as
 * plain fields with matching getters and setters. No method checks or converts any value, so
 * whatever is stored is returned unchanged.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.bean;

public class HitLightOneBean {
    /**
     * Stays null until setResult is called, so callers reading getResult must handle a missing
     * record.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer HitLightOneBean instance. Every field
     * defaults to 0, false or null until its setter runs.
     */
    public static class ResultBean {
        private int id;
        private int accountId;
        private String content;
        private String createtime;
        /**
         * The counters clicknum, likeCount and replyCount are plain ints with no bound check, so
         * negative or overflowing values pass through as given.
         */
        private int clicknum;
        private String serviceplace;
        private int role;
        private String photo;
        private String videofile;
        private String nickName;
        private int likeCount;
        /**
         * Read through isIsLike and written through setIsLike. The getter repeats the is prefix
         * because the field itself is named isLike.
         */
        private boolean isLike;
        private int replyCount;
        private String roleName;
        /**
         * The field keeps its capitalised name Experttype, and getExperttype and setExperttype are
         * its only accessors.
         */
        private int Experttype;
        /**
         * photo and videoimgpath are typed String here, while the list entries in HitLightsBean
         * and LogVideoBean type them as Object. Values cannot move between these beans without a
         * cast.
         */
        private String videoimgpath;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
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

        public String getVideoimgpath() {
            return videoimgpath;
        }

        public void setVideoimgpath(String videoimgpath) {
            this.videoimgpath = videoimgpath;
        }
    }
}
