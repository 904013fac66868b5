/*
 * Feeds a RecyclerView with hot-video rows built from HotVideoListBean.ResultBean items and opens
 * PlayVideoActivity when a row is tapped. The caller hands over the whole list through setData,
 * and the adapter keeps that same list object, so later changes the caller makes to it show up on
 * the next bind. onBindViewHolder tags each row view with its holder and registers the adapter as
 * the click listener. onClick reads that tag back to find the tapped position, sends the item's
 * fields as intent extras, and raises the local view count before redrawing. setRotateText sizes
 * and pads a rotated status label according to the label's length.
 */
package com.fenlenix.agriculturalinsurance.study.lectureHall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.ate.tools.bean.HotVideoListBean;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.DensityUtils;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.RotateTextView;
import com.fenlenix.agriculturalinsurance.study.lectureHall.activity.PlayVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class ItemRvHotVideoAdapter extends RecyclerView.Adapter<ItemRvHotVideoAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Starts empty, so getItemCount is 0 before setData; getItemCount also treats null as empty.
     */
    private List<HotVideoListBean.ResultBean> items = new ArrayList<>();
    /**
     * Glide request manager created once from the constructor's context and reused for every row.
     */
    private final RequestManager glide;
    private Context context;
    private LayoutInflater inflater;

    public ItemRvHotVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        glide = Glide.with(context);
    }

    /**
     * inseredSize counts the items appended at the end of the new list. With 0 every row is
     * redrawn; otherwise the last inseredSize positions are announced as inserted. For example, a
     * list of 25 with inseredSize 10 inserts positions 15 to 24, and rows before that must be
     * unchanged for the partial notice to match.
     */
    public void setData(List<HotVideoListBean.ResultBean> items, int inseredSize) {
        this.items = items;
        if (inseredSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(this.items.size() - inseredSize, inseredSize);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public void onClick(View v) {
        // onBindViewHolder set the tag to the holder, which is what makes this cast valid.
        ViewHolder holder = (ViewHolder) v.getTag();
        int layoutPosition = holder.getLayoutPosition();
        // Skips the tap when the position is past the end of the current list, for example after
        // setData swapped in a shorter list.
        if (items != null && items.size() > layoutPosition) {
            HotVideoListBean.ResultBean bean = items.get(layoutPosition);
            Bundle bundle = new Bundle();
            bundle.putString("title", bean.getTitle());
            bundle.putString("videoUrl", bean.getVideo());
            bundle.putString("videoPic", bean.getPic());
            bundle.putLong("time", bean.getDatetime());
            bundle.putInt("sid", bean.getId());
            bundle.putString("pageTitle", "视频资料");
            bundle.putString("detailType", "视频资料");
            // Detail page link built from the item id: id 42 gives baseUrl followed by
            // "/mobile/techdic/detail.shtml?id=42".
            bundle.putString("href", ApiConfig.baseUrl + "/mobile/techdic/detail.shtml?id=" + bean.getId());

            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, PlayVideoActivity.class);
            context.startActivity(intent);

            // The click count changes only in this local bean; the full redraw updates the watcher
            // count shown in the row.
            bean.setClicknum(bean.getClicknum() + 1);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_tec_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HotVideoListBean.ResultBean bean = items.get(position);

        // The image load is skipped when canLoadImage returns false for the context, and the row
        // then keeps whatever image it had.
        if (me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) {
            // Center-cropped into the rounded image view, with the placeholder drawable shown
            // until the picture arrives.
            glide.load(bean.getPic())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }
        // The datetime is formatted as a year-month-day string, which the next line puts after a
        // fixed label.
        String time = DateUtils.formatDate(bean.getDatetime(), "yyyy-MM-dd");
        holder.mTvDate.setText(String.format("时间：%s", time));
        // An empty or null title leaves whatever text the recycled row view already showed.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            holder.mTvTitle.setText(bean.getTitle());
        }
        holder.mTvPageView.setText(String.format("%d人观看", bean.getClicknum()));
        // The holder tag and the shared listener are set again on every bind so that onClick can
        // resolve the row.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * Picks text size and padding by the length of status. Four characters get 8sp text with -4dp
     * left and 10dp top padding. Three get 9sp with 9dp top padding, and two get 10sp with 3dp
     * left and 9dp top padding. Other lengths keep the view's current size and padding, and a null
     * status throws on length().
     */
    public void setRotateText(RotateTextView textView, String status) {
        int paddingLeft;
        int paddingTop;
        if (status.length() == 4) {
            paddingLeft = DensityUtils.dp2px(context, -4F);
            paddingTop = DensityUtils.dp2px(context, 10F);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
            textView.setPadding(paddingLeft, paddingTop, 0, 0);
        } else if (status.length() == 3) {
            paddingTop = DensityUtils.dp2px(context, 9F);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            textView.setPadding(0, paddingTop, 0, 0);
        } else if (status.length() == 2) {
            paddingLeft = DensityUtils.dp2px(context, 3F);
            paddingTop = DensityUtils.dp2px(context, 9F);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            textView.setPadding(paddingLeft, paddingTop, 0, 0);
        }
        textView.setText(status);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * annotated fields through the matching ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_tec_video)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_status_item_rv_tec_video)
        RotateTextView mRotate;
        @BindView(R.id.tv_length_item_rv_tec_video)
        TextView mTvLength;
        @BindView(R.id.tv_title_item_rv_tec_video)
        TextView mTvTitle;
        @BindView(R.id.tv_date_item_rv_tec_video)
        TextView mTvDate;
        @BindView(R.id.tv_page_view_item_rv_tec_video)
        TextView mTvPageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
