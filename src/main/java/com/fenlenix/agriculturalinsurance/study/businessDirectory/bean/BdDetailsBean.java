/*
 * Holds a business-directory detail response: status, message and one result. The result has the
 * entry's picture, name, coordinates, contact, area, level, address, industry, description and
 * share code image. Fields are private with getters only, so reflection-based deserialization
 * fills them.
 */
package com.fenlenix.agriculturalinsurance.study.businessDirectory.bean;

/**
 * 企业名录详情
 */
public class BdDetailsBean {
    private int status;
    private String message;
    /**
     * Null when the response carries no result.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String pic;
        private String name;
        /**
         * latitude and longitude default to 0.0 when absent. That is a real coordinate, so a
         * missing location looks the same as one at 0,0.
         */
        private double latitude;
        private double longitude;
        private String linkman;
        private String phone;
        /**
         * 区域
         */
        private String area;
        /**
         * 行政等级
         */
        private String level;
        private String address;
        /**
         * 主营行业
         */
        private String industry;
        /**
         * 单位简述
         */
        private String content;
        /**
         * 分享二维码图片
         */
        private String code;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getLevel() {
            return level;
        }

        public String getAddress() {
            return address;
        }

        public String getIndustry() {
            return industry;
        }

        public String getContent() {
            return content;
        }

        public String getCode() {
            return code;
        }
    }
}
