/*
 * Shows comments on a log entry in a RecyclerView: each row holds the commenter's name, the
 * creation time, the comment text and a circle-cropped avatar. setItems replaces the whole list
 * and redraws; onCreateViewHolder inflates a row whose views ButterKnife binds in the ViewHolder,
 * and onBindViewHolder fills them from the comment at that position.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;
import com.fenlenix.agriculturalinsurance.home.log.bean.LogCommentBean;

import java.util.ArrayList;
import java.util.List;

public class ItemRvLogCommentAdapter extends RecyclerView.Adapter<ItemRvLogCommentAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LogCommentBean.ResultBean> items = new ArrayList<>();

    public ItemRvLogCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference; null is accepted and shows no rows, as getItemCount treats it
     * as empty.
     */
    public void setItems(List<LogCommentBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is given for layout params but not attached to, since RecyclerView attaches
        // the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_rv_log_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Without a context nothing is set, so the row keeps whatever it showed before.
        if (context != null) {
            LogCommentBean.ResultBean bean = items.get(i);
            // A null name or content shows as empty text instead of passing null to setText.
            viewHolder.mTvName.setText(bean.getAccountName() != null ? bean.getAccountName() : "");

            viewHolder.mTvTime.setText(DateUtils.formatDate(bean.getCreatetime(), "yyyy-MM-dd HH:mm:ss"));
            viewHolder.mTvContent.setText(bean.getContent() != null ? bean.getContent() : "");

            String headImg = bean.getAccountPic();
            // relative avatar paths are resolved against the image server
            if (!TextUtils.isEmpty(headImg) && !headImg.startsWith("http")) {
                headImg = ApiConfig.MEDIA_BASE_URL + headImg;
            }
            Glide.with(context).load(headImg).apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon).transform(new CircleCropTransform(context))).into(viewHolder.mImgHead);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head_item_rv_log_comment)
        CustomRoundAngleImageView mImgHead;
        @BindView(R.id.tv_name_item_rv_log_comment)
        TextView mTvName;
        @BindView(R.id.tv_time_item_rv_log_comment)
        TextView mTvTime;
        @BindView(R.id.tv_content_item_rv_log_comment)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
