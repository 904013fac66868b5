/*
 * Holds a reply source's aname, aphoto and atime as plain fields with getters and setters and no
 * checks, so any value, null included, is stored as given.
 */
package com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.bean;

public class IntelligentAnswerSourceBean {

    private String aname;
    private String aphoto;
    private long atime;  // 回复的时间


    public String getAname() {
        return aname;
    }

    public String getAphoto() {
        return aphoto;
    }

    public long getAtime() {
        return atime;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setAphoto(String aphoto) {
        this.aphoto = aphoto;
    }

    public void setAtime(long atime) {
        this.atime = atime;
    }

}
