/*
 * Holds one price record: a double price, a productName, an int trend and a string rq, each set
 * and read back unchanged with no checks.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

public class NewestPriceBean {

    /**
     * price here is a double, so it keeps more precision than the float prices used in the goods
     * beans.
     */
    private double price;
    private String productName;
    private String rq;
    private int trend;

    public double getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getRq() {
        return rq;
    }

    public int getTrend() {
        return trend;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }
}
