/*
 * Wraps one list of strings that nothing here assigns, so it starts null.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

import java.util.List;

/**
 * 价格类型或某类型下的品种名称（priceTypeList）
 */
public class SpeciedTempBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
