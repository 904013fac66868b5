/*
 * Holds a parsed hot-video list reply: a top-level status, message and banner string, plus a list
 * of ResultBean entries, one per video. Each field has a plain getter and setter with no
 * validation, so a field that was never set stays at its Java default (0 or null).
 */
package com.fenlenix.agriculturalinsurance.ate.tools.bean;

import java.util.List;

/**
 * 热点视频
 */

public class HotVideoListBean {

    private int status;
    private String message;
    private String banner;
    /**
     * Null until set, so readers must check it before iterating.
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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One video entry; as in the outer class, every field is stored and returned exactly as given,
     * with no checks.
     */
    public static class ResultBean {

        private int id;
        /**
         * Held as a long, unlike the int counters below, so it can carry values beyond the int
         * range.
         */
        private long datetime;
        private String pic;
        private String title;
        private String sourcename;
        /**
         * clicknum and reply are ints that read as 0 when never set.
         */
        private int clicknum;
        private int reply;
        private String video;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long datetime) {
            this.datetime = datetime;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSourcename() {
            return sourcename;
        }

        public void setSourcename(String sourcename) {
            this.sourcename = sourcename;
        }

        public int getClicknum() {
            return clicknum;
        }

        public void setClicknum(int clicknum) {
            this.clicknum = clicknum;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
