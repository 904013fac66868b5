/*
 * Plain data holder for a page of replies: a page-level reply id, a page number, a last-page flag,
 * a list of reply entries and a list of integer ids. It has only getters and setters, with no
 * checks or other logic. Neither this class nor its entry type implements Parcelable or
 * Serializable, so an instance cannot be placed in an Intent or Bundle as it stands.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import java.util.List;

public class ReplyResponse {

    /**
     * Page-level replyId, separate from the replyId that each ResultBean carries. Both change only
     * through their setters.
     */
    private int replyId;
    private int pageNo;
    private boolean isLastPage;
    private List<ResultBean> result;
    private List<Integer> accIds;

    public List<Integer> getAccIds() {
        return accIds;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getReplyId() {
        return replyId;
    }

    /**
     * Returns the stored list itself, and it stays null until setResult is called.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setAccIds(List<Integer> accIds) {
        this.accIds = accIds;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Each entry holds the replying account's id and name alongside the author's account fields,
     * content, time, flags and a replyId. Unlike the entry type in NewReplyBean, it has no Parcel
     * support and no like or reply counts.
     */
    public static class ResultBean {

        private String replyAccountName;
        private String accountName;
        private int questionid;
        private String address;
        private int replyAccountId;
        private String content;
        private String accountPic;
        private String phonename;
        private int id;
        private boolean isPraise;
        private boolean isdelete;
        private String roleName;
        private int experttype;
        private int replyId;
        private int accountid;
        private String time;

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

        public String getPhonename() {
            return phonename;
        }

        public int getQuestionid() {
            return questionid;
        }

        public int getReplyAccountId() {
            return replyAccountId;
        }

        public String getReplyAccountName() {
            return replyAccountName;
        }

        public int getReplyId() {
            return replyId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getTime() {
            return time;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        /**
         * This getter is named isdelete() rather than isIsdelete() as in NewReplyBean's entries,
         * so code that handles both entry types must call different method names.
         */
        public boolean isdelete() {
            return isdelete;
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

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public void setReplyAccountId(int replyAccountId) {
            this.replyAccountId = replyAccountId;
        }

        public void setReplyAccountName(String replyAccountName) {
            this.replyAccountName = replyAccountName;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
