/*
 * One tab of the disease pager: DiseaseListPagerAdapter shows name as the page title and passes id
 * to that page's fragment as "plantTypeId".
 */
package com.fenlenix.agriculturalinsurance.study.recognize.bean;

public class DiseaseTitleBean {

    private int id;
    private int linkPlant;
    private String name;

    public int getId() {
        return id;
    }

    public int getLinkPlant() {
        return linkPlant;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkPlant(int linkPlant) {
        this.linkPlant = linkPlant;
    }

    public void setName(String name) {
        this.name = name;
    }
}
