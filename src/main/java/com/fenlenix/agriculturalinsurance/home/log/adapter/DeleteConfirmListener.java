/*
 * Handles the confirm button of the delete dialog by passing the captured item's id and row
 * position to the owning adapter's deleteItem.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

        final DeleteClickListener owner;

        DeleteConfirmListener(DeleteClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            owner.adapter.deleteItem(owner.item.getId(), owner.position);
        }
    }
