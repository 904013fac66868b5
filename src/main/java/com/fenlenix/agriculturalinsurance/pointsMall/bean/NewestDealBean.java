/*
 * Holds one deal entry: an int id; title, unit and supplyDemandNumber as strings; and content and
 * price typed as Object. Each value is stored and returned unchanged, with no checks.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

public class NewestDealBean {
    /**
     * The field is spelled Id, while its accessors are getId and setId; they read and write this
     * same field.
     */
    private int Id;
    private Object content;
    /**
     * price is typed as Object, so it may hold a number, a string or anything else, and a caller
     * must check its runtime type before casting.
     */
    private Object price;
    private String title;
    private String unit;

    public String getSupplyDemandNumber() {
        return supplyDemandNumber;
    }

    public void setSupplyDemandNumber(String supplyDemandNumber) {
        this.supplyDemandNumber = supplyDemandNumber;
    }

    /**
     * This field is declared after its accessors. Java allows that, and its position in the class
     * body does not change behaviour.
     */
    private String supplyDemandNumber;

    public Object getContent() {
        return content;
    }

    public int getId() {
        return Id;
    }

    public Object getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
