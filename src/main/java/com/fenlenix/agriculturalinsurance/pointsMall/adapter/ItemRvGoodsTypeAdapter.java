/*
 * Shows a list of goods type names, one text row each, and passes row taps to an optional listener
 * as a position. setItems swaps in the list and redraws every row, and a null list shows nothing.
 * The adapter is the click handler for every row: binding stores each holder as its row's tag, and
 * onClick reads the position back from that tag.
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
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvGoodsTypeAdapter extends RecyclerView.Adapter<ItemRvGoodsTypeAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsTypeBean.ListBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setItems(List<GoodsTypeBean.ListBean> items) {
        // The caller's list is kept as is, not copied, so later edits to it appear only after
        // another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public ItemRvGoodsTypeAdapter(Context context) {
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
        GoodsTypeBean.ListBean item = items.get(position);
        holder.mTvType.setText(item.getName());
        // onClick casts this tag back to a holder, so every clickable row must carry it.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int layoutPosition =
                ((ItemRvGoodsTypeAdapter.ViewHolder) v.getTag()).getLayoutPosition();
        // With no listener set, taps are dropped.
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
