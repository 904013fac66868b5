/*
 * Shows SpeciesBean.DataBean entries as checkable rows in the shared filter row layout, with two
 * long species names replaced by shorter labels. setItems swaps in a list and redraws all rows.
 * Clicks on a row's CheckBox reach onClick through the holder stored in its tag, and onClick
 * passes the holder's current position to the SpeciesItemClickListener if one is set.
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
import com.fenlenix.agriculturalinsurance.home.price.bean.SpeciesBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvFilterSpeciesAdapter extends RecyclerView.Adapter<ItemRvFilterSpeciesAdapter.ViewHolder>
        implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<SpeciesBean.DataBean> items = new ArrayList<>();
    private SpeciesItemClickListener mListener;

    public ItemRvFilterSpeciesAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<SpeciesBean.DataBean> items) {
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
        // The position is read when the click happens, so it stays correct after rows are rebound
        // or recycled.
        int position = holder.getLayoutPosition();
        if (mListener != null) {
            mListener.onItemClick(v, position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_filter_area_market, parent, false));
    }

    public void setOnItemClickListener(SpeciesItemClickListener l) {
        this.mListener = l;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpeciesBean.DataBean item = items.get(position);
        String name = item.getName();
        // Only exact full-name matches are replaced. The two checks run in turn, but a name
        // changed by the first no longer equals the second, so at most one of them applies.
        if ("条形辣椒干（小米椒）".equals(name)){
            name = "小米椒";
        }
        if ("条形辣椒干（二荆条）".equals(name)){
            name = "辣椒干（二荆条";
        }
        holder.mCb.setText(name);
        // The checked state is taken from the item on every bind; this adapter does not change it.
        holder.mCb.setChecked(item.isChecked());
        holder.mCb.setTag(holder);
        holder.mCb.setOnClickListener(this);
    }

    public interface SpeciesItemClickListener {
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
