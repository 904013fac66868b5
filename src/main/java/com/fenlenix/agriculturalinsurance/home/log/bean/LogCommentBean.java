/*
 * Mutable holder for a status code and a list of ResultBean comments. Each comment has an author
 * name, a picture string, text and a creation time as a long. The getters and setters do no
 * validation, and the list is kept and returned by reference. Callers should check the status and
 * whether the list is null, as the activity does for other replies.
 */
package com.fenlenix.agriculturalinsurance.home.log.bean;

import java.util.List;

/**
 * 日志评论列表
 */
public class LogCommentBean {

    private int status;
    /**
     * Null, not empty, when the list was never set.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一条评论
     */
    public static class ResultBean {

        private String accountName;
        private String accountPic;
        private String content;
        /**
         * A long here, while ATServiceContent keeps its createtime as a string.
         */
        private long createtime;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }
    }
}
