/*
 * Mutable holder for a status code and a list of results, each with id, title and href; every
 * field has a plain getter and setter.
 */
package com.fenlenix.agriculturalinsurance.home.ac.bean;

import java.util.List;

/**
 * 主推技术搜索结果
 */
public class MainTecBean {

    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One result row; SearchTecPopAdapter shows only its title.
     */
    public static class ResultBean {

        private int id;
        private String title;
        private String href;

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

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
