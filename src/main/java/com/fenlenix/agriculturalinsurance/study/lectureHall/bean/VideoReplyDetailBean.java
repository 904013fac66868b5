/*
 * Holds all the replies to one comment: a status, a message and a list of ResultBean, each with
 * the replier's nickname, photo, reply content and time. It has only plain getters and setters,
 * with no checks.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.bean;

import java.util.List;

/**
 * 评论的全部回复
 */
public class VideoReplyDetailBean {

    private int status;
    private String message;
    /**
     * This list is null until it is set, and it may be empty, so callers must handle both cases
     * before iterating.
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
        private String nickname;
        private String photo;
        private String content;
        /**
         * The reply time is a long, with no unit or format imposed here.
         */
        private long datetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getDatetime() {
            return datetime;
        }

        public void setDatetime(long datetime) {
            this.datetime = datetime;
        }
    }
}
