/*
 * Shows a row of avatars in a RecyclerView, one per string in its list, each loaded by Glide with
 * a placeholder and cropped to a circle. Rows are inflated from a single layout, and ButterKnife
 * binds their image view in the ViewHolder.
 */
package com.fenlenix.agriculturalinsurance.home.log.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenix.agriculturalinsurance.R;
import com.fenlenix.agriculturalinsurance.common.view.CircleCropTransform;
import com.fenlenix.agriculturalinsurance.common.view.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class ItemRvLogLikePeopleAdapter extends RecyclerView.Adapter<ItemRvLogLikePeopleAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items = new ArrayList<>();

    public ItemRvLogLikePeopleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        // The list is stored as given; null is allowed and makes the count 0.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_rv_log_like_people, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        if (context != null) {
            // Each string goes straight to Glide as the image source; unlike the comment adapter,
            // no base URL is added, so callers must pass loadable locations. With a null context
            // the holder is left as it was.
            Glide.with(context).load(items.get(i)).apply(new RequestOptions().placeholder(R.drawable.yibanyonghu_tx_icon).transform(new CircleCropTransform(context))).into(viewHolder.mImgHead);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head_item_rv_log_like_people)
        CustomRoundAngleImageView mImgHead;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
