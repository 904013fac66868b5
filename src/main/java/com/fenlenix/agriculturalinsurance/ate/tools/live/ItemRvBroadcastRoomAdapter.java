/*
 * Shows a scrolling list of live broadcast rooms and opens a room's details page when its row is
 * tapped. updateItems hands in the list, and its start index chooses between a full redraw and an
 * append notice. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the item at
 * that position. The adapter is also the shared click listener for every row. Each bound row view
 * carries its holder as a tag, and onClick reads the holder's layout position back from that tag
 * to pick the item.
 */
package com.fenlenix.agriculturalinsurance.ate.tools.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.ate.tools.live.bean.LiveListBean;
import com.fenlenix.agriculturalinsurance.common.WebviewX5Activity;
import com.fenlenix.agriculturalinsurance.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ItemRvBroadcastRoomAdapter extends RecyclerView.Adapter<ItemRvBroadcastRoomAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater inflater;
    private int clickedPosition;
    private SVProgressHUD progressHud;
    private List<LiveListBean.ResultBean> items = new ArrayList<>();
    private Context context;
    /**
     * Read once at construction from shared preferences, with 0 when no value is stored.
     */
    private final int accountId;

    public ItemRvBroadcastRoomAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.progressHud = new SVProgressHUD(this.context);
        this.accountId = SpUtils.getInt("accountId", 0);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up here. A
     * start of 0 redraws everything. Any other start announces the rows from that position on as
     * inserted.
     */
    public void updateItems(List<LiveListBean.ResultBean> items, int start) {
        this.items = items;
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            // The caller must pass the old size as start. Example: a list that grew from 10 to 20
            // rows with start 10 announces 20 - 10 = 10 rows inserted at positions 10 through 19.
            notifyItemRangeInserted(start, items.size() - start);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // 获取到点击位置
        clickedPosition = ((ViewHolder) v.getTag()).getLayoutPosition();
        // Taps whose position is not below the current list size do nothing.
        if (items != null && items.size() > clickedPosition) {
            LiveListBean.ResultBean item = items.get(clickedPosition);
            // 跳转到直播间详情
            Bundle bundle = new Bundle();
            // The details URL is the live base address, a fixed page path and the item's ID. The
            // title, the share URL and an isLive flag of true go with it as extras for
            // WebviewX5Activity.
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
        View v = inflater.inflate(R.layout.item_rv_broadcast_room, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveListBean.ResultBean item = items.get(position);

        int state = item.getState();
        // States 1, 2, and 4 or 5 each set their own background and label. Any other state leaves
        // the type view untouched, so a recycled row keeps whatever label and background it showed
        // before.
        switch (state) {
            case 1:
                //正在直播
                holder.mTvType.setBackgroundResource(R.drawable.zzzb_bj);
                holder.mTvType.setText("正在直播");
                break;
            case 2:
                //直播预告
                holder.mTvType.setBackgroundResource(R.drawable.zbyg_bj);
                holder.mTvType.setText("直播预告");
                break;
            case 4:
            case 5:
                //直播回放
                holder.mTvType.setBackgroundResource(R.drawable.zbhf_bj);
                holder.mTvType.setText("直播回放");
                break;
            default:
                break;
        }

        // The image loads only when AndroidLifecycleUtils.canLoadImage accepts the context;
        // otherwise the image view keeps its previous content.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String url = item.getPicUrl();
            // A non-empty path that does not start with http gets the live base URL in front of
            // it. Example: a path "pic/a.jpg" becomes the base URL followed by "pic/a.jpg", while
            // an http or https address is used unchanged.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = ApiConfig.LIVE_BASE_URL + url;
            }
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mImg);
        }

        holder.mTvTitle.setText(item.getTitle());

        String time = item.getLiveBeginTime();
        // Values of two characters or fewer leave the previous text in place. Longer values lose
        // their last two characters, so a 10-character value shows its first 8.
        if (!TextUtils.isEmpty(time) && time.length() > 2) {
            //去掉末尾的两个字符
            time = time.substring(0, time.length() - 2);
            holder.mTvTime.setText(time);
        }

        holder.mTvAnchor.setText(item.getName());
        holder.mTvWatchNum.setText(String.valueOf(item.getPlayCount()));
        holder.mTvUnit.setText(item.getWorkunit());

        // The tag lets onClick get from the tapped view back to its holder and position. Tag and
        // listener are set again on every bind because holders are reused.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_rv_broadcast_room)
        ImageView mImg;
        @BindView(R.id.tv_type_item_rv_broadcast_room)
        TextView mTvType;
        @BindView(R.id.tv_title_item_rv_broadcast_room)
        TextView mTvTitle;
        @BindView(R.id.tv_time_item_rv_broadcast_room)
        TextView mTvTime;
        @BindView(R.id.tv_anchor_item_rv_broadcast_room)
        TextView mTvAnchor;
        @BindView(R.id.tv_watch_num_item_rv_broadcast_room)
        TextView mTvWatchNum;
        @BindView(R.id.tv_unit_item_rv_broadcast_room)
        TextView mTvUnit;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
