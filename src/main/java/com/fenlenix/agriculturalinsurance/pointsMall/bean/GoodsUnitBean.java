/*
 * Pairs an int status with a list of plain strings; the list starts null, and getList returns the
 * very list that was set, without copying it.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

import java.util.List;

public class GoodsUnitBean {


    private int status;
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
