/*
 * Holds three text values, concerned, fans and state, each with a plain getter and setter; nothing
 * is parsed, so numbers arrive and leave as strings.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.bean;

public class ConcernedBean {

    private String concerned;
    private String fans;
    private String state;

    public String getConcerned() {
        return concerned;
    }

    public void setConcerned(String concerned) {
        this.concerned = concerned;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
