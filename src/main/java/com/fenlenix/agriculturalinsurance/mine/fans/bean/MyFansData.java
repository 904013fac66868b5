/*
 * Plain data holder for a fans screen: a concern count, a URL string and a list of nested friend
 * entries. It has no logic beyond getters and setters. Fields keep Java defaults until set: ints
 * start at 0 and references at null, so getFriendList and getSystemUrl return null on a fresh
 * instance.
 */
package com.fenlenix.agriculturalinsurance.mine.fans.bean;

import java.util.List;

public class MyFansData {

    /**
     * Int field, so a missing value reads as 0 rather than null.
     */
    private int concerned;
    private String systemUrl;
    private List<FriendListBean> friendList;

    public int getConcerned() {
        return concerned;
    }

    public void setConcerned(int concerned) {
        this.concerned = concerned;
    }

    public String getSystemUrl() {
        return systemUrl;
    }

    public void setSystemUrl(String systemUrl) {
        this.systemUrl = systemUrl;
    }

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendListBean> friendList) {
        // Stores the given list reference as is, so later changes to that list show through
        // getFriendList.
        this.friendList = friendList;
    }

    /**
     * Static nested class, so entries hold no reference to an enclosing MyFansData and can be
     * created on their own; every int field defaults to 0 and every String to null.
     */
    public static class FriendListBean {

        private int id;
        private String oldName;
        private String oldPhoto;
        private String products;
        private int state;
        private String tecTitle;
        private int typeId;
        private int userId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOldName() {
            return oldName;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        public String getOldPhoto() {
            return oldPhoto;
        }

        public void setOldPhoto(String oldPhoto) {
            this.oldPhoto = oldPhoto;
        }

        public String getProducts() {
            return products;
        }

        public void setProducts(String products) {
            this.products = products;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTecTitle() {
            return tecTitle;
        }

        public void setTecTitle(String tecTitle) {
            this.tecTitle = tecTitle;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
