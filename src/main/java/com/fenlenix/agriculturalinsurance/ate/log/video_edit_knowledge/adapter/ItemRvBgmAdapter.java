/*
 * Shows background-music entries in a RecyclerView, each with a title and a round-cropped album
 * image loaded by Glide. A tap is reported by passing the entry's path to a registered listener.
 * The adapter is the click listener of every row: onBindViewHolder stores the holder as the row's
 * tag, and onClick reads it back to find the position. setItems replaces the list and refreshes
 * all rows.
 */
package com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.adapter;

import android.content.Context;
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
import com.fenlenix.agriculturalinsurance.ate.log.video_edit_knowledge.bean.BgmData;
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐列表适配器
 */
public class ItemRvBgmAdapter extends RecyclerView.Adapter<ItemRvBgmAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Starts empty, so the count is zero before setItems. setItems may later set it to null, which
     * getItemCount also treats as empty.
     */
    private List<BgmData.BgmItem> items = new ArrayList<>();
    private Context context;
    private OnBgmSelectedListener listener;
    /**
     * Built once from the constructor's context and reused for every inflated row.
     */
    private LayoutInflater inflater;

    public ItemRvBgmAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnBgmSelectedListener(OnBgmSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        ViewHolder vh = (ViewHolder) view.getTag();
        // The position is read at click time, so it reflects where the holder sits now. The size
        // check skips positions past the end, for example position 5 in a list of 3.
        int position = vh.getLayoutPosition();
        if (items != null && items.size() > position) {
            String bgmUrl = items.get(position).getPath();
            if (listener != null) {
                // Passes the entry's path, not its image URL; with no listener set, the tap is
                // ignored.
                listener.onBgmSelected(bgmUrl);
            }
        }
    }


    public void setItems(List<BgmData.BgmItem> items) {
        // Kept by reference, so later edits the caller makes to this list appear only after
        // another refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_bgm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null context nothing is bound, and a recycled row keeps whatever it showed
        // before.
        if (context != null) {
            BgmData.BgmItem item = items.get(position);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun)
                            .transform(new CircleCropTransform(context)))
                    .into(holder.mImgAlbum);
            holder.mTvTitle.setText(item.getTitle());
            // The tag lets the shared onClick map the clicked row back to its holder; setting both
            // tag and listener on every bind keeps recycled rows wired.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(this);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_album_item_rv_bgm)
        QMUIRadiusImageView mImgAlbum;

        @BindView(R.id.tv_name_item_rv_bgm)
        TextView mTvTitle;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the two @BindView fields from the row view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnBgmSelectedListener {
        void onBgmSelected(String bgmUrl);
    }
}
