/*
 * Mutable holder for a status, a message and a list of entries, each carrying its text, author,
 * media and timing fields. Every field has a plain getter and setter with no checks, so values
 * come back exactly as set, and fields never set stay null or 0.
 */
package com.fenlenix.agriculturalinsurance.home.ac.bean;

import java.util.List;

/**
 * 农情列表
 */
public class NewNongQingBean {

    private int status;
    private String message;
    /**
     * Stays null until set; callers check it before iterating.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String title;
        private String content;
        private String address;
        /**
         * Held as a long; no unit or formatting is applied here.
         */
        private long createtime;
        /**
         * Kept as the raw int; nothing here interprets its values.
         */
        private int istop;
        private String nickname;
        private String photo;
        /**
         * A single string, not a list; any splitting into several pictures is left to the code
         * that reads it.
         */
        private String pics;
        /**
         * Stored as received text, not mapped to any fixed set of roles.
         */
        private String role;
        /**
         * 类别名称，如 病虫草害
         */
        private String type;
        /**
         * The video file and its preview image are separate strings; either may be null while the
         * other is set.
         */
        private String videofile;
        private String videoimgpath;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public int getIstop() {
            return istop;
        }

        public void setIstop(int istop) {
            this.istop = istop;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVideofile() {
            return videofile;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public String getVideoimgpath() {
            return videoimgpath;
        }

        public void setVideoimgpath(String videoimgpath) {
            this.videoimgpath = videoimgpath;
        }
    }
}
