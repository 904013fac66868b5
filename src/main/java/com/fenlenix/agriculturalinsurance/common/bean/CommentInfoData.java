/*
 * Holds one page of comments: a page number, a last-page flag and a list of ResultBean entries.
 * Each entry carries one comment's author, content, like data and time. Every member is a plain
 * getter or setter.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

import java.util.List;

public class CommentInfoData {

    private int pageNo;
    private boolean isLastPage;
    /**
     * result stays null if never set; no empty list is created here.
     */
    private List<ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One comment: its id and content, the author's name, picture and loginName, the like count
     * and accountLikeId, plus createtime and time.
     */
    public static class ResultBean {

        private int accountLikeId;
        private String accountName;
        private String accountPic;
        private String content;
        /**
         * createtime is a long and time is a String. Neither is derived from the other, so both
         * must be set separately.
         */
        private long createtime;
        private int id;
        /**
         * likeNum is stored as given; this class does not change it when accountLikeId changes.
         */
        private int likeNum;
        private String loginName;
        private String time;

        public int getAccountLikeId() {
            return accountLikeId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getTime() {
            return time;
        }

        public void setAccountLikeId(int accountLikeId) {
            this.accountLikeId = accountLikeId;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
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

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
