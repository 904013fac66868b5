/*
 * Holds a list of market price rows, each with a product name, market, price text, price unit and
 * a long time value. No code here assigns the fields.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

import java.util.List;

/**
 * 全国批发市场价格（ajaxFindPriceTodayPage）
 */
public class MarketPriceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String productName;
        private String market;
        /**
         * Stored as text, not a number, so any arithmetic needs parsing first.
         */
        private String price;
        private String priceUnit;
        private long getTime;

        public String getProductName() {
            return productName;
        }

        public String getMarket() {
            return market;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public long getGetTime() {
            return getTime;
        }
    }
}
