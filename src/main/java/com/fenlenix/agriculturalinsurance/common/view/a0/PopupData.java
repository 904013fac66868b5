/*
 * Holder for one popup entry: a text label, an integer code and an index, each with a getter and
 * setter.
 */
package com.fenlenix.agriculturalinsurance.common.view.a0;

public class PopupData {
    private String label;
    private int code;
    private int index;

    public void setCode(int code) {
        this.code = code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }
}
