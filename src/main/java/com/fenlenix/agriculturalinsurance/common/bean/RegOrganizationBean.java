/*
 * Response shape for a region's organization list. Gson fills the private fields reflectively from
 * the JSON keys status, message and list, so renaming a field breaks parsing.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

import java.util.List;

/**
 * 按地区查询的推广机构列表，status为200时list有效
 */
public class RegOrganizationBean {

    private int status;
    private String message;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One organization entry; level is kept as text, not as a number.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String level;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }
    }
}
