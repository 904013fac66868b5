/*
 * Holds one push message as three Strings and two ints with plain accessors; the ints read 0 and
 * the Strings null until set.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

/**
 * 推送消息实体类
 */

public class PushBean {

    private String ptype;
    private String url;
    /**
     * Typed String rather than an object, so whatever it holds comes back as the same text.
     */
    private String entity;
    private int questionId;
    /**
     * questionId and pushQuestionType default to 0, so an unset value reads the same as an
     * explicit 0.
     */
    private int pushQuestionType;

    public String getEntity() {
        return entity;
    }

    public String getPtype() {
        return ptype;
    }

    public int getPushQuestionType() {
        return pushQuestionType;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getUrl() {
        return url;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setPushQuestionType(int pushQuestionType) {
        this.pushQuestionType = pushQuestionType;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
