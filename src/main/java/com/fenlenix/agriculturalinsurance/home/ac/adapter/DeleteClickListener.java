/*
 * Reacts to a row's delete icon by showing a confirmation dialog; adapter and bean stay
 * package-visible because the ConfirmDeleteListener it passes along reads both once the user
 * confirms.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.common.view.DialogUtils2;
import com.fenlenix.agriculturalinsurance.home.ac.bean.NewNongQingBean;

/**
 * 删除按钮点击事件
 */
class DeleteClickListener implements View.OnClickListener {
    private AlertDialog dialog;
    final ItemRvConditionAdapter adapter;
    final NewNongQingBean.ResultBean bean;

    DeleteClickListener(ItemRvConditionAdapter adapter, NewNongQingBean.ResultBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, and the field keeps only the latest one.
        dialog = DialogUtils2.buildSingleMessageDialog(adapter.context, "是否删除该条农情", false,
                new ConfirmDeleteListener(DeleteClickListener.this)).create();
        dialog.show();
    }
}
