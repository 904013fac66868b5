/*
 * Holds a message, a status and two float scores, the same four fields LoginInfo carries, with
 * plain accessors.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

public class ScoreResponse {

    private String message;
    private int status;
    private float score;
    private float pre_score;

    public String getMessage() {
        return message;
    }

    public float getPre_score() {
        return pre_score;
    }

    public float getScore() {
        return score;
    }

    /**
     * status is stored as an int but exposed as Integer: getStatus boxes it and never returns
     * null, while setStatus(null) throws NullPointerException on unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPre_score(float pre_score) {
        this.pre_score = pre_score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
