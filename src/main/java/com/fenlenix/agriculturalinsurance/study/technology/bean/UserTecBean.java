/*
 * Holds one page of the practical-technology list: its page number, a flag for the last page, and
 * the articles on it. Each ResultBean holds one article's id, title, content, date, link, source
 * and pictures. The class has only plain getters and setters.
 */
package com.fenlenix.agriculturalinsurance.study.technology.bean;

import java.util.List;

/**
 * 实用技术列表
 */
public class UserTecBean {

    private int pageNo;
    /**
     * When this is true, no further page follows this one, which matters to anyone requesting
     * pages in sequence.
     */
    private boolean isLastPage;
    /**
     * This is null until it is set, and a page may hold no articles at all.
     */
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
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
        /**
         * The date is kept as the raw string, and nothing here parses or checks it.
         */
        private String createdate;
        private String href;
        private String source;
        /**
         * All pictures are held in one string, in whatever form the answer gives, and nothing here
         * splits it.
         */
        private String pics;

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

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }
    }
}
