/*
 * Holds one page of a user's score records as plain get/set properties. The top level carries the
 * account id, two totals, a last-page flag, a status code, a message and a link. The entries of
 * the page sit in the nested ScorelistBean list.
 */
package com.fenlenix.agriculturalinsurance.mine.IntegralRecord.bean;

import java.util.List;

public class ScoreRecordBean {

    private int accountid;
    private String href;
    /**
     * Kept as an int, while totalscore below is a double, so only totalscore can carry a
     * fractional part.
     */
    private int htotalscore;
    /**
     * Its accessors are named isLastPage() and setLastPage(), so the setter drops the field's "is"
     * prefix.
     */
    private boolean isLastPage;
    private String mess;
    private int status;
    private double totalscore;

    /**
     * Stays null until it is set. The getter returns the stored list itself, so a caller that
     * changes it changes this bean's data.
     */
    private List<ScorelistBean> scorelist;

    public int getAccountid() {
        return accountid;
    }

    public void setAccountid(int accountid) {
        this.accountid = accountid;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public int getHtotalscore() {
        return htotalscore;
    }

    public void setHtotalscore(int htotalscore) {
        this.htotalscore = htotalscore;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(double totalscore) {
        this.totalscore = totalscore;
    }

    public List<ScorelistBean> getScorelist() {
        return scorelist;
    }

    public void setScorelist(List<ScorelistBean> scorelist) {
        this.scorelist = scorelist;
    }

    /**
     * One score entry: when it was created, a deletion flag, a name, a score, a type and a value,
     * all as plain properties with no logic.
     */
    public static class ScorelistBean {
        private long createTime;
        private boolean isdelete;
        private String meatName;
        private int score;
        private int type;
        private int value;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * The getter keeps the field name whole, giving the doubled prefix isIsdelete().
         */
        public boolean isIsdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public String getMeatName() {
            return meatName;
        }

        public void setMeatName(String meatName) {
            this.meatName = meatName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
