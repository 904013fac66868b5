/*
 * Dialog button handler that, when clicked, asks the adapter held by the given DeleteClickListener
 * to delete that row's log, passing the bean's id and the row position.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener deleteClickListener;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteClickListener.adapter.deleteLog(deleteClickListener.bean.getId(), deleteClickListener.position);
    }
}
