/*
 * Shows courseware articles from LcArticleBean.ListBean items in a RecyclerView and opens
 * WebViewActivity on the tapped article. setData takes over the caller's list object.
 * onBindViewHolder fills each row, tags it with its holder and registers the adapter as its click
 * listener. onClick raises the item's read count in memory, passes the page link and labels as
 * extras, then redraws only that row so the new count shows.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fenlenix.agriculturalinsurance.common.activity.WebViewActivity;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.LcArticleBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvLcCoursewareAdapter extends RecyclerView.Adapter<ItemRvLcCoursewareAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Empty until setData; getItemCount also reports 0 for null.
     */
    private List<LcArticleBean.ListBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;


    public ItemRvLcCoursewareAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A startIndex of 0 redraws everything. Any other value announces the items from startIndex
     * to the end of the new list as inserted.
     */
    public void setData(List<LcArticleBean.ListBean> items, int startIndex) {
        // For example, going from 20 to 30 items with startIndex 20 announces 10 rows inserted at
        // position 20; rows before startIndex are taken as unchanged.
        this.items = items;
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, items.size() - startIndex);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        int layoutPosition = holder.getLayoutPosition();
        // Ignores taps whose position lies beyond the current list.
        if (items != null && items.size() > layoutPosition) {
            LcArticleBean.ListBean listBean = items.get(layoutPosition);
            // The count is raised before the activity starts, and notifyItemChanged below redraws
            // only this position.
            listBean.setReadcount(listBean.getReadcount() + 1);
            Bundle bundle = new Bundle();
            // linkurl is a path appended after baseUrl and "/mobile/".
            bundle.putString("href", ApiConfig.baseUrl + "/mobile/" + listBean.getLinkurl());
            bundle.putInt("id", listBean.getId());
            bundle.putString("idtype", "1");
            bundle.putString("titleName", listBean.getTitle());
            bundle.putString("title", "精品课件");
            bundle.putString("detailType", "精品课件");

            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, WebViewActivity.class);
            context.startActivity(intent);

            notifyItemChanged(layoutPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_lc_courseware, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LcArticleBean.ListBean listBean = items.get(position);
        // Images load only when canLoadImage accepts the row's context; a failed load shows the
        // error drawable, and no placeholder is set.
        if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(holder.mImg.getContext())) {
            Glide.with(holder.mImg.getContext())
                    .load(listBean.getPic()).apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun)).into(holder.mImg);
        }
        holder.mTvTitle.setText(listBean.getTitle());
        holder.mTvTime.setText(DateUtils.formatDate(listBean.getCreatetime(), "yyyy-MM-dd"));
        // The read_count string resource serves as a format pattern filled with the read count.
        holder.mTvPageView.setText(String.format(context.getResources().getString(R.string.read_count), listBean.getReadcount()));
        // The tag and listener are set again on each bind so that onClick can map the tapped view
        // back to its holder.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * Static, so holders keep no reference to the adapter; ButterKnife.bind fills the fields
     * through the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_lc_courseware)
        ImageView mImg;
        @BindView(R.id.tv_title_item_rv_lc_courseware)
        TextView mTvTitle;
        @BindView(R.id.tv_time_item_rv_lc_courseware)
        TextView mTvTime;
        @BindView(R.id.tv_page_view_item_rv_lc_courseware)
        TextView mTvPageView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
