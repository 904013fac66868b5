/*
 * Holds an int role and three strings parsed from a response, readable only through getters;
 * absent fields read as 0 or null.
 */
package com.fenlenix.agriculturalinsurance.mine.profile;

/**
 * 版本信息（qynb/searchAPK 返回的一项）：role 为 1 时强制更新，address 为版本号，title 为安装包地址，token 为更新内容
 */
public class UserProfile {
    private int role;
    private String address;
    private String title;
    private String token;

    public int getRole() {
        return role;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }
}
