/*
 * Carries a list of records: the outer bean holds only that list, and each nested SyslistBean
 * holds an id, photo, role, numeric role type, service area, nickname, work unit, xzqhcode and
 * industry type. No logic runs here; values move in and out through plain getters and setters.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.bean;

import java.util.List;

public class AtePeopleListBean {


    /**
     * Null until setSyslist is called; the getter returns this same list object, so edits made
     * through it change this bean's contents.
     */
    private List<SyslistBean> syslist;

    public List<SyslistBean> getSyslist() {
        return syslist;
    }

    public void setSyslist(List<SyslistBean> syslist) {
        this.syslist = syslist;
    }

    /**
     * Static nested class, so records can be built without an outer instance; int fields read 0
     * and String fields read null until set.
     */
    public static class SyslistBean {

        private int id;
        private String photo;
        private String role;
        private int rolytype;
        private String servicearea;
        private String nickname;
        private String workunit;
        /**
         * Held as an int, so leading zeros are not kept and values beyond the int range cannot be
         * stored.
         */
        private int xzqhcode;
        private int industryType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public int getRolytype() {
            return rolytype;
        }

        public void setRolytype(int rolytype) {
            this.rolytype = rolytype;
        }

        public String getServicearea() {
            return servicearea;
        }

        public void setServicearea(String servicearea) {
            this.servicearea = servicearea;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWorkunit() {
            return workunit;
        }

        public void setWorkunit(String workunit) {
            this.workunit = workunit;
        }

        public int getXzqhcode() {
            return xzqhcode;
        }

        public void setXzqhcode(int xzqhcode) {
            this.xzqhcode = xzqhcode;
        }

        public int getIndustryType() {
            return industryType;
        }

        public void setIndustryType(int industryType) {
            this.industryType = industryType;
        }
    }
}
