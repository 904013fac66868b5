/*
 * Shows SpIndustryBean.ResultBean entries as checkable rows, reusing the area filter's row layout.
 * setItems replaces the list and redraws everything. Each bind tags the CheckBox with its holder
 * and routes its clicks to onClick, which passes the holder's current position to the registered
 * IndustryItemClickListener, if one is set.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.home.price.bean.SpIndustryBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvFilterIndustryAdapter extends RecyclerView.Adapter<ItemRvFilterIndustryAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty rather than null at start, and getItemCount also turns a null list set later into zero
     * rows.
     */
    private List<SpIndustryBean.ResultBean> items = new ArrayList<>();
    private IndustryItemClickListener mListener;

    public ItemRvFilterIndustryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<SpIndustryBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The view here is the CheckBox, because the tag and listener are put on it and not on the
        // row; the position comes from the holder at click time.
        int position = holder.getLayoutPosition();
        if (mListener != null) {
            mListener.onItemClick(v, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_filter_area_market, parent, false));
    }

    public void setOnItemClickListener(IndustryItemClickListener l) {
        this.mListener = l;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpIndustryBean.ResultBean item = items.get(position);
        holder.mCb.setText(item.getName());
        // The shown state comes from item.isChecked() on each bind. This adapter never writes it,
        // so it changes only if other code updates the item and the row is rebound.
        holder.mCb.setChecked(item.isChecked());
        holder.mCb.setTag(holder);
        holder.mCb.setOnClickListener(this);
    }

    public interface IndustryItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_item_rv_filter_area_market)
        CheckBox mCb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
