/*
 * Holds the result of a delete request: a message, an integer status and two scores, pre_score and
 * score, each read and written only through a getter and setter with no checks or derived values.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

/**
 * 删除返回结果
 */

public class DeleteBean {

    private String message;
    private int status;
    private double pre_score;
    private double score;

    public String getMessage() {
        return message;
    }

    public double getPre_score() {
        return pre_score;
    }

    public double getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPre_score(double pre_score) {
        this.pre_score = pre_score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
