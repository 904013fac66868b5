/*
 * Dismisses the delete-confirmation dialog when its negative button is pressed, leaving the moment
 * and the adapter's list as they were.
 */
package com.fenlenix.agriculturalinsurance.mine.album.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener listener;

    CancelDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
