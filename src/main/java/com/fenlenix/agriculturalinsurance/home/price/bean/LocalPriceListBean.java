/*
 * Holds a status and a list of local price rows, each with an id, title, address, creation date,
 * current price, old price and unit. No code here assigns the fields.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

import java.util.List;

/**
 * 本地价格列表（qyProduct/list）
 */
public class LocalPriceListBean {

    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String address;
        private long createdate;
        /**
         * Both prices are kept as doubles and nothing is derived from them here. A caller that
         * wants the change computes it itself: price 12.5 against oldPrice 10.0 gives 2.5.
         */
        private double oldPrice;
        private double price;
        private String unit;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public long getCreatedate() {
            return createdate;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public double getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
