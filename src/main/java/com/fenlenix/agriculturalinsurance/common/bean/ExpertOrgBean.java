/*
 * Holds two separate lists, orgs and position, each made of small mutable records defined as
 * nested static classes. Callers fill it through the setters and read it back through the getters,
 * and nothing links the two lists to each other. No method checks or copies anything, so every
 * value comes back exactly as stored: lists are null and numbers are zero until set.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

import java.util.List;

public class ExpertOrgBean {

        /**
         * Stays null until setOrgs is called; setOrgs keeps the caller's own list reference, so
         * later changes to that list show through getOrgs.
         */
        private List<OrgsBean> orgs;
        /**
         * Follows the same reference rule as orgs: setPosition stores it, getPosition returns it
         * as is, and it is null when never set.
         */
        private List<PositionBean> position;

        public List<OrgsBean> getOrgs() {
            return orgs;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setOrgs(List<OrgsBean> orgs) {
            this.orgs = orgs;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
        }

        /**
         * One entry of the orgs list. Its three int fields default to 0 and its three String
         * fields to null when not set, so an id of 0 reads the same as a missing one.
         */
        public static class OrgsBean {

            private String createtime;
            private String field;
            private int id;
            private String name;
            private int type;
            private int xzqhcode;

            public String getCreatetime() {
                return createtime;
            }

            public String getField() {
                return field;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getXzqhcode() {
                return xzqhcode;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public void setField(String field) {
                this.field = field;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setXzqhcode(int xzqhcode) {
                this.xzqhcode = xzqhcode;
            }
        }

        /**
         * One entry of the position list. city, newcode, town and updatetime are typed Object, so
         * they accept any value, including null, and a reader must check the runtime type before
         * casting.
         */
        public static class PositionBean {

            private Object city;
            private int code;
            private int id;
            private String isnational;
            private String isneedadd;
            private Object newcode;
            /**
             * Like code and id, this is an int that reads 0 when it was never set.
             */
            private int parentcode;
            private String province;
            private Object town;
            private Object updatetime;

            public Object getCity() {
                return city;
            }

            public int getCode() {
                return code;
            }

            public int getId() {
                return id;
            }

            public String getIsnational() {
                return isnational;
            }

            public String getIsneedadd() {
                return isneedadd;
            }

            public Object getNewcode() {
                return newcode;
            }

            public int getParentcode() {
                return parentcode;
            }

            public String getProvince() {
                return province;
            }

            public Object getTown() {
                return town;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public void setCity(Object city) {
                this.city = city;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsnational(String isnational) {
                this.isnational = isnational;
            }

            public void setIsneedadd(String isneedadd) {
                this.isneedadd = isneedadd;
            }

            public void setNewcode(Object newcode) {
                this.newcode = newcode;
            }

            public void setParentcode(int parentcode) {
                this.parentcode = parentcode;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setTown(Object town) {
                this.town = town;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }
        }

}
