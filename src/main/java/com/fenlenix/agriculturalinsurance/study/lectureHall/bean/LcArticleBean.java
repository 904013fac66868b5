/*
 * Holds a status code and a list of article entries. ListBean carries one article's fields, each
 * exposed through a plain getter and setter with no checks or conversion. A list that is never set
 * stays null, and readers need to handle that case.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.bean;

import java.util.List;

public class LcArticleBean {

    /**
     * Defaults to 0 if it is never set.
     */
    private int status;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ListBean {
        /**
         * This field and the other Object-typed fields, xzqhCode and content, accept any value
         * type, so readers must cast them.
         */
        private Object accountid;
        /**
         * linkurl and filepath are separate strings with no link between them, and setting one
         * leaves the other as it was.
         */
        private String linkurl;
        private String industryName;
        private Object xzqhCode;
        private String unit;
        private String filepath;
        /**
         * An int id, unlike the Object-typed accountid in the same entry.
         */
        private int id;
        private String title;
        private String author;
        /**
         * A plain int counter. Nothing here changes it except setReadcount.
         */
        private int readcount;
        /**
         * Stored as a long, so values beyond the int range fit.
         */
        private long createtime;
        private String pic;
        private String source;
        /**
         * The numeric industry code and industryName are stored on their own, and updating one
         * does not update the other.
         */
        private int industry;
        private Object content;
        private int typeid;

        public Object getAccountid() {
            return accountid;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getIndustryName() {
            return industryName;
        }

        public Object getXzqhCode() {
            return xzqhCode;
        }

        public String getUnit() {
            return unit;
        }

        public String getFilepath() {
            return filepath;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public int getReadcount() {
            return readcount;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getPic() {
            return pic;
        }

        public String getSource() {
            return source;
        }

        public int getIndustry() {
            return industry;
        }

        public Object getContent() {
            return content;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setAccountid(Object accountid) {
            this.accountid = accountid;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public void setXzqhCode(Object xzqhCode) {
            this.xzqhCode = xzqhCode;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }
    }
}
