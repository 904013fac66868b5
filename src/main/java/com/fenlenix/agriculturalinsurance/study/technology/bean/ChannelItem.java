/*
 * Holds one entry of the channel editor: its id, name, order and selected mark, with plain
 * accessors.
 */
package com.fenlenix.agriculturalinsurance.study.technology.bean;

/**
 * 栏目编辑中的一项：栏目id、名称、顺序，selected为1表示已选栏目
 */
public class ChannelItem {

    private int id;
    private String name;
    /**
     * Nothing here enforces any order, so whoever lists the entries must sort them by this value.
     */
    private int orderId;
    /**
     * Any int is stored as given, and nothing restricts the value to 0 or 1.
     */
    private int selected;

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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * The empty constructor leaves id, orderId and selected at 0 and name at null.
     */
    public ChannelItem() {
    }

    public ChannelItem(int id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }
}
