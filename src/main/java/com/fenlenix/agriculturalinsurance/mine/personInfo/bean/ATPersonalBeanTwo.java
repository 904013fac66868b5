/*
 * Wraps one DataBean of profile fields parsed from a response; both classes are Serializable so
 * the whole object can be put into a Bundle as one value. Apart from setData and setName the
 * fields have no setters, so the rest come only from parsing, and any absent field stays null, or
 * 0 for the ints.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专家、农技人员的个人信息（expert/selectById 返回），整体放进 Bundle 传给资料页
 */
public class ATPersonalBeanTwo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must itself be Serializable, otherwise serializing the outer object fails on this nested
     * field.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String photo;
        /**
         * Held as int here, while PersonBean keeps the same-named field as a String, so code
         * comparing the two must convert.
         */
        private int xzqhcode;
        private int followers;
        private int fans;
        private String idcardfront;
        private String idcardback;
        private String majorName;
        private String majortype;
        /**
         * Both a string and a list form are kept for this and for products; neither is derived
         * from the other in this class.
         */
        private String myattention;
        private List<String> myattentionList;
        private String orgName;
        private String organizationcode;
        private String products;
        private List<String> productsList;
        private String servicearea;
        private String telephone;

        public String getName() {
            return name;
        }

        /**
         * The only setter inside DataBean, so name is the one field that can be changed after
         * parsing.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getXzqhcode() {
            return xzqhcode;
        }

        public int getFollowers() {
            return followers;
        }

        public int getFans() {
            return fans;
        }

        public String getIdcardfront() {
            return idcardfront;
        }

        public String getIdcardback() {
            return idcardback;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getMajortype() {
            return majortype;
        }

        public String getMyattention() {
            return myattention;
        }

        public List<String> getMyattentionList() {
            return myattentionList;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrganizationcode() {
            return organizationcode;
        }

        public String getProducts() {
            return products;
        }

        public List<String> getProductsList() {
            return productsList;
        }

        public String getServicearea() {
            return servicearea;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
