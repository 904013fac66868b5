/*
 * Holds four address parts, province, city, county and town, as strings with plain getters and
 * setters and no validation.
 */
package com.fenlenix.agriculturalinsurance.exchange.atePeople.bean;

public class PeopleAddressBean {


    /**
     * Fields start with capitals while setter parameters are lowercase, so the bare assignment in
     * each setter reaches the field without this.
     */
    private String City;
    private String County;
    private String Province;
    private String Town;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }
}
