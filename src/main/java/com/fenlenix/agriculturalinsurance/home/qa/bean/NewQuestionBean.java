/*
 * Wraps one QuestionBean with an isShow flag; both are reached only through getters and setters.
 * QuestionBean holds a question's text, asker, location, counts, tags, products and images, with
 * no checks or derived values and no Parcelable support, so it cannot be passed in an Intent as
 * is. Several fields share names with NJHomeMineListBean.ResultBean but differ in type: roletype
 * is a String here and an int there, and type is a String here and an Object there. Its nested
 * PicsBean has the same shape as the one in NJHomeMineListBean but is a separate class, so lists
 * of one cannot be assigned to the other.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import java.util.List;

/**
 * 问题数据存放的bean
 */

public class NewQuestionBean {
    /**
     * Read through isIsShow and written through setIsShow.
     */
    private boolean isShow;
    /**
     * Null until setQuestion is called.
     */
    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    public static class QuestionBean {
        /**
         * Asker id; the question id is kept separately in id.
         */
        private int accountid;
        /**
         * 提问时间
         */
        private String time;
        /**
         * 问题类型（标签）
         */
        private String type;
        /**
         * 咨询状态
         */
        private int iscompleted;
        /**
         * 提问名
         */
        private String accountName;
        /**
         * 图片数组
         */
        private List<PicsBean> pics;
        /**
         * 关注与否
         */
        private int isfollow;
        /**
         * 发布定位
         */
        private String address;
        /**
         * Kept alongside time as a separate string; neither is parsed or checked.
         */
        private String posttime;
        /**
         * 阅读数
         */
        private int readcount;
        /**
         * 问题内容
         */
        private String content;
        /**
         * 问题所属类型
         */
        private List<String> tags;
        /**
         * Kept apart from tags; both are lists of strings returned by reference.
         */
        private List<String> products;
        /**
         * 答案个数
         */
        private int replyCount;
        /**
         * Plain int, stored and returned with no range check.
         */
        private int state;
        /**
         * 专家级别
         */
        private int experttype;

        private int roleid;
        /**
         * A String here, unlike the int roletype in NJHomeMineListBean.ResultBean, so values
         * cannot be copied across without conversion.
         */
        private String roletype;
        /**
         * 点赞数
         */
        private int likeCount;

        /**
         * 问题ID
         */
        private int id;
        /**
         * 提问人头像
         */
        private String accountPic;

        private String phonename;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public int getAccountid() {
            return accountid;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public int getExperttype() {
            return experttype;
        }

        public int getId() {
            return id;
        }

        public int getIscompleted() {
            return iscompleted;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getPhonename() {
            return phonename;
        }

        /**
         * Returns the list itself, so changes made by a caller show in this bean.
         */
        public List<PicsBean> getPics() {
            return pics;
        }

        public String getPosttime() {
            return posttime;
        }

        public List<String> getProducts() {
            return products;
        }

        public int getReadcount() {
            return readcount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getRoleid() {
            return roleid;
        }

        public String getRoletype() {
            return roletype;
        }

        public int getState() {
            return state;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIscompleted(int iscompleted) {
            this.iscompleted = iscompleted;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public void setProducts(List<String> products) {
            this.products = products;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setRoleid(int roleid) {
            this.roleid = roleid;
        }

        /**
         * Takes the string form of roletype as given.
         */
        public void setRoletype(String roletype) {
            this.roletype = roletype;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Sets the same field that holds the question's tag label; no format is checked.
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Same path-only shape as NJHomeMineListBean.ResultBean.PicsBean, but a distinct type.
         */
        public static class PicsBean {

            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
