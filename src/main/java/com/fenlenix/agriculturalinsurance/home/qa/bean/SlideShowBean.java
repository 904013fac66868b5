/*
 * Holds a response with a message, a status code and a list of entries. Each entry describes an
 * item by id, picture, title, link, share link, source name, time and two int flags. There is only
 * getter and setter code: no field is checked, defaulted or converted.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import java.util.List;

public class SlideShowBean {

    private String message;
    private int status;
    /**
     * list stays null until setList is called, and getList returns the stored list itself, so
     * changes made through it affect this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Entry fields are kept exactly as set. isnative and splashtype are ints, not booleans, so
     * callers compare them to values themselves.
     */
    public static class ListBean {

        private int id;
        private int isnative;
        private String pic;
        private String title;
        private String href;
        private int splashtype;
        private String time;
        private String shareUrl;
        private String sourcename;

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        public int getIsnative() {
            return isnative;
        }

        public String getPic() {
            return pic;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSourcename() {
            return sourcename;
        }

        public int getSplashtype() {
            return splashtype;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsnative(int isnative) {
            this.isnative = isnative;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSourcename(String sourcename) {
            this.sourcename = sourcename;
        }

        public void setSplashtype(int splashtype) {
            this.splashtype = splashtype;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
