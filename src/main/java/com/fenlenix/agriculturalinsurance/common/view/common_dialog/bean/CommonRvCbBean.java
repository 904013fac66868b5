/*
 * Holds one checkbox row: title and id are fixed at construction, and only the checked flag can
 * change afterwards through setChecked.
 */
package com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean;

/**
 * 带勾选框的列表项：标题、id、是否选中
 */
public class CommonRvCbBean {
    private String title;
    private int id;
    private boolean checked;

    public CommonRvCbBean(String title, int id, boolean checked) {
        this.title = title;
        this.id = id;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
