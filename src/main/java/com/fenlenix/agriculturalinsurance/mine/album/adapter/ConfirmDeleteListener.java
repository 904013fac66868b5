/*
 * Handles the positive button of the delete dialog: it reads the row position and moment that the
 * DeleteClickListener captured when the row was bound, then asks the adapter to delete that moment
 * by its id and owner account id.
 */
package com.fenlenix.agriculturalinsurance.mine.album.adapter;

import android.content.DialogInterface;

import com.fenlenix.agriculturalinsurance.mine.album.bean.FriendsCircleBean;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
     final DeleteClickListener listener;

    ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final FriendsCircleBean bean = listener.bean;
        final int position = listener.position;
        final FriendsCircleAdapter adapter = listener.adapter;
        int id = bean.getMoments().getId();
        adapter.deleteMoment(position, id,
                listener.bean.getMoments().getAccountid());
    }
}
