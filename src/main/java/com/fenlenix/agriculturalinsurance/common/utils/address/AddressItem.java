/*
 * Value holder for one region entry, used by the address picker and loader.
 */
package com.fenlenix.agriculturalinsurance.common.utils.address;

/**
 * 行政区划的一项：名称、区划代码、级别（1省 2市 3区县 4乡镇街道，0为调用方自建的项如“全国”），以及列表中是否选中
 */
public class AddressItem {
    private String name;
    private String code;
    /**
     * Package-private and set only by AddressLoader from the database row; items built with the
     * constructor keep 0.
     */
    int level;
    /**
     * Selection flag for list display; AddressDialogEngine does not read it.
     */
    private boolean checked;

    public AddressItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
