/*
 * Carries the goods shown on a home page in two shapes: a flat hotList of items, and a list of
 * groups in which each group holds its own productList of items. The item classes HotListBean and
 * ListBean.ProductListBean share no supertype. ProductListBean repeats every field of HotListBean
 * and adds address, so code that reads both must handle them separately, and a field added to one
 * does not appear in the other. Every class here is plain mutable state with no checks; lists
 * start null, and getters return the stored list itself.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import java.util.List;

public class HomeGoodsBean {

    /**
     * hotList and list are filled and read independently. The same item may appear in both, since
     * nothing here ties the two together or removes duplicates.
     */
    private List<HotListBean> hotList;
    private List<ListBean> list;
    /**
     * This top-level status is kept apart from the status field of each item, so the two can hold
     * different values.
     */
    private int status;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * bean.
     */
    public List<HotListBean> getHotList() {
        return hotList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setHotList(List<HotListBean> hotList) {
        this.hotList = hotList;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One item of the hot list. Its fields match ListBean.ProductListBean except address, which
     * only that class has.
     */
    public static class HotListBean {

        private int accountId;
        private int auditStatus;
        private int categoryId;
        /**
         * createTime is a long, so values beyond the int range fit; no unit is fixed here.
         */
        private long createTime;
        private String description;
        private int id;
        /**
         * isDelete and isHot are plain ints with no restriction on their values, so readers decide
         * which numbers mean set.
         */
        private int isDelete;
        private int isHot;
        /**
         * marketPrice and price are floats, so a value such as 9.9 is stored as the nearest binary
         * approximation and needs rounding when shown.
         */
        private float marketPrice;
        private String name;
        private String note;
        /**
         * pics and picList both describe pictures but are stored apart. Setting one never fills or
         * updates the other, so when both are set, or one is null, a reader has to choose which to
         * use.
         */
        private String pics;
        private float price;
        private String productSn;
        private int sales;
        private int sort;
        private int status;
        private int stock;
        private int typeId;
        private String unit;
        /**
         * url is typed as Object, so any value is accepted. Callers must check its runtime type
         * before a cast, or a ClassCastException follows.
         */
        private Object url;
        private int weight;
        private List<String> picList;

        public int getAccountId() {
            return accountId;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsHot() {
            return isHot;
        }

        public float getMarketPrice() {
            return marketPrice;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public String getPics() {
            return pics;
        }

        public float getPrice() {
            return price;
        }

        public String getProductSn() {
            return productSn;
        }

        public int getSales() {
            return sales;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getStock() {
            return stock;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getUnit() {
            return unit;
        }

        public Object getUrl() {
            return url;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Setters store values as given with no range checks, so a negative stock or price is kept
         * unchanged.
         */
        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setMarketPrice(float marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setProductSn(String productSn) {
            this.productSn = productSn;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * Returns the stored picture list itself; it is null until setPicList is called.
         */
        public List<String> getPicList() {
            return picList;
        }

        public void setPicList(List<String> picList) {
            this.picList = picList;
        }
    }

    /**
     * One group on the home page: an id, a name and a typeId for the group, plus the items it
     * holds in productList.
     */
    public static class ListBean {

        /**
         * description is typed as Object, so its runtime type must be checked before any cast.
         */
        private Object description;
        private int id;
        private String name;
        /**
         * The group's typeId and each ProductListBean's typeId are separate fields. Nothing here
         * keeps them equal, so an item may carry a different value from its group.
         */
        private int typeId;
        /**
         * productList is null until setProductList is called. A group set with an empty list can
         * be iterated directly, while a group that was never filled needs a null check first.
         */
        private List<ProductListBean> productList;

        public Object getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTypeId() {
            return typeId;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * An item inside a group. It has every field of HotListBean plus address, and the
         * accessors for address and picList come after the other setters, which has no effect on
         * behaviour.
         */
        public static class ProductListBean {

            private int accountId;
            private int auditStatus;
            private int categoryId;
            /**
             * createTime is a long, so values beyond the int range are held without overflow.
             */
            private long createTime;
            private String description;
            private int id;
            /**
             * isDelete and isHot are ints with no fixed set of allowed values.
             */
            private int isDelete;
            private int isHot;
            /**
             * Both prices are floats, so decimal amounts are held approximately and need rounding
             * for display.
             */
            private float marketPrice;
            private String name;
            private String note;
            /**
             * pics is kept apart from picList; neither is derived from the other, so they can
             * disagree or one can be null.
             */
            private String pics;
            private float price;
            private String productSn;
            private int sales;
            private int sort;
            private int status;
            private int stock;
            private int typeId;
            private String unit;
            /**
             * url is an Object, so callers must check what it actually holds before casting.
             */
            private Object url;
            private int weight;
            /**
             * address exists only in this class and not in HotListBean, so an item read from
             * hotList has no address to show.
             */
            private String address;
            private List<String> picList;

            public int getAccountId() {
                return accountId;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public int getIsHot() {
                return isHot;
            }

            public float getMarketPrice() {
                return marketPrice;
            }

            public String getName() {
                return name;
            }

            public String getNote() {
                return note;
            }

            public String getPics() {
                return pics;
            }

            public float getPrice() {
                return price;
            }

            public String getProductSn() {
                return productSn;
            }

            public int getSales() {
                return sales;
            }

            public int getSort() {
                return sort;
            }

            public int getStatus() {
                return status;
            }

            public int getStock() {
                return stock;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getUnit() {
                return unit;
            }

            public Object getUrl() {
                return url;
            }

            public int getWeight() {
                return weight;
            }

            /**
             * Setters assign without checks; whatever value is passed, including a negative one,
             * is stored as it is.
             */
            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public void setMarketPrice(float marketPrice) {
                this.marketPrice = marketPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setProductSn(String productSn) {
                this.productSn = productSn;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUrl(Object url) {
                this.url = url;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            /**
             * Returns the stored list itself rather than a copy, and null if it was never set.
             */
            public List<String> getPicList() {
                return picList;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }
        }
    }
}
