/*
 * Holds a parsed list of units, each an id, name and int type read through getters; the list is
 * null when absent.
 */
package com.fenlenix.agriculturalinsurance.mine.personInfo.bean;

import java.util.List;

/**
 * 专家可选的单位（user/orgChooseExpert 返回）
 */
public class ExpertUnitBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
