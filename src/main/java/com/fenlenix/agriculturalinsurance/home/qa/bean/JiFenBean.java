/*
 * Holds a response carrying a message, an integer status, two scores and a question id; it has
 * DeleteBean's four fields plus questionId, and every field is reached only through a plain getter
 * and setter.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

public class JiFenBean {

    private String message;
    private int status;
    private double pre_score;
    private double score;
    /**
     * The only field not also in DeleteBean.
     */
    private int questionId;

    public String getMessage() {
        return message;
    }

    public double getPre_score() {
        return pre_score;
    }

    public int getQuestionId() {
        return questionId;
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

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
