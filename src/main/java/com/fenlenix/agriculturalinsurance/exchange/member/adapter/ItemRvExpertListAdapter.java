/*
 * Shows experts in a RecyclerView and opens the ask screen for the expert whose ask button is
 * tapped. setItems swaps in the list and reports either a full change or an insertion at the end.
 * onCreateViewHolder inflates a row and onBindViewHolder fills photo, unit, post category and
 * name. The adapter itself is the click listener for every ask button. Binding stores the holder
 * as the button's tag, and onClick reads it back to find the current position and bean. It then
 * starts AskExpertActivity with the expert's id and industry type.
 */
package com.fenlenix.agriculturalinsurance.exchange.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.exchange.member.bean.CommunityExpertInfoBean;
import com.fenlenix.agriculturalinsurance.home.qa.activity.AskExpertActivity;

import java.util.ArrayList;
import java.util.List;

public class ItemRvExpertListAdapter extends RecyclerView.Adapter<ItemRvExpertListAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    /**
     * Built once from context and reused for every row inflated.
     */
    private LayoutInflater inflater;
    private List<CommunityExpertInfoBean.ResultBean> items = new ArrayList<>();

    public ItemRvExpertListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Position 0 refreshes the whole list. Any other value reports the items from that index on as
     * inserted. data is stored without a null check, and getItemCount treats null as empty.
     */
    public void setItems(List<CommunityExpertInfoBean.ResultBean> data, int position) {
        items = data;
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            // The range comes only from the new list, so position must be the old size. E.g.
            // growing from 10 to 15 items with position 10 reports 5 items inserted at index 10.
            notifyItemRangeInserted(position, data.size() - position);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder set in onBindViewHolder; getLayoutPosition gives its current
        // laid-out position rather than the one at bind time.
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        int position = viewHolder.getLayoutPosition();
        // Ignores the tap when the list is null or shorter than the position, e.g. after it was
        // replaced with fewer items.
        if (items == null || items.size() <= position) {
            return;
        }

        CommunityExpertInfoBean.ResultBean res = items.get(position);

        context.startActivity(new Intent(context, AskExpertActivity.class).putExtra("expertId",
                res.getId()).putExtra("industryType", res.getIndustrytype()));


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while parent still supplies
        // layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_local_expert, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommunityExpertInfoBean.ResultBean res = items.get(position);

        // Here "/mobile/" sits between baseUrl and the photo path, and a request is made for every
        // row. The placeholder shows until it loads, and the circle crop transform shapes the
        // result.
        Glide.with(context)
                .load(ApiConfig.baseUrl + "/mobile/" + res.getPhoto())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.zhuanjia_tx_icon)
                        .transform(new CircleCropTransform(context)))
                .into(holder.mImgHead);
        // Both branches write the same label, with an empty value when the work unit is missing,
        // so a recycled row never keeps the previous expert's unit.
        if (!TextUtils.isEmpty(res.getWorkUnit())) {
            holder.mTvUnit.setText(String.format("所在单位：%s", res.getWorkUnit()));
        } else {
            holder.mTvUnit.setText(String.format("所在单位：%s", ""));
        }
        if (!TextUtils.isEmpty(res.getPosts())) {
            holder.mTvJobType.setText(String.format("岗位类别：%s", res.getPosts()));
        } else {
            holder.mTvJobType.setText(String.format("岗位类别：%s", ""));
        }
        holder.mTvName.setText(res.getName());

        // The tag is reset on every bind because onClick finds the item through the holder, not
        // through a fixed position.
        holder.mTvAsk.setTag(holder);
        holder.mTvAsk.setOnClickListener(this);

    }

    /**
     * Row holder whose fields ButterKnife fills through the binding class; they stay
     * package-visible because that class assigns them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head_item_rv_local_expert)
        QMUIRadiusImageView mImgHead;
        @BindView(R.id.tv_name_item_rv_local_expert)
        TextView mTvName;
        @BindView(R.id.tv_unit_item_rv_local_expert)
        TextView mTvUnit;
        @BindView(R.id.tv_job_type_item_rv_local_expert)
        TextView mTvJobType;
        @BindView(R.id.tv_ask_item_rv_local_expert)
        TextView mTvAsk;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
