/*
 * Holds a status and a list of headline entries, each with a creation time, source id, title, type
 * and url. There are no setters and no code here assigns the fields, so a new instance reads 0 and
 * null.
 */
package com.fenlenix.agriculturalinsurance.home.main.bean;

import java.util.List;

/**
 * 首页头条（/qyvideo/headlines.shtml）：最新供需（type demand）和资讯（type baseinfo）
 */
public class HeadlinesBean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long createtime;
        private int sourceid;
        private String title;
        private String type;
        private String url;

        public long getCreatetime() {
            return createtime;
        }

        public int getSourceid() {
            return sourceid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
