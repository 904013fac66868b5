/*
 * Carries a status code alongside a list of video entries. Each entry has an address, creation
 * date, counters, author, media fields, title, like flag and imgHeight. All members are plain
 * fields with getters and setters. Nothing validates, converts or derives values, and the list is
 * handed back by reference.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.bean;

import java.util.List;

public class SmallVideoListBean {
    /**
     * Defaults to 0 when never set, and this class attaches no meaning to any status value.
     */
    private int status;
    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String address;
        /**
         * Stored as a long, unlike the String createtime of the other beans. This class does not
         * say what unit the number uses.
         */
        private long createdate;
        private int id;
        /**
         * Counter names here are lower-case (likecount, readcount, replycount), so the accessors
         * are getLikecount and so on, not getLikeCount.
         */
        private int likecount;
        private String nickname;
        private int accountId;
        private String photo;
        /**
         * pics is a single String, and nothing here splits it into separate paths.
         */
        private String pics;
        private int readcount;
        private int replycount;
        private String title;
        /**
         * Reached through isIsLike and setIsLike only.
         */
        private boolean isLike;
        private String video;
        /**
         * Stays 0 until setImgHeight is called, since no method here computes it.
         */
        private int imgHeight;


        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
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

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
