/*
 * Lists every product from a GoodsBean page with a rounded image, name, price and unit, and opens
 * the product detail screen when a row is tapped. updateData stores the new list and either
 * redraws all rows or announces the appended tail as inserted. Each bound row is tagged with its
 * holder, so onClick can find the tapped position and look up the product.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.RoundedCornersTransform;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.CommodityDetailsActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvIntegralMallHomeAdapter extends RecyclerView.Adapter<ItemRvIntegralMallHomeAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<GoodsBean.ListBean> items = new ArrayList<>();

    public ItemRvIntegralMallHomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null cotinueItem reloads everything. Otherwise beans must end with the cotinueItem
     * entries, and they are notified as inserted where they start. For example, 20 beans with 10
     * new gives indexes 10 to 19.
     */
    public void updateData(List<GoodsBean.ListBean> beans, List<GoodsBean.ListBean> cotinueItem) {
        // The list is stored without copying, so a caller that changes it must notify again.
        this.items = beans;
        if (cotinueItem == null) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(beans.size() - cotinueItem.size(), cotinueItem.size());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and unlike ItemRvGvIntegralMallAdapter there is no cap
        // on the count.
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_integral_mall_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsBean.ListBean listBean = items.get(position);
        // Only the first comma-separated path is loaded, so "x.png,y.png" loads "x.png". Null
        // falls back to a single space, and a value made only of commas falls back to an empty
        // path.
        String imgUrl = listBean.getPics();
        if (imgUrl != null) {
            String[] split = imgUrl.split(",");
            if (split.length > 0) imgUrl = split[0];
            else imgUrl = "";
        } else {
            imgUrl = " ";
        }
        // Values not starting with http, including those fallbacks, are joined onto
        // ApiConfig.baseUrl.
        if (!imgUrl.startsWith("http")) {
            imgUrl = ApiConfig.baseUrl + imgUrl;
        }
        // Glide shows the placeholder drawable while loading and rounds the result with
        // RoundedCornersTransform.
        Glide.with(context)
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun).transform(new RoundedCornersTransform(context, 5)))
                .into(holder.mImg);
        holder.mTvProduct.setText(listBean.getName());
        // The price goes through the renminbi format string, so that resource must hold a
        // placeholder that accepts the price's type.
        holder.mTvPrice.setText(String.format(context.getResources().getString(R.string.renminbi), listBean.getPrice()));
        holder.mTvUnit.setText(listBean.getUnit());
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The size check keeps a position past the end of a shrunk list from reaching items.get.
        int layoutPosition = ((ViewHolder) v.getTag()).getLayoutPosition();
        if (items != null && items.size() > layoutPosition) {
            GoodsBean.ListBean listBean = items.get(layoutPosition);
            context.startActivity(new Intent(context, CommodityDetailsActivity.class)
                    .putExtra("categoryId", listBean.getCategoryId())
                    .putExtra("id", listBean.getId())
            );
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_item_rv_integral_mall_home)
        ImageView mImg;
        @BindView(R.id.tv_product_item_rv_integral_mall_home)
        TextView mTvProduct;
        @BindView(R.id.tv_price_item_rv_integral_mall_home)
        TextView mTvPrice;
        @BindView(R.id.tv_unit_item_rv_integral_mall_home)
        TextView mTvUnit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
