/*
 * Handles a tap on a log row's delete control. It builds a dialog through DialogUtils2 that asks
 * whether to delete this log, with DeleteConfirmListener handling its button. It stores the dialog
 * in the adapter's deleteDialog field, where the delete request's error path later dismisses it,
 * and then shows it.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenlenix.agriculturalinsurance.common.view.DialogUtils2;
import com.fenlenix.agriculturalinsurance.home.log.bean.ATServiceContent;

class DeleteClickListener implements View.OnClickListener {

        /**
         * Captures the row's adapter, item and position at bind time; the position later indexes
         * the adapter's list when the delete succeeds.
         */
        DeleteClickListener(UpdateLogAdapter adapter, ATServiceContent.DataBean item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        final UpdateLogAdapter adapter;
        final int position;
        final ATServiceContent.DataBean item;

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = DialogUtils2.buildSingleMessageDialog(adapter.context, "是否删除该条日志", false, new DeleteConfirmListener(this));

            adapter.deleteDialog = builder.create();
            adapter.deleteDialog.show();
        }
    }
