/*
 * Holds a parsed friendList whose entries carry an id, name, photo, products string, typeId and a
 * notAttention flag.
 */
package com.fenlenix.agriculturalinsurance.mine.attention.bean;

import java.util.List;

/**
 * 我的关注（relation/myconcerned，reltype 1）
 */
public class MyAttentionData {

    private List<FriendListBean> friendList;

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public static class FriendListBean {
        private int id;
        private String oldName;
        private String oldPhoto;
        private String products;
        private int typeId;
        /**
         * 是否已取消关注：true 显示“+关注”，false 显示“已关注”
         */
        private boolean notAttention;

        public int getId() {
            return id;
        }

        public String getOldName() {
            return oldName;
        }

        public String getOldPhoto() {
            return oldPhoto;
        }

        public String getProducts() {
            return products;
        }

        public int getTypeId() {
            return typeId;
        }

        public boolean isNotAttention() {
            return notAttention;
        }

        /**
         * The only setter, so notAttention is the one value changeable after parsing; it is false
         * unless set or present in the response.
         */
        public void setNotAttention(boolean notAttention) {
            this.notAttention = notAttention;
        }

        @Override
        public String toString() {
            // Prints only id and oldName, not the other fields.
            return "FriendListBean{id=" + id + ", oldName='" + oldName + "'}";
        }
    }
}
