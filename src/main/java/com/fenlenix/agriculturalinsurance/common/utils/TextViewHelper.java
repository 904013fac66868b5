/*
 * Shows or hides a source icon and its label together, depending on whether a phone name is
 * present.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 问答列表中“来自 xx 手机”的来源标签
 */
public class TextViewHelper {

    /**
     * 有机型名称时显示图标和机型，没有时两者都隐藏
     */
    public static void updateSourceLabel(ImageView icon, String phoneName, TextView label) {
        // Null and empty strings both hide the pair, and GONE also frees their space. The label
        // keeps its previous text while hidden.
        if (TextUtils.isEmpty(phoneName)) {
            icon.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            label.setText(phoneName);
        }
    }
}
