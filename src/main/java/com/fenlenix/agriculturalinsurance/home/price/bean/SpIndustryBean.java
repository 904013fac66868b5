/*
 * The outer class holds nothing. The nested ResultBean pairs a name with a checked flag that
 * starts false and changes only through setChecked.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

/**
 * 筛选-产业
 */
public class SpIndustryBean {

    public static class ResultBean {
        private String name;
        private boolean checked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
