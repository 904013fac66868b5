/*
 * Plain holder for five address strings: the full address plus province, city, county and town.
 * Each is read and written directly, with no validation or formatting. The fields start with
 * capitals, and the setters take parameters of the same names.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

public class Address {

    private String Address;
    private String Province;
    private String City;
    private String County;
    private String Town;

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getCounty() {
        return County;
    }

    public String getProvince() {
        return Province;
    }

    public String getTown() {
        return Town;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public void setCounty(String County) {
        this.County = County;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public void setTown(String Town) {
        this.Town = Town;
    }
}
