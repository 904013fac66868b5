/*
 * Holds one list entry's title, icon resource and checked flag; only the checked flag can change
 * after construction, and the icon is stored but never read by this class.
 */
package com.fenlenix.agriculturalinsurance.common.view.common_dialog;

/**
 * 单选列表弹窗的一项：标题、图标、是否选中
 */
public class DialogItem {
    private String title;
    private int icon;
    private boolean checked;

    public DialogItem(String title, int icon, boolean checked) {
        this.title = title;
        this.icon = icon;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
