/*
 * Holds one page of news items parsed from a server response string by JsonUtil.fromJson in the
 * news fragments, which read result and append its entries to their own lists. NewsListBean
 * carries the page number and the item list, and ResultBean carries one article's link, title,
 * source, time, picture and counters. The fragments treat a null bean, a null result and an empty
 * result alike as "no items", and none of them reads pageNo.
 */
package com.fenlenix.agriculturalinsurance.home.policy.bean;

import java.util.List;

public class NewsListBean {

    private int pageNo;
    /**
     * Entries are appended by reference to a fragment's own list, so a change made through one of
     * them, such as a raised click count, is what the adapter shows when it redraws that row.
     */
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One article row. The fragments copy href, id, commentNum and title into the bundle that
     * opens the detail screen, and raise clicknum by one on each tap.
     */
    public static class ResultBean {

        /**
         * Typed as Object rather than String, so it can hold whatever value type the parser
         * produces, including null. Readers must check the type before treating it as text;
         * introduction works the same way.
         */
        private Object accountName;
        /**
         * This is the only counter changed on the client. A fragment adds one before opening the
         * detail screen and then asks the adapter to redraw that row, so the new count shows
         * without a reload.
         */
        private int clicknum;
        private int collectnum;
        private int commentNum;
        private String href;
        private int id;
        private Object introduction;
        private int isRead;
        private int istop;
        private String pic;
        private int sharenum;
        private String sourcename;
        private String time;
        private String title;
        private String typeName;

        public Object getAccountName() {
            return accountName;
        }

        public int getClicknum() {
            return clicknum;
        }

        public int getCollectnum() {
            return collectnum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getHref() {
            return href;
        }

        public int getId() {
            return id;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIstop() {
            return istop;
        }

        public String getPic() {
            return pic;
        }

        public int getSharenum() {
            return sharenum;
        }

        public String getSourcename() {
            return sourcename;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setAccountName(Object accountName) {
            this.accountName = accountName;
        }

        public void setClicknum(int clicknum) {
            this.clicknum = clicknum;
        }

        public void setCollectnum(int collectnum) {
            this.collectnum = collectnum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setIstop(int istop) {
            this.istop = istop;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSharenum(int sharenum) {
            this.sharenum = sharenum;
        }

        public void setSourcename(String sourcename) {
            this.sourcename = sourcename;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
