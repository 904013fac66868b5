/*
 * Wraps an int status together with a list of type entries, each made of an id, a name and two
 * fields typed as Object. The outer getter hands back the stored list itself, so changes made
 * through it are seen by every later caller. Before setList is called the list is null.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import java.util.List;

public class GoodsTypeBean {

    private int status;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ListBean {

        /**
         * description and productList are declared as Object, so any value can be kept. A caller
         * must test the runtime type before casting, or a ClassCastException follows.
         */
        private Object description;
        private int id;
        private String name;
        private Object productList;

        public Object getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Object getProductList() {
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

        public void setProductList(Object productList) {
            this.productList = productList;
        }
    }
}
