/*
 * Shows a user's diaries as a RecyclerView with three row kinds chosen per item by its type: a
 * date header, a text-only entry and an entry with one picture. setDiaries swaps the whole list
 * and refreshes it. getItemViewType passes each item's type to onCreateViewHolder, which inflates
 * the matching layout, and onBindViewHolder fills the holder according to its class. Entry rows
 * tag their item view with their own holder and share this adapter as click listener, so onClick
 * reads the holder's position back and opens the detail screen for that diary.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.wordpad.adapter;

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
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.activity.DiaryDetailActivity;
import com.fenlenix.agriculturalinsurance.ate.tools.wordpad.bean.DiaryBean;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;

import java.util.ArrayList;
import java.util.List;

public class ItemRvMineDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts empty so counts work before data arrives; setDiaries may still replace it with null,
     * which getItemCount treats as zero rows.
     */
    private List<DiaryBean.ResultBean> diaries = new ArrayList<>();

    /**
     * Indexed directly by a diary's weather value in onBindViewHolder, so that value must lie
     * between 0 and 5.
     */
    private int[] weatherIcons = new int[]{
            R.drawable.btn_weather_1_click,
            R.drawable.btn_weather_5_click,
            R.drawable.btn_weather_4_click,
            R.drawable.btn_weather_3_click,
            R.drawable.btn_weather_2_click,
            R.drawable.btn_weather_6_click};

    public ItemRvMineDiaryAdapter(Context context) {
        this.context = context;
        // The inflater is taken once from the given context and reused for every row.
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setDiaries(List<DiaryBean.ResultBean> diaries) {
        this.diaries = diaries;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return diaries != null ? diaries.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must be 0, 1 or 2 for onCreateViewHolder to pick a layout: type 0
        // gives a date header row, type 1 a text-only row and type 2 a row with a picture.
        return diaries != null ? diaries.get(position).getType() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new ViewHolder1Img(inflater.inflate(
                        R.layout.item_rv_mine_diary_1img, parent, false));
            case 1:
                return new ViewHolder0Img(inflater.inflate(
                        R.layout.item_rv_mine_diary_0img, parent, false));
            case 0:
                return new ViewHolderDate(inflater.inflate(
                        R.layout.item_rv_mine_diary_date, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The holder's class, fixed by the view type in onCreateViewHolder, decides which fields
        // are filled for this diary.
        DiaryBean.ResultBean diary = diaries.get(position);
        if (viewHolder instanceof ViewHolderDate) {
            ViewHolderDate hDate = (ViewHolderDate) viewHolder;
            // The creation date feeds both the yyyy-MM-dd text and the weekday name, which is
            // wrapped in parentheses on the next line.
            hDate.mTvDate.setText(DateUtils.formatDate(diary.getCreatedate(), "yyyy-MM-dd"));
            hDate.mTvWeek.setText(String.format("(%s）", DateUtils.getWeekdayName(diary.getCreatedate())));
            // For example, a weather value of 2 loads the third entry, btn_weather_4_click, into
            // the row's weather image.
            Glide.with(context).load(weatherIcons[diary.getWeather()]).into(hDate.mImgWeather);
        } else if (viewHolder instanceof ViewHolder0Img) {
            ViewHolder0Img h0Img = (ViewHolder0Img) viewHolder;
            h0Img.mTvTitle.setText(diary.getTitle());
            h0Img.mTvContent.setText(diary.getContent());
            // Header rows get no tag or listener, so only entry rows open the detail screen.
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.itemView.setOnClickListener(this);
        } else if (viewHolder instanceof ViewHolder1Img){
            ViewHolder1Img h1Img = (ViewHolder1Img) viewHolder;
            h1Img.mTvTitle.setText(diary.getTitle());
            h1Img.mTvContent.setText(diary.getContent());
            String url = "";
            // 取第一张图片
            if (diary.getPics() != null) {
                // Pics holds comma-separated paths: for "a.jpg,b.jpg" the split gives two entries,
                // and pics[0], a.jpg, is appended to ApiConfig.baseUrl.
                String[] pics = diary.getPics().split(",");
                if (pics.length > 0) {
                    url = pics[0];
                }
            }
            if (context != null) {
                // The placeholder image shows while the picture loads.
                Glide.with(context).load(ApiConfig.baseUrl + url)
                        .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun))
                        .into(h1Img.mImg);
            }
            // Tagging the item view with its holder is what lets the shared onClick find which row
            // was tapped.
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.itemView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        // The layout position indexes diaries directly; the size check skips positions past the
        // current list end, such as position 5 when only 5 diaries remain.
        int position = holder.getLayoutPosition();
        if (diaries != null && diaries.size() > position) {
            DiaryBean.ResultBean DiaryBean = diaries.get(position);
            // The detail screen receives the diary's id and its like flag as the extras "id" and
            // "isLike".
            context.startActivity(
                    new Intent(context, DiaryDetailActivity.class)
                            .putExtra("id", DiaryBean.getId())
                            .putExtra("isLike", DiaryBean.isLike())
            );
        }
    }

    class ViewHolderDate extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon_item_rv_mine_diary_date)
        ImageView mImgIcon;
        @BindView(R.id.tv_date_item_rv_mine_diary_date)
        TextView mTvDate;
        @BindView(R.id.tv_week_item_rv_mine_diary_date)
        TextView mTvWeek;
        @BindView(R.id.img_weather_item_rv_mine_diary_date)
        ImageView mImgWeather;

        public ViewHolderDate(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for text-only entry rows, created for view type 1.
     */
    class ViewHolder0Img extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_rv_mine_diary_0img)
        TextView mTvTitle;
        @BindView(R.id.tv_content_item_rv_mine_diary_0img)
        TextView mTvContent;

        public ViewHolder0Img(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for entries with a picture, created for view type 2; mImg receives the first path
     * taken from pics.
     */
    class ViewHolder1Img extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_item_rv_mine_diary_1img)
        TextView mTvTitle;
        @BindView(R.id.img_item_rv_mine_diary_1img)
        ImageView mImg;
        @BindView(R.id.tv_content_item_rv_mine_diary_1img)
        TextView mTvContent;

        public ViewHolder1Img(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
