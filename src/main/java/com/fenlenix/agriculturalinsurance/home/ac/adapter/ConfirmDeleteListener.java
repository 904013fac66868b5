/*
 * Positive-button handler of the delete confirmation dialog: asks the adapter held by the creating
 * DeleteClickListener to delete that listener's row by its id.
 */
package com.fenlenix.agriculturalinsurance.home.ac.adapter;

import android.content.DialogInterface;

/**
 * 确认删除事件
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteClickListener;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteClickListener.adapter.deleteItem(deleteClickListener.bean.getId());
    }
}
