/*
 * One order line, a product id and a count, set through setters and read only by serializing its
 * fields.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

/**
 * 订单中的一项：商品id和数量
 */
public class GoodsMsgBean {

    private int productId;
    private int count;

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
