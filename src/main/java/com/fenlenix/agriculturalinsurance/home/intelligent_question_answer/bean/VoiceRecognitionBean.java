/*
 * Carries a voice recognition result as six plain fields: html, msg, postid, reply, an int
 * replytag and status. It has only getters and setters with no validation, so unset strings stay
 * null and replytag defaults to 0.
 */
package com.fenlenix.agriculturalinsurance.home.intelligent_question_answer.bean;

public class VoiceRecognitionBean {

    private String html;
    private String msg;
    private String postid;
    private String reply;
    private int replytag;
    private String status;

    public String getHtml() {
        return html;
    }

    public String getMsg() {
        return msg;
    }

    public String getPostid() {
        return postid;
    }

    public String getReply() {
        return reply;
    }

    public int getReplytag() {
        return replytag;
    }

    public String getStatus() {
        return status;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplytag(int replytag) {
        this.replytag = replytag;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
