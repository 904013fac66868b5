/*
 * Shows a grid of PointTypeBean categories, each with an image loaded by Glide and its name, and
 * opens GoodsListActivity for the tapped category. setPointTypes replaces the list and refreshes
 * every row. The adapter itself is the click listener for all rows; it finds the tapped row
 * through the ViewHolder stored as the item view's tag.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.pointsMall.activity.GoodsListActivity;
import com.fenlenix.agriculturalinsurance.pointsMall.bean.PointTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优品首页的分类宫格，点击进入该分类的商品列表
 */
public class ItemRvTypeAdapter extends RecyclerView.Adapter<ItemRvTypeAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Used both by Glide and to start GoodsListActivity. It is expected to be an Activity context,
     * since onClick starts an activity without FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<PointTypeBean> pointTypes = new ArrayList<>();

    public ItemRvTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself, not a copy. The list may be null, and getItemCount then
     * reports 0.
     */
    public void setPointTypes(List<PointTypeBean> pointTypes) {
        this.pointTypes = pointTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pointTypes != null ? pointTypes.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PointTypeBean bean = pointTypes.get(position);
        String pic = bean.getPic();
        // A picture path that does not start with http is treated as relative and gets
        // ApiConfig.baseUrl in front; for example "/img/a.png" becomes baseUrl + "/img/a.png".
        // Null or empty values go to Glide unchanged.
        if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
            pic = ApiConfig.baseUrl + pic;
        }
        Glide.with(context).load(pic).apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)).into(holder.mIv);
        holder.mTvName.setText(bean.getName());
        // The holder is stored as the tag so the shared listener can ask it for the row's current
        // layout position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = ((ViewHolder) v.getTag()).getLayoutPosition();
        // Ignores the click when the list is null or no longer has an entry at that position.
        if (pointTypes != null && pointTypes.size() > position) {
            PointTypeBean bean = pointTypes.get(position);
            // The category id and name are passed as the extras "typeId" and "title".
            context.startActivity(new Intent(context, GoodsListActivity.class)
                    .putExtra("typeId", bean.getId())
                    .putExtra("title", bean.getName()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTvName;

        ViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv_item_rv_type);
            mTvName = view.findViewById(R.id.tv_name_item_rv_type);
        }
    }
}
