/*
 * Holds a reply that combines a message and an int status with profile values: nickname, photo,
 * role as text and as an int roleType, and a service area. It also holds two double scores and a
 * nested ResultBean describing one entry with content, times, place, coordinates, pictures, type,
 * status, title and an int videolen. Values go in through setters and come out through getters
 * unchanged. Nothing here computes one field from another, so role and roleType, or score and
 * pre_score, agree only if the caller sets them that way.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

public class UpdateLoagResBean {

    private String message;
    /**
     * result is null until setResult is called. Check it before a chained read such as
     * getResult().getId(), which would otherwise throw NullPointerException.
     */
    private ResultBean result;
    private String nickname;
    private String photo;
    /**
     * role and roleType are stored separately; setting one does not change the other.
     */
    private String role;
    private int roleType;
    /**
     * score and pre_score are independent doubles with no method relating them. A caller comparing
     * them subtracts them itself; for example, 8.5 and 7.0 give 1.5.
     */
    private double score;
    private String serviceArea;
    private int status;
    private double pre_score;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPre_score(double pre_score) {
        this.pre_score = pre_score;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRole() {
        return role;
    }

    public int getRoleType() {
        return roleType;
    }

    public double getScore() {
        return score;
    }

    public double getPre_score() {
        return pre_score;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Static nested class, independent of any outer instance; attach it with setResult.
     */
    public static class ResultBean {

        private int accountid;
        /**
         * commit, name, pics and usermemberid are typed Object and default to null. Check them
         * with instanceof and cast before use.
         */
        private Object commit;
        private String content;
        private String createtime;
        private int id;
        /**
         * industry is a String here, while the similar nested bean in LogPriseBean types it as
         * Object, so values from the two are not interchangeable without conversion.
         */
        private String industry;
        /**
         * Coordinates are text, so convert them with Double.parseDouble. For example, "30.25"
         * becomes 30.25, and non-numeric text throws NumberFormatException.
         */
        private String latitude;
        private String longitude;
        private Object name;
        private Object pics;
        private int servicemanagerid;
        private String serviceplace;
        private String servicetime;
        private int servicetype;
        /**
         * This status is separate from the outer status field, so each must be read from its own
         * level.
         */
        private int status;
        private String title;
        private Object usermemberid;
        /**
         * videolen is an int that stays 0 until set; its unit is not fixed by this class.
         */
        private int videolen;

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

        public void setIndustry(String industry) {
            this.industry = industry;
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

        public void setPics(Object pics) {
            this.pics = pics;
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

        public void setVideolen(int videolen) {
            this.videolen = videolen;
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

        public String getIndustry() {
            return industry;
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

        public Object getPics() {
            return pics;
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

        public int getVideolen() {
            return videolen;
        }
    }
}
