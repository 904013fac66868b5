/*
 * Holds one person's parsed profile fields flat, with no wrapper object, and is Serializable so it
 * can travel in a Bundle whole; only name has a setter.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一般用户、机构用户的个人信息（coreMember/findMemberById 返回），整体放进 Bundle 传给资料页
 */
public class PersonBean implements Serializable {
    private String name;
    private String pic;
    /**
     * A String here, while ATPersonalBeanTwo stores the same-named field as int.
     */
    private String xzqhcode;
    private int followers;
    private int fans;
    private String crop;
    private String cropaddress;
    private String myattention;
    /**
     * This and productsList are null, not empty, when the response lacks them.
     */
    private List<String> myattentionList;
    private String phone;
    private List<String> productsList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public String getXzqhcode() {
        return xzqhcode;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFans() {
        return fans;
    }

    public String getCrop() {
        return crop;
    }

    public String getCropaddress() {
        return cropaddress;
    }

    public String getMyattention() {
        return myattention;
    }

    public List<String> getMyattentionList() {
        return myattentionList;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getProductsList() {
        return productsList;
    }
}
