/*
 * Plain data holder for a response made of an integer status and a list of ListBean entries. Every
 * field is read and written only through its own getter and setter, with no checks or derived
 * values.
 */
package com.fenlenix.agriculturalinsurance.home.qingyuan.bean;

import java.util.List;

public class MoreQingYuanBean {

    private int status;
    /**
     * Stays null until setList is called, so callers must check for null as well as for an empty
     * list.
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

    /**
     * One entry of the list. It is static so it can be created without an enclosing
     * MoreQingYuanBean instance.
     */
    public static class ListBean {

        private int site;
        private String pic;
        private int id;
        private String tag;
        private String title;
        private int type;
        /**
         * Declared as Object rather than a fixed type, so whatever value is set here is held as
         * given and callers must check its type before using it.
         */
        private Object isnative;
        private String linkurl;
        /**
         * Kept as a long, so values wider than 32 bits are held without truncation.
         */
        private long createtime;

        public int getSite() {
            return site;
        }

        public void setSite(int site) {
            this.site = site;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getIsnative() {
            return isnative;
        }

        public void setIsnative(Object isnative) {
            this.isnative = isnative;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
    }
}
