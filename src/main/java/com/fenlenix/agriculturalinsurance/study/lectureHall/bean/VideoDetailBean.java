/*
 * Holds the lecture-hall video detail answer: a status and message around one InfoBean, which
 * carries the video's id, title, content, picture, file, share link and creation time. It has only
 * plain getters and setters, with no checks, so any field never set stays null, or 0 for the
 * numbers.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.bean;

/**
 * 讲堂视频详情
 */
public class VideoDetailBean {

    private int status;
    private String message;
    /**
     * This field is null until setInfo is called, so callers must check it before reading the
     * video fields.
     */
    private InfoBean info;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private int id;
        private String title;
        private String content;
        private String pic;
        /**
         * This is stored as given, and nothing here checks that it is a complete, playable
         * address.
         */
        private String videofile;
        private String shareUrl;
        /**
         * The creation time is kept as a long, and its unit is not fixed by this class.
         */
        private long createtime;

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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideofile() {
            return videofile;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
    }
}
