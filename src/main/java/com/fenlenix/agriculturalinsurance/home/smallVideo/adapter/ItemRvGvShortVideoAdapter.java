/*
 * Shows at most three videos as grid cells with a cover and a title. A tap on a cell opens
 * SmallVideoActivity for that video. The owner supplies the list through setItems, which always
 * triggers a full refresh. Binding builds the cover URL and loads it with Glide, then puts the
 * holder on the cell so onClick can read back its position.
 */
package com.fenlenix.agriculturalinsurance.home.smallVideo.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.fenlenix.agriculturalinsurance.common.view.QMUIRadiusImageView;
import com.fenlenix.agriculturalinsurance.home.smallVideo.activity.SmallVideoActivity;
import com.fenlenix.agriculturalinsurance.home.smallVideo.bean.SmallVideoListBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * 短视频 adapter，最多显示 3 条
 */
public class ItemRvGvShortVideoAdapter extends RecyclerView.Adapter<ItemRvGvShortVideoAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<SmallVideoListBean.ListBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private final RequestManager requestManager;

    public ItemRvGvShortVideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        requestManager = Glide.with(this.context);
    }

    /**
     * The list is stored by reference and all rows are rebound; passing null makes the adapter
     * empty.
     */
    public void setItems(List<SmallVideoListBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three. For example, 10 items show 3, 2 items show 2, and a null
        // list shows 0, so onBindViewHolder only ever sees positions 0 to 2.
        return items != null ? Math.min(items.size(), 3) : 0;
    }

    @Override
    public void onClick(View v) {
        // The position is a local variable here; no network call happens, so nothing needs to
        // remember it after the tap.
        ViewHolder tag = (ViewHolder) v.getTag();
        int clickedPosition = tag.getLayoutPosition();

        // Skips the tap when the list has shrunk below the tapped position.
        if (items != null && items.size() > clickedPosition) {
            SmallVideoListBean.ListBean item = items.get(clickedPosition);
            Intent intent = new Intent(context, SmallVideoActivity.class);
            intent.putExtra("id", item.getId());
            context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rv_gv_short_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SmallVideoListBean.ListBean item = items.get(position);
        String imgUrl = item.getPics();
        // Only relative, non-empty paths get the media base URL; full http(s) URLs, empty strings
        // and null go to Glide unchanged.
        if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
            imgUrl = ApiConfig.MEDIA_BASE_URL + imgUrl;
        }

        if (AndroidLifecycleUtils.canLoadImage(context)) {
            requestManager.load(imgUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.zhanweitu_nongyezixun))
                    .into(holder.mIv);
        }

        holder.mTvTitle.setText(item.getTitle());
        // The holder is stored on the cell as its tag, which onClick reads back; the adapter is
        // the one listener for all cells.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_gv_short_video)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_title_item_rv_gv_short_video)
        TextView mTvTitle;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
