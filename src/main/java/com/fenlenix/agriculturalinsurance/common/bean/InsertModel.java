/*
 * An immutable value of four strings fixed in the constructor. It has getters only and performs no
 * checks, so any of the four may be null.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

/**
 * 输入框中插入的一段特殊内容，如“@某人”：规则符号、显示内容、颜色和对应的id
 */
public class InsertModel {

    private String insertRule;
    private String insertContent;
    private String insertColor;
    /**
     * Kept as a String, not a number, so the id text passes through exactly as given.
     */
    private String insertId;

    public InsertModel(String insertRule, String insertContent, String insertColor, String insertId) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
        this.insertId = insertId;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public String getInsertColor() {
        return insertColor;
    }

    public String getInsertId() {
        return insertId;
    }
}
