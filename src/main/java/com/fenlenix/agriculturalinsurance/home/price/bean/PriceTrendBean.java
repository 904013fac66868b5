/*
 * Holds price rows in list1 and summary rows in list2; the list1 rows are comparable by price,
 * while their date is kept as text and plays no part in comparison.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

import java.util.List;

/**
 * 价格走势（findWeekPrice）：list1 为按日期排列的价格，list2 的第一项为均价
 */
public class PriceTrendBean {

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
        private double price;
        private String rq;

        public double getPrice() {
            return price;
        }

        public String getRq() {
            return rq;
        }

        @Override
        public int compareTo(List1Bean o) {
            // Sorting list1 by this order puts the lowest price first and loses date order. For
            // example, 3.2, 2.8 and 3.0 sort to 2.8, 3.0, 3.2.
            return Double.compare(price, o.price);
        }
    }

    public static class List2Bean {
        private double avg;

        public double getAvg() {
            return avg;
        }
    }
}
