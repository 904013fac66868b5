/*
 * Holds a parsed result list whose entries each carry one keywords string; the list is null when
 * absent.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import java.util.List;

/**
 * 热门搜索词
 */
public class NJHomeMineHotSearchBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
