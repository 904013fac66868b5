/*
 * Shows at most the first two supply-or-demand entries as grid rows, each with a cover image, a
 * title and a one-character type label, and opens a detail screen when a row is tapped. setItems
 * replaces the list and redraws. onBindViewHolder stores the holder as the row's tag and registers
 * this adapter as the click listener. onClick reads that tag back, finds the entry by layout
 * position and passes its id to SupDemDetailsActivity.
 */
package com.fenlenix.agriculturalinsurance.home.info;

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
import com.fenlenix.agriculturalinsurance.common.view.RotateTextView;
import com.fenlenix.agriculturalinsurance.home.info.bean.SupplyDemandListBean;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class ItemRvGvSupDemAdapter extends RecyclerView.Adapter<ItemRvGvSupDemAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;
    private List<SupplyDemandListBean.ResultBean> items = new ArrayList<>();
    /**
     * One Glide request manager tied to the given context, reused for every row.
     */
    private final RequestManager glide;

    public ItemRvGvSupDemAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        glide = Glide.with(mContext);
    }

    public void setItems(List<SupplyDemandListBean.ResultBean> items) {
        // The reference is stored as given and may be null, in which case getItemCount reports
        // zero.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Capped at two: five entries show two rows, and one entry shows one.
        return items != null ? Math.min(items.size(),2) : 0;
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Layout position is read at click time, so a row that moved since binding still maps to
        // its current entry. The size check covers a list that has since shrunk.
        int position = holder.getLayoutPosition();
        if (items != null && items.size() > position) {
            SupplyDemandListBean.ResultBean resultBean = items.get(position);
            mContext.startActivity(new Intent(mContext, SupDemDetailsActivity.class)
                    .putExtra("id", resultBean.getId()));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_gv_sup_dem_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SupplyDemandListBean.ResultBean resultBean = items.get(position);
        // Image loading is skipped when the context reports it cannot load images.
        boolean b = AndroidLifecycleUtils.canLoadImage(mContext);
        if (b) {
            List<String> imgs = resultBean.getImgList();
            String url = "";
            // Only the first image serves as the cover.
            if (imgs != null && imgs.size() > 0) {
                url = imgs.get(0);
                // relative image paths are resolved against the image server
                if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    // A path such as uploads/a.jpg gets the media base URL prepended, while a
                    // value starting with http is used as is.
                    url = ApiConfig.MEDIA_BASE_URL + url;
                }
            }
            // A failed load shows the placeholder drawable.
            glide.load(url).apply(new RequestOptions().error(R.drawable.zhanweitu_nongyezixun)).into(holder.mIv);
        }
        // Type 0 labels the row as supply and type 1 as demand; any other value leaves the label
        // as it was.
        switch (resultBean.getType()) {
            case 0:
                holder.mTvType.setText("供");
                break;
            case 1:
                holder.mTvType.setText("需");
                break;

        }
        holder.mTvTitle.setText(resultBean.getTitle());
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_rv_gv_home_sup_dem)
        QMUIRadiusImageView mIv;
        @BindView(R.id.tv_status_iv_item_rv_gv_home_sup_dem)
        RotateTextView mTvType;
        @BindView(R.id.tv_title_item_rv_gv_home_sup_dem)
        TextView mTvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
