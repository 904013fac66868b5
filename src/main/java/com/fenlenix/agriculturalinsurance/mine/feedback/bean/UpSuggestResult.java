/*
 * Holds a parsed status and message as strings; either stays null when absent from the response.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.bean;

/**
 * 提交反馈的结果
 */
public class UpSuggestResult {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
