/*
 * Holds a diary list response: a status code, a message and the list of entries, each a
 * ResultBean. ResultBean has a no-argument constructor and a three-argument one that sets only
 * weather, creation time and row type. Every field not set stays at its default (0, null or
 * false). All accessors are plain getters and setters with no checks.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean;

import java.util.List;

/**
 * 手记列表
 */
public class DiaryBean {

    private int status;
    private String message;
    /**
     * Null until set. ItemRvAllDiaryAdapter counts a null list as zero rows.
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
        /**
         * Sent as the "id" extra when the list adapter opens the detail screen.
         */
        private int id;
        private String title;
        private String content;
        /**
         * A long time value, which the list adapter formats with DateUtils.formatDate to the
         * minute.
         */
        private long createdate;
        /**
         * Comma-separated image paths. The list adapter shows only the part before the first comma
         * and treats null or empty as no image.
         */
        private String pics;
        private int weather;
        /**
         * Sent as the "isLike" extra when the detail screen is opened from the list.
         */
        private boolean like;
        /**
         * 列表中的条目类型：0日期，1无图，2有图
         */
        private int type;

        public ResultBean() {
        }

        /**
         * Sets only these three fields. id stays 0, like stays false, and title, content and pics
         * stay null.
         */
        public ResultBean(int weather, long createdate, int type) {
            this.weather = weather;
            this.createdate = createdate;
            this.type = type;
        }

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

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public int getWeather() {
            return weather;
        }

        public void setWeather(int weather) {
            this.weather = weather;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
