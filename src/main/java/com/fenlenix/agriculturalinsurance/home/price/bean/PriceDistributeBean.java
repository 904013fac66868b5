/*
 * Holds two lists. The province rows in list1 can be sorted by price through their natural order,
 * and their toString gives a short province:price form.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

import java.util.List;

/**
 * 各省农产品平均价格（findProvinceMaxMinAVG）：list1 为各省价格，list2 为全国统计
 */
public class PriceDistributeBean {

    private List<List1Bean> list1;
    private List<List2Bean> list2;

    public List<List1Bean> getList1() {
        return list1;
    }

    public List<List2Bean> getList2() {
        return list2;
    }

    /**
     * 按价格从低到高排序
     */
    public static class List1Bean implements Comparable<List1Bean> {
        private String province;
        private float price;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public float getPrice() {
            return price;
        }

        @Override
        public int compareTo(List1Bean o) {
            // Float.compare also places NaN after every number, so a sort never fails on such a
            // price.
            return Float.compare(price, o.price);
        }

        @Override
        public String toString() {
            // For example, province Hebei with price 3.5 prints as Hebei:3.5.
            return province + ":" + price;
        }
    }

    public static class List2Bean {
    }
}
