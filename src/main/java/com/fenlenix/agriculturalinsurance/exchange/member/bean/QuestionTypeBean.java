/*
 * Mutable id and name pair; each field has a plain getter and setter and no other logic.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.bean;

/**
 * 问题的行业类别
 */
public class QuestionTypeBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
