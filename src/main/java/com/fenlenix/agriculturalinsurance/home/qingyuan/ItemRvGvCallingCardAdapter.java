/*
 * Shows at most two topic entries as image-and-title cards and opens the matching screen when one
 * is tapped. setItems hands in the list, and onBindViewHolder reads it by position to load the
 * picture through Glide and set the title. Each bound row carries its holder as a tag, so the
 * shared onClick can find the entry again. Tapping a type 2 entry starts the video player with
 * full media URLs, a type 3 entry opens the web view, and any other type does nothing.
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
import com.fenlenix.agriculturalinsurance.common.utils.http.ApiConfig;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.home.qingyuan.bean.MoreQingYuanBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ItemRvGvCallingCardAdapter extends RecyclerView.Adapter<ItemRvGvCallingCardAdapter.ViewHolder> implements View.OnClickListener{


    private Context context;
    private LayoutInflater inflater;

    private final RequestManager requestManager;

    /**
     * Starts empty so the adapter can be attached before data arrives; setItems may replace it
     * with null, which getItemCount treats as zero rows.
     */
    private List<MoreQingYuanBean.ListBean> items = new ArrayList<>();

    public ItemRvGvCallingCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.requestManager = Glide.with(this.context);
    }

    /**
     * 设置列表数据
     * @param items 列表数据集
     */
    public void setItems(List<MoreQingYuanBean.ListBean> items) {
        // Keeps the caller's list reference, so changes the caller later makes to that list show
        // up on the next redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at two: a list of five entries shows two cards, and a list of one
        // shows one.
        return items != null ? Math.min(items.size(), 2) : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_calling_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoreQingYuanBean.ListBean item = items.get(position);

        // Only the image request is skipped when the context can no longer load images; the title
        // and click handling below still run.
        if (AndroidLifecycleUtils.canLoadImage(context)) {
            String pic = item.getPic();

            // A relative picture path gets the media base URL in front, so "img/a.jpg" becomes
            // MEDIA_BASE_URL followed by "img/a.jpg"; empty paths and paths starting with "http"
            // pass unchanged.
            if (!TextUtils.isEmpty(pic) && !pic.startsWith("http")) {
                pic = ApiConfig.MEDIA_BASE_URL + pic;
            }

            requestManager
                    .load(pic)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }
        holder.mTvTitle.setText(item.getTitle());

        // The tag lets onClick recover this holder, and with it the row position, from the clicked
        // view.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();

        // The position is read at click time rather than captured during binding, because a
        // recycled holder may now show another entry.
        int position = holder.getLayoutPosition();

        // Skips the click when the position lies past the end of the current list.
        if (items != null && items.size() > position) {
            MoreQingYuanBean.ListBean listBean = items.get(position);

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
                    Intent intent = new Intent(context, QingYuanVideoPlayerActivity.class);
                    intent.putExtra("path", linkurl);
                    intent.putExtra("imgurl", pic);
                    // Flag 11 tells the player that both URLs are already complete, so it does not
                    // prefix them again.
                    intent.putExtra("flag", 11);
                    intent.putExtra("title", listBean.getTitle());
                    //自动播放
                    intent.putExtra("autoPlay", true);
                    context.startActivity(intent);
                    break;
                case 3:
                    String linkurl2 = listBean.getLinkurl();

                    // An empty link or a lone "#" opens nothing; the same link is sent as both the
                    // page address and the share address.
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
        @BindView(R.id.iv_item_rv_calling_card)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_title_item_rv_calling_card)
        TextView mTvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
