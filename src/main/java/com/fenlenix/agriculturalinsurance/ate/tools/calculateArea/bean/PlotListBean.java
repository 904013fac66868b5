/*
 * Describes one saved plot with its id, picture path, name, date text, and float area and
 * perimeter values, which PlotListAdapter shows with two decimals in mu and metres. Its natural
 * ordering sorts by id, with the highest id first.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.calculateArea.bean;

public class PlotListBean implements Comparable<PlotListBean>{

    private int id;
    private String picPath;
    private String name;
    private String date;

    private float area;
    private float length;

    public PlotListBean() {
    }

    public float getArea() {
        return area;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public float getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * The arguments put area and length before date, which is not the order in which the fields
     * are declared.
     */
    public PlotListBean(int id, String picPath, String name, float area, float length, String date) {
        this.id = id;
        this.picPath = picPath;
        this.name = name;
        this.date = date;

        this.area = area;
        this.length = length;
    }

    @Override
    public int compareTo(PlotListBean o) {
        // This returns 1 when the other id is larger, so ids 3, 7 and 5 sort to 7, 5, 3, and equal
        // ids compare as 0. Comparing the ids instead of subtracting them keeps ids far apart from
        // overflowing.
        return o.id > this.id ? 1 : (o.id < this.id ? -1 : 0);
    }
}
