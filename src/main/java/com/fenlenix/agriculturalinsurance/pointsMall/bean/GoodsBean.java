/*
 * Holds a goods-list response: a status code and a list of products. Each product has its ids,
 * name, description, pictures, prices, stock, unit and seller contact details. Fields have getters
 * only, so they are read-only after deserialization.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsBean {

    private int status;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public static class ListBean {

        private int id;
        private int categoryId;
        private int typeId;
        private String name;
        private String description;
        /**
         * A single string rather than a list; how several pictures are encoded is left to the code
         * that reads it.
         */
        private String pics;
        /**
         * price and marketPrice are floats, so decimal amounts may not be exact.
         */
        private float price;
        private float marketPrice;
        /**
         * Stock count; 0 when absent.
         */
        private int stock;
        private String unit;
        private String address;
        private String linkMan;
        private String linkPhone;

        public int getId() {
            return id;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPics() {
            return pics;
        }

        public float getPrice() {
            return price;
        }

        public float getMarketPrice() {
            return marketPrice;
        }

        public int getStock() {
            return stock;
        }

        public String getUnit() {
            return unit;
        }

        public String getAddress() {
            return address;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }
    }
}
