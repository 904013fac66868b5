/*
 * Builds a bottom-anchored dialog with a list of text items and a cancel row. builder must be
 * called first: it inflates the layout, creates the Dialog and keeps the item container, which the
 * setters, addSheetItem and show all use. Each added item dismisses the dialog and reports its
 * 1-based position to its own listener.
 */
package com.fenlenix.agriculturalinsurance.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenix.agriculturalinsurance.R;

/**
 * 底部弹出的选项列表，最下方为“取消”
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Container the items are added to; its child count gives each item its number.
     */
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        itemsLayout = view.findViewById(R.id.ll_items_view_action_sheet);
        // Cancel only dismisses the dialog and calls no listener.
        view.findViewById(R.id.tv_cancel_view_action_sheet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and bottom gravity make the sheet span the bottom of the screen; this
            // step is skipped if the dialog has no window.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一项，点击时关闭弹窗并回调该项的序号（从1开始）
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Computed before addView, so the first item gets 1 and the second gets 2; the number is
        // fixed when the item is created.
        final int index = itemsLayout.getChildCount() + 1;
        // Inflated with the container as parent but not attached, so its layout params apply and
        // addView attaches it below the earlier items.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_action_sheet, itemsLayout, false);
        item.setText(text);
        // The colour comes from the enum's hex string, which Color.parseColor throws on if it is
        // malformed.
        item.setTextColor(Color.parseColor(color.getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(index);
                }
            }
        });
        itemsLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Item text colours, each holding a hex string for Color.parseColor.
     */
    public enum SheetItemColor {
        Red("#FD4A2E");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
