/*
 * Holds one page of a supply-and-demand listing as parsed from a server response.
 * LocalInfoFragment builds it through JsonUtil.fromJson and reads only getResult. It then appends
 * each ResultBean to its own list, which it hands to ItemRvLocalInfoAdapter. Beyond storing
 * values, the class has no logic.
 */
package com.fenlenix.agriculturalinsurance.home.info.bean;

import java.util.List;

public class SupplyDemandListBean {


    /**
     * Stays null when the response has no entries; handleResponse treats null and an empty list
     * alike as no data.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One listing entry; instances are kept in the fragment's dataList across pages, so they
     * outlive the response that carried them.
     */
    public static class ResultBean {

        private String title;
        private String content;
        /**
         * typeid and type are primitive ints, so an absent value reads as 0 rather than null.
         */
        private int typeid;
        private String address;
        private String serviceName;
        private String supplyDemandNumber;
        private String contact;
        private int type;
        private int click;
        private int Id;
        /**
         * Declared as Object, so it holds whatever value the parser produced; callers must check
         * its runtime type before treating it as a number or text.
         */
        private Object price;
        private String phone;
        private String unit;
        /**
         * Primitive long, so a missing date reads as 0.
         */
        private long date;
        /**
         * May be null when the entry carries no images; callers should check before iterating.
         */
        private List<String> imgList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getSupplyDemandNumber() {
            return supplyDemandNumber;
        }

        public void setSupplyDemandNumber(String supplyDemandNumber) {
            this.supplyDemandNumber = supplyDemandNumber;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        /**
         * Reads the capitalised field Id; the accessor pair keeps the conventional getId/setId
         * names.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}
