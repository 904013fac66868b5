/*
 * Carries one article entry that is built in code rather than parsed. The constructor fills title,
 * source name, time, link, id, click count and the new and top flags, while accountName and pic
 * stay null until their setters are called. Unlike NewsListBean.ResultBean, it has a boolean new
 * flag and no comment, share or collect counts.
 */
package com.fenlenix.agriculturalinsurance.home.policy.bean;

public class ServiceBoardData {
    private String accountName;
    private String pic;
    private String title;
    private String sourcename;
    private String time;
    private String href;
    private int id;
    private int clicknum;
    private boolean isNew;
    private int istop;

    /**
     * All eight arguments are stored as given, with no null or range checks, so an empty title or
     * a negative count passes through unchanged.
     */
    public ServiceBoardData(String title, String sourcename, String time, String href,
                            int id, int clicknum, boolean isNew, int istop) {
        this.title = title;
        this.sourcename = sourcename;
        this.time = time;
        this.href = href;
        this.id = id;
        this.clicknum = clicknum;
        this.isNew = isNew;
        this.istop = istop;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getClicknum() {
        return clicknum;
    }

    public String getHref() {
        return href;
    }

    public int getId() {
        return id;
    }

    public int getIstop() {
        return istop;
    }

    public String getPic() {
        return pic;
    }

    public String getSourcename() {
        return sourcename;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter and setter follow the JavaBeans boolean pattern, isNew and setNew, which
     * bean-based tools match to a property named "new".
     */
    public boolean isNew() {
        return isNew;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setClicknum(int clicknum) {
        this.clicknum = clicknum;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
