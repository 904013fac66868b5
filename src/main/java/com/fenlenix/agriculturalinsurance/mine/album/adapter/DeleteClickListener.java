/*
 * Opens a delete-confirmation dialog when a row's delete control is tapped. It holds the adapter,
 * row position and moment from the moment getView bound the row. It passes itself to both button
 * handlers, so the confirm handler can later call deleteMoment with exactly these values.
 */
package com.fenlenix.agriculturalinsurance.mine.album.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.fenlenix.agriculturalinsurance.mine.album.bean.FriendsCircleBean;

class DeleteClickListener implements View.OnClickListener {
    final FriendsCircleAdapter adapter;
    final int position;
    final FriendsCircleBean bean;

    DeleteClickListener(FriendsCircleAdapter adapter, int position, FriendsCircleBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog.Builder builder = new android.app.AlertDialog.Builder(adapter.context);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这条朋友圈吗？");
        builder.setPositiveButton("确认", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", new CancelDeleteListener(this));
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
