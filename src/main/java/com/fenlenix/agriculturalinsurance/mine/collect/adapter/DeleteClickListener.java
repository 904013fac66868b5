/*
 * Click handler for a log row's delete icon: it keeps the adapter, the row's bean and its
 * position, then on click builds a confirmation dialog whose button runs ConfirmDeleteListener
 * with this same listener.
 */
package com.fenlenix.agriculturalinsurance.mine.collect.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.common.view.DialogUtils2;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;

class DeleteClickListener implements View.OnClickListener {

    final MyUpdateLogAdapter adapter;
    final ATServiceContent.DataBean bean;
    final int position;

    DeleteClickListener(MyUpdateLogAdapter adapter, ATServiceContent.DataBean data, int position) {
        this.adapter = adapter;
        this.bean = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = DialogUtils2.buildSingleMessageDialog(adapter.context, "是否删除该条日志",
                false, new ConfirmDeleteListener(this));
        // Stored on the adapter so deleteLog's error callback can dismiss it.
        adapter.dialog = builder.create();
        adapter.dialog.show();
    }
}
