/*
 * Holds one supply-or-demand record wrapped in a ResultBean. Every field is private and has only a
 * getter; there are no setters or constructors. Values can therefore be written only by code that
 * sets private fields directly, such as reflective JSON mapping. Unset numbers read as 0, and
 * unset strings and lists read as null.
 */
package com.fenlenix.agriculturalinsurance.home.info.bean;

import java.util.List;

/**
 * 供需详情（baseDemand/detailsById）
 */
public class SupDemDetailsBean {

    /**
     * Null until filled, so callers of getResult must check it before reading fields.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        /**
         * 0 供应，1 需求
         */
        private int type;
        private String address;
        /**
         * A long whose unit is not fixed by this class; callers choose how to format it.
         */
        private long date;
        private String content;
        private String contact;
        private String phone;
        private List<String> imgList;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        public long getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getContact() {
            return contact;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made by a caller alter
         * this object. It is null when no list was filled.
         */
        public List<String> getImgList() {
            return imgList;
        }
    }
}
