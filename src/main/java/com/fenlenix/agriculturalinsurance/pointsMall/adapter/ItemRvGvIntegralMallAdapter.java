/*
 * Shows up to three products from the home product list and opens the product detail screen when
 * one is tapped. Each row has a rounded image and a name, plus either a price with its unit and
 * origin or a points cost with the remaining stock. updateData replaces the list and either
 * redraws everything or reports the appended rows, clamped to the three-row limit.
 * onBindViewHolder fills each row and tags it with its holder. onClick reads the holder's position
 * from that tag, looks the product up in the full list, and starts CommodityDetailsActivity with
 * the product's category id and id.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.AequilateImageView;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.HomeGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvGvIntegralMallAdapter extends RecyclerView.Adapter<ItemRvGvIntegralMallAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<HomeGoodsBean.ListBean.ProductListBean> items = new ArrayList<>();
    private LayoutInflater inflater;

    public ItemRvGvIntegralMallAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null cotinueItem means a full reload. Otherwise items must already end with the
     * cotinueItem entries, and those that fall within the three shown rows are notified as
     * inserted. For example, 1 item with 4 appended gives indexes 1 and 2, and an append to three or more
     * items gives none.
     */
    public void updateData(List<HomeGoodsBean.ListBean.ProductListBean> items, List<HomeGoodsBean.ListBean.ProductListBean> cotinueItem) {
        // The list is stored without copying, so a caller that changes it must notify again.
        this.items = items;
        if (cotinueItem == null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(items.size() - cotinueItem.size(), getItemCount() - (items.size() - cotinueItem.size()));
        }
    }

    // Shows at most three items
    @Override
    public int getItemCount() {
        // 7 items give 3, 2 items give 2, and null gives 0.
        return items != null ? items.size() < 3 ? items.size() : 3 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_gv_integral_mall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Without a context the row is left with whatever a recycled holder last showed.
        if (context == null) {
            return;
        }
        HomeGoodsBean.ListBean.ProductListBean listBean = items.get(position);
        String imgUrl = listBean.getPics();
        // pics holds comma-separated paths and only the first is used, so "a.jpg,b.jpg" gives
        // "a.jpg". A value made only of commas splits into nothing and becomes empty, and null
        // becomes a single space.
        if (imgUrl != null) {
            String[] split = imgUrl.split(",");
            if (split.length > 0) imgUrl = split[0];
            else imgUrl = "";
        } else {
            imgUrl = " ";
        }
        // Anything not starting with http, including the empty and blank fallbacks, is treated as
        // a path relative to ApiConfig.baseUrl.
        if (!imgUrl.startsWith("http")) {
            imgUrl = ApiConfig.baseUrl + imgUrl;
        }
        // The placeholder shows while the image loads, and the loaded image passes through
        // RoundedCornersTransform before it is set.
        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun).transform(new RoundedCornersTransform(context, 5)))
                .into(holder.mImg);
        holder.mTvTradeName.setText(listBean.getName());
        float price = listBean.getPrice();
        listBean.getMarketPrice();
        // Type 2 shows the price, unit and origin and hides the stock. Other types show points and
        // stock and hide the origin. Both branches set the visibility of both views, because
        // recycled holders keep the previous item's state.
        if (listBean.getTypeId() == 2) {
            holder.mTvIntegral.setText(String.format(context.getResources().getString(R.string.price_unit), price, listBean.getUnit()));
            holder.mTvRemainingQuantity.setVisibility(View.GONE);
            holder.mTvPlaceProduction.setVisibility(View.VISIBLE);
            holder.mTvPlaceProduction.setText(String.format("产地：%s", listBean.getAddress()));
        } else {
            holder.mTvPlaceProduction.setVisibility(View.GONE);
            holder.mTvRemainingQuantity.setVisibility(View.VISIBLE);
            holder.mTvIntegral.setText(String.format(context.getResources().getString(R.string.integral), price));
            holder.mTvRemainingQuantity.setText(String.format(context.getResources().getString(R.string.remainingQuantity), listBean.getStock(), listBean.getUnit()));
        }
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The check is against the full list rather than the three-row count, so any shown row
        // passes it.
        int layoutPosition = ((ViewHolder) v.getTag()).getLayoutPosition();
        if (items != null && items.size() > layoutPosition) {
            HomeGoodsBean.ListBean.ProductListBean productListBean = items.get(layoutPosition);
            // The details screen receives the product under the extra keys "categoryId" and "id".
            context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                    .putExtra("categoryId", productListBean.getCategoryId())
                    .putExtra("id", productListBean.getId())
            );
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_rv_gv_integral_mall)
        AequilateImageView mImg;
        @BindView(R.id.tv_trade_name_item_rv_gv_integral_mall)
        TextView mTvTradeName;
        @BindView(R.id.tv_remaining_quantity_item_rv_gv_integral_mall)
        TextView mTvRemainingQuantity;
        @BindView(R.id.tv_place_production_item_rv_gv_integral_mall)
        TextView mTvPlaceProduction;
        @BindView(R.id.tv_integral_item_rv_gv_integral_mall)
        TextView mTvIntegral;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
