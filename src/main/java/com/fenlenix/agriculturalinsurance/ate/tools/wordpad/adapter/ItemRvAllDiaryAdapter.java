/*
 * Shows a list of diary entries in a RecyclerView and opens the detail screen for the entry that
 * is tapped. setDiaries() swaps in a whole list and redraws every row. onBindViewHolder fills a
 * row and stores its ViewHolder as the row's tag; the one shared onClick reads that tag back to
 * find the entry. The entry's id and like flag go to DiaryDetailActivity as the extras "id" and
 * "isLike".
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter;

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
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.DiaryDetailActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.DiaryBean;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有公开手记的列表：标题、内容、时间，有图时显示第一张图。点击进入详情
 */
public class ItemRvAllDiaryAdapter extends RecyclerView.Adapter<ItemRvAllDiaryAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty rather than null. setDiaries can still store null, which getItemCount treats as
     * zero rows.
     */
    private List<DiaryBean.ResultBean> diaries = new ArrayList<>();

    public ItemRvAllDiaryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list object itself. Later changes the caller makes to it show on screen
     * only after another notify call.
     */
    public void setDiaries(List<DiaryBean.ResultBean> diaries) {
        this.diaries = diaries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return diaries != null ? diaries.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_all_diary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiaryBean.ResultBean diary = diaries.get(position);
        holder.mTvTitle.setText(diary.getTitle());
        holder.mTvContent.setText(diary.getContent());
        holder.mTvTime.setText(DateUtils.formatDate(diary.getCreatedate(), "yyyy-MM-dd HH:mm"));
        // 取第一张图片，没有图片时不显示图片
        if (!TextUtils.isEmpty(diary.getPics())) {
            // Visibility is set in both branches because a recycled row may still carry the other
            // state from its previous entry.
            holder.mImg.setVisibility(View.VISIBLE);
            // pics holds image paths joined by commas, and only the first path is loaded, appended
            // to ApiConfig.baseUrl. For example, "a.jpg,b.jpg" splits into ["a.jpg", "b.jpg"], so
            // the request goes to baseUrl + "a.jpg". The placeholder shows until the image
            // arrives.
            Glide.with(context).load(ApiConfig.baseUrl + diary.getPics().split(",")[0])
                    .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mImg);
        } else {
            holder.mImg.setVisibility(View.GONE);
        }
        // The tag lets the single shared listener map the tapped row back to its ViewHolder.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The layout position is read at tap time, so it reflects where the row is now. The size
        // check drops a tap that lands after the list has shrunk or become null.
        int position = holder.getLayoutPosition();
        if (diaries != null && diaries.size() > position) {
            DiaryBean.ResultBean diary = diaries.get(position);
            context.startActivity(new Intent(context, DiaryDetailActivity.class)
                    .putExtra("id", diary.getId())
                    .putExtra("isLike", diary.isLike()));
        }
    }

    /**
     * Finds the four row views once per inflated row, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvTime;
        ImageView mImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title_item_rv_all_diary);
            mTvContent = itemView.findViewById(R.id.tv_content_item_rv_all_diary);
            mTvTime = itemView.findViewById(R.id.tv_time_item_rv_all_diary);
            mImg = itemView.findViewById(R.id.img_item_rv_all_diary);
        }
    }
}
