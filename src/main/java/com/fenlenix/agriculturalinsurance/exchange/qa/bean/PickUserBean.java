/*
 * Read-only account id and display name of one user who can be mentioned.
 */
package com.fenlenix.agriculturalinsurance.exchange.qa.bean;

/**
 * 可以 @ 的用户
 */
public class PickUserBean {

    private int accountId;
    private String name;

    public int getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }
}
