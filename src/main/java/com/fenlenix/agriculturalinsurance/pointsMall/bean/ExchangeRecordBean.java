/*
 * Holds an exchange-record response: a status code and a list of orders, each with delivery and
 * receiver details and the items it contains. The classes have private fields and getters only, so
 * values can arrive only through reflection-based deserialization such as JSON field mapping.
 * Other code can read the values but not change them.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeRecordBean {

    /**
     * Response-level status, separate from each order's own status below.
     */
    private int status;
    /**
     * Null when the input has no list, so callers must check before iterating.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String orderSn;
        // 0->待付款；1->待确认发货；2->已发货；3->已完成；4->已关闭；5->无效订单
        private int status;
        /**
         * createTime and deliveryTime stay 0 when the value is missing from the input.
         */
        private long createTime;
        private String deliveryCompany;
        private String deliverySn;
        private long deliveryTime;
        private String receiverName;
        private String receiverPhone;
        private String receiverPostCode;
        private String receiverProvince;
        private String receiverCity;
        private String receiverRegion;
        private String receiverDetailAddress;
        /**
         * Items in the order; null when absent.
         */
        private List<OrderItemsBean> orderItems;

        public String getOrderSn() {
            return orderSn;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDeliveryCompany() {
            return deliveryCompany;
        }

        public String getDeliverySn() {
            return deliverySn;
        }

        public long getDeliveryTime() {
            return deliveryTime;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getReceiverPostCode() {
            return receiverPostCode;
        }

        public String getReceiverProvince() {
            return receiverProvince;
        }

        public String getReceiverCity() {
            return receiverCity;
        }

        public String getReceiverRegion() {
            return receiverRegion;
        }

        public String getReceiverDetailAddress() {
            return receiverDetailAddress;
        }

        public List<OrderItemsBean> getOrderItems() {
            return orderItems;
        }

        public static class OrderItemsBean {

            private String productName;
            private String productPic;
            /**
             * Price is held as a float, so decimal amounts may be rounded.
             */
            private float productPrice;

            public String getProductName() {
                return productName;
            }

            public String getProductPic() {
                return productPic;
            }

            public float getProductPrice() {
                return productPrice;
            }
        }
    }
}
