/*
 * Lists plain unit strings in rows built from the same row layout as the goods type list, and
 * reports a tapped row's position to an optional listener. setItems replaces the list and
 * refreshes all rows, and null gives zero rows. Each bound row carries its holder as a tag, which
 * onClick uses to find where the tapped row now sits.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;

import java.util.ArrayList;
import java.util.List;

public class ItemRvGoodsUnitAdapter extends RecyclerView.Adapter<ItemRvGoodsUnitAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setItems(List<String> items) {
        // The list is held by reference rather than copied, so edits made outside need another
        // notify call to appear.
        this.items = items;
        notifyDataSetChanged();
    }

    public ItemRvGoodsUnitAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_type_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String item = items.get(position);
        // The string is shown unchanged, with no formatting or lookup.
        holder.mTvType.setText(item);
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int layoutPosition =
                ((ViewHolder) v.getTag()).getLayoutPosition();
        if (null != listener) {
            listener.onItemClick(v, layoutPosition);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type_item_rv_type_dialog)
        TextView mTvType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
