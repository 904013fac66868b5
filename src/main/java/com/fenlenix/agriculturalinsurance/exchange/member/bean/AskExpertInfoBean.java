/*
 * Holds one expert's id, name and picture as received, plus a selector flag that only the app's
 * list code sets.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.bean;

/**
 * 可以咨询的专家
 */
public class AskExpertInfoBean {

    private int id;
    private String name;
    private String pic;
    /**
     * 列表里是否选中，不来自服务器
     */
    private boolean selector;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
