/*
 * Holds one parsed reply of the expert-list request: a result list of expert records.
 * ExpertListLibraryFragment fills it through JsonUtil.fromJson and reads it back through the
 * getters. The fragment appends the ResultBean objects as they are to its own list and hands that
 * list to the adapter. The bean has no logic, only fields that match the reply's keys.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.bean;

import java.util.List;

public class CommunityExpertInfoBean {

    /**
     * Stays null when the reply has no result key; the fragment treats null and an empty list
     * alike, as a page with no entries.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so an entry can be created without an enclosing CommunityExpertInfoBean; its int
     * fields stay 0 and its String fields stay null when their keys are absent.
     */
    public static class ResultBean {
        private int accountId;
        private int id;
        private int industrytype;
        private int isChief;
        private String name;
        private String partitionType;
        private String photo;
        private String posts;
        private String products;
        private String tecTitle;
        private int verify;
        private String workUnit;

        public int getAccountId() {
            return accountId;
        }

        public int getId() {
            return id;
        }

        public int getIndustrytype() {
            return industrytype;
        }

        public int getIsChief() {
            return isChief;
        }

        public String getName() {
            return name;
        }

        public String getPartitionType() {
            return partitionType;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPosts() {
            return posts;
        }

        public String getProducts() {
            return products;
        }

        public String getTecTitle() {
            return tecTitle;
        }

        public int getVerify() {
            return verify;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndustrytype(int industrytype) {
            this.industrytype = industrytype;
        }

        public void setIsChief(int isChief) {
            this.isChief = isChief;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPartitionType(String partitionType) {
            this.partitionType = partitionType;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPosts(String posts) {
            this.posts = posts;
        }

        public void setProducts(String products) {
            this.products = products;
        }

        public void setTecTitle(String tecTitle) {
            this.tecTitle = tecTitle;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }
}
