/*
 * Pairs a feedback type id with its display name, both fixed at construction with no setters.
 */
package com.fenlenix.agriculturalinsurance.mine.feedback.bean;

/**
 * 反馈类型
 */
public class FeedBackTypeBean {
    private int typeid;
    private String typename;

    public FeedBackTypeBean(int typeid, String typename) {
        this.typeid = typeid;
        this.typename = typename;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }
}
