/*
 * Shows DialogItem rows as checkboxes and keeps exactly one checked once a row is tapped. setItems
 * hands over the list. onBindViewHolder copies each item's title and flag onto its checkbox and
 * makes the adapter itself the row's click listener. onClick then rewrites every item's flag and
 * rebinds all rows, so the checked state lives only in the DialogItem objects, never in the views.
 */
package com.fenlenix.agriculturalinsurance.common.view.common_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗中的单选列表：点击一项即选中该项，其余取消选中
 */
public class ItemRvDialogAdapter extends RecyclerView.Adapter<ItemRvDialogAdapter.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<DialogItem> items = new ArrayList<>();

    public ItemRvDialogAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 保存的是调用方的列表本身，选中状态直接写回其中的项
     */
    public void setItems(List<DialogItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder leads back to the row's holder, which lets one listener
        // serve every row.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        // Every item is rewritten, not only the old and new choice: with three items and position
        // 1 tapped, the flags become false, true, false.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DialogItem item = items.get(position);
        holder.mCb.setText(item.getTitle());
        holder.mCb.setChecked(item.isChecked());
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list passed to setItems shows no rows instead of failing here.
        return items != null ? items.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCb;

        ViewHolder(View itemView) {
            super(itemView);
            mCb = itemView.findViewById(R.id.cb_item_rv_dialog);
        }
    }
}
