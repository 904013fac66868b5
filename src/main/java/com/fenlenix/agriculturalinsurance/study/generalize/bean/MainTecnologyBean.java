/*
 * Holds an agricultural technology promotion list response: status, message and a list of
 * articles. Each article has a title, content, address, department, links, type id, usage area,
 * visit count and year. Unlike the other beans here, every field has a setter, so instances can be
 * built or edited in code as well as filled by deserialization.
 */
package com.fenlenix.agriculturalinsurance.study.generalize.bean;

import java.util.List;

/**
 * 农技推广列表
 */
public class MainTecnologyBean {

    private int status;
    private String message;
    /**
     * Null until set or deserialized.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String content;
        private String address;
        private String dept;
        /**
         * href and shareUrl are separate link strings; the caller decides which one a screen opens
         * or shares.
         */
        private String href;
        private String shareUrl;
        private int typeid;
        private String usedarea;
        /**
         * Visit count as received; setVisitcount changes only this local copy.
         */
        private int visitcount;
        /**
         * year is kept as a String, so it is not checked or parsed as a number here.
         */
        private String year;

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

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getUsedarea() {
            return usedarea;
        }

        public void setUsedarea(String usedarea) {
            this.usedarea = usedarea;
        }

        public int getVisitcount() {
            return visitcount;
        }

        public void setVisitcount(int visitcount) {
            this.visitcount = visitcount;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
