/*
 * Lists topic entries as rows with a picture, a title and, when known, a creation date, and opens
 * a video or web page on tap. setItems receives the list and either redraws everything or
 * announces only the rows appended at the end, which suits paged loading. Binding loads the
 * picture through Glide, sets the texts and tags the row with its holder. The shared onClick reads
 * the holder back, looks up the entry by position and picks the target screen by the entry's type.
 */
package com.fenlenix.agriculturalinsurance.home.qingyuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.utils.DateUtils;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.home.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturalinsurance.home.qingyuan.bean.MoreQingYuanBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ItemRvQingYuanAdapter extends RecyclerView.Adapter<ItemRvQingYuanAdapter.ViewHolder> implements View.OnClickListener {


    private Context context;
    private LayoutInflater inflater;

    private final RequestManager requestManager;

    /**
     * May be replaced by null through setItems, and getItemCount then reports zero rows.
     */
    private List<MoreQingYuanBean.ListBean> items = new ArrayList<>();

    public ItemRvQingYuanAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.requestManager = Glide.with(this.context);
    }

    /**
     * 设置列表数据
     * @param items 列表数据集
     * @param newsCount 最新的数据数量
     */
    public void setItems(List<MoreQingYuanBean.ListBean> items, int newsCount) {
        // The list is kept by reference; when the caller appends to the same list it passed
        // earlier, the new rows are already present by the time of the insert notice.
        this.items = items;
        if (newsCount == 0) {
            notifyDataSetChanged();
        } else {
            // The new rows are taken to be the last newsCount entries: with 20 items and newsCount
            // 10, rows 10 to 19 are reported as inserted. A newsCount of zero means a full redraw
            // instead.
            notifyItemRangeInserted(this.items.size() - newsCount, newsCount);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_qing_yuan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoreQingYuanBean.ListBean item = items.get(position);

        // Only the image load depends on the context still being able to load images; the texts
        // and click handling are set either way.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String pic = item.getPic();

            // A relative picture path is prefixed with the media base URL; empty paths and paths
            // starting with "http" pass as they are.
            if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                pic = ApiConfig.MEDIA_BASE_URL + pic;
            }

            requestManager
                    .load(pic)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);


        }
        holder.mTvContent.setText(item.getTitle());
        long createtime = item.getCreatetime();
        // A non-positive creation time hides the date. Visibility is set in both branches because
        // a recycled row may still carry the previous entry's state.
        if (createtime > 0) {
            holder.mTvUpdateDate.setVisibility(View.VISIBLE);
            holder.mTvUpdateDate.setText(DateUtils.formatDate(createtime, "yyyy-MM-dd"));
        } else {
            holder.mTvUpdateDate.setVisibility(View.GONE);
        }

        // The holder stored as the tag is how onClick maps a tapped view back to its entry.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();

        int position = holder.getLayoutPosition();

        if (items != null && items.size() > position) {
            MoreQingYuanBean.ListBean listBean = items.get(position);

            // Type 2 plays a video, type 3 opens a web page, and any other type is ignored.
            switch (listBean.getType()) {
                case 2:
                    //跳转到视频播放的activity
                    //得到视频地址
                    String linkurl = listBean.getLinkurl();
                    if (!TextUtils.isEmpty(linkurl) && !linkurl.startsWith("http")) {
                        linkurl = ApiConfig.MEDIA_BASE_URL + linkurl;
                    }
                    String pic = listBean.getPic();
                    if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                        pic = ApiConfig.MEDIA_BASE_URL + pic;
                    }
                    Intent intent = new Intent(context, VideoPlayLogActivity.class);
                    intent.putExtra("path", linkurl);
                    intent.putExtra("imgurl", pic);
                    // Flag 11 marks both URLs as already complete for the receiving screen.
                    intent.putExtra("flag", 11);
                    intent.putExtra("title", listBean.getTitle());
                    //自动播放
                    intent.putExtra("autoPlay", true);
                    context.startActivity(intent);
                    break;
                case 3:
                    String linkurl2 = listBean.getLinkurl();

                    // No page opens for an empty link or the placeholder "#"; the link is also
                    // sent as the share address.
                    if (!TextUtils.isEmpty(linkurl2) && !"#".equals(linkurl2)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("href", linkurl2);
                        bundle.putInt("id", listBean.getId());
                        bundle.putString("title", listBean.getTitle());
                        bundle.putString("shareurl", linkurl2);
                        Intent intent2 = new Intent();
                        intent2.putExtras(bundle);
                        intent2.setClass(context, WebviewX5Activity.class);
                        context.startActivity(intent2);
                    }
                    break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_qing_yuan)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_content_item_rv_qing_yuan)
        TextView mTvContent;
        @BindView(R.id.tv_update_date_item_rv_qing_yuan)
        TextView mTvUpdateDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
