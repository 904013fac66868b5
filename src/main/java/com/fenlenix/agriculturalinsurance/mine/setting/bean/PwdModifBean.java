/*
 * Holds a parsed int status and a message string; a missing status reads as 0.
 */
package com.fenlenix.agriculturalinsurance.mine.setting.bean;

/**
 * 修改密码的结果：status 200 成功
 */
public class PwdModifBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
