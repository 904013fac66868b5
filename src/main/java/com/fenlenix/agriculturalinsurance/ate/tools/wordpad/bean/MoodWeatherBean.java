/*
 * An immutable pair of two ints fixed at construction, with getters only.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean;

/**
 * 心情或天气：id为保存时提交的值，value为显示的图标资源
 */
public class MoodWeatherBean {

    private int id;
    private int value;

    public MoodWeatherBean(int id, int value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
