/*
 * Lists points mall goods and opens the details screen when a row is tapped. setItems installs the
 * caller's list and chooses between a full refresh and an append notification. onBindViewHolder
 * fills a row, loading the first picture with rounded corners. Depending on the item type, it
 * shows either a price with unit or a points price with market price and stock. Each row view
 * carries its holder as a tag so onClick can find the item.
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
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城 RecyclerView 适配器
 */
public class ItemRvLvIntegralMallAdapter extends RecyclerView.Adapter<ItemRvLvIntegralMallAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by the first argument of setItems, so it can become null if the caller passes null.
     */
    private List<GoodsBean.ListBean> items = new ArrayList<>();

    public ItemRvLvIntegralMallAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * data is the complete list to show, and items is only the newly loaded page. The parameter
     * items shadows the field, which is set through this.items. A null page triggers a full
     * refresh. Otherwise the page is taken to sit at the end of data, so 25 entries with a page of
     * 5 notify an insert of 5 rows at index 20.
     */
    public void setItems(List<GoodsBean.ListBean> data, List<GoodsBean.ListBean> items) {
        this.items = data;
        if (items == null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(data.size() - items.size(), items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder holds the holder. The size check drops taps on positions
        // past the end of the current list.
        ViewHolder holder = (ViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        if (items != null && items.size() > position) {
            GoodsBean.ListBean listBean = items.get(position);
            context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                    .putExtra("categoryId", listBean.getCategoryId()).putExtra("id", listBean.getId()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_lv_integral_mall, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (context == null)
            return;
        GoodsBean.ListBean listBean = items.get(position);
        String pics = listBean.getPics();
        // Without pics, the URL starts as a single space, and baseUrl is then prepended to it.
        // With pics, only the first comma-separated entry is kept.
        String picUrl = " ";
        if (pics != null) {
            String[] picArray = pics.split(",");
            // split drops trailing empty strings, so pics of "," gives an empty array and picUrl
            // falls back to an empty string.
            if (picArray.length > 0) {
                picUrl = picArray[0];
            } else {
                picUrl = "";
            }
        }

        // Relative paths are resolved against ApiConfig.baseUrl, e.g. "img/a.png" becomes baseUrl
        // + "img/a.png".
        if (!picUrl.startsWith("http")) {
            picUrl = ApiConfig.baseUrl + picUrl;
        }

        // Each bind starts a Glide request from the context, with a placeholder and a
        // rounded-corner transform of radius 5.
        Glide.with(context)
                .load(picUrl)
                .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)
                        .transform(new RoundedCornersTransform(context, 5)))
                .into(holder.mImg);
        holder.mTvName.setText(listBean.getName());
        float price = listBean.getPrice();
        // Type 2 items show the price with its unit and hide market price and stock. Every other
        // type shows the price as points, plus market price and remaining stock. Visibility is set
        // in both branches because a recycled holder may still carry the other type's state.
        if (listBean.getTypeId() == 2) {
            holder.mTvIntegral.setText(String.format(context.getResources().getString(R.string.price_unit), price, listBean.getUnit()));
            holder.mTvRemainingQuantity.setVisibility(View.GONE);
            holder.mTvMarketPrice.setVisibility(View.GONE);
        } else {
            holder.mTvIntegral.setText(String.format(context.getResources().getString(R.string.integral), price));
            holder.mTvRemainingQuantity.setVisibility(View.VISIBLE);
            holder.mTvMarketPrice.setVisibility(View.VISIBLE);
            holder.mTvMarketPrice.setText(String.format(context.getResources().getString(R.string.marketPrice), listBean.getMarketPrice()));
            holder.mTvRemainingQuantity.setText(String.format(context.getResources().getString(R.string.remainingQuantity)
                    , listBean.getStock(), listBean.getUnit()));
        }
        // The tag and listener are set on each bind, so a recycled holder always maps back to its
        // current position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_rv_lv_integral_mall)
        CustomRoundAngleImageView mImg;
        @BindView(R.id.tv_name_item_rv_lv_integral_mall)
        TextView mTvName;
        @BindView(R.id.tv_integral_item_rv_lv_integral_mall)
        TextView mTvIntegral;
        @BindView(R.id.tv_market_price_item_rv_lv_integral_mall)
        TextView mTvMarketPrice;
        @BindView(R.id.tv_remaining_quantity_item_rv_lv_integral_mall)
        TextView mTvRemainingQuantity;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewBinding class, which throws if
            // a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
