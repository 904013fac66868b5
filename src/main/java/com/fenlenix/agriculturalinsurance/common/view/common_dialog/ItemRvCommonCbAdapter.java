/*
 * RecyclerView adapter that shows one CheckBox row per CommonRvCbBean and reports row taps through
 * OnItemClickListener. The adapter itself is the click listener of every row: binding stores the
 * holder in the row's tag and onClick reads it back to get the position. It never changes checked
 * state itself; the caller updates the beans from getItems and notifies the adapter, since the
 * list is held by reference.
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
import com.fenlenix.agriculturalinsurance.common.view.common_dialog.bean.CommonRvCbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗中带勾选框的列表，勾选规则由点击回调决定
 */
public class ItemRvCommonCbAdapter extends RecyclerView.Adapter<ItemRvCommonCbAdapter.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<CommonRvCbBean> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ItemRvCommonCbAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public List<CommonRvCbBean> getItems() {
        return items;
    }

    /**
     * 保存的是调用方的列表本身
     */
    public void setItems(List<CommonRvCbBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag set during binding is how one shared listener learns which row was tapped.
        ViewHolder holder = (ViewHolder) v.getTag();
        if (onItemClickListener != null) {
            // getLayoutPosition is the position as currently drawn, which can differ from the
            // adapter position while updates are pending.
            onItemClickListener.onItemClick(v, holder.getLayoutPosition());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_common_cb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommonRvCbBean item = items.get(position);
        holder.mCb.setText(item.getTitle());
        // Checked state comes only from the bean, so a reused row never keeps the previous item's
        // tick.
        holder.mCb.setChecked(item.isChecked());
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list from setItems shows no rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCb;

        ViewHolder(View itemView) {
            super(itemView);
            mCb = itemView.findViewById(R.id.cb_item_rv_common_cb);
        }
    }
}
