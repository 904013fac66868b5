/*
 * Holds an address as separate province, city, county and town Strings, plus a nested AddressBean
 * with its own province, city, county and street. NJAddressTwo uses the same top-level names but
 * keeps Address as a plain String. Values are stored and returned unchanged, and nothing keeps the
 * top-level and nested copies in step.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

public class NJAddressBean {

    /**
     * Capitalised fields with camel-case accessors give JavaBeans properties named address, city
     * and so on; the setters need this. because their parameters repeat the capitalised field
     * names.
     */
    private AddressBean Address;
    private String City;
    private String County;
    private String Province;
    private String Town;

    public AddressBean getAddress() {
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

    public void setAddress(AddressBean Address) {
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

    /**
     * Has Street where the outer class has Town.
     */
    public static class AddressBean {

        private String City;
        private String County;
        private String Province;
        private String Street;

        public String getCity() {
            return City;
        }

        public String getCounty() {
            return County;
        }

        public String getProvince() {
            return Province;
        }

        public String getStreet() {
            return Street;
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

        public void setStreet(String Street) {
            this.Street = Street;
        }
    }
}
