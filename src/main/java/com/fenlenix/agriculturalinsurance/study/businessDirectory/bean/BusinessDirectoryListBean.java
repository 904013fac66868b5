/*
 * Holds a business-directory list response: status, message and a list of entries. Each entry has
 * the id, name, picture, address, contact person and phone shown in the list.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.bean;

import java.util.List;

/**
 * 企业名录列表
 */
public class BusinessDirectoryListBean {
    private int status;
    private String message;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Entries leave out the coordinates and descriptive fields that BdDetailsBean.ResultBean
         * carries.
         */
        private int id;
        private String name;
        private String pic;
        private String address;
        private String linkman;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }
    }
}
