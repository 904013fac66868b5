/*
 * Carries the same five capitalised fields as NJAddressBean, but Address is a String here instead
 * of a nested object, so the two getAddress results can't be swapped without a conversion.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

public class NJAddressTwo {

    /**
     * Stays null until setAddress is called; nothing parses it or links it to the other four
     * fields.
     */
    private String Address;
    private String City;
    private String County;
    private String Province;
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
