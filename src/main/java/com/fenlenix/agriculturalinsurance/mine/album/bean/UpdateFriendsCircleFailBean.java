/*
 * Plain holder for an account id, an address, a content string and a list of photo strings, with
 * getters and setters and no checks.
 */
package com.fenlenix.agriculturalinsurance.mine.album.bean;

import java.util.ArrayList;

public class UpdateFriendsCircleFailBean {
private int accountid;
    private String address;
    private ArrayList<String> allPhotos;
    private String content;

    public int getAccountid() {
        return accountid;
    }

    public void setAccountid(int accountid) {
        this.accountid = accountid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * allPhotos is an ArrayList returned by reference, so adding to the result changes this bean.
     */
    public ArrayList<String> getAllPhotos() {
        return allPhotos;
    }

    public void setAllPhotos(ArrayList<String> allPhotos) {
        this.allPhotos = allPhotos;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
