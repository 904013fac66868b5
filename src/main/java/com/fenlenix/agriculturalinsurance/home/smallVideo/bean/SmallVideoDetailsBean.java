/*
 * Holds one parsed info object with two int ids, title, nickname, photo, images and video strings
 * and three counters, all read through getters only.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.bean;

/**
 * 视频详情
 */
public class SmallVideoDetailsBean {
    /**
     * Null when the response has no info object.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int id;
        private int accountId;
        private String title;
        private String nickname;
        private String photo;
        /**
         * 封面，对应列表中的 pics
         */
        private String images;
        /**
         * These three counters read as 0 when absent, which cannot be told apart from a real zero.
         */
        private int likecount;
        private int readcount;
        private int replycount;
        private String video;

        public int getId() {
            return id;
        }

        public int getAccountId() {
            return accountId;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public String getImages() {
            return images;
        }

        public int getLikecount() {
            return likecount;
        }

        public int getReadcount() {
            return readcount;
        }

        public int getReplycount() {
            return replycount;
        }

        public String getVideo() {
            return video;
        }
    }
}
