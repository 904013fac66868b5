/*
 * Holds a reply made of a message string, an int status and a nested ResultBean. That nested entry
 * carries its own and a target account id and name, content, photo, creation time, a parent
 * reference and a linked service id. Setters store and getters return values without checks. An
 * unset result stays null, so getResult() must be null-checked before its fields are read.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

public class LogResultBean {

    private String message;
    private ResultBean result;
    private int status;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private int accountid;
        private String accountname;
        private String content;
        /**
         * createtime is a long here, unlike the string times in the other nested beans; its unit
         * is not fixed by this class.
         */
        private long createtime;
        private int id;
        /**
         * parentid is typed Object and is null until set, so callers must cast it to its actual
         * type before numeric use.
         */
        private Object parentid;
        private String photo;
        private int serviceid;
        private int toaccountid;
        private String toaccountname;

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParentid(Object parentid) {
            this.parentid = parentid;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public void setToaccountid(int toaccountid) {
            this.toaccountid = toaccountid;
        }

        public void setToaccountname(String toaccountname) {
            this.toaccountname = toaccountname;
        }

        /**
         * The int is boxed into an Integer through the Object return type. A caller wanting the
         * number must cast first, as in (Integer) getAccountid(), and unbox.
         */
        public Object getAccountid() {
            return accountid;
        }

        public String getAccountname() {
            return accountname;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        /**
         * Boxes the int id into an Integer like getAccountid does. Compare two returned values
         * with equals rather than ==, because == compares the boxed objects.
         */
        public Object getId() {
            return id;
        }

        public Object getParentid() {
            return parentid;
        }

        public String getPhoto() {
            return photo;
        }

        public int getServiceid() {
            return serviceid;
        }

        public int getToaccountid() {
            return toaccountid;
        }

        public String getToaccountname() {
            return toaccountname;
        }
    }
}
