/*
 * Lists local-channel videos from LcVideoBean.ResultBean items in a RecyclerView and starts
 * PlayVideoActivity for the tapped one. setData keeps the caller's list, each bound row carries
 * its holder as tag with the adapter as listener, and onClick reads the tag to locate the item.
 * The extras use the same keys the hot-video adapter sends, with this adapter's own detail label.
 * The local read count is raised after the activity starts, and only that row is redrawn.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.PlayVideoActivity;
import com.fenlenix.agriculturalinsurance.study.lectureHall.bean.LcVideoBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvLcVideoAdapter extends RecyclerView.Adapter<ItemRvLcVideoAdapter.ViewHolder> implements View.OnClickListener {
    private List<LcVideoBean.ResultBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;


    public ItemRvLcVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A startIndex of 0 redraws everything. Any other value announces the items from startIndex
     * to the end of the new list as inserted.
     */
    public void setData(List<LcVideoBean.ResultBean> items, int startIndex) {
        this.items = items;
        if (startIndex == 0) {
            notifyDataSetChanged();
        } else {
            // For example, a list growing from 12 to 20 with startIndex 12 announces 8 rows
            // inserted at position 12.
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
        // Taps whose position lies past the end of the list do nothing.
        if (items != null && items.size() > layoutPosition) {
            LcVideoBean.ResultBean bean = items.get(layoutPosition);
            Bundle bundle = new Bundle();
            bundle.putString("href", ApiConfig.baseUrl + "/mobile/techdic/detail.shtml?id=" + bean.getId());
            bundle.putString("title", bean.getTitle());
            // The video file here, and the creation time below, fill the same keys that the
            // hot-video adapter fills from its video and datetime fields.
            bundle.putString("videoUrl", bean.getVideofile());
            bundle.putString("videoPic", bean.getPic());
            bundle.putLong("time", bean.getCreatetime());
            bundle.putInt("sid", bean.getId());
            bundle.putString("pageTitle", "视频资料");
            bundle.putString("detailType", "地方频道视频");

            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, PlayVideoActivity.class);
            context.startActivity(intent);

            // Raised after startActivity; notifyItemChanged redraws just this row with the new
            // watched count.
            bean.setReadcount(bean.getReadcount() + 1);
            notifyItemChanged(layoutPosition);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_lc_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LcVideoBean.ResultBean bean = items.get(position);
        // Skipped when canLoadImage rejects the context; a failed load shows the error drawable.
        if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(holder.mImg.getContext())) {
            Glide.with(holder.mImg.getContext())
                    .load(bean.getPic()).apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun)).into(holder.mImg);
        }
        // The have_watched string resource is a format pattern given the read count, and the tag
        // text then goes into the industry view.
        holder.mTvPageView.setText(String.format(context.getResources().getString(R.string.have_watched), bean.getReadcount()));
        holder.mTvIndustry.setText(bean.getTag());
        holder.mTvTitle.setText(bean.getTitle());
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * Static holder whose fields ButterKnife.bind fills through the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_lc_video)
        QMUIRadiusImageView mImg;
        @BindView(R.id.tv_page_view_item_rv_lc_video)
        TextView mTvPageView;
        @BindView(R.id.tv_title_item_rv_lc_video)
        TextView mTvTitle;
        @BindView(R.id.tv_industry_item_rv_lc_video)
        TextView mTvIndustry;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
