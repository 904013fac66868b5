/*
 * Response shape parsed by Gson, whose field names must match the JSON keys; only the result list
 * is readable, and each entry pairs an id with a display name.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

import java.util.List;

/**
 * 举报类型列表
 */
public class ReportTypeBean {

    private int status;
    private String message;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
