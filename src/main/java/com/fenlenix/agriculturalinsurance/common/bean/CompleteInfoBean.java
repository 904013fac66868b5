/*
 * Response wrapper carrying a status code, a message and one ResultBean record. The record holds a
 * person's account, organisation, expert type, contact, address, state and audit fields. Both
 * classes are plain getters and setters with no checks, and no defaults beyond Java's zero and
 * null.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

public class CompleteInfoBean {

    /**
     * status and the ints in ResultBean default to 0, and the Strings and Objects to null, when
     * not set. So a 0 cannot be told apart from an absent value.
     */
    private int status;
    private String message;
    /**
     * result is a single object, not a list, and may be null.
     */
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {

        private int accountid;
        private String address;
        /**
         * auditaccountid and auditdate are typed Object, so they accept any value, including a
         * number, a String or null. Callers must check the type before casting.
         */
        private Object auditaccountid;
        private Object auditdate;
        private String coreexperttype;
        /**
         * The expert type is held twice: as text in coreexperttype and as a number in
         * coreexperttypeid. Setting one does not update the other.
         */
        private int coreexperttypeid;
        /**
         * createdate is a plain long with no conversion here, whereas auditdate can hold any type.
         */
        private long createdate;
        private int id;
        private String info;
        private String level;
        private String name;
        /**
         * orgid and orgname are independent fields; nothing here keeps them consistent.
         */
        private int orgid;
        private String orgname;
        private int orgsource;
        private String phone;
        private int state;
        /**
         * xzqhcode is a String, so any leading zeros in it are kept.
         */
        private String xzqhcode;

        public int getAccountid() {
            return accountid;
        }

        public String getAddress() {
            return address;
        }

        public Object getAuditaccountid() {
            return auditaccountid;
        }

        public Object getAuditdate() {
            return auditdate;
        }

        public String getCoreexperttype() {
            return coreexperttype;
        }

        public int getCoreexperttypeid() {
            return coreexperttypeid;
        }

        public long getCreatedate() {
            return createdate;
        }

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getOrgid() {
            return orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public int getOrgsource() {
            return orgsource;
        }

        public String getPhone() {
            return phone;
        }

        public int getState() {
            return state;
        }

        public String getXzqhcode() {
            return xzqhcode;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAuditaccountid(Object auditaccountid) {
            this.auditaccountid = auditaccountid;
        }

        public void setAuditdate(Object auditdate) {
            this.auditdate = auditdate;
        }

        public void setCoreexperttype(String coreexperttype) {
            this.coreexperttype = coreexperttype;
        }

        public void setCoreexperttypeid(int coreexperttypeid) {
            this.coreexperttypeid = coreexperttypeid;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrgid(int orgid) {
            this.orgid = orgid;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public void setOrgsource(int orgsource) {
            this.orgsource = orgsource;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setXzqhcode(String xzqhcode) {
            this.xzqhcode = xzqhcode;
        }
    }
}
