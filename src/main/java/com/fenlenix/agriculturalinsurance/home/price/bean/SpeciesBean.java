/*
 * The outer class holds nothing. The nested DataBean pairs a name with a checked flag that starts
 * false, and nothing limits how many items are checked.
 */
package com.fenlenix.agriculturalinsurance.home.price.bean;

/**
 * 筛选-品种
 */
public class SpeciesBean {

    public static class DataBean {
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
