/*
 * Shows at most the first two items of a live-room list and opens a tapped entry's details page in
 * WebviewX5Activity. setItems replaces the list and redraws, and onBindViewHolder fills the
 * thumbnail, play count, date and title. Each row view carries its holder as a tag, so the
 * adapter, acting as the shared click listener, can map a tap back to its item. One Glide request
 * manager, made from the context at construction, serves every row.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.live;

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
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.ate.tools.live.bean.LiveListBean;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ItemRvGvWatchBackAdapter extends RecyclerView.Adapter<ItemRvGvWatchBackAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater inflater;
    private List<LiveListBean.ResultBean> items = new ArrayList<>();
    private Context context;
    /**
     * Created once in the constructor and reused by every bind instead of calling Glide.with per
     * row.
     */
    private final RequestManager glideRequests;
    public ItemRvGvWatchBackAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.glideRequests = Glide.with(this.context);
    }

    /**
     * Keeps the given list itself, not a copy. A null list shows no rows.
     */
    public void setItems(List<LiveListBean.ResultBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the count at two. A list of 5 shows 2 rows, a list of 1 shows 1, and null shows 0,
        // so bind and click positions stay below 2.
        return items != null ? Math.min(items.size(), 2) : 0;
    }

    @Override
    public void onClick(View v) {
        // 获取到点击位置
        int clickedPosition = ((ViewHolder) v.getTag()).getLayoutPosition();
        // Taps at a position not below the list size do nothing.
        if (items != null && items.size() > clickedPosition){
            LiveListBean.ResultBean item = items.get(clickedPosition);
            Bundle bundle = new Bundle();
            // Builds the same details URL and extras as the broadcast-room list: base address,
            // fixed path, item ID, title, share URL and isLive set to true.
            bundle.putString("href",
                    ApiConfig.LIVE_BASE_URL + "mobile/" +
                            "yunlive/details.shtml?id=" + item.getId());
            bundle.putString("title", item.getTitle());
            bundle.putString("shareurl", item.getShareUrl());
            bundle.putBoolean("isLive", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(context, WebviewX5Activity.class);
            context.startActivity(intent);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rv_gv_watch_back, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveListBean.ResultBean item = items.get(position);
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String url = item.getPicUrl();
            // Relative picture paths get the live base URL in front. Values starting with http are
            // loaded as they are.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")){
                url = ApiConfig.LIVE_BASE_URL + url;
            }
            glideRequests
                    .load(url)
                    .apply(new RequestOptions()
                            .error(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }

        holder.mTvPageView.setText(String.valueOf(item.getPlayCount()));
        String s = item.getLiveBeginTime();
        // Only values longer than 10 characters are shown, cut to their first 10. Example: a
        // 19-character value shows characters 0 through 9. Shorter or empty values leave the
        // previous text.
        if (!TextUtils.isEmpty(s) && s.length() > 10){
            //只保留前10个字符
            s = s.substring(0,10);
            holder.mTvTime.setText(s);
        }
        holder.mTvTitle.setText(item.getTitle());

        // The holder tag is what onClick uses to recover the tapped row's position.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * The class is not static, so each holder keeps a reference to its adapter. ButterKnife fills
     * the annotated fields in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_gv_watch_back)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_time_item_rv_gv_watch_back)
        TextView mTvTime;
        @BindView(R.id.tv_page_view_item_rv_gv_watch_back)
        TextView mTvPageView;
        @BindView(R.id.tv_title_item_rv_gv_watch_back)
        TextView mTvTitle;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
