/*
 * Shows a list of market price records as rows of product, market, price, unit and month/day date.
 * The list arrives through updateData, which also chooses between a full redraw and an insert
 * notice. RecyclerView then asks getItemCount and onBindViewHolder for each row, and every holder
 * gets its text views from ButterKnife when it is created.
 */
package com.fenlenix.agriculturalinsurance.home.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.home.price.bean.MarketPriceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发价格列表Adapter
 */

public class ItemRvWholesalePriceAdapter extends RecyclerView.Adapter<ItemRvWholesalePriceAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before the first updateData call.
     */
    private List<MarketPriceBean.DataBean> dataList = new ArrayList<>();
    private LayoutInflater inflater;

    public ItemRvWholesalePriceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list reference is kept, not copied, so later changes the caller makes to it show up
     * here. A pos of 0 redraws every row; any other pos announces the rows from that index on as
     * inserted.
     */
    public void updateData(List<MarketPriceBean.DataBean> dataList, int pos) {
        this.dataList = dataList;
        if (pos == 0) {
            notifyDataSetChanged();
        } else {
            // Assumes the rows before pos are unchanged: with pos 10 and a new list of 25 items,
            // rows 10 through 24 (15 rows) are reported as new. A null list with a non-zero pos
            // throws here.
            notifyItemRangeInserted(pos, dataList.size() - pos);
        }
    }

    @Override
    public int getItemCount() {
        // Covers a null list handed to updateData with pos 0.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_rv_wholesale_price, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MarketPriceBean.DataBean bean = dataList.get(position);
        holder.mTvProductName.setText(bean.getProductName());
        holder.mTvMarket.setText(bean.getMarket());
        // The price is turned into its string form before it is shown.
        holder.mTvPrice.setText(String.valueOf(bean.getPrice()));
        holder.mTvUnit.setText(bean.getPriceUnit());
        // Only month and day are shown, two digits each, with no year.
        holder.mTvDate.setText(DateUtils.formatDate(bean.getGetTime(), "MM/dd"));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name_item_rv_wholesale_price)
        TextView mTvProductName;
        @BindView(R.id.tv_market_item_rv_wholesale_price)
        TextView mTvMarket;
        @BindView(R.id.tv_price_item_rv_wholesale_price)
        TextView mTvPrice;
        @BindView(R.id.tv_unit_item_rv_wholesale_price)
        TextView mTvUnit;
        @BindView(R.id.tv_date_item_rv_wholesale_price)
        TextView mTvDate;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from the row view. The returned unbinder is not
            // kept, so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }

    private Context context;

}
