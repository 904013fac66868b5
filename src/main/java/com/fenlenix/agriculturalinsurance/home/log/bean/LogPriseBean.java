/*
 * Holds one record as plain mutable state: three int identifiers, an int status, and a nested
 * SerReBean with the content, times, place, coordinates, pictures and counts of the linked service
 * entry. No method validates or derives anything. Each setter stores its argument and each getter
 * returns the stored value, so the nested object is shared by reference rather than copied. Fields
 * that are never set keep Java defaults: 0 for ints, null for references and false for booleans.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

public class LogPriseBean {

    private int accountid;
    /**
     * ispointted is an int rather than a boolean, so any value can be stored; nothing here
     * restricts it to 0 or 1.
     */
    private int ispointted;
    private int recordid;
    /**
     * SerRe stays null until setSerRe is called, so callers reading through getSerRe() must check
     * for null first or get a NullPointerException.
     */
    private SerReBean SerRe;
    private int status;

    public void setAccountid(int accountid) {
        this.accountid = accountid;
    }

    public void setIspointted(int ispointted) {
        this.ispointted = ispointted;
    }

    public void setRecordid(int recordid) {
        this.recordid = recordid;
    }

    public void setSerRe(SerReBean SerRe) {
        this.SerRe = SerRe;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountid() {
        return accountid;
    }

    public int getIspointted() {
        return ispointted;
    }

    public int getRecordid() {
        return recordid;
    }

    /**
     * Returns the stored reference itself, so edits made through the returned object change this
     * record's nested data.
     */
    public SerReBean getSerRe() {
        return SerRe;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Static nested class, so it can be created without an enclosing LogPriseBean and attached
     * later with setSerRe.
     */
    public static class SerReBean {

        private int accountid;
        /**
         * commit, industry, name, usermemberid and visitcount are typed Object, so any value type
         * fits. Callers must check with instanceof or cast before use, and any that are unset are
         * null.
         */
        private Object commit;
        private String content;
        /**
         * createtime and servicetime are kept as raw strings; nothing here parses them or checks
         * their format.
         */
        private String createtime;
        private int id;
        private Object industry;
        /**
         * ispublic defaults to false until set. Its getter follows the boolean bean naming,
         * isIspublic.
         */
        private boolean ispublic;
        /**
         * Coordinates are strings, so numeric use needs Double.parseDouble. For example, "116.4"
         * parses to 116.4, but null or text like "abc" throws instead.
         */
        private String latitude;
        private String longitude;
        private Object name;
        /**
         * photo and pics are both plain strings; no method splits pics into separate items.
         */
        private String photo;
        private String pics;
        /**
         * pointpraise is stored as given; nothing increments it or keeps it in step with
         * ispointted on the outer bean.
         */
        private int pointpraise;
        private int servicemanagerid;
        private String serviceplace;
        private String servicetime;
        private int servicetype;
        /**
         * This status is independent of the outer LogPriseBean status; setting one leaves the
         * other unchanged.
         */
        private int status;
        private String title;
        private Object usermemberid;
        private Object visitcount;

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setCommit(Object commit) {
            this.commit = commit;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndustry(Object industry) {
            this.industry = industry;
        }

        public void setIspublic(boolean ispublic) {
            this.ispublic = ispublic;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setPointpraise(int pointpraise) {
            this.pointpraise = pointpraise;
        }

        public void setServicemanagerid(int servicemanagerid) {
            this.servicemanagerid = servicemanagerid;
        }

        public void setServiceplace(String serviceplace) {
            this.serviceplace = serviceplace;
        }

        public void setServicetime(String servicetime) {
            this.servicetime = servicetime;
        }

        public void setServicetype(int servicetype) {
            this.servicetype = servicetype;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUsermemberid(Object usermemberid) {
            this.usermemberid = usermemberid;
        }

        public void setVisitcount(Object visitcount) {
            this.visitcount = visitcount;
        }

        public int getAccountid() {
            return accountid;
        }

        public Object getCommit() {
            return commit;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public Object getIndustry() {
            return industry;
        }

        public boolean isIspublic() {
            return ispublic;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public Object getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPics() {
            return pics;
        }

        public int getPointpraise() {
            return pointpraise;
        }

        public int getServicemanagerid() {
            return servicemanagerid;
        }

        public String getServiceplace() {
            return serviceplace;
        }

        public String getServicetime() {
            return servicetime;
        }

        public int getServicetype() {
            return servicetype;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public Object getUsermemberid() {
            return usermemberid;
        }

        public Object getVisitcount() {
            return visitcount;
        }
    }
}
