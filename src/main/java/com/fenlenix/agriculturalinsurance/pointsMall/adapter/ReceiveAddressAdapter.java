/*
 * Lists receive addresses, showing name, phone, a joined address line and a default badge, and
 * reports taps with the row position to an optional OnItemClickListener. setAddresses swaps in the
 * caller's list and redraws. The caller maps the reported position back into that same list to
 * find the address.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.ReceiveAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */
public class ReceiveAddressAdapter extends RecyclerView.Adapter<ReceiveAddressAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference. Null is allowed and gives no rows.
     */
    private List<ReceiveAddressBean.ListBean> addresses = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ReceiveAddressAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setAddresses(List<ReceiveAddressBean.ListBean> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * Optional; without a listener, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return addresses != null ? addresses.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_receive_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReceiveAddressBean.ListBean bean = addresses.get(position);
        holder.mTvName.setText(bean.getReceiverName());
        holder.mTvPhone.setText(bean.getReceiverPhone());
        // Parts are joined without separators, except for a space before the detail, and null
        // parts are skipped. Example: province "P", city "C", region "R" and detail "D" give "PCR
        // D". With only a detail, the text starts with a space.
        StringBuilder address = new StringBuilder();
        if (bean.getReceiverProvince() != null) address.append(bean.getReceiverProvince());
        if (bean.getReceiverCity() != null) address.append(bean.getReceiverCity());
        if (bean.getReceiverRegion() != null) address.append(bean.getReceiverRegion());
        if (bean.getReceiverDetailAddress() != null) address.append(" ").append(bean.getReceiverDetailAddress());
        holder.mTvAddress.setText(address.toString());
        // The default badge shows only when isDefault is exactly 1. Any other value hides it and
        // frees its space.
        holder.mTvDefault.setVisibility(bean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        // The tag carries the holder so onClick can read the row's current layout position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The position is the layout position at tap time; the listener uses it as an index
            // into the list passed to setAddresses.
            onItemClickListener.onItemClick(v, ((ViewHolder) v.getTag()).getLayoutPosition());
        }
    }

    /**
     * Callback for row taps; view is the tapped row's item view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvPhone;
        TextView mTvAddress;
        TextView mTvDefault;

        ViewHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_name_item_rv_receive_address);
            mTvPhone = view.findViewById(R.id.tv_phone_item_rv_receive_address);
            mTvAddress = view.findViewById(R.id.tv_address_item_rv_receive_address);
            mTvDefault = view.findViewById(R.id.tv_default_item_rv_receive_address);
        }
    }
}
